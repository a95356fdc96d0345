/*
 * Shows a horn message in the text row layout, with the sender name, emoji-aware content and the
 * sender's avatar on the side matching who sent it. The payload is either a delimited string or
 * JSON for HornVO, and both paths end in the same view updates.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alronix.future.libdata.vo.HornVO;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class MessageHornHolder extends MessageContentHolder {

    private TextView msgBodyText;

    public MessageHornHolder(View itemView) {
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
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        // Rows whose first element is not a custom element are left untouched.
        if (msg.getTIMMessage().getElement(0) instanceof TIMCustomElem) {
            TIMCustomElem imMsg = (TIMCustomElem) msg.getTIMMessage().getElement(0);
            try {

                String json = new String(imMsg.getData(), "utf-8");
                List<String> lists = new ArrayList<>();
                HornVO hornVO;
                // The delimited form holds content, face URL, nickname and user id in that order,
                // e.g. hi</>u</>Ann</>7 gives content hi, face u, nickname Ann and id 7. Fewer
                // than four parts, or a non-numeric id, throws, and the catch then skips every
                // view update.
                if (json.contains("</>")) {
                    String parts[] = json.split("</>");
                    hornVO = new HornVO();
                    hornVO.setNickname(parts[2]);
                    hornVO.setContent(parts[0]);
                    hornVO.setUserId(Long.valueOf(parts[3]));
                    hornVO.setFaceUrl(parts[1]);
                } else {
                    hornVO = new Gson().fromJson(json, HornVO.class);
                }
                lists.add(hornVO.getFaceUrl());
                usernameText.setText(hornVO.getNickname());
                FaceManager.handlerEmojiText(msgBodyText, hornVO.getContent());
                // Own messages get the right avatar and white text, others the left avatar and
                // dark grey text; both branches set the color because a recycled row keeps the
                // last color it was given.
                if (msg.isSelf()) {
                    rightUserIcon.setIconUrls(lists);
                    msgBodyText.setTextColor(TUIKit.getAppContext().getResources().getColor(android.R.color.white));
                } else {
                    msgBodyText.setTextColor(Color.parseColor("#333333"));
                    leftUserIcon.setIconUrls(lists);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
}
