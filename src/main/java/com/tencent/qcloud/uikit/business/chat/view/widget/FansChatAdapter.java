/*
 * Binds a fans chat thread to a RecyclerView: row 0 is a load-more header and row n shows item n -
 * 1 of the message list. Each message maps to one of four view types from its message type and
 * sender, text or gift, own or the other side's, and own rows get their own layouts when the list
 * view is divided. Styling comes from the ChatListView captured in onAttachedToRecyclerView, which
 * must run before rows are created or bound. The message provider posts change notices through
 * notifyDataSetChanged(type, value), which become the matching RecyclerView notifications 100 ms
 * later.
 */
package com.tencent.qcloud.uikit.business.chat.view.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.chat.IFansChatAdapter;
import com.tencent.qcloud.uikit.api.chat.IFansChatProvider;
import com.tencent.qcloud.uikit.business.chat.view.ChatListView;

import java.util.ArrayList;
import java.util.List;

public class FansChatAdapter extends IFansChatAdapter {

    /**
     * Negative so it cannot clash with the message view types 96, 97, 112 and 113 or with tip
     * types from 256 up.
     */
    private static final int headerViewType = -99;
    private ChatListView mRecycleView;
    private FansChatListEvent mListEvent;
    /**
     * True while the header should show its loading row; it starts true and every deferred change
     * notice clears it.
     */
    private boolean mLoading = true;

    public void setChatListEvent(FansChatListEvent listEvent) {
        mListEvent = listEvent;
    }
    private static List<String> downloadEles = new ArrayList<>();
    
    /**
     * Starts empty so counts and lookups work before setDataSource; afterwards it holds the list
     * the provider returns.
     */
    private List<FutureChatVO> mDataSource = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header is handled before the switch so it never gets a message holder.
        if (viewType == headerViewType) {
            LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
            View layout = inflater.inflate(R.layout.chat_adapter_load_more, viewGroup, false);
            holder = new HeaderViewHolder(layout);
            return holder;
        }
        // A text holder is the fallback for any type the switch does not name.
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        View layout = inflater.inflate(R.layout.fans_chat_adapter_text, viewGroup, false);
        holder = new ChatTextHolder(layout);
        switch (viewType) {
            // 对方文本
            case 96:
                layout = inflater.inflate(R.layout.fans_chat_adapter_text, viewGroup, false);
                holder = new ChatTextHolder(layout);
                break;
            // 对方礼物
            case 112:
                // The other side's gift always gets an OtherGiftHolder, as onBindViewHolder casts
                // type 112 to it.
                layout = inflater.inflate(R.layout.fans_chat_gift, viewGroup, false);
                holder = new OtherGiftHolder(layout);
                break;
            // 自己文本
            case 97:
                if (mRecycleView.isDivided()) {
                    layout = inflater.inflate(R.layout.fans_chat_adapter_text_self, viewGroup, false);
                    holder = new ChatTextHolder(layout);
                } else {
                    layout = inflater.inflate(R.layout.fans_chat_adapter_text, viewGroup, false);
                    holder = new ChatTextHolder(layout);
                }
                break;
            // 自己礼物
            case 113:
                // Own gifts use GiftHolder, which has no return or thanks buttons; only the other
                // side's gifts get those.
                if (mRecycleView.isDivided()) {
                    layout = inflater.inflate(R.layout.fans_chat_gift_self, viewGroup, false);
                    holder = new GiftHolder(layout);
                } else {
                    layout = inflater.inflate(R.layout.fans_chat_gift, viewGroup, false);
                    holder = new GiftHolder(layout);
                }
                break;
            default:
                break;
        }

        // 提示消息
        if (viewType >= 256) {
            layout = inflater.inflate(R.layout.chat_adapter_tips, viewGroup, false);
            holder = new ChatTipsHolder(layout);
        }
        return holder;
    }

    private static final int width = UIUtils.getPxByDp(100);
    private static final int height = UIUtils.getPxByDp(160);
    private static final int normal = UIUtils.getPxByDp(120);
    private static final int audio_min_width = UIUtils.getPxByDp(60);
    private static final int audio_max_width = UIUtils.getPxByDp(250);


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //加载更多头部
        if (position == 0) {
            // Hiding the header also shrinks it to zero size, so the GONE row takes no room at the
            // top of the list.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (mLoading) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            holder.itemView.setLayoutParams(params);
            return;
        }

        //获取实际使用的position
        final FutureChatVO msg = getItem(position);
        // Every holder made for a non-header type extends BaseChatHolder, so this cast holds.
        BaseChatHolder chatHolder = (BaseChatHolder) holder;
        // A null bubble or a zero color or size means keep the layout's own look.
        if (mRecycleView.getChatTimeBubble() != null) {
            chatHolder.chatTime.setBackground(mRecycleView.getChatTimeBubble());
        }
        if (mRecycleView.getChatTimeColor() != 0) {
            chatHolder.chatTime.setTextColor(mRecycleView.getChatTimeColor());
        }
        if (mRecycleView.getChatTimeSize() != 0) {
            chatHolder.chatTime.setTextSize(mRecycleView.getChatTimeSize());
        }

        //时间展示
        if (position > 1) {
            getItem(position - 1);
        } else {
            chatHolder.chatTime.setVisibility(View.VISIBLE);
        }

        //监听事件
        if (mListEvent != null) {
            // The listener captures the position and the message as they were at bind time.
            chatHolder.userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListEvent.onUserIconClick(v, position, msg);
                }
            });
        }
        //不同样式
        switch (getItemViewType(position)) {
            case 96:
            case 97:
                ChatTextHolder chatTextHolder = (ChatTextHolder) chatHolder;
                chatTextHolder.msg.setText(msg.getContent());
                chatTextHolder.msg.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msg.getFaceUrl())) {
                    Glide.with(BaseUtil.getContext()).load(msg.getFaceUrl()).into(chatTextHolder.mHead);
                }
                if (mRecycleView.getContextSize() != 0) {
                    chatTextHolder.msg.setTextSize(mRecycleView.getContextSize());
                }
                // Own and the other side's text can take different colors; a zero color keeps the
                // layout's.
                if (msg.isSelf()) {
                    if (mRecycleView.getSelfContentColor() != 0) {
                        chatTextHolder.msg.setTextColor(mRecycleView.getSelfContentColor());
                    }

                } else {
                    if (mRecycleView.getOppositeContentColor() != 0) {
                        chatTextHolder.msg.setTextColor(mRecycleView.getOppositeContentColor());
                    }

                }
                break;
            case 112:
                OtherGiftHolder otherGiftHolder = (OtherGiftHolder) chatHolder;
                otherGiftHolder.tvSenderInfo.setText("送给你");
                // Name and quantity are joined by a separator string, so a quantity of 3 shows the
                // name, the separator and 3.
                otherGiftHolder.tvGiftName.setText(msg.getGiftName() + "x️" + msg.getQuantity());
                otherGiftHolder.tvGiftDesc.setText(msg.getGreeting());
                if (!TextUtils.isEmpty(msg.getFaceUrl())) {
                    Glide.with(BaseUtil.getContext()).load(msg.getFaceUrl()).into(otherGiftHolder.userIcon);
                }
                if (!TextUtils.isEmpty(msg.getPictureUrl())) {
                    Glide.with(BaseUtil.getContext()).load(msg.getPictureUrl()).into(otherGiftHolder.mImageView);
                }
                // Labels switch to their done form once thanks or a return gift is recorded on the
                // message.
                otherGiftHolder.tvGifitBack.setText(msg.isReBackGift() ? "已回赠" : "回赠");
                otherGiftHolder.tvThanskTo.setText(msg.isThanksTo() ? "已答谢" : "答谢");
                if (mListEvent != null) {
                    otherGiftHolder.tvThanskTo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checked when tapped, so a gift already thanked fires no callback
                            // even from a holder bound earlier.
                            if(!msg.isThanksTo()) {
                                mListEvent.onTanksClick(v, position, msg);
                            }
                        }
                    });
                    otherGiftHolder.tvGifitBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!msg.isReBackGift()) {
                                mListEvent.onRebackClick(v, position, msg);
                            }
                        }
                    });
                }
                break;
            case 113:
                GiftHolder giftHolder = (GiftHolder) chatHolder;
                giftHolder.tvSenderInfo.setText("送给你");
                giftHolder.tvGiftName.setText(msg.getGiftName() + "x️" + msg.getQuantity());
                giftHolder.tvGiftDesc.setText(msg.getGreeting());
                // Own gifts show the current user's avatar from the stored "faceUrl" preference,
                // not a face URL from the message.
                if (!TextUtils.isEmpty(BaseApplication.getSPUtils().getString("faceUrl"))) {
                    Glide.with(BaseUtil.getContext()).load(BaseApplication.getSPUtils().getString("faceUrl")).into(giftHolder.userIcon);
                }
                if (!TextUtils.isEmpty(msg.getPictureUrl())) {
                    Glide.with(BaseUtil.getContext()).load(msg.getPictureUrl()).into(giftHolder.mImageView);
                }
                break;

        }

        if (mRecycleView.getNameColor() != 0) {
            chatHolder.userName.setTextColor(mRecycleView.getNameColor());
        }
        if (mRecycleView.getNameSize() != 0) {
            chatHolder.userName.setTextSize(mRecycleView.getNameSize());
        }


        // Names get styled above, but every row then hides them.
        chatHolder.userName.setVisibility(View.GONE);

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the list view for styling, the divided check and scrolling; the cast requires it
        // to be a ChatListView.
        mRecycleView = (ChatListView) recyclerView;
    }

    public void showLoading() {
        // Returns early when already loading, so the header is not rebound for nothing.
        if (mLoading) {
            return;
        }
        mLoading = true;
        notifyItemChanged(0);
    }

    @Override
    public void notifyDataSetChanged(final int type, final int value) {
        // Every notice waits 100 ms on BackgroundTasks, with type and value captured for when it
        // runs.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any notice ends loading, so the header collapses the next time row 0 is bound.
                mLoading = false;
                if (type == 0) {
                    // Qualified with the outer class's super to call RecyclerView's own
                    // no-argument refresh rather than this two-argument overload.
                    FansChatAdapter.super.notifyDataSetChanged();
                    //滚动到底部
                    mRecycleView.scrollToEnd();
                } else if (type == 3) {
                    // Type 3 marks messages added at the end. It assumes the source already holds
                    // them when this runs, so the start is computed from the current size plus the
                    // header. That start lies past every row already shown, so no shown row moves
                    // even when a full refresh posted earlier has already counted these messages.
                    notifyItemRangeInserted(mDataSource.size() + 1, value);
                    mRecycleView.scrollToEnd();
                } else if (type == 4) {
                    // The value is a message index, and adding 1 skips the header, so message 5
                    // refreshes row 6.
                    notifyItemChanged(value + 1);
                } else if (type == 1 || type == 2) {
                    if (value == 0) {
                        notifyItemChanged(0);
                    } else {
                        if (getItemCount() > value) {
                            // Types 1 and 2 insert at the top, starting at position 1, just
                            // below the header; a value of 0 only rebinds the header.
                            notifyItemRangeInserted(1, value);
                        } else {
                            notifyItemRangeInserted(1, value);
                        }
                    }
                } else if (type == 5) {
                    // Removes the row of message index value, which is row value + 1, then
                    // refreshes everything and scrolls to the end.
                    notifyItemRemoved(value + 1);
                    FansChatAdapter.super.notifyDataSetChanged();
                    mRecycleView.scrollToEnd();
                }
            }
        }, 100);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty thread still has one row.
        return mDataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        }
        FutureChatVO message = getItem(position);
        // 文本消息
        if (message.getMsgType() == 3) {
            return message.isSelf() ? 97 : 96;
        }
        return message.isSelf() ? 113 : 112;
    }

    @Override
    public void setDataSource(IFansChatProvider dataSource) {
        // Attaches this adapter so the provider can post change notices; the value passed is
        // ignored by type 0.
        mDataSource = dataSource.getDataSource();
        dataSource.attachAdapter(this);
        notifyDataSetChanged(0, this.getItemCount());
    }

    @Override
    public FutureChatVO getItem(int position) {
        // The header row and an empty list give null; any other row reads index position - 1.
        if (position == 0 || mDataSource.size() == 0) {
            return null;
        }
        return mDataSource.get(position - 1);

    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View layout) {
            super(layout);
        }
    }

    /**
     * Looks up the views a row layout may have; findViewById gives null for any id a layout lacks.
     */
    class BaseChatHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        protected TextView userName;
        protected CircleImageView userIcon;
        protected TextView chatTime;
        protected ViewGroup contentGroup, dataView;
        protected ImageView status;
        protected ProgressBar progress;

        public BaseChatHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            userName = rootView.findViewById(R.id.tv_user_name);
            chatTime = rootView.findViewById(R.id.chat_time);
            userIcon = rootView.findViewById(R.id.iv_user_icon);
            contentGroup = rootView.findViewById(R.id.ll_content_group);
            dataView = rootView.findViewById(R.id.ll_msg_data_group);
            status = rootView.findViewById(R.id.message_status);
            progress = rootView.findViewById(R.id.message_sending);
        }

    }

    class ChatTextHolder extends BaseChatHolder {
        private TextView msg;
        private ImageView mHead;

        public ChatTextHolder(View itemView) {
            super(itemView);
            msg = rootView.findViewById(R.id.tv_user_msg);
            // Same id as userIcon, so both fields point at one avatar view.
            mHead = rootView.findViewById(R.id.iv_user_icon);
        }
    }

    class ChatTipsHolder extends BaseChatHolder {

        private TextView tips;

        public ChatTipsHolder(View itemView) {
            super(itemView);
            chatTime = rootView.findViewById(R.id.chat_time);
            tips = rootView.findViewById(R.id.chat_tips);
        }

    }

    class GiftHolder extends BaseChatHolder {
        protected TextView tvSenderInfo;
        protected TextView tvGiftName;
        protected TextView tvGiftDesc;
        protected ImageView mImageView;

        public GiftHolder(View itemView) {
            super(itemView);
            // Gift layouts reuse the tv_user_msg id for the sender line.
            tvSenderInfo = rootView.findViewById(R.id.tv_user_msg);
            tvGiftName = rootView.findViewById(R.id.tv_giftName);
            tvGiftDesc = rootView.findViewById(R.id.tv_giftDesc);
            mImageView = rootView.findViewById(R.id.iv_gift);
        }

    }

    /**
     * Adds the return-gift and thanks buttons shown on gifts from the other side.
     */
    class OtherGiftHolder extends GiftHolder {
        TextView tvGifitBack;
        TextView tvThanskTo;

        public OtherGiftHolder(View itemView) {
            super(itemView);
            tvGifitBack = rootView.findViewById(R.id.tvGiftReturn);
            tvThanskTo = rootView.findViewById(R.id.tvAcknowledge);
        }

    }
}
