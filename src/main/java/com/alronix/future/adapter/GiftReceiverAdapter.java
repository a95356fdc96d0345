/*
 * Binds gift-receiver contact rows with a name, signature, gender icon, medal, avatar and an
 * edit-mode check area. Long presses are reported to a host PopUseLongClickListener. Each row's
 * touch listener records the last ACTION_DOWN event and adapter position in adapter-wide fields.
 * onLongClick, registered on the same row, then hands that event and position to the host. A
 * touch-down must come before the long click for the forwarded values to match the pressed row.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.GiftReceverVO;
import com.alronix.future.lisenter.PopUseLongClickListener;
import com.alronix.future.view.user.HeadHelper;

import java.util.List;

public class GiftReceiverAdapter extends BaseQuickAdapter<GiftReceverVO, BaseViewHolder> implements View.OnLongClickListener {
    /**
     * Holds the adapter position of the row last touched down. The touch listener writes it and
     * onLongClick reads it.
     */
    private int mLongClickPosition;

    /**
     * Holds the most recent ACTION_DOWN event, passed to the host along with the long press.
     */
    private MotionEvent mMotionEvent;

    private boolean isEditMode;

    private int mType;

    /**
     * Stays null until the host sets it, and long presses are then ignored.
     */
    public PopUseLongClickListener mRecyclerItemLongClick;

    public void setRecyclerItemLongClick(PopUseLongClickListener recyclerItemLongClick) {
        mRecyclerItemLongClick = recyclerItemLongClick;
    }

    public GiftReceiverAdapter(@Nullable List<GiftReceverVO> data, boolean isEditMode) {
        super(R.layout.item_contact_sub, data);
        this.isEditMode = isEditMode;
        mHeadHelper = new HeadHelper();
    }

    /**
     * This constructor leaves isEditMode false, so the check area starts hidden.
     */
    public GiftReceiverAdapter(@Nullable List<GiftReceverVO> data, int type) {
        super(R.layout.item_contact_sub, data);
        mHeadHelper = new HeadHelper();
        mType = type;
    }

    public GiftReceiverAdapter(boolean isEditMode) {
        super(R.layout.item_contact_sub);
        mHeadHelper = new HeadHelper();
        this.isEditMode = isEditMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftReceverVO item) {
        helper.setText(R.id.tv_userName, item.getNickname());
        helper.setText(R.id.tv_sign, item.getSelfSignature());
        FrameLayout layoutCheck = helper.getView(R.id.layout_check);
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivHonor = helper.getView(R.id.iv_honor);

        if (item.getGender() == 1) {
            helper.setImageResource(R.id.iv_gender, R.mipmap.ic_blue_men);
        } else if (item.getGender() == 0) {
            helper.setImageResource(R.id.iv_gender, R.mipmap.ic_red_women);
        }

        // The medal is shown only when a URL exists; otherwise it is hidden so a recycled row
        // drops the old medal.
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            ivHonor.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getAdornMedalPictureUrl()).into(ivHonor);
        } else {
            ivHonor.setVisibility(View.GONE);
        }

        // The check area follows the edit flag on every bind, so setEditMode's full refresh shows
        // or hides it on all rows.
        if (isEditMode) {
            layoutCheck.setVisibility(View.VISIBLE);
        } else {
            layoutCheck.setVisibility(View.GONE);
        }
        // Empty face URLs fall back to a gender placeholder (1 is boy, anything else is girl).
        // Other URLs load through HeadHelper.
        if (TextUtils.isEmpty(item.getFaceUrl()))
            ivHead.setImageResource(item.getGender() == 1 ? R.mipmap.ic_default_boy : R.mipmap.ic_default_gril);
        else {
            mHeadHelper.loadHead(item.getFaceUrl(), ivHead);
        }
        helper.addOnClickListener(R.id.layout_check);
        // The adapter itself is the long-click listener for every row; the row is identified by
        // the recorded touch position, not by the view.
        helper.getConvertView().setOnLongClickListener(this);
        helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            mMotionEvent = motionEvent;
                            mLongClickPosition = helper.getAdapterPosition();
                        }
                        // Returning false leaves the touch unconsumed, so the normal click and
                        // long-click handling still run.
                        return false;
                    }
                }
        );
    }

    /**
     * Created in every constructor and shared by all rows for avatar loading.
     */
    HeadHelper mHeadHelper;

    @Override
    public boolean onLongClick(View v) {
        if (mRecyclerItemLongClick != null) {
            mRecyclerItemLongClick.onItemLongClick(v, mMotionEvent, mLongClickPosition);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
