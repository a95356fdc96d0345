// Stand-in for Matisse (not served): picks images through the system picker and reads the picked files' paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** The result comes back to the activity's onActivityResult. */
    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The paths of the picked images: a file uri gives its path, any other uri is copied into the
     * cache folder, so that the path can be read as a file.
     */
    public static List<String> obtainPathResult(Intent data) {
        // Unlike Matisse, which reads a list of paths that its own picker activity puts in the
        // result intent, this stub reads the picked uris from the ClipData or the data uri, and
        // null data gives an empty list.
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            paths.add("file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri, i));
        }
        return paths;
    }

    private static String copyToCache(Uri uri, int index) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            File dir = new File(context.getCacheDir(), "matisse");
            // Matisse hands back the picked file's own path, but this stub copies each non-file
            // uri to a new file here on every call and never deletes it; a failed read throws
            // IllegalStateException.
            File file = new File(dir, System.currentTimeMillis() + "_" + index + "_" + uri.getLastPathSegment());
            dir.mkdirs();
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + uri, e);
        }
    }
}
