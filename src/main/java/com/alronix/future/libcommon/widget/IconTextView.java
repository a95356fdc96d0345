/*
 * Vertical, centred LinearLayout that builds its own icon and text children in code and exposes
 * them through getters for callers to fill.
 */
package com.alronix.future.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 上图标下文字的按钮
 */
public class IconTextView extends LinearLayout {
    private final ImageView mIvIcon;
    private final TextView mTvText;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIvIcon = new ImageView(context);
        mTvText = new TextView(context);
        // The order of the addView calls puts the icon above the text.
        addView(mIvIcon);
        addView(mTvText);
    }

    public ImageView getIvIcon() {
        return mIvIcon;
    }

    public TextView getTvText() {
        return mTvText;
    }

    /*只显示文字*/
    public void setOnlyText(String text) {
        // Nothing here shows the icon again; callers restore it through getIvIcon.
        mIvIcon.setVisibility(View.GONE);
        mTvText.setText(text);
    }
}
