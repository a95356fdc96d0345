/*
 * Binds a list of GiftVO into rows of the item_gift_index layout, showing each gift's picture,
 * name and gold-coin price. Row taps go to an optional listener as (view, position). Rows are
 * recycled through a Holder kept in the view tag, so every getView call rebinds each field and the
 * click handler for the current position.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GiftVO;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private Context mContext;
    List<GiftVO> mDtas;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    onItemClickListener mOnItemClickListener;
    public GoodsAdapter(Context context, List<GiftVO> dtas ) {
        this.mContext = context;
        this.mDtas =dtas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mDtas==null?0:mDtas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GiftVO; callers index mDtas to get the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_index,null);
            holder = new Holder();
            holder.tvGiftName = (TextView) convertView.findViewById(R.id.tv_goodsName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_gift);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // Set on every bind, not only on inflation, so a recycled row reports its new position
        // rather than the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(view,position);
                }
            }
        });

        // The image is loaded only when a picture URL is present; with none, a recycled row keeps
        // whatever image it last showed.
        if (!TextUtils.isEmpty(mDtas.get(position).getPictureUrl())){
            Glide.with(mContext).load(mDtas.get(position).getPictureUrl()).into(holder.imageView);
        }
        holder.tvGiftName.setText(mDtas.get(position).getName());
        holder.tvPrice.setText(String.valueOf(mDtas.get(position).getGoldCoin()));
        return convertView;
    }
    /**
     * Caches the three child views, found once when the row is inflated.
     */
    class Holder{
        ImageView imageView;
        TextView tvGiftName;
        TextView tvPrice;
    }

    public interface onItemClickListener{
        void onItemClick(View view,int posi);
    }
}
