// Stand-in for the okhttputils fork (not served): a callback that saves the response body as a file, telling the progress.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Progress goes from 0 to 1, told on the main thread each time it grows by a hundredth. */
    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long sum = 0;
            int told = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                sum += n;
                float progress = total > 0 ? sum * 1f / total : 0f;
                // Progress is posted only when its whole percent rises, and is 0 when the length
                // is unknown; okhttputils posts it after every buffer read.
                if ((int) (progress * 100) > told) {
                    told = (int) (progress * 100);
                    OkHttpUtils.MAIN.post(() -> inProgress(progress, total, id));
                }
            }
        }
        return file;
    }
}
