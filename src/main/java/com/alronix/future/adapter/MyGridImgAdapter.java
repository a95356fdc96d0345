/*
 * Displays each grid URL through Glide with shared options: a CenterCropRoundCornerTransform, a
 * placeholder drawable and no animation. It also asks for an image sized to the view by appending
 * the view's width and height to the URL.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.ninegridimageview.GridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.alronix.future.R;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.widget.CenterCropRoundCornerTransform;

public class MyGridImgAdapter extends NineGridImageViewAdapter<String> {

    /**
     * Constructed with 30 and shared across every load this adapter makes.
     */
    CenterCropRoundCornerTransform centerCropRoundCornerTransform = new CenterCropRoundCornerTransform(30);

    RequestOptions requestOptions;




    public MyGridImgAdapter(){
        RequestOptions options = new RequestOptions().centerCrop();
        requestOptions =  RequestOptions.bitmapTransform(centerCropRoundCornerTransform)
                .placeholder(BaseUtil.getContext().getResources().getDrawable(R.drawable.bg_dynamic_photo))
                .dontAnimate();
    }


    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String s) {
         // For example, "a.jpg" in a 300 by 200 view becomes "a.jpg?/imageView2/1/w/300/h/200"; a
         // view not yet laid out reports 0 for both.
         s = s+"?/imageView2/1/w/" + imageView.getWidth() + "/h/" + imageView.getHeight();
        Glide.with(context)
                .load(s).apply(requestOptions)
                .into(imageView);
    }

    @Override
    protected ImageView generateImageView(Context context) {
        return new GridImageView(context);
    }
}
