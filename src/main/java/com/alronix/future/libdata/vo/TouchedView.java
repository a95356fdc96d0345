/*
 * A plain View that reports every touch event as unhandled, so the gesture passes back to its
 * parent instead of being consumed by this view.
 */
package com.alronix.future.libdata.vo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TouchedView extends View {
    public TouchedView(Context context) {
        super(context);
    }

    public TouchedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
