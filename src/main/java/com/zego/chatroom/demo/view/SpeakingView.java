/*
 * A speaking indicator made of two images sized from XML attributes, with a scale-and-alpha
 * animation run on one of them. The constructor reads child_width and child_height, then init
 * inflates the layout, applies those sizes to both images and loads the animation. setGender picks
 * the backgrounds; play and stop start and clear the animation and record that in isAnimPlaying.
 */
package com.zego.chatroom.demo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alronix.future.libcommon.utils.UIUtils;
import com.zego.chatroom.demo.R;

public class SpeakingView extends FrameLayout {

    ImageView ivScale;
    ImageView ivCover;
    Animation speakAnim;
    private boolean isAnimPlaying = false;

    private int childwidth = 0;
    private int childheight = 0;

    public SpeakingView(@NonNull Context context) {
        this(context, null);
    }

    public SpeakingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpeakingAttr);
        // Only attributes set in XML are visited; an absent one, or a view built from code with
        // null attrs, leaves its field at 0, and the images are then sized from 0.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SpeakingAttr_child_width) {
                childwidth = typedArray.getInt(attr, 60);
            } else if (attr == R.styleable.SpeakingAttr_child_height) {
                childheight = typedArray.getInt(attr, 60);
            }
        }
        typedArray.recycle();
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.speaking_view, this);
        ivScale = findViewById(R.id.iv_scale);
        ivCover = findViewById(R.id.iv_cover);
        // The layout params are edited in place during construction, before the first layout pass
        // reads them.
        LayoutParams layoutParams = (LayoutParams) ivScale.getLayoutParams();
        layoutParams.width = UIUtils.getPxByDp(childwidth);
        layoutParams.height = UIUtils.getPxByDp(childheight);
        LayoutParams layoutParams1 = (LayoutParams) ivCover.getLayoutParams();
        layoutParams1.width = UIUtils.getPxByDp(childwidth);
        layoutParams1.height = UIUtils.getPxByDp(childheight);
        speakAnim = AnimationUtils.loadAnimation(context, R.anim.scale_alpha_anim);
        speakAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setGender(int gender, int roomRole) {
        // Gender 1 selects the boy drawable and any other value the girl one. Role 10 replaces the
        // cover's gender background with the gold one.
        if (roomRole == 10) {
            ivScale.setBackgroundResource(gender == 1 ? R.drawable.bg_speak_boy : R.drawable.bg_speak_gril);
            ivCover.setBackgroundResource(R.drawable.bg_speak_gold);
        } else {
            ivScale.setBackgroundResource(gender == 1 ? R.drawable.bg_speak_boy : R.drawable.bg_speak_gril);
            ivCover.setBackgroundResource(gender == 1 ? R.drawable.bg_speak_boy : R.drawable.bg_speak_gril);
        }
    }

    public void play() {
        // Only ivScale animates; ivCover stays still.
        ivScale.startAnimation(speakAnim);
        isAnimPlaying = true;
    }

    public void stop() {
        ivScale.clearAnimation();
        isAnimPlaying = false;
    }

    /**
     * Reflects the last play or stop call. The empty listener does not clear the flag when the
     * animation ends by itself.
     */
    public boolean isAnimPlaying() {
        return isAnimPlaying;
    }
}
