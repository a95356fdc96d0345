/*
 * Shows a shared post as a card. layoutVariableViews decodes the message's first custom element as
 * UTF-8 JSON into IMShareVO. It fills a title made of the topic user's name plus a fixed suffix,
 * the content text and an optional picture, then gives the bubble a white background. Subclasses
 * only choose the layout, so the ids looked up in initVariableViews must exist in each of their
 * layouts.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alronix.future.libdata.vo.IMShareVO;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

public abstract class MessageShareHolder extends MessageContentHolder {
    private TextView tvTitle, tvContent;
    private ImageView imgPic;

    public MessageShareHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        try {

            TIMMessage message = msg.getTIMMessage();
            TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
            String str = new String(elem.getData(), "utf-8");

            Gson gson = new Gson();
            IMShareVO imShareVO = gson.fromJson(str, IMShareVO.class);

            tvTitle.setText(imShareVO.getTopicUserName() + "的动态");
            tvContent.setText(imShareVO.getContent());
            if (!TextUtils.isEmpty(imShareVO.getPicUrl())) {
                // With no picture URL no load is made, and the image view and any load still
                // pending for it are cleared instead.
                GlideEngine.loadImage(imgPic, Uri.parse(imShareVO.getPicUrl()));
            } else {
                Glide.with(imgPic.getContext()).clear(imgPic);
            }
            // The white background is applied only once decoding has succeeded. On any exception
            // the stack trace is printed and the views keep what they showed before.
            msgContentFrame.setBackgroundColor(TUIKit.getAppContext().getResources().getColor(android.R.color.white));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void initVariableViews() {
        imgPic = itemView.findViewById(R.id.ivPic);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
    }
}
