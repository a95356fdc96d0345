// Stand-in for rxdownload4 (not served): refuses a second download into a file that is being written.
package zlc.season.rxdownload4.watcher;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class WatcherImpl {
    public static final WatcherImpl INSTANCE = new WatcherImpl();
    private final Set<String> files = new HashSet<>();

    private WatcherImpl() {
    }

    public synchronized void watch(File file) {
        if (!files.add(file.getPath())) {
            throw new IllegalStateException(file + " is already being downloaded");
        }
    }

    public synchronized void unwatch(File file) {
        files.remove(file.getPath());
    }
}
