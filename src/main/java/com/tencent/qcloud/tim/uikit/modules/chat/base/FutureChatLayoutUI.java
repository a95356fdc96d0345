/*
 * Abstract chat screen container that inflates a fixed layout into itself and hands its title bar,
 * message list, input bar and notice areas to callers and subclasses. Every constructor ends in
 * initViews, so the child references exist before any getter or setChatInfo can run. setChatInfo
 * only puts the chat name in the centered title. The recording views and the group apply notice
 * are protected fields for subclasses to drive.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

public abstract class FutureChatLayoutUI extends LinearLayout implements IChatLayout {
    private TitleBarLayout mTitleBar;
    protected NoticeLayout mGroupApplyLayout;
    private NoticeLayout mNoticeLayout;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;

    /**
     * Voice recording overlay parts, looked up once in initViews and left for subclasses to show
     * or update.
     */
    protected View mRecordingGroup;
    protected ImageView mRecordingIcon;
    protected TextView mRecordingTips;


    public FutureChatLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public FutureChatLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FutureChatLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        // Inflating with this as the root attaches the layout's views as children, and the
        // findViewById calls below depend on that; run before inflating, they would return null.
        inflate(getContext(), R.layout.chat_layout_new, this);


        mTitleBar = (TitleBarLayout) findViewById(R.id.chat_title_bar);
        mMessageLayout = (MessageLayout) findViewById(R.id.chat_message_layout);
        mInputLayout = (InputLayout) findViewById(R.id.chat_input_layout);

        mRecordingGroup = findViewById(R.id.voice_recording_view);
        mRecordingIcon = (ImageView) findViewById(R.id.recording_icon);
        mRecordingTips = (TextView) findViewById(R.id.recording_tips);

        // Found here but given no getter; subclasses reach it through the protected field.
        mGroupApplyLayout = (NoticeLayout) findViewById(R.id.chat_group_apply_layout);
        mNoticeLayout = (NoticeLayout) findViewById(R.id.chat_notice_layout);
    }


    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public NoticeLayout getNoticeLayout() {
        return this.mNoticeLayout;
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        // A null chat info leaves the current title as it is.
        if (chatInfo == null) {
            return;
        }
        String chatName = chatInfo.getChatName();
        getTitleBar().setTitle(chatName, ITitleBarLayout.POSITION.MIDDLE);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public void exitChat() {
    }

    public void initDefault() {

    }

    public void setParentLayout(Object parent) {
    }

    public void sendMessage(MessageInfo messageInfo, boolean b) {

    }

    public void loadMessages() {

    }
}
