/*
 * Shows a gift notice in the plain text row layout: the custom element's UTF-8 JSON is parsed into
 * GiftNocieVO, and formatting of the text view is left to TIMCustomCharUtil.handleGiftNotice.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alronix.future.libdata.vo.GiftNocieVO;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TIMCustomCharUtil;
import com.tencent.qcloud.uikit.R;

public class MessageGiftNoticeHolder extends MessageContentHolder {


    private TextView msgBodyText;

    public MessageGiftNoticeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        // The same text layout and id are used by the horn row holder.
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        // Made visible before parsing, so the text view shows even when parsing fails and the
        // exception is only printed.
        msgBodyText.setVisibility(View.VISIBLE);
        try {
            String json = new String(((TIMCustomElem) msg.getTIMMessage().getElement(0)).getData(), "utf-8");
            GiftNocieVO imMsg = new Gson().fromJson(json, GiftNocieVO.class);
            TIMCustomCharUtil.getInstance().handleGiftNotice(msgBodyText, imMsg);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }
}
