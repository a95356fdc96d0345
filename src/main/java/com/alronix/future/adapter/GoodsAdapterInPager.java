/*
 * Pages one shared list of integers. Each instance covers the slice that starts at mPage *
 * mPageSize, and getCount, getItem and getItemId all shift the local position by that offset. Rows
 * inflate item_gift_index and reuse a Holder kept in the view tag.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alronix.future.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapterInPager extends BaseAdapter {
    private Context mContext;
    List<Integer> mDtas = new ArrayList<>();
    int mPage;
    int mPageSize;
    public GoodsAdapterInPager(Context context, List<Integer> dtas, int pos, int mPageSize ) {
        this.mContext = context;
        this.mDtas =dtas;
        this.mPage =pos;
        this.mPageSize =mPageSize;
    }

    // Items on this page: a full page, or the remainder on the last page
    @Override
    public int getCount() {
        // Example with 10 items and page size 4: page 0 has 10 > 4, so it shows 4; page 2 has 10
        // <= 12, so it shows 10 - 8 = 2.
        return mDtas.size()<=(mPage+1)*mPageSize?mDtas.size()-mPage *mPageSize:mPageSize;
    }

    @Override
    public Object getItem(int position) {
        // Position 1 on page 2 with page size 4 reads element 9 of the whole list.
        return mDtas.get(position+mPage*mPageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index in the whole list, so ids stay distinct across pages.
        return position+mPageSize*mPage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_index, null);
            holder =new Holder();
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        return convertView;
    }




    static class Holder{
        ImageView imageView;

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
