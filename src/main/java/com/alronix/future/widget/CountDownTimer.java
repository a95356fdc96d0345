/*
 * Drives a TextView through the platform countdown: each tick disables it and shows the whole
 * seconds left, and finishing re-enables it with the retry text.
 */
package com.alronix.future.widget;

import android.widget.TextView;

import com.alronix.future.R;

/**
 * 获取验证码按钮的倒计时: 计时中按钮不可点并显示剩余秒数, 结束后恢复可点并显示"重新获取"
 */
public class CountDownTimer extends android.os.CountDownTimer {
    private final TextView mTextView;

    public CountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division floors the value, so 4999 ms left shows 4.
        mTextView.setText(mTextView.getContext().getString(R.string.verify_code_countdown, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setEnabled(true);
        mTextView.setText(R.string.verify_code_again);
    }
}
