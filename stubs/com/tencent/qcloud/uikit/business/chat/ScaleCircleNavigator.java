// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): a MagicIndicator
// navigator of page dots, the current page's dot larger and in the selected colour.
package com.tencent.qcloud.uikit.business.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Draws mCircleCount dots centred across the width, with the dot at mCurrentIndex drawn at 1.5
 * times the radius in the selected colour. Only onPageSelected moves it, and scroll offsets change
 * nothing.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius = ScreenUtil.getPxByDp(3);
    private final int mSpacing = ScreenUtil.getPxByDp(8);
    private int mCircleCount;
    private int mNormalCircleColor;
    private int mSelectedCircleColor;
    private int mCurrentIndex;

    public ScaleCircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = mRadius * 2 + mSpacing;
        float x = (getWidth() - step * mCircleCount + mSpacing) / 2f + mRadius;
        for (int i = 0; i < mCircleCount; i++, x += step) {
            boolean selected = i == mCurrentIndex;
            mPaint.setColor(selected ? mSelectedCircleColor : mNormalCircleColor);
            canvas.drawCircle(x, getHeight() / 2f, selected ? mRadius * 1.5f : mRadius, mPaint);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
