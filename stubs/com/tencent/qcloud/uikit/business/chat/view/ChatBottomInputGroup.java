// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): the input bar of the
// fans chat: a text field, which edit mode turns on, and the gift button that asks for the gift area.
// It records no voice.
package com.tencent.qcloud.uikit.business.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.uikit.R;

public class ChatBottomInputGroup extends LinearLayout {
    private final EditText mTextInput;
    private chatInputHandler mInputHandler;

    public ChatBottomInputGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.chat_bottom_input_group_im, this);
        mTextInput = findViewById(R.id.chat_message_input);
        mTextInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mInputHandler != null) {
                mInputHandler.popupAreaShow();
            }
        });
        findViewById(R.id.input_gift_btn).setOnClickListener(v -> {
            if (mInputHandler != null) {
                mInputHandler.popupGiftsArea();
            }
        });
    }

    public void setEditMode(boolean editMode) {
        mTextInput.setVisibility(editMode ? VISIBLE : GONE);
    }

    public void setInputHandler(chatInputHandler handler) {
        mInputHandler = handler;
    }

    public void hideSoftInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        mTextInput.clearFocus();
        if (mInputHandler != null) {
            mInputHandler.popupAreaHide();
        }
    }

    public interface chatInputHandler {
        void popupGiftsArea();

        void popupAreaHide();

        void popupAreaShow();

        void startRecording();

        void stopRecording();

        void tooShortRecording();

        void cancelRecording();
    }
}
