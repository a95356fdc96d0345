// Stand-in for Tencent's chat UI kit (TUIKit, not served): the chat's title bar.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

public class TitleBarLayout extends FrameLayout implements ITitleBarLayout {
    private final TextView mTitle;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setTitle(String title, POSITION position) {
        // One TextView is moved by gravity here; the kit's bar keeps a title view per position,
        // beside its back and menu buttons.
        mTitle.setText(title);
        ((LayoutParams) mTitle.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL
                | (position == POSITION.LEFT ? Gravity.START : position == POSITION.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        mTitle.requestLayout();
    }
}
