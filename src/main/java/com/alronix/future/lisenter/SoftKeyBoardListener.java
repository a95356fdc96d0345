/*
 * Watches every global layout of an activity's window and compares the visible frame height with
 * the last height it settled on. It reports a jump of more than 200 pixels as the keyboard showing
 * or hiding, passing the size of the jump. setListener is the only entry point, and the instance
 * lives on only through the layout listener it registers.
 */
package com.alronix.future.lisenter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出和收起的监听: 由窗口可见区域高度的变化得出键盘高度
 */
public class SoftKeyBoardListener {
    private final View mRootView;
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout only records the baseline height and reports nothing.
            if (mVisibleHeight == 0) {
                mVisibleHeight = visibleHeight;
                return;
            }
            // 可见高度变化超过 200px 才算键盘弹出或收起
            if (mVisibleHeight - visibleHeight > 200) {
                if (mListener != null) {
                    mListener.keyBoardShow(mVisibleHeight - visibleHeight);
                }
                // The baseline moves only after a reported jump. For example, 1920 then 1200 gives
                // keyBoardShow(720), and a later return to 1920 gives keyBoardHide(720); any
                // change of 200 or less leaves the baseline alone.
                mVisibleHeight = visibleHeight;
            } else if (visibleHeight - mVisibleHeight > 200) {
                if (mListener != null) {
                    mListener.keyBoardHide(visibleHeight - mVisibleHeight);
                }
                mVisibleHeight = visibleHeight;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call adds a new instance and a new layout listener, so calling it twice for one
        // activity reports every change twice.
        new SoftKeyBoardListener(activity).mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
