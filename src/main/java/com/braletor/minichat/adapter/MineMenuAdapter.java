/*
 * A list of menu names where the tapped name becomes the highlighted one and is passed to the
 * listener. The selection is tracked by text, not by position, so two equal names would both be
 * highlighted.
 */
package com.braletor.minichat.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.minichat.R;

/**
 * 我的页左边的菜单(好友、粉丝、偶像、群组、公会): 点一项把它的名字交给 ItemClickLitener, 选中的一项高亮
 */
public class MineMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ItemClickLitener mItemClickLitener;
    private String mSelected;

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
    }

    public void setmItemClickLitener(ItemClickLitener itemClickLitener) {
        this.mItemClickLitener = itemClickLitener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // While nothing is selected, the first item bound takes the selection, so one entry is
        // highlighted from the start.
        if (mSelected == null) {
            mSelected = item;
        }
        helper.setText(R.id.tv_menu, item);
        helper.setTextColor(R.id.tv_menu, Color.parseColor(item.equals(mSelected) ? "#FF8100" : "#DCDCDC"));
        helper.itemView.setOnClickListener(v -> {
            mSelected = item;
            // A full rebind is needed because the previously selected row must also lose its
            // highlight.
            notifyDataSetChanged();
            if (mItemClickLitener != null) {
                mItemClickLitener.ItemClick(item);
            }
        });
    }

    public interface ItemClickLitener {
        void ItemClick(String str);
    }
}
