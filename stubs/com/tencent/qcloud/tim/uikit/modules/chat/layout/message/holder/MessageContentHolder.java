// Stand-in for Tencent's chat UI kit (TUIKit, not served): the frame of one message row (time, the
// sender's picture and name, the bubble) around the part that each message type's holder fills.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.uikit.R;

import java.util.Date;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    protected View rootView;
    protected TextView chatTimeText;
    protected TextView usernameText;
    protected TextView isReadText;
    protected UserIconView leftUserIcon;
    protected UserIconView rightUserIcon;
    protected FrameLayout msgContentFrame;
    protected MessageLayout.OnItemClickListener onItemClickListener;
    /** Set while a row is laid out, for the holders of text. */
    protected MessageLayout properties;
    private final LinearLayout msgContentColumn;

    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        chatTimeText = itemView.findViewById(R.id.message_top_time_tv);
        usernameText = itemView.findViewById(R.id.user_name_tv);
        isReadText = itemView.findViewById(R.id.is_read_tv);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl);
        msgContentColumn = itemView.findViewById(R.id.msg_content_ll);
        View.inflate(itemView.getContext(), getVariableLayout(), msgContentFrame);
        initVariableViews();
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    public void layoutViews(MessageInfo msg, int position, boolean showTime, MessageLayout style,
                            MessageLayout.OnItemClickListener listener) {
        properties = style;
        onItemClickListener = listener;
        boolean right = msg.isSelf() && !style.messageSameSide;
        chatTimeText.setVisibility(showTime ? style.chatTimeVisibility : View.GONE);
        chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000)));
        chatTimeText.setBackground(copy(style.chatTimeBubble));
        color(chatTimeText, style.chatTimeFontColor, style.chatTimeFontSize);

        UserIconView icon = right ? rightUserIcon : leftUserIcon;
        (right ? leftUserIcon : rightUserIcon).setVisibility(View.GONE);
        boolean hasIcon = style.avatarSize == null || style.avatarSize[0] > 0;
        icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        if (style.avatarSize != null && hasIcon) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = ScreenUtil.getPxByDp(style.avatarSize[0]);
            params.height = ScreenUtil.getPxByDp(style.avatarSize[1]);
            icon.setLayoutParams(params);
        }
        icon.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onUserIconClick(v, position, msg);
            }
        });

        String card = msg.getGroupNameCard();
        usernameText.setText(card != null && !card.isEmpty() ? card : msg.getFromUser());
        usernameText.setVisibility(msg.isSelf() ? style.rightNameVisibility : style.leftNameVisibility);
        color(usernameText, style.nameFontColor, style.nameFontSize);
        // Read receipts are never shown in this stub. TUIKit's holder shows read or unread under
        // one's own one-to-one messages.
        isReadText.setVisibility(View.GONE);
        msgContentColumn.setGravity(right ? Gravity.END : Gravity.START);

        msgContentFrame.setBackground(copy(right ? style.rightBubble : style.leftBubble));
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onContentClick(v, position, msg);
            }
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, position, msg);
            }
            return true;
        });
        layoutVariableViews(msg, position);
    }

    /** Applies a font colour and size (sp) where they are set. */
    static void color(TextView text, int color, int size) {
        if (color != 0) {
            text.setTextColor(color);
        }
        if (size != 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    private static Drawable copy(Drawable drawable) {
        return drawable == null || drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable().mutate();
    }
}
