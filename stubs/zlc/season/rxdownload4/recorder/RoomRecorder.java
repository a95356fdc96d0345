// Stand-in for rxdownload4 (not served): records each task's status in RxDownloadRecorder's store, kept in memory for the process.
package zlc.season.rxdownload4.recorder;

import zlc.season.rxdownload4.manager.Status;
import zlc.season.rxdownload4.task.Task;

public class RoomRecorder {

    public void update(Task task, Status status) {
        RxDownloadRecorder.INSTANCE.put(new TaskEntity(task, status));
    }

    public void delete(Task task) {
        RxDownloadRecorder.INSTANCE.remove(task);
    }
}
