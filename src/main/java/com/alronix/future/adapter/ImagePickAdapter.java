/*
 * Shows a grid of picked image URLs followed by an add cell, up to nine images; once nine are
 * present the add cell disappears. getItemCount decides the cell count, onBindViewHolder picks the
 * binding path from the list size, and taps go to SelectListener as an add request or as a removal
 * by position. The list is held by reference, so setImgs and removeItem replace or edit it and
 * then refresh every cell.
 */
package com.alronix.future.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alronix.future.R;

import java.util.List;

public class ImagePickAdapter extends RecyclerView.Adapter<ImagePickAdapter.ImgPickHolder>  {

    private Context mContext;

    private List<String> mDatas;

    private  SelectListener mSelectListener;

    private int maxSize;//最大允许加载的个数

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    public ImagePickAdapter(@Nullable List<String> datas, int size, Context context) {
        maxSize = size;
        mDatas = datas;
        mContext = context;
    }

    @NonNull
    @Override
    public ImgPickHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_pic,viewGroup,false);
        return new ImgPickHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImgPickHolder imgPickHolder, int i) {
        // Below nine images the last cell is the add cell; at nine every cell holds an image.
        if(mDatas.size()< 9){
            onHasMoreBind(imgPickHolder,i);
        }else {
            onFillBind(imgPickHolder,i);
        }
    }

    /**
     * The delete listener captures the bind position i. Because removeItem refreshes every cell,
     * each cell is rebound with its new position after a removal.
     */
    private void onFillBind(ImgPickHolder imgPickHolder, final int i) {
        Glide.with(mContext).load(mDatas.get(i)).into(imgPickHolder.imgContent);
        imgPickHolder.parent.setOnClickListener(null);
        imgPickHolder.imgDel.setVisibility(View.VISIBLE);
        imgPickHolder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectListener !=null){
                    mSelectListener.onRemoveClick(i);
                }
            }
        });
    }

    private void onHasMoreBind(ImgPickHolder imgPickHolder, int i) {
        // Index getItemCount()-1 is the cell after the last image; for example, three images give
        // four cells and index 3 is the add cell.
        if(i == getItemCount()-1){
            imgPickHolder.imgDel.setVisibility(View.GONE);
            // Resource 0 clears any image a recycled cell may still show.
            imgPickHolder.imgContent.setImageResource(0);
            // The listener goes on parent; filled cells clear it when bound.
            imgPickHolder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mSelectListener !=null) {
                        mSelectListener.onAddPicClick();
                    }
                }
            });
        }else {
            onFillBind(imgPickHolder,i);
        }
    }

    public void setImgs(List<String> imgs){
        this.mDatas = imgs;
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // Edits the caller's list in place; removing index 2 from five paths leaves four paths and
        // five cells.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { //如果已满九张图，则不再显示
        if (mDatas == null) {
            return 0;
        }
        // For example, 0 images give 1 cell, 8 give 9, and 9 give 9 with no add cell.
        return mDatas.size() == 9 ? 9: mDatas.size()+1;
    }

    class ImgPickHolder extends RecyclerView.ViewHolder{

        RelativeLayout parent;
        ImageView imgContent; //图片内容
        ImageView imgDel;   //删除按钮

        public ImgPickHolder(@NonNull View itemView) {
            super(itemView);

            parent = itemView.findViewById(R.id.imgParent);
            imgContent = itemView.findViewById(R.id.iv_select);
            imgDel = itemView.findViewById(R.id.iv_del);
        }
    }

    public interface SelectListener{
        void onAddPicClick();
        void onRemoveClick(int i);
    }
}
