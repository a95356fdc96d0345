/*
 * Binds give-away rows with a nickname, an "ID:" label and an avatar, and registers a
 * child-clickable action button. Its own mContext field, set from the constructor, hides the
 * inherited one and is the context Glide loads with.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GiveAwayVO;

public class GiveAwayAdapter extends BaseQuickAdapter<GiveAwayVO, BaseViewHolder> {
    private Context mContext;

    public GiveAwayAdapter(Context context) {
        super(R.layout.item_give_away);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveAwayVO item) {
        helper.setText(R.id.tv_name, String.valueOf(item.getNickname()));
        // For example, member ID 1024 is shown as "ID:1024".
        helper.setText(R.id.tv_number, String.format("ID:%s", item.getMemberID()));
        helper.addOnClickListener(R.id.iv_give_ddd);
        ImageView ivHead = helper.getView(R.id.ivHead);
        // An empty face URL skips loading, leaving the image view as it was.
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext).load(item.getFaceUrl()).into(ivHead);
        }
    }
}
