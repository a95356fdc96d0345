/*
 * Shows friend and join requests: sender name, avatar, gender icon, an optional honor badge and a
 * remark, then either agree/refuse buttons or a handled label, depending on request status. Agree
 * and refuse taps go through the base adapter's child-click mechanism, and long presses are routed
 * to a PopUseLongClickListener. A long click carries no touch data, so each row's touch listener
 * first records the ACTION_DOWN event and adapter position into adapter-wide fields. onLongClick
 * then forwards those values, which come from the most recent press on any row.
 */
package com.alronix.future.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.NewFriendsVO;
import com.alronix.future.lisenter.PopUseLongClickListener;
import com.alronix.future.view.user.HeadHelper;

public class NewFriendadapter extends BaseQuickAdapter<NewFriendsVO, BaseViewHolder> implements View.OnLongClickListener {


    /**
     * Edit flag read through isEditMode; setEditMode rebinds every row after changing it.
     */
    private boolean isEditMode;

    /**
     * Receiver for long presses; when it is null, onLongClick does nothing except return false.
     */
    public PopUseLongClickListener mRecyclerItemLongClick;

    public void setRecyclerItemLongClick(PopUseLongClickListener recyclerItemLongClick) {
        mRecyclerItemLongClick = recyclerItemLongClick;
    }

    public NewFriendadapter() {
        super(R.layout.item_new_friend);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFriendsVO item) {
        helper.setText(R.id.tv_userName, item.getFromUserNickname());
        FrameLayout layout_check = helper.getView(R.id.layout_check);
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivGender = helper.getView(R.id.iv_gender);
        ImageView ivHonor = helper.getView(R.id.iv_honor);

        // Only 1 and 0 set a gender icon; for other values the view keeps its current image.
        if (item.getFromUserGender() == 1) {
            ivGender.setImageResource(R.mipmap.ic_blue_men);
        }
        if (item.getFromUserGender() == 0) {
            ivGender.setImageResource(R.mipmap.ic_red_women);
        }
        // Business type 0 shows the remark as is; any other type wraps it in joinApplyFormat.
        if (item.getBusinessType() == 0) {
            helper.setText(R.id.tv_sign, item.getRemark());
        } else {
            helper.setText(R.id.tv_sign, String.format(mContext.getString(R.string.joinApplyFormat), item.getRemark()));
        }
        // With no avatar URL no load is started, so the view keeps whatever image it already
        // holds.
        if (!TextUtils.isEmpty(item.getFromUserFaceUrl())) {
            Glide.with(mContext).load(item.getFromUserFaceUrl()).into(ivHead);
        }
        if (!TextUtils.isEmpty(item.getFromUserAdornMedalPictureUrl())) {
            ivHonor.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getFromUserAdornMedalPictureUrl()).into(ivHonor);
        } else {
            ivHonor.setVisibility(View.GONE);
        }
        // Status 0 is pending and shows both action buttons. Any other status hides them and shows
        // the handled label, whose text is set only for 1 (already_agree) and 2 (already_refused).
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.layout_agree, true);
            helper.setVisible(R.id.layout_refuse, true);
            helper.setVisible(R.id.tvHandled, false);
        } else {
            helper.setVisible(R.id.layout_agree, false);
            helper.setVisible(R.id.layout_refuse, false);
            helper.setVisible(R.id.tvHandled, true);
            if (item.getStatus() == 1) {
                helper.setText(R.id.tvHandled, mContext.getString(R.string.already_agree));
            } else if (item.getStatus() == 2) {
                helper.setText(R.id.tvHandled, mContext.getString(R.string.already_refused));
            }
        }
        helper.addOnClickListener(R.id.layout_agree);
        helper.addOnClickListener(R.id.layout_refuse);
        // The adapter itself is the long-click listener for every row. The touch listener below
        // runs first on each press and returns false, so normal click and long-click handling
        // still go ahead.
        helper.getConvertView().setOnLongClickListener(this);
        helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mMotionEvent = event;
                    mLongClickPosition = helper.getAdapterPosition();
                }
                return false;
            }
        });
    }


    /**
     * Shared by all rows: the last ACTION_DOWN event and the position it happened on, both read by
     * onLongClick.
     */
    private MotionEvent mMotionEvent;
    private int mLongClickPosition;


    @Override
    public boolean onLongClick(View v) {
        // Returns false so the long press is not reported as consumed.
        if (mRecyclerItemLongClick != null) {
            mRecyclerItemLongClick.onItemLongClick(v, mMotionEvent, mLongClickPosition);
        }
        return false;
    }

    HeadHelper mHeadHelper;

}
