// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): one user's conversation with a peer (a
// user or a group), holding that user's copies of its messages in the IM cloud stand-in (ImCloud).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    long unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The group's name in the cloud; "" for a group without one, or a conversation with a user. */
    public String getGroupName() {
        return type == TIMConversationType.Group ? ImCloud.groupName(peer) : "";
    }

    /** The messages that reached this user since they last read the conversation. */
    public long getUnreadMessageNum() {
        synchronized (ImCloud.class) {
            return unread;
        }
    }

    /** Marks the messages up to lastMsg (all of them when it is null) read. */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack callBack) {
        synchronized (ImCloud.class) {
            unread = lastMsg == null ? 0 : Math.min(unread, messages.size() - 1 - messages.indexOf(lastMsg));
        }
        if (callBack != null) {
            ImCloud.answer(callBack, 0);
        }
    }

    /** Sends as this conversation's user, who must be the one logged in. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        int code = owner != null && owner.equals(TIMManager.getInstance().getLoginUser())
                ? ImCloud.send(owner, type, peer, msg) : ImCloud.ERR_NOT_LOGGED_IN;
        ImCloud.answer(callBack, code, msg);
    }

    /** Up to count messages sent before lastMsg (or the newest when it is null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> page;
        synchronized (ImCloud.class) {
            int end = lastMsg == null ? messages.size() : Math.max(0, messages.indexOf(lastMsg));
            page = new ArrayList<>(messages.subList(Math.max(0, end - count), end));
        }
        Collections.reverse(page);
        ImCloud.answer(callBack, 0, page);
    }
}
