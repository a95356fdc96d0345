/*
 * Binds each GiftVO to an item_all_gifts row, showing its name, its gold coin price as text and
 * its picture, which Glide loads with the context given at construction.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GiftVO;

public class AllGoodsAdapter extends BaseQuickAdapter<GiftVO,BaseViewHolder> {

    /**
     * Used only for the Glide request. It is set from the constructor argument, not taken from the
     * base adapter.
     */
    private Context mContext;

    public AllGoodsAdapter(Context context) {
        super(R.layout.item_all_gifts);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVO item) {
        helper.setText(R.id.tv_goodsName, item.getName());
        helper.setText(R.id.tvPrice, String.valueOf(item.getGoldCoin()));
        ImageView view = helper.getView(R.id.iv_gift);
        // The picture load runs only when a URL is present; with no URL the image view is left as
        // it is.
        if (!TextUtils.isEmpty(item.getPictureUrl())){
            Glide.with(mContext).load(item.getPictureUrl()).into(view);
        }
    }
}
