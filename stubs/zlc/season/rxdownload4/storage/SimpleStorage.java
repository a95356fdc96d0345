// Stand-in for rxdownload4 (not served): where a task's file lives; an empty save path means the app's download folder.
package zlc.season.rxdownload4.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import zlc.season.rxdownload4.task.Task;

public final class SimpleStorage {
    public static final SimpleStorage INSTANCE = new SimpleStorage();

    private SimpleStorage() {
    }

    /** Fills in the default save path when the task has none, and gives the task's file. */
    public File load(Task task) throws Exception {
        if (task.getSavePath() == null || task.getSavePath().isEmpty()) {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            task.setSavePath((dir != null ? dir : context.getFilesDir()).getPath());
        }
        return new File(task.getSavePath(), task.getSaveName());
    }
}
