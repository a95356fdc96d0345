// Stand-in for NineGridImageView (not served): makes the grid's cells and shows a picture in each.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

public abstract class NineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        return new GridImageView(context);
    }
}
