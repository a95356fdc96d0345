// Stand-in for Tencent's chat UI kit (TUIKit, not served): a text message, its emoji codes drawn.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

/**
 * Shows the text of element 0 with its emoji as pictures, then gives color the colour for its side
 * and the font size.
 */
public class MessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        FaceManager.handlerEmojiText(msgBodyText, ((TIMTextElem) msg.getTIMMessage().getElement(0)).getText());
        boolean right = msg.isSelf() && !properties.messageSameSide;
        color(msgBodyText, right ? properties.rightChatContentFontColor : properties.leftChatContentFontColor,
                properties.chatContextFontSize);
    }
}
