// Stand-in for NineGridImageView (not served): a centre-cropped cell picture.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

public class GridImageView extends ImageView {
    public GridImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
