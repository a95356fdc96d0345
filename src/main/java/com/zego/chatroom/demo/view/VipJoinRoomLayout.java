/*
 * A horizontal banner that shows a name when someone joins a room. It inflates its layout once at
 * construction, and each call to setVipInfo replaces the shown text and replays a slide-in plus
 * fade-in animation on the whole view.
 */
package com.zego.chatroom.demo.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alronix.future.libcommon.utils.UIUtils;
import com.zego.chatroom.demo.R;

public class VipJoinRoomLayout extends LinearLayout {
    TextView tvName;

    public VipJoinRoomLayout(Context context) {
        this(context, null);
    }

    public VipJoinRoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipJoinRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from the three-argument constructor, so tvName is set before setVipInfo can be called.
     */
    private void init(Context context) {
        inflate(context, R.layout.layout_room_vip, this);
        tvName = (TextView) findViewById(R.id.tvName);
    }

    public void setVipInfo(String content) {
        // A fixed phrase is stripped from the incoming text so only the remaining part is shown.
        tvName.setText(content.replace("进入房间",""));
        // Slides from 219 dp left of its resting place, overshoots 50 px (not dp) to the right,
        // then settles at 0.
        ObjectAnimator tranAnim = ObjectAnimator.ofFloat(this, "translationX", -UIUtils.getPxByDp(219), 50, 0);
        tranAnim.setDuration(500);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0,1f);
        alphaAnim.setDuration(500);
        //组合动画
        AnimatorSet animatorSet1 = new AnimatorSet();
        // Both animators last 500 ms and start together, so the fade and the slide end at the same
        // moment.
        animatorSet1.play(alphaAnim).with(tranAnim);
        animatorSet1.start();
    }
}
