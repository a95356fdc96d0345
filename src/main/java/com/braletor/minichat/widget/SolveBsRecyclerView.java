/*
 * RecyclerView that, on every down, move, up or cancel event, asks its parent not to intercept
 * touches before running the normal dispatch, so an enclosing container does not take over
 * gestures that start inside this list.
 */
package com.braletor.minichat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every listed action makes the same request. Asking again on down matters because a
        // parent clears its disallow flag at the start of each gesture. Other actions, such as
        // secondary pointer events whose getAction value carries a pointer index, make no request.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }

        }
        return super.dispatchTouchEvent(event);
    }
}
