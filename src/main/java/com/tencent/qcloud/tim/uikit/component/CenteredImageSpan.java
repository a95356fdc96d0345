/*
 * An ImageSpan that centers its drawable vertically on the text line's font metrics instead of
 * resting it on the baseline.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(@NonNull Drawable d) {
        super(d);
    }

    public CenteredImageSpan(Context context, int imageId) {
        super(context, imageId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // vertical center of the text line, relative to the baseline y
        int centerY = (fmPaint.descent + y + y + fmPaint.ascent) / 2;
        // With ascent -20, descent 6 and baseline y 100, centerY is (6+100+100-20)/2 = 93. A
        // drawable with bounds bottom 30 gives transY 78, so it spans 78 to 108, centered on 93.
        int transY = centerY - drawable.getBounds().bottom / 2;
        // save/restore keeps the translation from affecting later drawing on the shared canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
