/*
 * Binds chat session rows with an avatar, a sender name and either the message text or a gift
 * summary, plus a check area driven by a host-selected mode. The host calls setCurrentMode with
 * one of the MODE_ constants, and every mode change rebinds all rows. Select-all and unselect-all
 * set the check image of every visible row at once.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.FutureChatVO;

import java.util.List;

public class FansChatSessionAdapter extends BaseQuickAdapter<FutureChatVO, BaseViewHolder> {
    /**
     * These values are the only ones convert handles. Any other mode leaves the check area as the
     * recycled view last had it.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    public static final int MODE_SELECT_ALL = 2;
    public static final int MODE_UNSELECT_ALL = 3;

    private boolean isEditMode;
    private boolean mSelectAllFlag;
    private boolean mUnselectAllFlag;
    private int mCurrentMode = MODE_NORMAL;

    public int getCurrentMode() {
        return mCurrentMode;
    }

    /**
     * notifyDataSetChanged rebinds every row, so a mode switch restyles the whole list at once.
     */
    public void setCurrentMode(int mCurrentMode) {
        this.mCurrentMode = mCurrentMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public void setSelectAll() {
        mSelectAllFlag = true;
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        mUnselectAllFlag = true;
        notifyDataSetChanged();
    }

    public FansChatSessionAdapter() {
        super(R.layout.item_fans_chat);
    }

    /**
     * Stores the edit flag from construction; the mode field still starts at MODE_NORMAL.
     */
    public FansChatSessionAdapter(@Nullable List<FutureChatVO> data, boolean isEditMode) {
        super(R.layout.item_fans_chat, data);
        this.isEditMode = isEditMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, FutureChatVO item) {
        RelativeLayout layoutCheck= helper.getView(R.id.layout_check);
        switch (mCurrentMode) {
            case MODE_NORMAL:
                layoutCheck.setVisibility(View.GONE);
                break;
            case MODE_EDIT:
                layoutCheck.setVisibility(View.VISIBLE);
                break;
            case MODE_SELECT_ALL:
                layoutCheck.setVisibility(View.VISIBLE);
                // Only select-all and unselect-all set the check image; the other modes leave
                // whatever image the recycled view last showed.
                helper.setImageResource(R.id.iv_check, R.mipmap.guidelines_selected);
                break;
            case MODE_UNSELECT_ALL:
                layoutCheck.setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_check, R.mipmap.guidelines_noselected);
                break;
        }

        ImageView ivHead=helper.getView(R.id.iv_head);
        // With an empty URL the avatar is cleared, so a recycled row does not keep the previous
        // user's face.
        if(!TextUtils.isEmpty(item.getFaceUrl())){
            Glide.with(mContext).load(item.getFaceUrl()).into(ivHead);
        }else{
            Glide.with(mContext).clear(ivHead);
        }
        if(!TextUtils.isEmpty(item.getFromNickname())) {
            helper.setText(R.id.tv_userName,item.getFromNickname());
        }
        // Type 3 shows the text content. Any other type shows the gift name, then "x", then the
        // quantity, so a gift named G with quantity 2 reads "Gx2".
        if(item.getMsgType()==3){
            helper.setText(R.id.tv_content,item.getContent());
        }else{
            helper.setText(R.id.tv_content,item.getGiftName()+"x"+item.getQuantity());
        }
        // Taps on the check area go to the item-child click listener, where the host handles
        // per-row selection.
        helper.addOnClickListener(R.id.layout_check);

    }
}
