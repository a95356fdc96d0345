// Stand-in for rxdownload4 (not served): a recorded task with its last status.
package zlc.season.rxdownload4.recorder;

import zlc.season.rxdownload4.manager.Status;
import zlc.season.rxdownload4.task.Task;

public class TaskEntity {
    private final Task task;
    private final Status status;

    TaskEntity(Task task, Status status) {
        this.task = task;
        this.status = status;
    }

    public Task getTask() {
        return task;
    }

    public Status getStatus() {
        return status;
    }
}
