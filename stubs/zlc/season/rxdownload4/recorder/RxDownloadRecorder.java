// Stand-in for rxdownload4 (not served): the recorded tasks, looked up by url or by status.
package zlc.season.rxdownload4.recorder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;
import zlc.season.rxdownload4.manager.Status;
import zlc.season.rxdownload4.task.Task;

public final class RxDownloadRecorder {
    public static final RxDownloadRecorder INSTANCE = new RxDownloadRecorder();
    /**
     * Records live only in this map while the process runs, unlike the library's recorder, which
     * keeps them in a Room database across restarts.
     */
    private final Map<String, TaskEntity> tasks = new LinkedHashMap<>();

    private RxDownloadRecorder() {
    }

    synchronized void put(TaskEntity entity) {
        tasks.put(entity.getTask().getUrl(), entity);
    }

    synchronized void remove(Task task) {
        tasks.remove(task.getUrl());
    }

    /** Empty when no task has that url. */
    public Maybe<TaskEntity> getTask(String url) {
        return Maybe.fromCallable(() -> {
            synchronized (this) {
                return tasks.get(url);
            }
        });
    }

    /** The tasks whose status is of the given status's kind, in the order they were first recorded. */
    public Maybe<List<TaskEntity>> getAllTaskWithStatus(Status status) {
        return Maybe.fromCallable(() -> {
            List<TaskEntity> result = new ArrayList<>();
            synchronized (this) {
                for (TaskEntity entity : tasks.values()) {
                    if (entity.getStatus().getClass() == status.getClass()) {
                        result.add(entity);
                    }
                }
            }
            return result;
        });
    }
}
