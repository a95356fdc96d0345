/*
 * Text label whose background colour and symbol follow the gender field and whose text appends the
 * age. Each setter stores its value and then rebuilds the background and text through update.
 */
package com.alronix.future.libcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 性别年龄标签: 男(1)蓝底 ♂，女(0)粉底 ♀，后接年龄
 */
public class GenderAgeLayout extends AppCompatTextView {
    /**
     * Any value other than 1 is shown with the pink background and ♀.
     */
    private int mGender = 1;
    private String mAge = "";

    public GenderAgeLayout(Context context) {
        this(context, null);
    }

    public GenderAgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // Four dp, truncated rather than rounded.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        update();
    }

    public void setGender(int gender) {
        mGender = gender;
        update();
    }

    public void setAge(String age) {
        // Null becomes empty, so the label shows only the symbol instead of "null".
        mAge = age == null ? "" : age;
        update();
    }

    private void update() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        background.setColor(Color.parseColor(mGender == 1 ? "#4A90E2" : "#FF6FA5"));
        setBackground(background);
        // With age "25" and gender 0, the text reads ♀25.
        setText((mGender == 1 ? "♂" : "♀") + mAge);
    }
}
