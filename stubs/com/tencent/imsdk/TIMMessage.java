// Stand-in for Tencent IM SDK (com.tencent.imsdk, native-only): a message, its elements, and once sent
// its sender, time and the conversation of the user who holds this copy.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements;
    private String sender;
    private String owner;
    private TIMConversation conversation;
    private long seq;
    private long time;

    public TIMMessage() {
        this(new ArrayList<>());
    }

    private TIMMessage(List<TIMElem> elements) {
        this.elements = elements;
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /** A message not sent yet is the sender's own. */
    public boolean isSelf() {
        return owner == null || owner.equals(sender);
    }

    public long timestamp() {
        return time;
    }

    public long getSeq() {
        return seq;
    }

    /** The sender's member info when this is a group message. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return conversation != null && conversation.getType() == TIMConversationType.Group
                ? ImCloud.member(conversation.getPeer(), sender) : null;
    }

    void deliver(String sender, String owner, TIMConversation conversation, long seq, long time) {
        this.sender = sender;
        this.owner = owner;
        this.conversation = conversation;
        this.seq = seq;
        this.time = time;
    }

    TIMMessage copyFor(String owner, TIMConversation conversation) {
        TIMMessage copy = new TIMMessage(elements);
        copy.deliver(sender, owner, conversation, seq, time);
        return copy;
    }
}
