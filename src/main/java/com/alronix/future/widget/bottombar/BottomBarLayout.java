/*
 * A horizontal bar that builds one equal-width tab per entry in setTabList, each a vertical column
 * with an icon above an 11sp label. A tap first restyles every tab through showTab and then
 * reports the position to the listener. showTab reads the stored list by child position, so that
 * list must keep its size while the tabs exist. The text colours must be set before showTab runs,
 * or the labels get colour 0.
 */
package com.alronix.future.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 首页底部栏: 每项一个图标和文字, 点击时选中该项并通知监听者; showTab 只改变选中的样子
 */
public class BottomBarLayout extends LinearLayout {
    private List<BotTabEntity> mTabList;
    private int mNormalTextColor;
    private int mSelectTextColor;
    private OnItemClickListener mOnItemClickListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setNormalTextColor(int normalTextColor) {
        mNormalTextColor = normalTextColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        mSelectTextColor = selectTextColor;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setTabList(List<BotTabEntity> tabList) {
        mTabList = tabList;
        // Old tabs are removed, so calling this again rebuilds the bar instead of appending to it.
        removeAllViews();
        for (int i = 0; i < tabList.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // Child 0 is the icon and child 1 is the label, and showTab relies on this order; the
            // icon stays empty until showTab runs.
            tab.addView(new ImageView(getContext()));
            TextView text = new TextView(getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setText(tabList.get(i).getText());
            tab.addView(text);
            tab.setOnClickListener(v -> {
                showTab(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
            // Zero width with weight 1 splits the bar evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /*选中第 index 项*/
    public void showTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            BotTabEntity entity = mTabList.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == index ? entity.getSelectIconId() : entity.getNormalIconId());
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? mSelectTextColor : mNormalTextColor);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
