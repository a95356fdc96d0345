/*
 * Builds a reusable title bar from an inflated layout, with a left area, a title, and a right-side
 * image, text and button. Setters return this so calls can be chained, for example
 * bar.setTitle("Profile").setLeftBtn(icon).setLeftClick(l). Clicks are wired once during
 * construction and read the listener fields only when a tap happens, so listeners may be set or
 * replaced at any later time. All three right-side views report to the one OnRightClick.
 */
package com.alronix.future.libcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alronix.future.libcommon.R;

public class FutureTopBar extends RelativeLayout {

    ImageView ivLeft;
    FrameLayout layoutLeft;
    FrameLayout layoutRight;
    ImageView ivRight;
    TextView tvTitle;
    TextView tvRight;
    Toolbar toolbar;
    Button  mRightButton;

    OnLeftClick leftClick;
    OnRightClick rightClick;

    public FutureTopBar(Context context) {
        this(context, null);
    }

    public FutureTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors funnel here, so every instance runs init exactly once.
     */
    public FutureTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout's views as children of this bar; every findViewById below depends on
        // it.
        inflate(context, R.layout.future_top_bar, this);
        ivLeft = findViewById(R.id.iv_left);
        layoutLeft = findViewById(R.id.layout_left);
        layoutRight = findViewById(R.id.layout_right);
        ivRight = findViewById(R.id.iv_right);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        toolbar = findViewById(R.id.toolbar);
        mRightButton = findViewById(R.id.btn_right);
        // The left listener is on the enclosing layoutLeft, not on ivLeft, so the whole left area
        // takes the tap.
        layoutLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClick != null) {
                    leftClick.clickLeft();
                }
            }
        });
        // The image, text and button on the right all call the same clickRight, so a listener
        // cannot tell which one was tapped.
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClick != null) {
                    rightClick.clickRight();
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClick != null) {
                    rightClick.clickRight();
                }
            }
        });
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClick != null) {
                    rightClick.clickRight();
                }
            }
        });
    }

    public FutureTopBar setLeftBtn(int id) {
        ivLeft.setVisibility(VISIBLE);
        ivLeft.setImageResource(id);
        return this;
    }

    public FutureTopBar setRightBtn(int id) {
        ivRight.setImageResource(id);
        ivRight.setVisibility(VISIBLE);
        return this;
    }

    public FutureTopBar setRightBtnDrawable(Drawable drawable) {
        mRightButton.setBackground(drawable);
        mRightButton.setVisibility(VISIBLE);
        return this;
    }

    public FutureTopBar setRightBtnText(String content) {
        mRightButton.setText(content);
        mRightButton.setVisibility(VISIBLE);
        return this;
    }

    public FutureTopBar setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public FutureTopBar setRightText(String rightText) {
        tvRight.setText(rightText);
        return this;
    }

    public FutureTopBar setRightTextColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        tvRight.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * Same effect as setLeftBtn: shows ivLeft and sets its image.
     */
    public FutureTopBar setDotLeftBtn(int id) {
        ivLeft.setVisibility(VISIBLE);
        ivLeft.setImageResource(id);
        return this;
    }

    public FutureTopBar setDotRightBtn(int id) {
        ivRight.setImageResource(id);
        ivRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * Takes a resolved color int such as 0xFF333333, not a color resource id.
     */
    public FutureTopBar setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public FutureTopBar setBackGroundRes(int resourceId) {
        // Applies to the inner toolbar, not to this RelativeLayout itself.
        toolbar.setBackgroundResource(resourceId);
        return this;
    }

    public FutureTopBar setBackGroundDrawable(Drawable drawable) {
        toolbar.setBackground(drawable);
        return this;
    }

    public FutureTopBar hideLeft() {
        // Hides only the icon; layoutLeft keeps its visibility and its click listener.
        ivLeft.setVisibility(GONE);
        return this;
    }

    public FutureTopBar hideRight() {
        // Acts on the layoutRight container; the visibility of ivRight, tvRight and the button is
        // not changed here.
        layoutRight.setVisibility(GONE);
        return this;
    }

    public FutureTopBar showRight() {
        layoutRight.setVisibility(VISIBLE);
        return this;
    }


    public FutureTopBar setLeftClick(OnLeftClick leftClick) {
        this.leftClick = leftClick;
        return this;
    }

    public FutureTopBar setRightClick(OnRightClick rightClick) {
        this.rightClick = rightClick;
        return this;
    }

    public interface OnLeftClick {
        public void clickLeft();
    }

    public interface OnRightClick {
        public void clickRight();
    }

}
