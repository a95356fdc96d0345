// Stand-in for Tencent's chat UI kit (TUIKit, not served): the list of a conversation's messages, each
// shown by the holder of its type, in the style that the setters give.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.*;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each view type packs a message's type and side as type times 2, plus 1 for one's own message
 * when messageSameSide is off; onCreateViewHolder splits it back for createHolder. For example, a
 * gift one sent gives 201, which becomes type 100 on the right. Types createHolder doesn't list
 * fall to MessageTextHolder. The time shows over the first message and over any message sent more
 * than 300 seconds after the one before it. addMessage drops MSG_TYPE_UNKNOWN messages and scrolls
 * to the newest one.
 */
public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> mMessages = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    // the style that the holders apply; 0 and null keep the layout's own
    public int[] avatarSize;
    public Drawable leftBubble, rightBubble, chatTimeBubble;
    public int leftChatContentFontColor, rightChatContentFontColor, chatContextFontSize;
    public int nameFontColor, nameFontSize, chatTimeFontColor, chatTimeFontSize;
    public int chatTimeVisibility = VISIBLE, leftNameVisibility = VISIBLE, rightNameVisibility = VISIBLE;
    public boolean messageSameSide;

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<MessageContentHolder>() {
            @Override
            public int getItemViewType(int position) {
                MessageInfo msg = mMessages.get(position);
                return msg.getMsgType() * 2 + (msg.isSelf() && !messageSameSide ? 1 : 0);
            }

            @NonNull
            @Override
            public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createHolder(viewType / 2, viewType % 2 == 1,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content_im, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
                MessageInfo msg = mMessages.get(position);
                boolean showTime = position == 0 || msg.getMsgTime() - mMessages.get(position - 1).getMsgTime() > 300;
                holder.layoutViews(msg, position, showTime, MessageLayout.this, mOnItemClickListener);
            }

            @Override
            public int getItemCount() {
                return mMessages.size();
            }
        });
    }

    private static MessageContentHolder createHolder(int msgType, boolean right, View item) {
        switch (msgType) {
            case MessageInfo.MSG_TYPE_GIFT:
                return right ? new MessageGiftHolderR(item) : new MessageGiftHolder(item);
            case MessageInfo.MSG_TYPE_SHARE:
                return right ? new MessageShareRigtHolder(item) : new MessageShareLeftHolder(item);
            case MessageInfo.MSG_TYPE_PACKET:
                return right ? new MessagePacketHolderR(item) : new MessagePacketHolderL(item);
            case MessageInfo.MSG_TYPE_HORN:
                return new MessageHornHolder(item);
            case MessageInfo.MSG_TYPE_GIFT_NOTICE:
                return new MessageGiftNoticeHolder(item);
            case MessageInfo.MSG_TYPE_SYSTEM:
                return new MessageSystemHolder(item);
            case MessageInfo.MSG_TYPE_ROOM_SYSTEM:
                return new MessageRoomSystemHolder(item);
            case MessageInfo.MSG_TYPE_ROOM_TEXT:
                return new MessageRoomTextHolder(item);
            case MessageInfo.MSG_TYPE_ROOM_DICE:
                return new MessageRoomDiceHolder(item);
            default:
                return new MessageTextHolder(item);
        }
    }

    /** Shows these messages, oldest first; messages of a type the chat doesn't know are left out. */
    public void setMessages(List<MessageInfo> messages) {
        mMessages.clear();
        for (MessageInfo msg : messages) {
            addMessage(msg);
        }
        notifyDataSet();
    }

    public void addMessage(MessageInfo msg) {
        if (msg.getMsgType() != MessageInfo.MSG_TYPE_UNKNOWN) {
            mMessages.add(msg);
            getAdapter().notifyItemInserted(mMessages.size() - 1);
            scrollToPosition(mMessages.size() - 1);
        }
    }

    public void notifyDataSet() {
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Width and height of the senders' pictures in dp; 0 hides them. */
    public void setAvatarSize(int[] size) {
        avatarSize = size;
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
    }

    public void setLeftChatContentFontColor(int color) {
        leftChatContentFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        rightChatContentFontColor = color;
    }

    public void setChatContextFontSize(int size) {
        chatContextFontSize = size;
    }

    public void setNameFontColor(int color) {
        nameFontColor = color;
    }

    public void setNameFontSize(int size) {
        nameFontSize = size;
    }

    public void setChatTimeVisibility(int visibility) {
        chatTimeVisibility = visibility;
    }

    public void setChatTimeBubble(Drawable bubble) {
        chatTimeBubble = bubble;
    }

    public void setChatTimeFontColor(int color) {
        chatTimeFontColor = color;
    }

    public void setChatTimeFontSize(int size) {
        chatTimeFontSize = size;
    }

    /** All messages on the left, one's own too. */
    public void setMessageSameSide(boolean sameSide) {
        messageSameSide = sameSide;
    }

    public void setLeftNameVisibility(int visibility) {
        leftNameVisibility = visibility;
    }

    public void setRightNameVisibility(int visibility) {
        rightNameVisibility = visibility;
    }

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIdClick(long userId);

        void onContentClick(View view, int position, MessageInfo messageInfo);
    }
}
