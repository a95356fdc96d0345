/*
 * A step label with two looks, done and not done. setActive switches the selected state, the text
 * colour and the top icon together, and the constructor starts every instance in the not-done
 * look.
 */
package com.alronix.future.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alronix.future.R;

/**
 * 认证的一步(文字由 setTitle 给出, 图标在上): 已完成时显示完成图标和高亮文字
 */
public class VerifyBindView extends AppCompatTextView {

    public VerifyBindView(Context context) {
        this(context, null);
    }

    public VerifyBindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setActive(false);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void setActive(boolean active) {
        setSelected(active);
        setTextColor(ContextCompat.getColor(getContext(), active ? R.color.verify_step_done : R.color.verify_step_undone));
        // Only the top slot gets a drawable, so the icon sits above the text; the zeros clear the
        // other three sides.
        setCompoundDrawablesWithIntrinsicBounds(0, active ? R.mipmap.ic_verify_step_done : R.mipmap.ic_verify_step_undone, 0, 0);
    }
}
