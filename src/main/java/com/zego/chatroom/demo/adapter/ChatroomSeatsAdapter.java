/*
 * Binds a fixed row of chat-room seats, each with its own layout chosen by getItemViewType: index
 * 0 is the owner, 1 the compere, 2 the VIP seat, and 3 onward are ordinary numbered seats. A full
 * bind draws a seat from its ChatroomSeatInfo as locked, empty or occupied. Payload binds play a
 * per-seat emoji effect or update speaking state and charm without redrawing the row. Pending
 * effects live in mEmojiList, one Face per index: setSeatEmojiPaly stores one and triggers a
 * payload bind, and playback clears the entry's filter. Dice effects use per-position countdown
 * timers in mDownTimes, which setSeats and clearTimer cancel.
 */
package com.zego.chatroom.demo.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.utils.SVGAPlayer;
import com.alronix.future.libdata.vo.ChatroomSeatInfo;
import com.alronix.future.libdata.vo.Face;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.bean.SeatPartUpdateInfo;
import com.zego.chatroom.demo.view.SpeakingView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 *
 * 页面作用:8个麦位及主持人麦位，VIP麦位。以及麦位上添加特效的适配器。
 */
public class ChatroomSeatsAdapter extends RecyclerView.Adapter<ChatroomSeatsAdapter.MyViewHolder> {


    /**
     * Receives item clicks; while null, taps are ignored.
     */
    private OnChatroomSeatClickListener mOnChatroomSeatClickListener;
    /**
     * Replaced wholesale by setSeats; its indices must line up with the 11 entries in mEmojiList.
     */
    public List<ChatroomSeatInfo> mSeats = new ArrayList<>();
    private List<Face> mEmojiList = new ArrayList<>();
    private Context mContext;
    /**
     * Dice timers keyed by seat position, created on first use and reused afterwards; nothing
     * removes them.
     */
    private SparseArray<MyCountDownTimer> mDownTimes = new SparseArray<>();
    /**
     * Returned by getItemViewType; onCreateViewHolder compares the same values as the literals
     * 1–3.
     */
    public final static int OWNERSEAT_TYPE = 1;
    public final static int COMPERESEAT_TYPE = 2;
    public final static int VIPSEAT_TYPE = 3;
    public final static int COMMONSEAT_TYPE = 4;
    //完整版播放器
    SVGAPlayer mSVGAPlayer = new SVGAPlayer();
    /**
     * A single shared parser decodes every SVGA asset used by the emoji effects.
     */
    SVGAParser parser = SVGAParser.Companion.shareParser();

    public ChatroomSeatsAdapter(Context context, List<ChatroomSeatInfo> seats) {
        this.mContext = context;
        mSeats = seats;
        //用于存放每个麦位表情，初始化
        for (int i = 0; i < 11; i++) {
            // Holds one placeholder per index 0–10, so get(position) in the bind methods finds an
            // entry for up to 11 seats.
            mEmojiList.add(new Face());
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("seatAdapter", "onCreateViewHolder");
        View view;
        // Any viewType other than 1, 2 or 3 gets the ordinary seat layout.
        if (viewType == 1) {
            //房主麦位
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_seat_owner_layout, parent, false);
        } else if (viewType == 2) {
            //主持人麦位
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_seat_compere_layout, parent, false);
        } else if (viewType == 3) {
            //特殊麦位(VIP麦位)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_seat_vip_layout, parent, false);
        } else {
            //普通麦位
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_seat_layout, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Log.d("seatAdapter", "onBindViewHolder1");


        ChatroomSeatInfo seatInfo = mSeats.get(position);
        // isInvalid seats take a separate path. The user is shown with the owner badge whatever
        // their role, and the mic icon and speaking view stay hidden. The emoji-hiding step
        // further down is not reached.
        if (seatInfo.isInvalid) {
            // 真实用户状态
            if (seatInfo.mRoomUser != null) {
                holder.mIvMic.setVisibility(View.INVISIBLE);
                holder.mLaoutCharm.setVisibility(View.VISIBLE);
                holder.mTvUserName.setText(seatInfo.mRoomUser.getNickname());
                holder.mSpeakingView.setVisibility(View.INVISIBLE);
                int gender = seatInfo.mRoomUser.getGender();
                // Gender 1 selects the boy frame and charm icon; any other value selects the girl
                // ones.
                holder.mIvSeat.setBackgroundResource(gender == 1 ? R.drawable.bg_seat_boy : R.drawable.bg_seat_gril);
                GlideEngine.loadImage(holder.mIvSeat, Uri.parse(seatInfo.mRoomUser.getFaceUrl()));
                holder.ivCharmGender.setImageResource(gender == 1 ? R.mipmap.ic_charm_boy : R.mipmap.ic_charm_gril);
                holder.tvVal.setText(String.valueOf(seatInfo.mRoomUser.getCharmData()));
                holder.mIvRole.setVisibility(View.VISIBLE);
                holder.mIvRole.setImageResource(R.mipmap.ic_room_owner);
                //麦位说话动画显示
                holder.mSpeakingView.setGender(seatInfo.mRoomUser.getGender(), position);
                if (seatInfo.isMute) {
                    holder.mIvMic.setImageResource(R.mipmap.ic_mic_off);
                } else {
                    holder.mIvMic.setImageResource(R.mipmap.ic_mic_on);
                }
            }
        } else {

            // The compere seat's SVGA decoration restarts on every full bind outside the isInvalid
            // path, whatever the mStatus.
            if (getItemViewType(position) != COMMONSEAT_TYPE) {
                //主持人麦位动画特效。
                if (getItemViewType(position) == COMPERESEAT_TYPE) {
                    holder.mSVGAImageView.startAnimation();
                }
            }
            //有座位状态
            // 未开放座位
            if (seatInfo.mStatus == 2) {
                // Image resource 0 clears the avatar so only the lock background shows. Position
                // 10, the last ordinary seat, uses the gold artwork.
                holder.mIvSeat.setImageResource(0);
                holder.mIvSeat.setBackgroundResource(position == 10 ? R.mipmap.ic_seat_lock_gold : R.mipmap.ic_seat_lock);
                holder.mIvMic.setVisibility(View.GONE);
                holder.mLaoutCharm.setVisibility(View.GONE);
                // Ordinary seats are labelled by position minus 2, so position 3 reads 1号麦位 and
                // position 10 reads 8号麦位.
                holder.mIvRole.setVisibility(View.GONE);
                //显示对应麦位类型名称
                if (getItemViewType(position) == COMMONSEAT_TYPE) {
                    //普通麦位
                    holder.mTvUserName.setText(String.valueOf((position - 2) + "号麦位"));
                } else if (getItemViewType(position) == COMPERESEAT_TYPE) {
                    //主持人麦位
                    holder.mTvUserName.setText("主持人");
                } else if (getItemViewType(position) == VIPSEAT_TYPE) {
                    //VIP麦位
                    holder.mTvUserName.setText("VIP");
                }
                holder.mSpeakingView.setVisibility(View.INVISIBLE);
            }
            //有座位类型下，有座位上没用户状态
            else if (seatInfo.mStatus == 0) {
                holder.mIvRole.setVisibility(View.GONE);
                // 麦位逻辑处理根据mStatus字段来确定麦位状态
                holder.mIvSeat.setImageResource(0);
                // isFree selects the ic_seat_free artwork; otherwise ic_seat_apply is used.
                // Position 10 gets the gold variant of either.
                if (seatInfo.isFree) {
                    holder.mIvSeat.setBackgroundResource(position == 10 ? R.mipmap.ic_seat_free_gold : R.mipmap.ic_seat_free);
                } else {
                    holder.mIvSeat.setBackgroundResource(position == 10 ? R.mipmap.ic_seat_apply_gold : R.mipmap.ic_seat_apply);
                }
                holder.mLaoutCharm.setVisibility(View.GONE);
                //显示对应麦位类型名称
                if (getItemViewType(position) == COMMONSEAT_TYPE) {
                    //普通麦位
                    holder.mTvUserName.setText(String.valueOf((position - 2) + "号麦位"));
                } else if (getItemViewType(position) == COMPERESEAT_TYPE) {
                    //主持人麦位
                    holder.mTvUserName.setText("主持人");
                } else if (getItemViewType(position) == VIPSEAT_TYPE) {
                    //VIP麦位
                    holder.mTvUserName.setText("VIP");
                }

                holder.mIvMic.setVisibility(View.GONE);

                holder.mIvRole.setVisibility(View.GONE);
                holder.mSpeakingView.setVisibility(View.INVISIBLE);
            }
            //有座位类型下，有座位上有用户状态
            else if (seatInfo.mStatus == 1) {
                // Status 1 without an mRoomUser changes no views here.
                if (seatInfo.mRoomUser != null) {
                    holder.mIvMic.setVisibility(View.VISIBLE);
                    holder.mLaoutCharm.setVisibility(View.VISIBLE);
                    holder.mTvUserName.setText(seatInfo.mRoomUser.getNickname());
                    holder.mSpeakingView.setVisibility(View.VISIBLE);
                    int gender = seatInfo.mRoomUser.getGender();
                    holder.mIvSeat.setBackgroundResource(gender == 1 ? R.drawable.bg_seat_boy : R.drawable.bg_seat_gril);
                    GlideEngine.loadImage(holder.mIvSeat, Uri.parse(seatInfo.mRoomUser.getFaceUrl()));
                    holder.ivCharmGender.setImageResource(gender == 1 ? R.mipmap.ic_charm_boy : R.mipmap.ic_charm_gril);
                    holder.tvVal.setText(String.valueOf(seatInfo.mRoomUser.getCharmData()));

                    // roleType 2, 1 and 3 select the ic_room_owner, ic_room_manager and
                    // ic_room_svip badges; any other value hides the badge.
                    int roleType = seatInfo.mRoomUser.getRoleType();
                    if (roleType == 2) {
                        holder.mIvRole.setVisibility(View.VISIBLE);
                        holder.mIvRole.setImageResource(R.mipmap.ic_room_owner);
                    } else if (roleType == 1) {
                        holder.mIvRole.setVisibility(View.VISIBLE);
                        holder.mIvRole.setImageResource(R.mipmap.ic_room_manager);
                    } else if (roleType == 3) {
                        holder.mIvRole.setVisibility(View.VISIBLE);
                        holder.mIvRole.setImageResource(R.mipmap.ic_room_svip);
                    } else {
                        holder.mIvRole.setVisibility(View.GONE);
                    }
                    // Sets up the speaking view for this seat; play and stop come later from
                    // type-0 payloads.
                    holder.mSpeakingView.setGender(seatInfo.mRoomUser.getGender(), position);
                    if (seatInfo.isMute) {
                        holder.mIvMic.setImageResource(R.mipmap.ic_mic_off);
                    } else {
                        holder.mIvMic.setImageResource(R.mipmap.ic_mic_on);
                    }
                }
            }

            //如果没有表情特效，将标签隐藏
            if (TextUtils.isEmpty(mEmojiList.get(position).getEmojiFilter())) {
                // A non-empty filter marks a pending effect, so it is left visible. The payload
                // paths clear the filter when dice playback starts, when an SVGA or GIF effect
                // ends, or when loading fails.
                holder.mSVGDice.setVisibility(View.GONE);
                holder.ivDice.setVisibility(View.GONE);
                holder.face.setVisibility(View.GONE);

            }
        }
        // MyViewHolder.onClick reads this tag back; only the full bind sets it.
        holder.itemView.setTag(seatInfo);

    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        Log.d("seatAdapter", "onBindViewHolder2");
        ChatroomSeatInfo seatInfo = mSeats.get(position);
        // With no usable payloads, or no user on the seat, the base class path runs, which for
        // RecyclerView.Adapter falls through to the full onBindViewHolder above.
        if (ValidateUtil.isBlack(payloads) || seatInfo.mRoomUser == null) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Payloads are applied in order; coalesced notifyItemChanged calls can deliver several at
        // once.
        for (Object object : payloads) {
            //通过判断payload的类型，来执行不同的自定义操作
            if (object instanceof Face) {
                //执行表情操作
                if (!TextUtils.isEmpty(mEmojiList.get(position).getEmojiFilter())) {
                    // Playback reads the Face stored in mEmojiList by setSeatEmojiPaly, not the
                    // payload object itself.
                    Face emoji = mEmojiList.get(position);
                    String emojiFilter = emoji.getEmojiFilter();
                    // gameIndex 0 is the dice. The filter, with ".png" removed, is looked up as a
                    // mipmap name; getIdentifier returns 0 when no such resource exists.
                    if (emoji.getGameIndex() == 0) {
                        /**
                         * 通过文件名，拿到对应图片id
                         */
                        emojiFilter = emojiFilter.replace(".png", "");
                        int resource = mContext.getResources().getIdentifier(emojiFilter, "mipmap", mContext.getPackageName());
                        holder.ivDice.setImageResource(resource);
                        // The result image stays hidden while the dice animation plays; the timer
                        // reveals it later.
                        holder.ivDice.setVisibility(View.GONE);
                        //播放SVG
                        String svgaImage = "emoji/dice.svga";
                        //通过路径返回在加载该svg
                        parser.decodeFromAssets(svgaImage, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onError() {
                                // A decode failure clears the filter, which drops the effect.
                                emoji.setEmojiFilter("");
                            }

                            @Override
                            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                //设置加载成功后的svg
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                holder.mSVGDice.setImageDrawable(drawable);
                                holder.mSVGDice.setVisibility(View.VISIBLE);
                                holder.mSVGDice.startAnimation();

                                // Cleared as soon as playback starts, so the seat no longer counts
                                // as pending.
                                emoji.setEmojiFilter("");

                                // Keeps one timer per position. The first roll creates it, and
                                // later rolls point it at the current holder and restart it.
                                MyCountDownTimer timer = mDownTimes.get(position, null);
                                if (timer == null) {
                                    MyCountDownTimer myCountDownTimer = new MyCountDownTimer(6000, 1000);
                                    myCountDownTimer.setViewHolder(holder);
                                    myCountDownTimer.start();
                                    mDownTimes.put(position, myCountDownTimer);
                                } else {
                                    timer.setViewHolder(holder);
                                    timer.start();
                                }
                            }
                        });
                    } else {
                        //疑问、不要、哭哭、开心、欢迎 类表情播放svga
                        if (emojiFilter.startsWith("疑问") || emojiFilter.startsWith("不要") || emojiFilter.startsWith("哭哭")
                                || emojiFilter.startsWith("开心") || emojiFilter.startsWith("欢迎")) {
                            //svga
                            String svgaImage = "emoji/" + "[" + emojiFilter + "]" + ".svga";
                            //通过路径返回在加载该svg
                            parser.decodeFromAssets(svgaImage, new SVGAParser.ParseCompletion() {
                                @Override
                                public void onError() {
                                    emoji.setEmojiFilter("");
                                }

                                @Override
                                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                                    //设置加载成功后的svg

                                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                    holder.mSVGDice.setImageDrawable(drawable);
                                    // These animations enlarge the effect view to 70 dp; the same
                                    // params object is set back to 48 dp in the delayed task.
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.mSVGDice.getLayoutParams();


                                    layoutParams.width = UIUtils.getPxByDp(70);
                                    layoutParams.height = UIUtils.getPxByDp(70);

                                    holder.mSVGDice.setVisibility(View.VISIBLE);
                                    holder.mSVGDice.startAnimation();

                                    // After 2000 ms the effect is hidden and its filter cleared,
                                    // however long the animation runs.
                                    holder.mSVGDice.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            holder.mSVGDice.setVisibility(View.GONE);
                                            layoutParams.width = UIUtils.getPxByDp(48);
                                            layoutParams.height = UIUtils.getPxByDp(48);
                                            emoji.setEmojiFilter("");
                                        }
                                    }, 2000);

                                }
                            });
                        }
                        //其余表情，播放Gif
                        else {
                            try {
                                // Strips any ".gif" suffix and wraps the name in brackets, so a
                                // filter of x.gif gives emoji/[x].gif. The SVGA branch builds
                                // emoji/[name].svga the same way.
                                String gifImage = "emoji/" + "[" + emojiFilter.replace(".gif", "") + "]" + ".gif";
                                holder.face.setVisibility(View.VISIBLE);
                                // Reading the asset throws IOException when it is missing, which
                                // the catch below handles.
                                GifDrawable gifFromAssets = new GifDrawable(BaseUtil.getContext().getAssets(), gifImage);
                                holder.face.setImageDrawable(gifFromAssets);
                                // The GIF shows for 2000 ms, after which its drawable is released
                                // and the filter cleared.
                                holder.mFrameLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        holder.face.setImageDrawable(null);
                                        holder.face.setVisibility(View.GONE);
                                        emoji.setEmojiFilter("");
                                    }
                                }, 2000);
                            } catch (IOException e) {
                                emoji.setEmojiFilter("");
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // An empty filter means nothing is pending, so all three effect views are
                    // hidden.
                    holder.mSVGDice.setVisibility(View.GONE);
                    holder.ivDice.setVisibility(View.GONE);
                    holder.face.setVisibility(View.GONE);
                }
            } else {
                //执行说话状态操作
                SeatPartUpdateInfo updateInfo = (SeatPartUpdateInfo) object;
                // Every payload that is not a Face is cast to SeatPartUpdateInfo, so only these
                // two types may be sent. type 0 updates speaking state, type 1 updates charm, and
                // other types are ignored.
                if (updateInfo.type == 0) {
                    //修改说话状态
                    if (seatInfo.isMute) {
                        holder.mIvMic.setImageResource(R.mipmap.ic_mic_off);
                        holder.mSpeakingView.stop();
                    } else {
                        //音量超过一
                        holder.mIvMic.setImageResource(R.mipmap.ic_mic_on);
                        // The animation runs only when the seat is unmuted and soundLevel is at
                        // least 1.0; a level of 0.8, for example, stops it.
                        if (updateInfo.soundLevel >= 1.0f) {
                            holder.mSpeakingView.play();
                            LogUtils.d("调用play");
                        } else {
                            holder.mSpeakingView.stop();
                            LogUtils.d("调用stops");
                        }
                    }
                } else if (updateInfo.type == 1) {
                    if (seatInfo.mRoomUser != null) {
                        //同步最新魅力值
                        holder.tvVal.setText(String.valueOf(updateInfo.charm));
                    }
                }
            }

        }
    }


    /**
     * 回收时释放头像图片资源
     */
    @Override
    public void onViewRecycled(@NonNull MyViewHolder holder) {

        if (holder != null) {
            // Clears the Glide request on the avatar so a reused holder does not receive the
            // previous seat's image.
            Glide.with(BaseUtil.getContext()).clear(holder.mIvSeat);
        }
        super.onViewRecycled(holder);
    }


    @Override
    public int getItemCount() {
        // A null list counts as no seats.
        return mSeats == null ? 0 : mSeats.size();
    }

    //清除每个麦位上的定时器
    public void clearTimer() {
        // Timers are cancelled but kept in mDownTimes, so a later roll at the same position
        // restarts the same instance.
        for (int i = 0; i < mDownTimes.size(); i++) {
            int key = mDownTimes.keyAt(i);
            MyCountDownTimer timer = mDownTimes.get(key);
            timer.cancel();
        }
    }

    /**
     * Drives the two phases of the dice effect on whichever holder it last received. setViewHolder
     * must be called before start, because both callbacks dereference viewHolder.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyViewHolder viewHolder;

        public void setViewHolder(MyViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Started as (6000, 1000), so ticks arrive about once a second. The tick with
            // 2000–2999 ms left (integer division gives 2) swaps the animation for the result
            // image.
            if (millisUntilFinished / 1000 == 2) {
                viewHolder.mSVGDice.setVisibility(View.GONE);
                viewHolder.mSVGDice.stopAnimation();
                viewHolder.ivDice.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public void onFinish() {

            cancel();
            // Hides the result image when the 6000 ms countdown ends.
            viewHolder.ivDice.setVisibility(View.GONE);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private FrameLayout mFrameLayout;
        private SpeakingView mSpeakingView;
        private TextView mTvUserName;
        private ImageView mIvRole;
        private ImageView mIvSeat;
        private LinearLayout mLaoutCharm;
        private ImageView ivCharmGender;
        private TextView tvVal;
        private ImageView mIvMic;
        private SVGAImageView mSVGAImageView;
        private GifImageView face;
        private SVGAImageView mSVGDice;
        private ImageView ivDice;

        private MyViewHolder(View itemView) {
            super(itemView);

            mFrameLayout = itemView.findViewById(R.id.frame_content);
            mSpeakingView = itemView.findViewById(R.id.speaking_view);
            mTvUserName = itemView.findViewById(R.id.tvName);
            mIvRole = itemView.findViewById(R.id.iv_role);
            mIvSeat = itemView.findViewById(R.id.iv_head);
            mLaoutCharm = itemView.findViewById(R.id.layout_charm);
            ivCharmGender = itemView.findViewById(R.id.iv_gender);
            tvVal = itemView.findViewById(R.id.tv_charm_val);
            mIvMic = itemView.findViewById(R.id.iv_mic);
            mSVGAImageView = itemView.findViewById(R.id.svg);
            face = itemView.findViewById(R.id.face);
            mSVGDice = itemView.findViewById(R.id.svg_dice);
            ivDice = itemView.findViewById(R.id.iv_dice);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnChatroomSeatClickListener != null) {
                // The tag is the ChatroomSeatInfo set by the full bind. The layout position is
                // written into its user before the listener is called.
                ChatroomSeatInfo tag = (ChatroomSeatInfo) v.getTag();
                if (tag.mRoomUser != null) {
                    tag.mRoomUser.setPositon(getLayoutPosition());
                }
                mOnChatroomSeatClickListener.onChatroomSeatClick(getLayoutPosition(), tag);
            }
        }
    }


    private String toNumber(int count) {
        String result = "0";
        if (count <= 0) {
            result = "0";
        } else if (count < 10000) {
            result = count + "";
        } else {
            // Counts of 10000 or more are shown in units of 万, rounded half-up to one decimal. For
            // example, 12345 → 1.2345 → "1.2万" and 20000 → "2.0万". Smaller positive counts print
            // as they are, and 0 or negatives print as "0".
            double td = count / 10000.0;
            BigDecimal bd = new BigDecimal(td).setScale(1, BigDecimal.ROUND_HALF_UP);
            result = bd.doubleValue() + "万";
        }
        return result;
    }

    public void setSeats(List<ChatroomSeatInfo> list) {
        try {
            //修改座位信息后，清除对应麦位的定时器特效信息。
            for (int i = 0; i < mSeats.size(); i++) {
                // An entry is reset, and its dice timer cancelled, when it has a userid and the
                // new seat at that index has no mUser or a different userID. The loop walks the
                // old list's size. Any exception, such as a shorter new list, is caught and ends
                // the loop, and the new list is still installed.
                if (mEmojiList.get(i).getUserid() != null && (list.get(i).mUser == null || !mEmojiList.get(i).getUserid().equals(list.get(i).mUser.userID))) {
                    mEmojiList.get(i).setEmojiFilter("");
                    mEmojiList.get(i).setUserid("");
                    mEmojiList.get(i).setGameIndex(-1);
                    if (mDownTimes.get(i) != null) {
                        mDownTimes.get(i).cancel();
                    }
                }
            }
        } catch (Exception e) {
        }
        mSeats = list;
        // Every seat is then redrawn through the full bind.
        notifyDataSetChanged();

    }

    public void setSeatEmojiPaly(int index, String value, int gameIndex) {
        Face bean = new Face();
        // index must hold a seat with a non-null mUser. Its userID tags the effect so that
        // setSeats can drop it when the seat changes hands.
        bean.setUserid(mSeats.get(index).mUser.userID);
        bean.setEmojiFilter(value);
        bean.setGameIndex(gameIndex);
        //发送麦位表情信息，添加麦位信息
        mEmojiList.set(index, bean);
        // Passing the Face as payload sends the update to the emoji branch of the payload bind,
        // provided the seat has an mRoomUser.
        notifyItemChanged(index, bean);

    }


    public void setOnChatroomSeatClickListener(OnChatroomSeatClickListener listener) {
        mOnChatroomSeatClickListener = listener;
    }


    public interface OnChatroomSeatClickListener {
        public void onChatroomSeatClick(int position, ChatroomSeatInfo seatInfo);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so each index keeps its layout; position 5, for
        // example, is an ordinary seat.
        if (position == 0) {
            return OWNERSEAT_TYPE;
        } else if (position == 1) {
            return COMPERESEAT_TYPE;
        } else if (position == 2) {
            return VIPSEAT_TYPE;
        } else {
            return COMMONSEAT_TYPE;
        }
    }
}
