/*
 * Right-side packet row: the base packet bind plus its own layout and the right bubble background.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

public class MessagePacketHolderR extends MessagePacketHolder {


    public MessagePacketHolderR(View itemView) {
        super(itemView);

    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adaper_content_packet_r;
    }


    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        super.layoutVariableViews(msg, position);
        // Placed after the super call so this drawable replaces the white color that the base bind
        // sets.
        msgContentFrame.setBackgroundResource(R.drawable.bg_chat_packet);

    }


}
