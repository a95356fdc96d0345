// Stand-in for rxdownload4 (not served): downloads one task on an io thread and tells its subscribers each status on the main thread.
package zlc.season.rxdownload4.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Response;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.recorder.RoomRecorder;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.storage.SimpleStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public final class TaskManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Task task;
    private final Map<String, String> header;
    private final DefaultDispatcher dispatcher;
    private final SimpleValidator validator;
    private final SimpleStorage storage;
    private final RequestImpl request;
    private final WatcherImpl watcher;
    private final RoomRecorder recorder;
    private final BasicTaskLimitation taskLimitation;
    /** Touched on the main thread only. */
    private final Map<Object, Function1<? super Status, Unit>> subscribers = new LinkedHashMap<>();
    private volatile Status status = new Normal();
    private volatile Response response;
    private volatile boolean deleted;

    TaskManager(Task task, Map<String, String> header, DefaultDispatcher dispatcher, SimpleValidator validator,
                SimpleStorage storage, RequestImpl request, WatcherImpl watcher, RoomRecorder recorder,
                BasicTaskLimitation taskLimitation) {
        this.task = task;
        this.header = header;
        this.dispatcher = dispatcher;
        this.validator = validator;
        this.storage = storage;
        this.request = request;
        this.watcher = watcher;
        this.recorder = recorder;
        this.taskLimitation = taskLimitation;
    }

    public BasicTaskLimitation getTaskLimitation() {
        return taskLimitation;
    }

    /** Started by the task limitation when a slot is free. */
    void run() {
        deleted = false;
        // Downloading is sent once, before the transfer starts, and carries no progress, whereas
        // the library's manager sends a new Downloading status as bytes arrive.
        emit(new Downloading());
        Schedulers.io().scheduleDirect(this::download);
    }

    private void download() {
        File file = null;
        try {
            file = storage.load(task);
            watcher.watch(file);
            try {
                response = request.get(task.getUrl(), header);
                if (!validator.validate(file, response)) {
                    dispatcher.download(response, file);
                }
            } finally {
                watcher.unwatch(file);
                if (response != null) {
                    response.close();
                }
            }
            if (!deleted) {
                emit(new Completed());
            }
        } catch (Exception e) {
            if (!deleted) {
                Log.w("RxDownload", task + " failed", e);
                emit(new Failed());
            }
        } finally {
            response = null;
            taskLimitation.finished(this);
        }
    }

    void delete() {
        deleted = true;
        Response current = response;
        if (current != null) {
            current.close();
        }
        taskLimitation.finished(this);
        try {
            storage.load(task).delete();
        } catch (Exception e) {
            Log.w("RxDownload", "cannot delete the file of " + task, e);
        }
        emit(new Deleted());
    }

    void emit(Status status) {
        this.status = status;
        if (status instanceof Deleted) {
            recorder.delete(task);
        } else {
            recorder.update(task, status);
        }
        MAIN.post(() -> {
            for (Function1<? super Status, Unit> subscriber : new ArrayList<>(subscribers.values())) {
                subscriber.invoke(status);
            }
        });
    }

    void subscribe(Object tag, Function1<? super Status, Unit> subscriber) {
        subscribers.put(tag, subscriber);
        subscriber.invoke(status);
    }

    void dispose(Object tag) {
        subscribers.remove(tag);
    }
}
