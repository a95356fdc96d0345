/*
 * Builds the entrance banner for a user who joins the room and plays its slide-in animation. The
 * constructors inflate the layout and cache its views. setGloryInfo then fills in the nickname and
 * avatar. It asks EffectsUtils for two badge images, one from the influence level and one from the
 * charm level, and for a background chosen by both levels together. It then slides the view in
 * from the left while fading it in.
 */
package com.zego.chatroom.demo.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.entity.RoomGloryMsg;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.utils.EffectsUtils;

/**
 * 进房荣耀
 */

public class GloryJoinRoomLayout extends LinearLayout {

    TextView tvName;
    ImageView ivMl;
    ImageView ivSl;
    ImageView ivHead;
    FrameLayout mLayout;

    public GloryJoinRoomLayout(Context context) {
        this(context, null);
    }

    public GloryJoinRoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GloryJoinRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_room_glory, this);
        tvName = findViewById(R.id.tvName);
        mLayout = findViewById(R.id.layout_glory_item);
        ivHead = findViewById(R.id.iv_glory_head);
        ivMl = findViewById(R.id.iv_ml);
        ivSl = findViewById(R.id.iv_sl);
    }

    /**
     * 设置进房荣耀信息并播放入场动画
     */
    public void setGloryInfo(RoomGloryMsg msg) {
        Log.d("荣耀消息 房间2", "接收 后触发 适配器内" + new Gson().toJson(msg));
        tvName.setText(msg.getNickName());

        GlideEngine.loadImage(ivHead, Uri.parse(msg.getHead()));
        EffectsUtils effectsUtils = new EffectsUtils();
        int slUrl = effectsUtils.getShiLiImage(msg.getInfluenceLevel());
        int mlUrl = effectsUtils.getMeiLiImage(msg.getCharmLevel());
        // The background depends on the charm and influence levels together, unlike each badge,
        // which uses one level.
        int backgroundUrl = new EffectsUtils().getBackgroundUrl(msg.getCharmLevel(), msg.getInfluenceLevel());
        mLayout.setBackgroundResource(backgroundUrl);
        ivMl.setImageResource(slUrl);
        ivSl.setImageResource(mlUrl);

        // Keyframes run from minus UIUtils.getPxByDp(219) to 50 to 0. The view starts off to the
        // left, overshoots 50 pixels to the right and settles in place. The alpha animation plays
        // at the same time, both over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", -UIUtils.getPxByDp(219), 50, 0);
        animator.setDuration(500);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        alpha.setDuration(500);
        AnimatorSet set = new AnimatorSet();
        set.play(alpha).with(animator);
        set.start();
    }
}
