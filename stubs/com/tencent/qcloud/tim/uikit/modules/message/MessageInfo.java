// Stand-in for Tencent's chat UI kit (TUIKit, not served): a message as the chat shows it, read from its
// IM message. The app's custom messages are told apart by the description of their custom element.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.Arrays;

public class MessageInfo {
    public static final int MSG_TYPE_UNKNOWN = -1;
    public static final int MSG_TYPE_TEXT = 0;
    /** Custom messages: MSG_TYPE_CUSTOM + the index of their description in CUSTOM_DESCS. */
    public static final int MSG_TYPE_CUSTOM = 100;
    public static final int MSG_TYPE_GIFT = 100;
    public static final int MSG_TYPE_SHARE = 101;
    public static final int MSG_TYPE_PACKET = 102;
    public static final int MSG_TYPE_HORN = 103;
    public static final int MSG_TYPE_GIFT_NOTICE = 104;
    public static final int MSG_TYPE_SYSTEM = 105;
    public static final int MSG_TYPE_ROOM_SYSTEM = 106;
    public static final int MSG_TYPE_ROOM_TEXT = 107;
    public static final int MSG_TYPE_ROOM_DICE = 108;
    static final String[] CUSTOM_DESCS = {"gift", "share", "packet", "horn", "giftNotice", "system",
            "roomSystem", "roomText", "roomDice"};

    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public int getMsgType() {
        TIMElem elem = timMessage.getElement(0);
        if (elem instanceof TIMTextElem) {
            return MSG_TYPE_TEXT;
        }
        int index = elem instanceof TIMCustomElem ? Arrays.asList(CUSTOM_DESCS).indexOf(((TIMCustomElem) elem).getDesc()) : -1;
        return index < 0 ? MSG_TYPE_UNKNOWN : MSG_TYPE_CUSTOM + index;
    }

    /** The sender; a message not sent yet is the logged-in user's. */
    public String getFromUser() {
        return timMessage.getSender() != null ? timMessage.getSender() : TIMManager.getInstance().getLoginUser();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public boolean isGroup() {
        return timMessage.getConversation() != null && timMessage.getConversation().getType() == TIMConversationType.Group;
    }

    public String getGroupNameCard() {
        TIMGroupMemberInfo member = timMessage.getSenderGroupMemberProfile();
        return member == null ? "" : member.getNameCard();
    }

    /** Seconds since the epoch at which the message was sent. */
    public long getMsgTime() {
        return timMessage.timestamp();
    }
}
