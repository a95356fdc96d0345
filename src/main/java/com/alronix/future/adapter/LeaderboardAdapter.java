/*
 * Supplies list item views built from a list of Integer values, each loaded into an image by
 * Glide, and forwards row taps with their position to OnItemClickLisenter. Views are recycled
 * through a Holder kept in each view's tag.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alronix.future.R;
import com.alronix.future.lisenter.OnItemClickLisenter;

import java.util.List;

public class LeaderboardAdapter extends BaseAdapter {
    private Context mContext;
    List<Integer> mDtas;

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    OnItemClickLisenter onItemClickLisenter;

    public LeaderboardAdapter(Context mContext, List<Integer> mDtas) {
        this.mContext = mContext;
        this.mDtas = mDtas;
    }

    @Override
    public int getCount() {
        return mDtas != null ? mDtas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the element, so callers that want the Integer must read
        // mDtas.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new view is inflated and tagged with its Holder; a recycled view gives its Holder back
        // from the tag.
        Holder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_leaderboard, null);
            holder = new Holder();
            holder.imageView = view.findViewById(R.id.iv_cover);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }

        // The listener is set on every call, so a recycled view reports its current position i,
        // not the one it was first created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != onItemClickLisenter){
                    onItemClickLisenter.onClick(i, view);
                }
            }
        });
        // Glide receives the Integer as given; its Integer overload treats the value as a resource
        // id.
        Glide.with(mContext).load(mDtas.get(i)).into(holder.imageView);
        return view;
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
