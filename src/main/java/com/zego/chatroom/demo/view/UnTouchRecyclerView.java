/*
 * A RecyclerView that reports every touch event it receives as unhandled, so its own touch
 * handling never scrolls it and the gesture is left to its parent.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class UnTouchRecyclerView extends RecyclerView {
    public UnTouchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public UnTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning false means RecyclerView's drag and fling logic is never run.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
