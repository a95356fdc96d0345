// Stand-in for Tencent's chat UI kit (TUIKit, not served): builds the messages that the chat sends.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.alronix.future.libdata.vo.IMGiftVO;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    /** Beginnings of the room system messages that are shown highlighted. */
    public static final String IM_OFFCIALTIP = "官方公告";
    public static final String IM_ROOMTIP = "房间公告";

    public static MessageInfo buildTextMessage(String message) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(message);
        TIMMessage timMessage = new TIMMessage();
        timMessage.addElement(elem);
        return new MessageInfo(timMessage);
    }

    /** A custom message of one of MessageInfo's custom types, its data a UTF-8 string (JSON). */
    public static MessageInfo buildCustomMessage(int msgType, String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setDesc(MessageInfo.CUSTOM_DESCS[msgType - MessageInfo.MSG_TYPE_CUSTOM]);
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        TIMMessage timMessage = new TIMMessage();
        timMessage.addElement(elem);
        return new MessageInfo(timMessage);
    }

    public static MessageInfo buildGiftMessage(IMGiftVO gift) {
        return buildCustomMessage(MessageInfo.MSG_TYPE_GIFT, new Gson().toJson(gift));
    }
}
