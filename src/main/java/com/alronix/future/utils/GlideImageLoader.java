/*
 * Loads an image URL into one ImageView with Glide and reports progress, failure and completion to
 * an optional ProgressListener. load registers the URL with ProgressGlideModule.expect before
 * starting the request. When the request fails or finishes, forget(url) drops that registration
 * before the listener is told. The view and listener are fixed at construction and reused by every
 * load call.
 */
package com.alronix.future.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoader {
    private ImageView mPhotoView;
    private ProgressListener mProgressListener;

    public GlideImageLoader(ImageView photoView,ProgressListener mProgressListener){
        this.mPhotoView=photoView;
        this.mProgressListener=mProgressListener;
    }
    public void load(final String url, RequestOptions options){
        // A null URL returns at once: nothing is registered and the listener hears nothing.
        if(url == null) return;
        ProgressGlideModule.expect(url, new ProgressGlideModule.UIonProgressListener() {
            @Override
            public void onProgress(long bytesRead, long expectedLength) {
                if(mProgressListener!=null){
                    // Fraction of bytes read: 512 of 2048 gives 0.25. With an expected length of
                    // 0, the double division yields Infinity or NaN instead of throwing.
                    mProgressListener.onProgress((bytesRead/(double)expectedLength));
                }

            }

            @Override
            public float getGranualityPercentage() {
                return 1.0f;
            }
        });
        Glide.with(mPhotoView.getContext())
                .load(url)
                .apply(options
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Unregisters first, so the URL stops being tracked even when no listener
                        // is set.
                        ProgressGlideModule.forget(url);
                        if(mProgressListener!=null){
                            mProgressListener.onLoadError();
                        }
                        // Returning false leaves Glide to handle the failure as usual, such as
                        // showing an error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ProgressGlideModule.forget(url);
                        if(mProgressListener!=null){
                            mProgressListener.onLoadComplete();
                        }
                        return false;
                    }
                }).into(mPhotoView);

    }
    public interface ProgressListener{
        void onProgress(double progress);
        void onLoadError();
        void onLoadComplete();
    }
}
