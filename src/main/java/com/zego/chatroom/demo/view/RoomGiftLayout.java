/*
 * A horizontal row announces a gift: sender name, "sent gift to receiver" text, gift picture,
 * sender avatar and a quantity label. setGiftVInfo fills these views from one IMGiftVO and starts
 * the entrance animation right away, so each call replays it.
 */
package com.zego.chatroom.demo.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libdata.vo.IMGiftVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

public class RoomGiftLayout extends LinearLayout {

    /**
     * Bound once from layout_room_gift in init, and setGiftVInfo assumes they are non-null.
     */
    private TextView tvName, tvGift, tvNumber;
    private CircleImageView ivHead;

    private ImageView ivGift;

    public RoomGiftLayout(Context context) {
        this(context,null);
    }

    public RoomGiftLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The two shorter constructors delegate here, so the layout is inflated once whichever
     * constructor is used.
     */
    public RoomGiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init( context);
    }

    private void init( Context context) {
        inflate(context, R.layout.layout_room_gift, this);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvGift = findViewById(R.id.tv_gift);
        ivGift = findViewById(R.id.iv_gift);
        tvNumber = findViewById(R.id.tv_number);

    }


    /***
     * 赋值，展示动画
     * @param imGiftVO
     */
    public void setGiftVInfo(IMGiftVO imGiftVO) {
        tvName.setText(imGiftVO.getSendNickName());
        tvGift.setText("送了" + imGiftVO.getGiftName() + "给"+imGiftVO.getReciveNickName());
        // This picture value marks the clear-gifts action, which is shown with a local mipmap. Any
        // other value is parsed as an image URI and loaded through Glide.
        if (imGiftVO.getPictureUrl().equals("chatroom_send_cleargifts")) {
            ivGift.setImageResource(R.mipmap.ic_chat_bagk);
        } else {
            GlideEngine.loadImage(ivGift, Uri.parse(imGiftVO.getPictureUrl()));
        }
        // A quantity of 3 shows "X3".
        tvNumber.setText("X" + imGiftVO.getQuantity());
        //进入动画与数字缩放动画
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this, "translationX", -UIUtils.getPxByDp(200), 50, 0);
        translateAnimator.setDuration(500);
        // The number pops from nothing to double size and back to normal with a bounce over 1000
        // ms, twice as long as the slide.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(tvNumber, "scaleX", 0f, 2f, 1f);
        a1.setInterpolator(new BounceInterpolator());
        a1.setDuration(1000);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(tvNumber, "scaleY", 0f, 2f, 1f);
        a2.setInterpolator(new BounceInterpolator());
        a2.setDuration(1000);
        //渐隐动画，未加入播放
        ObjectAnimator a3 = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        a3.setDuration(1500);
        //组合播放动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(a1).with(a2).with(translateAnimator); //同时播放
        animatorSet.start();
        // With no avatar URL the head image keeps whatever it showed before.
        if (!TextUtils.isEmpty(imGiftVO.getSendFaceUrl())) {
            GlideEngine.loadImage(ivHead, Uri.parse(imGiftVO.getSendFaceUrl()));
        }
    }

}
