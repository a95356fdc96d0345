/*
 * Callback for an item long press, with the view, touch event and position.
 */
package com.alronix.future.lisenter;

import android.view.MotionEvent;
import android.view.View;

public interface PopUseLongClickListener {
    void onItemLongClick(View view, MotionEvent event, int position) ;
}
