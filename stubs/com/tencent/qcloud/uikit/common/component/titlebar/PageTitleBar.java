// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): a page's title bar, a
// back group on the left, the title, and an icon group on the right.
package com.tencent.qcloud.uikit.common.component.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.uikit.R;

public class PageTitleBar extends RelativeLayout {
    private final View mLeftGroup;
    private final View mRightGroup;
    private final ImageView mRightIcon;
    private final TextView mTitle;

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.page_title_bar_im, this);
        mLeftGroup = findViewById(R.id.page_title_left_group);
        mRightGroup = findViewById(R.id.page_title_right_group);
        mRightIcon = findViewById(R.id.page_title_right_icon);
        mTitle = findViewById(R.id.page_title);
    }

    public View getLeftGroup() {
        return mLeftGroup;
    }

    public View getRightGroup() {
        return mRightGroup;
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    public void setLeftClick(OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    public void setRightClick(OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }

    public void setTitle(String title, POSITION position) {
        mTitle.setText(title);
        mTitle.setGravity(Gravity.CENTER_VERTICAL
                | (position == POSITION.LEFT ? Gravity.START : position == POSITION.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL));
    }

    public enum POSITION {
        LEFT, CENTER, RIGHT
    }
}
