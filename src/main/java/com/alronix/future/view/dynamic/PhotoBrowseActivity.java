/*
 * Full-screen photo viewer: a static starter packs a PhotoBrowseInfo into the intent, and onCreate
 * builds a black ViewPager in code with one Glide-loaded ImageView per URL, opening on the stored
 * position. Tapping any photo finishes the activity.
 */
package com.alronix.future.view.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alronix.future.entity.PhotoBrowseInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 看大图：动态里的图片左右滑动浏览，从点开的那一张开始；点图片关闭。
 */
public class PhotoBrowseActivity extends AppCompatActivity {
    private static final String EXTRA_BROWSE_INFO = "browse_info";

    /**
     * The info object travels as a Parcelable extra under EXTRA_BROWSE_INFO, the same key onCreate
     * reads.
     */
    public static void startToPhotoBrowseActivity(Activity activity, PhotoBrowseInfo info) {
        activity.startActivity(new Intent(activity, PhotoBrowseActivity.class).putExtra(EXTRA_BROWSE_INFO, info));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoBrowseInfo info = getIntent().getParcelableExtra(EXTRA_BROWSE_INFO);
        List<String> urls = info.getPhotoUrls();
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView photo = new ImageView(container.getContext());
                photo.setOnClickListener(v -> finish());
                Glide.with(PhotoBrowseActivity.this).load(urls.get(position)).into(photo);
                // The pager expects the page view to be added here; destroyItem removes the same
                // view once it leaves the pager's offscreen range.
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, because with no adapter there are no pages to select; a position
        // of 2 opens on the third URL.
        pager.setCurrentItem(info.getCurrentPhotoPosition());
        setContentView(pager);
    }
}
