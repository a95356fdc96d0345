/*
 * Soft keyboard helpers that hide or show the keyboard and decide from a touch whether it should
 * be hidden.
 */
package com.alronix.future.libcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyBoardUtils {

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view supplies a window token when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showkeyBoard(Context context, EditText editText) {
        // Focus is requested first because the input method shows for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /*焦点在输入框而点在它外面时应收起键盘*/
    public static boolean shouldHideInput(View v, MotionEvent event) {
        // Only an EditText can trigger hiding; any other view returns false.
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        // The view's rectangle is in window coordinates, and the event's x and y are compared as
        // window-relative, as they are when taken from Activity.dispatchTouchEvent.
        v.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        // Edges count as inside: for a view at (100, 200) sized 300 by 80, x = 50 gives true and
        // (150, 250) gives false.
        return x < location[0] || x > location[0] + v.getWidth()
                || y < location[1] || y > location[1] + v.getHeight();
    }
}
