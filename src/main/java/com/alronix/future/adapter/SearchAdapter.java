/*
 * Shows contact search results with nickname and avatar. The delete icon is hidden on every row.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.ContactVO;

public class SearchAdapter extends BaseQuickAdapter<ContactVO, BaseViewHolder> {
    public SearchAdapter() {
        super(R.layout.contact_search_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactVO item) {
        helper.setText(R.id.tv_NickName, item.getNickname());
        helper.setVisible(R.id.ivDel, false);
        ImageView headView = helper.getView(R.id.ivHead);
        // With no face URL no load is started and nothing is cleared, so a recycled row keeps its
        // previous avatar.
        if (!TextUtils.isEmpty(item.getFaceUrl())){
            Glide.with(mContext).load(item.getFaceUrl()).into(headView);
        }

    }
}
