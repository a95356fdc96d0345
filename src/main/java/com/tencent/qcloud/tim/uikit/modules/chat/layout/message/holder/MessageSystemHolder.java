/*
 * Renders a system chat message as one text row with an "official message" name label in a fixed
 * color. The body is decoded from the message's first element (custom-element bytes, UTF-8, then
 * JSON) into a SystemMsgVO, and styling is left to TIMCustomCharUtil.handleGiftChar. msgBodyText
 * is only assigned in initVariableViews, so layoutVariableViews depends on that call having run
 * first.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alronix.future.libdata.vo.SystemMsgVO;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TIMCustomCharUtil;
import com.tencent.qcloud.uikit.R;

/**
 * 系统消息界面解析
 */
public class MessageSystemHolder extends MessageContentHolder {
    private TextView msgBodyText;

    public MessageSystemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText =  rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        msgBodyText.setVisibility(View.VISIBLE);
        usernameText.setText(TUIKit.getAppContext().getString(R.string.offcial_message));
        usernameText.setTextColor(Color.parseColor("#fa7a15"));
        try {

            // The cast assumes element 0 is a custom element. Any other element type, bad bytes or
            // bad JSON throws, is printed by the catch, and leaves the body text as it was.
            TIMCustomElem ti = (TIMCustomElem)msg.getTIMMessage().getElement(0);
            String str = new String(ti.getData(), "utf-8");
            SystemMsgVO systemMsgVO = new Gson().fromJson(str, SystemMsgVO.class);
            TIMCustomCharUtil.getInstance().handleGiftChar(msgBodyText, systemMsgVO);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
