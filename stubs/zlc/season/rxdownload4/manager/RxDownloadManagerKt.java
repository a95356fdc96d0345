// Stand-in for rxdownload4 (not served): one TaskManager per task, and the calls that subscribe to, dispose and delete it.
package zlc.season.rxdownload4.manager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.recorder.RoomRecorder;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.storage.SimpleStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;

public final class RxDownloadManagerKt {
    private static final Map<Task, TaskManager> MANAGERS = new HashMap<>();

    private RxDownloadManagerKt() {
    }

    public static TaskManager manager(Task task) {
        return manager(task, RxDownloadKt.getRANGE_CHECK_HEADER(), 3, 5L * 1024 * 1024, DefaultDispatcher.INSTANCE,
                SimpleValidator.INSTANCE, SimpleStorage.INSTANCE, RequestImpl.INSTANCE, WatcherImpl.INSTANCE,
                EmptyNotification.INSTANCE, new RoomRecorder(), BasicTaskLimitation.Companion.of(3));
    }

    /**
     * The task's existing manager, or a new one with these parts. The file comes over one connection,
     * so maxConCount and rangeSize are not used; no notification is shown.
     */
    public static synchronized TaskManager manager(Task task, Map<String, String> header, int maxConCount, long rangeSize,
                                                   DefaultDispatcher dispatcher, SimpleValidator validator,
                                                   SimpleStorage storage, RequestImpl request, WatcherImpl watcher,
                                                   EmptyNotification notificationCreator, RoomRecorder recorder,
                                                   BasicTaskLimitation taskLimitation) {
        // When the server accepts ranges, the library splits a download into parts of rangeSize
        // bytes and fetches up to maxConCount of them at once; this stub always fetches the whole
        // file with one GET.
        TaskManager manager = MANAGERS.get(task);
        if (manager == null) {
            manager = new TaskManager(task, header, dispatcher, validator, storage, request, watcher, recorder,
                    taskLimitation);
            MANAGERS.put(task, manager);
        }
        return manager;
    }

    /** Gives the current status at once, then each change on the main thread; the tag disposes it. */
    public static Object subscribe(TaskManager manager, Function1<? super Status, Unit> function) {
        Object tag = new Object();
        manager.subscribe(tag, function);
        return tag;
    }

    public static void dispose(TaskManager manager, Object tag) {
        manager.dispose(tag);
    }

    public static void delete(TaskManager manager) {
        manager.delete();
    }
}
