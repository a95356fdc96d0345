/*
 * RelativeLayout that, on every down, move, up or cancel event, asks its parent not to intercept
 * touches before normal dispatch, so gestures that start on this layout or its children stay with
 * them.
 */
package com.braletor.minichat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SolveBsRelativeLayout extends RelativeLayout {
    public SolveBsRelativeLayout(Context context) {
        super(context);
    }

    public SolveBsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolveBsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SolveBsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down must repeat the request because a parent resets its disallow flag when a new
        // gesture begins. Actions outside these four cases, such as secondary pointer events whose
        // getAction value includes a pointer index, pass through with no request.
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
