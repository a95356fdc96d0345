/*
 * Chat row holder for a gift message: the custom element's bytes are read as UTF-8 JSON, parsed
 * into IMGiftVO and shown as name with quantity, greeting, picture and a sender-to-receiver title.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alronix.future.libdata.vo.IMGiftVO;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

public class MessageGiftHolder extends MessageContentHolder {

    TextView mTitle, mTvGfitinfo, mTvGiftDesc;
    ImageView mGiftPic;

    public MessageGiftHolder(View itemView) {
        super(itemView);

    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adaper_content_gift;
    }


    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        try {
            String json = new String(((TIMCustomElem) msg.getTIMMessage().getElement(0)).getData(), "utf-8");
            IMGiftVO giftVO = new Gson().fromJson(json, IMGiftVO.class);
            // Name and quantity are joined by a bare x with no spaces, e.g. name Rose and quantity
            // 3 show as Rosex3.
            mTvGfitinfo.setText(giftVO.getGiftName() + "x" + giftVO.getQuantity());
            mTvGiftDesc.setText(giftVO.getGreeting());
            GlideEngine.loadImage(mGiftPic, Uri.parse(giftVO.getPictureUrl()));
            // The title is written only when both nicknames are non-empty; otherwise the view
            // keeps its earlier text, which on a recycled row is the previous message's title.
            if (!TextUtils.isEmpty(giftVO.getSendNickName()) && !TextUtils.isEmpty(giftVO.getReciveNickName())) {
                mTitle.setText(giftVO.getSendNickName() + "送给" + giftVO.getReciveNickName());
            }




        } catch (Exception e) {

        }
    }


    @Override
    public void initVariableViews() {
        // These ids must exist in the gift layout returned by getVariableLayout.
        mTvGfitinfo = rootView.findViewById(R.id.tv_giftName);
        mTvGiftDesc = rootView.findViewById(R.id.tv_giftDesc);
        mGiftPic = rootView.findViewById(R.id.iv_gift);
        mTitle = rootView.findViewById(R.id.tv_user_msg);
    }


}
