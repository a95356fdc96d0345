/*
 * RecyclerView that never intercepts touch events, so every gesture goes on to its child views
 * instead of being taken for its own scrolling.
 */
package com.alronix.future.libdata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TopRecycerView extends RecyclerView {
    /**
     * These constructors match RecyclerView's, so the view can be created in code or inflated from
     * XML, with or without a default style.
     */
    public TopRecycerView(@NonNull Context context) {
        super(context);
    }

    public TopRecycerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopRecycerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Never intercepts, so touch events always reach the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
