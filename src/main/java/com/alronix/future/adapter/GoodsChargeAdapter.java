/*
 * Lists recharge products as rows of item_prorduct_charge that show a formatted discount price,
 * with one row highlighted as selected. The selection is held in mSelectedPosi and starts at 0, so
 * the first row is highlighted before any tap. Row taps only notify the listener; the highlight
 * moves only when a caller passes an index to setSelectedPosi, which then redraws the list.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alronix.future.R;
import com.alronix.future.libdata.vo.RechargeProdutVO;

import java.util.List;

public class GoodsChargeAdapter extends BaseAdapter {
    private Context mContext;
    List<RechargeProdutVO> mDtas;


    public GoodsChargeAdapter(Context context, List<RechargeProdutVO> dtas) {
        this.mContext = context;
        this.mDtas = dtas;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    onItemClickListener mOnItemClickListener;

    /**
     * Index of the highlighted row; it is not checked against the list size.
     */
    private int mSelectedPosi = 0;


    @Override
    public int getCount() {
        return mDtas == null ? 0 : mDtas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the product.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_prorduct_charge, null);
            holder = new Holder();
            holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.layout_charge);
            holder.tvRMB = (TextView) convertView.findViewById(R.id.tvRMB);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Rebound on every bind so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });

        // Both branches set a background, so a recycled row never keeps the previous highlight.
        if (position == mSelectedPosi){
            holder.mLinearLayout.setBackgroundResource(R.drawable.bg_charge_selected);

        }else{
            holder.mLinearLayout.setBackgroundResource(R.drawable.bg_charge_amount_unsel);
        }
        // Fills the rmbFormat string resource with this product's getDiscountPriceShow value.
        holder.tvRMB.setText(String.format(mContext.getString(R.string.rmbFormat), mDtas.get(position).getDiscountPriceShow()));
        return convertView;
    }

    public void setSelectedPosi(int selectedPosi) {
        // Passing the index that is already selected returns early and skips a full redraw.
        if(selectedPosi==mSelectedPosi){
            return;
        }
        this.mSelectedPosi = selectedPosi;
        notifyDataSetChanged();
    }

    public int getSelectedPosi() {
        return mSelectedPosi;
    }

    class Holder {
        LinearLayout mLinearLayout;
        TextView tvRMB;
        TextView tvYuanbao;
    }

    public interface onItemClickListener {
        void onItemClick(View view, int posi);
    }
}
