/*
 * Grid adapter showing one page of a shared gift list. Each instance keeps the full list with its
 * page index and page size and maps local positions to global indices by adding page times
 * pageSize. Cells show picture, name, coin price, selection background and effect badge. Taps only
 * report to the listener; the adapter itself never changes a gift's checked flag.
 */
package com.tencent.qcloud.uikit.business.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.alronix.future.libdata.vo.GiftVO;
import com.tencent.qcloud.tim.uikit.OnGiftSelectListener;
import com.tencent.qcloud.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表的适配器
 */
public class GoodsAdapterInPager extends BaseAdapter {
    private Context mContext;
    int mPage;
    int mPageSize;
    /**
     * The empty initial list is replaced by the constructor argument, held by reference.
     */
    List<GiftVO> mDtas = new ArrayList<>();
    private OnGiftSelectListener mOnItemCheck;

    public GoodsAdapterInPager(Context context, List<GiftVO> dtas, int page, int pageSize) {
        mContext = context;
        mDtas = dtas;
        mPage = page;
        mPageSize = pageSize;
    }

    /**
     * 设置点击某一项礼物时的回调
     *
     * @param onItemCheck 礼物选中监听
     */
    public void setOnItemCheck(OnGiftSelectListener onItemCheck) {
        this.mOnItemCheck = onItemCheck;
    }

    /**
     * With 20 gifts and pageSize 8, pages 0 and 1 return 8 because 20 exceeds 8 and 16; page 2
     * returns 20 minus 16, which is 4.
     */
    @Override
    public int getCount() {
        //如果当前页面能展示 Dtas.size  就返回pageSize 否则就返回所剩的条数做为最后一页
        if (mDtas.size() > (mPage + 1) * mPageSize) {
            return mPageSize;
        } else {
            return mDtas.size() - (mPage * mPageSize);
        }
    }

    @Override
    public GiftVO getItem(int position) {
        // Maps a page-local position to the full list; position 3 on page 2 with pageSize 8 reads
        // index 19.
        return mDtas.get(position + mPage * mPageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is that same global index, so ids stay distinct across pages sharing one list.
        return (position + mPageSize * mPage);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only new views get a holder; recycled views reuse the one stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_index, null);
            holder = new Holder();
            holder.imageView = convertView.findViewById(R.id.iv_gift);
            holder.tvGoodsname = convertView.findViewById(R.id.tv_goodsName);
            holder.ivEffect = convertView.findViewById(R.id.iv_effect);
            holder.root = convertView.findViewById(R.id.gift_item_root);
            holder.tvPrice = convertView.findViewById(R.id.tvPrice);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    private void bindData(Holder holder, final int position) {
        GiftVO giftVO = getItem(position);
        // Both branches set state because a recycled cell may still show the previous gift's
        // background or badge.
        if (giftVO.isChecked()) {
            holder.root.setBackgroundResource(R.drawable.bg_gift_selected);
        } else {
            holder.root.setBackgroundResource(0);
        }
        if (giftVO.isEffects()) {
            holder.ivEffect.setVisibility(View.VISIBLE);
        } else {
            holder.ivEffect.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(getItem(position).getPictureUrl()).into(holder.imageView);
        holder.tvGoodsname.setText(getItem(position).getName());
        holder.tvPrice.setText(String.valueOf(mDtas.get(position + mPage * mPageSize).getGoldCoin()));
        // The listener is replaced on each bind so the captured position matches the gift now in
        // this recycled cell.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCheck != null) {
                    // Passes the page and the global index, not the local position.
                    mOnItemCheck.onToggle(mPage, position + mPage * mPageSize);
                }
            }
        });
    }

    static class Holder {
        ImageView imageView;
        ImageView ivEffect;
        TextView tvGoodsname;
        TextView tvPrice;
        ConstraintLayout root;
    }


}
