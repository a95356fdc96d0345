// Stand-in for rxdownload4 (not served): tells whether the file on disk is already the whole download.
package zlc.season.rxdownload4.validator;

import java.io.File;

import okhttp3.Response;

public final class SimpleValidator {
    public static final SimpleValidator INSTANCE = new SimpleValidator();

    private SimpleValidator() {
    }

    public boolean validate(File file, Response response) {
        long length = response.body().contentLength();
        return file.exists() && length >= 0 && file.length() == length;
    }
}
