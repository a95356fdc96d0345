/*
 * PagerAdapter over a fixed list of pre-built views: each page adds its view to the container when
 * shown and removes it when destroyed.
 */
package com.tencent.qcloud.uikit.business.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alronix.future.libcommon.ValidateUtil;

import java.util.List;

public class GiftViewPager extends PagerAdapter {
    List<View> mView;
    public GiftViewPager(List<View> mView) {
        this.mView = mView;
    }

    @Override
    public int getCount() {
        // When ValidateUtil.isBlack reports the list blank, zero pages are reported and size() is
        // not called.
        return ValidateUtil.isBlack(mView) ? 0 : mView.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so an identity comparison finds
        // its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mView.get(position));
        return mView.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
