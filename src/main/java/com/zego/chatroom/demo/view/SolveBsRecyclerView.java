/*
 * A list that, on each down, move, up or cancel event, asks its ancestors not to intercept before
 * dispatching normally. This keeps an enclosing scrolling container from taking over gestures that
 * start inside the list.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description :解决recyclerView和底部sheet分发事件的问题
 */
public class SolveBsRecyclerView extends RecyclerView {
    public SolveBsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SolveBsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SolveBsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so secondary-pointer actions match no case and dispatch
        // without the request.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
