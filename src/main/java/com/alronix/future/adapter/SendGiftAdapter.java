/*
 * Adapter for a history of gifts sent by the user. Each row shows the gift picture, name and
 * quantity, time, coin value and a recipient line built by render(). The express button from the
 * shared layout is hidden for every row.
 */
package com.alronix.future.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GiftSendVO;

public class SendGiftAdapter extends BaseQuickAdapter<GiftSendVO, BaseViewHolder> {

    public SendGiftAdapter() {
        super(R.layout.item_my_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftSendVO item) {
        ImageView ivGift = helper.getView(R.id.iv_gift);
        Glide.with(mContext).load(item.getPictureUrl()).into(ivGift);
        helper.setText(R.id.tv_giftName, String.format(mContext.getString(R.string.giftReceiveFormat), item.getGiftName(), item.getQuantity()));
        helper.setText(R.id.tv_time, item.getSendTime());
        helper.setText(R.id.tv_income,String.format(mContext.getString(R.string.giftwealthFormat),item.getGoldCoin()));
        helper.setText(R.id.tv_fromWhom, render(item));
        // The row layout is shared with another gift list, so the button is forced to GONE on
        // every bind, including recycled rows.
        Button  btn = helper.getView(R.id.btnExpress);
        btn.setVisibility(View.GONE);
    }

    /**
     * Builds the recipient line: one recipient uses the single format, and more use the multi
     * format with up to three names and the total count.
     */
    private String render(GiftSendVO item){
        String text ;
        StringBuilder result = new StringBuilder();
        if (item.getReceiveNicknames().size()==1){
            text = String.format(mContext.getString(R.string.giftTo),item.getReceiveNicknames().get(0));
        }else {
            int maxShow = 3;
            // Caps the listed names at three; with five recipients, the first three are joined and
            // the count passed to the format is still 5.
            maxShow = item.getReceiveNicknames().size()>maxShow?maxShow:item.getReceiveNicknames().size();
            for (int i=0;i<maxShow;i++){
                result.append(item.getReceiveNicknames().get(i));
                result.append("、");
            }
            String nicks = result.toString();
            // Cuts off the trailing separator added after the last name, so "A、B、C、" becomes
            // "A、B、C".
            nicks =  nicks.substring(0,nicks.lastIndexOf("、"));
            text = String.format(mContext.getString(R.string.giftToMulti),nicks,item.getReceiveNicknames().size());
            // The span range runs from just after the last "等" up to the last "人", which is where
            // the multi format places the recipient count.
            int start = text.lastIndexOf("等")+1;
            int end = text.lastIndexOf("人");
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent));
            builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            text = builder.toString();
        }
        return text;
    }
}
