/*
 * A root layout that can block all touches. While canTouch is true, each dispatched event shows a
 * toast and is reported as consumed without reaching the children. While canTouch is false, which
 * is the default, events dispatch normally.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alronix.future.libcommon.utils.UIUtils;

public class SmashRootView extends ConstraintLayout {

    private boolean canTouch = false;

    public SmashRootView(Context context) {
        super(context);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public SmashRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmashRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canTouch) {
            return super.dispatchTouchEvent(ev);
        }
        UIUtils.toastShortMessage("正在砸蛋中...");
        // Returns true, so the event counts as handled; each event of a gesture, moves included,
        // shows the toast again.
        return canTouch;
    }
}
