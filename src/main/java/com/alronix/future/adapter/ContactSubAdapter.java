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
import com.alronix.future.libdata.vo.ContactVO;
import com.alronix.future.lisenter.PopUseLongClickListener;
import com.alronix.future.view.user.HeadHelper;

import java.util.List;

/**
 * Binds contacts to item_contact_sub rows with nickname, signature, gender icon, an optional
 * medal, a shade for group members and an avatar, plus a check column while edit mode is on. Each
 * row's touch listener stores the latest ACTION_DOWN event and adapter position in fields shared
 * by all rows. The row's long-click then passes both to the PopUseLongClickListener, so the popup
 * can use the touch point. Edit mode can be given at construction or changed later through
 * setEditMode, which rebinds every row.
 */
public class ContactSubAdapter extends BaseQuickAdapter<ContactVO, BaseViewHolder>
        implements View.OnLongClickListener {

    HeadHelper mHeadHelper;
    private int mType;
    private boolean isEditMode;

    public PopUseLongClickListener mRecyclerItemLongClick;
    public void setRecyclerItemLongClick(PopUseLongClickListener mRecyclerItemLongClick) {
        this.mRecyclerItemLongClick = mRecyclerItemLongClick;
    }
    /**
     * Shared by all rows and overwritten on each ACTION_DOWN, so they describe the row touched
     * last, which is the row a long press that follows fires on.
     */
    private MotionEvent mMotionEvent;
    private int mLongClickPosition;

    public ContactSubAdapter(@Nullable List<ContactVO> data, boolean isEditMode) {
        super(R.layout.item_contact_sub, data);
        this.isEditMode = isEditMode;
        mHeadHelper=new HeadHelper();
    }

    /**
     * This form leaves edit mode false and records the type instead.
     */
    public ContactSubAdapter(@Nullable List<ContactVO> data, int type) {
        super(R.layout.item_contact_sub, data);
        mHeadHelper=new HeadHelper();
        this.mType = type;
    }

    public ContactSubAdapter(boolean isEditMode) {
        super(R.layout.item_contact_sub);
        mHeadHelper=new HeadHelper();
        this.isEditMode = isEditMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
        // Rebinds every row so the check column appears or disappears at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactVO item) {
        helper.setText(R.id.tv_userName, item.getNickname());
        helper.setText(R.id.tv_sign, item.getSelfSignature());
        FrameLayout layout_check = helper.getView(R.id.layout_check);
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivHonor = helper.getView(R.id.iv_honor);
        // Gender 1 picks the blue icon and 0 the red one; other values set no icon.
        if (item.getGender()==1){
            helper.setImageResource(R.id.iv_gender,R.mipmap.ic_blue_men);
        }else if (item.getGender()==0){
            helper.setImageResource(R.id.iv_gender,R.mipmap.ic_red_women);
        }
        // The medal view is hidden unless a medal picture URL exists, and then it shows that
        // picture.
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())){
            ivHonor.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getAdornMedalPictureUrl()).into(ivHonor);
        }else {
            ivHonor.setVisibility(View.GONE);
        }
        helper.setVisible(R.id.shader,item.isJoinGroup());

        // Check state is stored on each ContactVO, so changing isCheck needs that row to be
        // rebound before the icon follows.
        if (isEditMode) {
            layout_check.setVisibility(View.VISIBLE);
            if (item.isCheck()){
                helper.setImageResource(R.id.iv_check,R.mipmap.guidelines_selected);
            }else {
                helper.setImageResource(R.id.iv_check,R.mipmap.guidelines_noselected);
            }
        }else {
            layout_check.setVisibility(View.GONE);
        }

        // With no face URL, gender 1 gets the boy default head; any other gender, unknown
        // included, gets the girl default.
        if (TextUtils.isEmpty(item.getFaceUrl())){
            ivHead.setImageResource(item.getGender()==1?R.mipmap.ic_default_boy:R.mipmap.ic_default_gril);
        }else {
            mHeadHelper.loadHead(item.getFaceUrl(),ivHead);
        }

        // Taps on the check area reach the base adapter's child-click listener, where the item's
        // check state can be changed.
        helper.addOnClickListener(R.id.layout_check);

        helper.getConvertView().setOnLongClickListener(this);
        // remember the touch-down event and item position for the long-click popup
        helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event is kept. Returning false lets the touch go on to the click
                // and long-click handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mMotionEvent = event;
                    mLongClickPosition = helper.getAdapterPosition();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        // With no listener set, the long press is ignored. If no touch came first, the event is
        // null and the position is 0.
        if (mRecyclerItemLongClick != null){
            mRecyclerItemLongClick.onItemLongClick(v,mMotionEvent,mLongClickPosition);
        }
        // Returning false reports the long click as not handled.
        return false;
    }
}
