// Stand-in for Tencent's older chat UI kit (com.tencent.qcloud.uikit, not served): a message of the
// older kit, by its peer and type.
package com.tencent.qcloud.uikit.business.chat.model;

public class MessageInfo {
    private String peer;
    private int msgType;

    public String getPeer() {
        return peer;
    }

    public int getMsgType() {
        return msgType;
    }
}
