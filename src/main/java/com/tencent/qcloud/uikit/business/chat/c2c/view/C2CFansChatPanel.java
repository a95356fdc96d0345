/*
 * A chat panel view for one peer that hands its data work to a FansChatPresenter. setBaseChatId
 * records the peer details, builds the presenter and starts the first load. The send, reload and
 * gift overrides forward to that presenter, so they need setBaseChatId to have run first.
 * Detaching from the window cancels pending loads through exitChat, and profile taps go to an
 * optional ShowExpandEvent listener.
 */
package com.tencent.qcloud.uikit.business.chat.c2c.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.alronix.future.libdata.persistent.FansChatMsg;
import com.alronix.future.libdata.vo.FutureChatVO;
import com.tencent.qcloud.uikit.api.chat.IFansPanel;
import com.tencent.qcloud.uikit.business.chat.c2c.presenter.FansChatPresenter;
import com.tencent.qcloud.uikit.business.chat.view.FansChatPanel;
import com.tencent.qcloud.uikit.business.chat.view.widget.FansChatAdapter;
import com.tencent.qcloud.uikit.business.chat.view.widget.ShowExpandEvent;
import com.tencent.qcloud.uikit.common.component.action.PopActionClickListener;
import com.tencent.qcloud.uikit.common.component.action.PopMenuAction;

import java.util.ArrayList;
import java.util.List;

/**
 * C2C聊天面板
 */
public class C2CFansChatPanel extends FansChatPanel implements IFansPanel {

    private String type;

    private String peer;

    private String nickName;

    private String faceUrl;
    private FansChatPresenter mPresenter;
    /**
     * Optional listener; showUserProfile and showUserDetail do nothing while it is null.
     */
    ShowExpandEvent mPorfileEvent;

    public void setPorfileEvent(ShowExpandEvent mPorfileEvent) {
        this.mPorfileEvent = mPorfileEvent;
    }

    public C2CFansChatPanel(Context context) {
        super(context);


    }

    public C2CFansChatPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public C2CFansChatPanel(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


    }

    @Override
    public void setBaseChatId(String type, String peer, String nickName, String faceUrl) {
        // peer serves as both the chat id and the gift receiver id, and the presenter parses it as
        // a long both times, so it must be a numeric string.
        this.peer = peer;
        this.type = type;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        // Each call builds a fresh presenter bound to this panel, so calling again for another
        // peer reloads from scratch.
        mPresenter = new FansChatPresenter(this);
        mPresenter.setChatId(peer);
        mPresenter.loadChatMessages();

    }

    @Override
    public void exitChat() {
        // Does nothing if setBaseChatId has never run, because the presenter is only created there.
        if (mPresenter != null) {
            mPresenter.cancelLoad();
        }
    }

    @Override
    protected void sendGiftMessage(FutureChatVO giftMessage) {

        // mPresenter is null until setBaseChatId runs, so calling this earlier throws
        // NullPointerException.
        mPresenter.sendC2CMessage(giftMessage, false);
    }

    public void loadAllMessage() {
        // Fetches the first page again and replaces the provider's list with it.
        mPresenter.loadChatMessages();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ties cleanup to the view lifecycle, so leaving the screen stops pending loads.
        exitChat();
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * 初始化默认适配器与事件
     */
    @Override
    public void initDefault() {
        // The base setup runs first, then the FansChatAdapter is installed, and only after that
        // are the default events wired.
        super.initDefault();
        setChatAdapter(new FansChatAdapter());
        initDefaultEvent();
    }

    @Override
    protected void initPopActions(FansChatMsg messageInfo) {
        if (messageInfo == null) {
            return;
        }

        List<PopMenuAction> contactPopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName("删除");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
            }
        });
        contactPopActions.add(action);
        if (messageInfo.isSelf()) {
            action = new PopMenuAction();
            action.setActionName("撤销");
            action.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int position, Object data) {
                }
            });
            contactPopActions.add(action);
        }
    }

    @Override
    protected void giftReback(int position, FutureChatVO messageInfo) {

        mPresenter.giftReback(position, messageInfo);
    }

    /**
     * 回复礼物
     */
    @Override
    protected void giftTanks(int position, FutureChatVO messageInfo) {
        // position is forwarded unchanged; the presenter subtracts one from it to find the data
        // item.
        mPresenter.giftTansk(position, messageInfo);
    }

    @Override
    protected void showUserProfile() {
        if (mPorfileEvent != null) {
            mPorfileEvent.showProfile();

        }
    }

    @Override
    protected void showUserDetail(String ChatId) {
        if (mPorfileEvent != null) {
            // The id is passed through unchanged to the listener.
            mPorfileEvent.showUserDetail(ChatId);
        }

    }

    @Override
    public void loadMessages() {
    }


}
