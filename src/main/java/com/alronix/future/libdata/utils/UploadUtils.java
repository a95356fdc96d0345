/*
 * Uploads local images in one multipart request and reports the outcome through a listener.
 * uoloadFiles can first shrink each image with compress, wraps every file as a part, and sends
 * them all with the type as a query parameter. The server's string list reaches onUploadOk, and
 * any local or request failure reaches onUploadFail.
 */
package com.alronix.future.libdata.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.BaseRemoteDataSource;
import com.alronix.future.libcommon.net.BaseResult;
import com.alronix.future.libcommon.net.FutureApi;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 上传图片到服务端 file/upload, type 为用途("group" 群头像和房间封面, "topic" 动态图片), 成功时返回图片地址
 */
public class UploadUtils extends BaseRemoteDataSource {
    /**
     * Upper bound on the longer side after compress. Sampling only halves by powers of two, so the
     * result can end up well under it.
     */
    private static final int MAX_SIDE = 1280;

    interface UploadService {
        @Multipart
        @POST("file/upload")
        Observable<BaseResult<List<String>>> upload(@Query("type") String type, @Part List<MultipartBody.Part> files);
    }

    public interface UploadProgressListener {
        void onUploadOk(List<String> urls);

        void onUploadFail();
    }

    private final Context mContext;
    private final UploadProgressListener mListener;

    public UploadUtils(Context context, UploadProgressListener listener) {
        super(null);
        mContext = context;
        mListener = listener;
    }

    /*compress 为 true 时先把图片压到最长边 MAX_SIDE 的 jpg 再上传*/
    public void uoloadFiles(List<String> paths, String type, boolean compress) {
        // Parts are built on the calling thread, including any bitmap decoding and JPEG writing.
        List<MultipartBody.Part> parts = new ArrayList<>();
        // One unreadable file stops the whole batch before any request is sent, and the listener
        // then gets a single onUploadFail.
        try {
            for (String path : paths) {
                File file = compress ? compress(new File(path)) : new File(path);
                // Every part uses the form name files and keeps the file's own name, which is the
                // cache copy's name when compressed.
                parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)));
            }
        } catch (IOException e) {
            mListener.onUploadFail();
            return;
        }
        executeQuietly1(FutureApi.initService(UploadService.class).upload(type, parts), new RequestMultiplyCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                mListener.onUploadOk(urls);
            }

            @Override
            public void onFail(ApiException e) {
                mListener.onUploadFail();
            }
        });
    }

    public void cancel() {
        dispost();
    }

    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // Doubles until the longer side fits. For 4000x3000 the side is 4000, then 2000, then
        // 1000, so inSampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // A missing or undecodable file leaves outWidth at -1, so the loop stops at sample size 1,
        // the second decode returns null, and the method throws here.
        if (bitmap == null) throw new IOException("not an image: " + file);
        File out = new File(mContext.getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return out;
    }
}
