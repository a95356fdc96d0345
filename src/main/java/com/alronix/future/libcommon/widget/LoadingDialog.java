/*
 * Untitled dialog inflated from a layout, with a transparent window background and an optional
 * message line that setMessage toggles.
 */
package com.alronix.future.libcommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alronix.future.libcommon.R;

/**
 * 加载框: 转圈和一行可选的提示
 */
public class LoadingDialog extends Dialog {
    private final TextView mTvMsg;

    public LoadingDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView, and the message view can only
        // be looked up after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps do not close the dialog; the back key still cancels it unless callers
        // change that.
        setCanceledOnTouchOutside(false);
        mTvMsg = findViewById(R.id.tv_loading_msg);
    }

    /*空时不显示提示*/
    public void setMessage(String msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
