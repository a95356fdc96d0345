/*
 * An EditText that lets its owner react to the soft keyboard's delete key. It wraps the input
 * connection the keyboard talks to, and that wrapper sends backspace, whether it arrives as a key
 * event or as a one-character deleteSurroundingText, to an optional listener. With no listener
 * set, everything passes through to the normal editor unchanged.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 处理软键盘事件监听
 */
public class XEditText extends AppCompatEditText {
    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }

    /**
     * When set, this listener replaces the default backspace deletion, because the wrapper
     * consumes the DEL event.
     */
    private OnDelKeyEventListener delKeyEventListener;

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection a keyboard opens goes through XInputConnection, which is where
        // backspace is intercepted.
        return new XInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    /**
     * 设置del点击 监听键盘点击事件
     *
     * @param delKeyEventListener
     */
    public void setDelKeyEventListener(OnDelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }


    private class XInputConnection extends InputConnectionWrapper {
        public XInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the DEL press (ACTION_DOWN) is taken, and only while a listener is set.
            // Returning true stops it from reaching the editor, so no character is removed. The
            // matching ACTION_UP and all other keys fall through to the wrapped connection.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
                delKeyEventListener.onDeleteClick();
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // With a listener set, the DOWN event returns true, so the && goes on and sends UP
            // through to the editor. If the first call returns false, UP is skipped.
            if (beforeLength == 1 && afterLength == 0) {
                // deleteSurroundingText(1, 0) is treated as a backspace key press
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
