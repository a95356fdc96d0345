/*
 * Builds a numeric entry field capped at four digits and acts as its own text watcher. Every edit
 * calls the listener's onInput, and an edit that leaves exactly four digits also passes the full
 * text to onSucess. Without a listener, edits go unreported.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alronix.future.libcommon.utils.UIUtils;

/**
 * 4位房间密码输入框：输完4位后回调 onSucess
 */
public class PwdCode extends LinearLayout implements TextWatcher {
    private static final int LENGTH = 4;
    private final EditText mEtCode;
    private OnInputListener mOnInputListener;

    public PwdCode(Context context) {
        this(context, null);
    }

    public PwdCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEtCode = new EditText(context);
        // A generated id lets the framework save and restore the field's text across state
        // restoration.
        mEtCode.setId(generateViewId());
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at most four characters, so the success check below
        // fires on reaching four and never past it.
        mEtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mEtCode.setGravity(Gravity.CENTER);
        mEtCode.setLetterSpacing(1f);
        mEtCode.setTextColor(Color.parseColor("#333333"));
        mEtCode.setHint("请输入房间密码");
        mEtCode.addTextChangedListener(this);
        addView(mEtCode, new LayoutParams(UIUtils.getPxByDp(220), LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return mEtCode;
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mOnInputListener == null) {
            return;
        }
        mOnInputListener.onInput();
        // Deleting from four digits back to three calls only onInput, and retyping the fourth
        // digit fires onSucess again.
        if (s.length() == LENGTH) {
            mOnInputListener.onSucess(s.toString());
        }
    }

    public interface OnInputListener {
        void onSucess(String verify);

        void onInput();
    }
}
