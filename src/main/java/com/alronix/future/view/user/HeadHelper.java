/*
 * Loads an avatar URL into an ImageView through Glide, showing a default head drawable until the
 * image arrives.
 */
package com.alronix.future.view.user;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alronix.future.R;
import com.alronix.future.libcommon.utils.BaseUtil;

/**
 * Description：头像加载工具类
 */
public class HeadHelper {

    private RequestOptions mOptions;
    public HeadHelper() {
        mOptions = new RequestOptions();
    }


    @SuppressLint("CheckResult")
    public void loadHead(String img,ImageView imageView){
        // The one options object is reused on every call; the application context ties requests to
        // the app's lifetime rather than to a screen's.
        mOptions.placeholder(R.drawable.default_head);
        Glide.with(BaseUtil.getContext()).load(img).apply(mOptions).into(imageView);
    }

}
