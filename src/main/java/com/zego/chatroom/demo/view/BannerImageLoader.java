/*
 * Bridges the banner library's image loading to Glide: each banner path is cast to a String,
 * parsed as a Uri and loaded into the item's ImageView, so paths must be Strings.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideEngine.loadImage(imageView, Uri.parse(((String) path)));
    }
}
