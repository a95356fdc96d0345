/*
 * Shows one image full screen without a layout file: an ImageView built in code on a black
 * background, scaled with FIT_CENTER, loaded by Glide from the face_url extra and finishing on
 * tap. Callers launch it through startToPhotoBrowseActivity, which sets that extra.
 */
package com.alronix.future.view.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * 看头像大图：点开的头像铺满黑底，点图片关闭。
 */
public class FaceBrowseActivity extends AppCompatActivity {
    private static final String EXTRA_FACE_URL = "face_url";

    public static void startToPhotoBrowseActivity(Activity activity, String faceUrl) {
        activity.startActivity(new Intent(activity, FaceBrowseActivity.class).putExtra(EXTRA_FACE_URL, faceUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView face = new ImageView(this);
        face.setBackgroundColor(Color.BLACK);
        face.setScaleType(ImageView.ScaleType.FIT_CENTER);
        face.setOnClickListener(v -> finish());
        // Glide.with(this) ties the request to this activity's lifecycle, so loading stops when
        // the activity finishes.
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_FACE_URL)).into(face);
        setContentView(face);
    }
}
