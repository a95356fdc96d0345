/*
 * A comment bar that inflates an input field and a send button into itself. Tapping send trims the
 * typed text and hands it to the MessageHandler given through setMsgHandler, then empties the
 * field. The keyboard methods focus or unfocus that same field, and each call looks up the
 * input-method service from the view's context again.
 */
package com.alronix.future.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alronix.future.R;

/**
 * 评论输入栏: 输入框和发送按钮, 发送时把文字交给 MessageHandler 并清空输入框
 */
public class CommentInputGroup extends LinearLayout {
    private final EditText mEtInput;
    private MessageHandler mMsgHandler;

    public CommentInputGroup(Context context) {
        this(context, null);
    }

    public CommentInputGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comment_input, this);
        mEtInput = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = mEtInput.getText().toString().trim();
            // The handler is called even when the trimmed text is empty, so it must decide itself
            // whether to drop an empty message; with no handler set, a non-empty text is still
            // cleared below.
            if (mMsgHandler != null) {
                mMsgHandler.sendMessage(content);
            }
            // Whitespace-only input is left in place: for example "  " trims to "" and the field
            // is not cleared.
            if (!TextUtils.isEmpty(content)) {
                mEtInput.setText("");
            }
        });
    }

    public void setMsgHandler(MessageHandler msgHandler) {
        mMsgHandler = msgHandler;
    }

    public void setHint(String hint) {
        mEtInput.setHint(hint);
    }

    public void showSoftInput() {
        mEtInput.requestFocus();
        getInputManager().showSoftInput(mEtInput, 0);
    }

    public void hideSoftInput() {
        mEtInput.clearFocus();
        getInputManager().hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
    }

    private InputMethodManager getInputManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface MessageHandler {
        void sendMessage(String content);
    }
}
