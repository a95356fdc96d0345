/*
 * Right-side variant of the gift row: the same UTF-8 JSON parsing into IMGiftVO and the same
 * fields, but with its own layout and a white content frame.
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
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.uikit.R;

public class MessageGiftHolderR extends MessageContentHolder {

    TextView mTitle, mTvGfitinfo, mTvGiftDesc;
    ImageView mGiftPic;

    public MessageGiftHolderR(View itemView) {
        super(itemView);

    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adaper_content_gift_r;
    }


    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        try {
            // A first element that is not a custom element throws on the cast, and the catch below
            // ends the bind without any view update.
            String json = new String(((TIMCustomElem) msg.getTIMMessage().getElement(0)).getData(), "utf-8");
            IMGiftVO giftVO = new Gson().fromJson(json, IMGiftVO.class);
            mTvGfitinfo.setText(giftVO.getGiftName() + "x" + giftVO.getQuantity());
            mTvGiftDesc.setText(giftVO.getGreeting());
            GlideEngine.loadImage(mGiftPic, Uri.parse(giftVO.getPictureUrl()));
            // Both nicknames must be non-empty for the title to change; otherwise the text from an
            // earlier bind stays.
            if (!TextUtils.isEmpty(giftVO.getSendNickName()) && !TextUtils.isEmpty(giftVO.getReciveNickName())) {
                mTitle.setText(giftVO.getSendNickName() + "送给" + giftVO.getReciveNickName());
            }
            // Set last, so any failure earlier in the bind skips the white background and the
            // frame keeps its previous background.
            msgContentFrame.setBackgroundColor(TUIKit.getAppContext().getResources().getColor(android.R.color.white));


        } catch (Exception e) {

        }
    }


    @Override
    public void initVariableViews() {
        mTvGfitinfo = rootView.findViewById(R.id.tv_giftName);
        mTvGiftDesc = rootView.findViewById(R.id.tv_giftDesc);
        mGiftPic = rootView.findViewById(R.id.iv_gift);
        mTitle = rootView.findViewById(R.id.tv_user_msg);
    }



}
