/*
 * A marquee banner that plays queued RollBannerVO messages one at a time. Adding an item to an
 * empty, idle queue posts a runnable on the main-thread handler. Each run dequeues one item,
 * restarts the slide animation, builds styled text with a loaded icon and clickable names, then
 * reposts itself after ANIM_TIME. When the queue runs dry, stop ends the loop and the animation.
 * Clicks on the first two named targets report their ids to OnRollBannerClickListener.
 */
package com.zego.chatroom.demo.view.rollbanner;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.DataApplication;
import com.tencent.qcloud.tim.uikit.component.CenteredImageSpan;
import com.zego.chatroom.demo.R;

import java.util.LinkedList;
import java.util.List;

public class RollBannerView extends LinearLayout {


    /**
     * Used both as the animator's cycle length and as the delay between items, so each new item
     * begins as a cycle restarts.
     */
    public static int ANIM_TIME = 5000;//滚动时长


    //滚动的宽度
    public static int ROOL_WIDTH = 341;
    /**
     * Static, so all instances share one main-looper handler. removeCallbacks(runnable) removes
     * only this instance's runnable.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    WindowManager mWindowManager;
    ObjectAnimator animator = null;
    /**
     * A FIFO queue: items are added at the tail and removed from the head by deQueueData.
     */
    LinkedList<RollBannerVO> bannerList = new LinkedList();//记录滚动消息列表
    public ConstraintLayout cslContent;
    public TextView tvContent;

    OnRollBannerClickListener mOnRollBannerClickListener;


    public interface OnRollBannerClickListener {
        public void onRollBannerListener(String id);
    }

    public RollBannerView(Context context) {
        super(context);
        init();

    }

    public RollBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }


    public void init() {
        inflate(getContext(), R.layout.gith_pop, this);
        cslContent = findViewById(R.id.csl_content);
        tvContent = findViewById(R.id.tv_content);
        // Travel distance in px. For example, a 1080 px screen plus 1023 px for ROOL_WIDTH gives
        // 2103.
        int screenWidth = UIUtils.getScreenWidth(getContext()) + UIUtils.getPxByDp(ROOL_WIDTH);

        // With 2103: slide to -1051 (integer division) in the first 10% (500 ms), hold until 90%
        // (4000 ms), then leave to -2103 in the last 500 ms.
        Keyframe keyframe0 = Keyframe.ofFloat(0f, 0);
        Keyframe keyframe1 = Keyframe.ofFloat(0.1f, -screenWidth / 2);
        Keyframe keyframe2 = Keyframe.ofFloat(0.9f, -screenWidth / 2);
        Keyframe keyframe3 = Keyframe.ofFloat(1, -screenWidth);
        keyframe1.setInterpolator(new AccelerateInterpolator());
        keyframe3.setInterpolator(new AccelerateInterpolator());
        PropertyValuesHolder pvh = PropertyValuesHolder.ofKeyframe("translationX", keyframe0, keyframe1, keyframe2, keyframe3);
        animator = ObjectAnimator.ofPropertyValuesHolder(cslContent, pvh);
        // Repeats until stop() calls end(). run() calls start() again for each item, which
        // restarts it from the first keyframe.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(ANIM_TIME);


    }


    /**
     * Each call posts another runnable, so it should run only while no loop is active.
     */
    public void loopBanner() {
        //开始轮询
        handler.post(runnable);
    }

    /**
     * Drops any items still queued as well as the pending run.
     */
    public void stop() {
        isloop = false;
        bannerList.clear();
        handler.removeCallbacks(runnable);
        if (animator != null) {
            animator.end();
        }

    }

    /**
     * True from the first shown item until stop(). enQueueData checks it so that a second runnable
     * is not posted while one is running.
     */
    private boolean isloop = false;//当前是否处理循环状态


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RollBannerVO vo = deQueueData();
            // An empty queue ends the loop here through stop(), and isloop goes back to false so
            // the next enQueueData can restart it.
            if (vo != null && animator != null) {
                isloop = true;
                //开始动画
                animator.start();
                parseMsg(vo);
                //按动画时长延迟处理下一条
                handler.postDelayed(this, ANIM_TIME);

            } else {
                stop();
            }
        }
    };

    public boolean isDataEmpty() {
        return bannerList.isEmpty();

    }

    //数据入队
    public void enQueueData(RollBannerVO vo) {
        bannerList.add(vo);
        // A size of 1 means the queue was empty before this add.
        if (bannerList.size() == 1 && !isloop) loopBanner();
    }

    //数据入队
    public void enQueueData(List<RollBannerVO> vo) {
        // Only appends. The loop starts only if it is already running or loopBanner is called.
        bannerList.addAll(vo);
    }




    //数据出队
    public synchronized RollBannerVO deQueueData() {
        // Returns null when ValidateUtil.isBlack reports the list blank, and the runnable then
        // stops.
        if (!ValidateUtil.isBlack(bannerList)) {
            return bannerList.removeFirst();
        }
        return null;
    }


    public void parseMsg(final RollBannerVO rollBannerVO) {
        tvContent.setTextColor(Color.parseColor("#ffffff"));
        StringBuffer sb = new StringBuffer();
        List<String> list = rollBannerVO.getTargetList();
        final List<String> colorList = rollBannerVO.getTargetColors();
        sb.append(rollBannerVO.getContent());
        // Two spaces are inserted at getImgIdx to hold the icon span set later over [imgIdx,
        // imgIdx+2). Target offsets are then searched in this shifted text, which matches the
        // spannable.
        sb.insert(rollBannerVO.getImgIdx(), "  ");
        final SpannableString spannable = new SpannableString(sb);

        // colorList needs an entry for each target, and getTargetIds needs entries 0 and 1.
        // Targets 0 and 1 get a colour and a click span, and any later target gets only a colour.
        for (int i = 0; i < list.size(); i++) {
            String str = rollBannerVO.getTargetList().get(i);
            int индекс = sb.indexOf(str);
            int inDexEnd = индекс + str.length();
            if (i == 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorList.get(i))), индекс, inDexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                String id = rollBannerVO.getTargetIds().get(i);
                spannable.setSpan(new ClickSpan(id), индекс, inDexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (i == 1) {
                // For the second target, lastIndexOf picks the later occurrence. With targets
                // "Tom" and "Tom", target 0 spans the first "Tom" and target 1 spans the last.
                индекс = sb.lastIndexOf(str);
                inDexEnd = индекс + str.length();
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorList.get(i))), индекс, inDexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                String id = rollBannerVO.getTargetIds().get(i);
                spannable.setSpan(new ClickSpan(id), индекс, inDexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(colorList.get(i))), индекс, inDexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        // The text is set only in onResourceReady, so a message is shown once its icon has loaded.
        CustomTarget customTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Fixed 24×20 dp bounds, needed for the drawable to have a size inside the span.
                resource.setBounds(0, 0, UIUtils.getPxByDp(24), UIUtils.getPxByDp(20));
                CenteredImageSpan span = new CenteredImageSpan(resource);
                spannable.setSpan(span, rollBannerVO.getImgIdx(), rollBannerVO.getImgIdx() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(spannable);
                // Needed for the ClickSpan regions to receive taps.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };
        // Loads with the application context, so the request is not tied to this view's lifecycle.
        Glide.with(DataApplication.getInstance()).load(rollBannerVO.getImgUrl()).into(customTarget);

    }


    public void setOnRollBannerClickListener(OnRollBannerClickListener listener) {
        this.mOnRollBannerClickListener = listener;
    }

    public void destoty() {


    }

    /**
     * Holds one target id. A tap forwards it to the registered listener and does nothing if none
     * is set.
     */
    class ClickSpan extends ClickableSpan {
        private String id = "";

        public ClickSpan(String id) {
            this.id = id;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mOnRollBannerClickListener != null) {
                mOnRollBannerClickListener.onRollBannerListener(id);
            }
        }
    }


}
