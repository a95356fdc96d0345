package com.alronix.future.adapter.db;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.libdata.vo.MyMomentsNoticeVO;
import com.alronix.future.lisenter.PopUseLongClickListener;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;

public class DynamicNoticeAdapter extends BaseMultiItemQuickAdapter<MyMomentsNoticeVO, BaseViewHolder>
        implements View.OnLongClickListener {
    public PopUseLongClickListener mRecyclerItemLongClick;//长按监听

    public void setRecyclerItemLongClick(PopUseLongClickListener recyclerItemLongClick) {
        mRecyclerItemLongClick = recyclerItemLongClick;
    }

    private int mLongClickPosition;//长按下标
    private MotionEvent mMotionEvent;//长按触摸坐标

    public DynamicNoticeAdapter(@Nullable List<MyMomentsNoticeVO> data) {
        super(data);
        // 1: like notice, 2: comment notice
        addItemType(1, R.layout.item_dynamic_notice);
        addItemType(2, R.layout.item_dynamic_noticetwo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMomentsNoticeVO item) {
        // Records the touch position and row on ACTION_DOWN so onLongClick can pass them on;
        // returning false lets the long-click still fire.
        helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {//获取触摸坐标
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Keeps the event object itself, which the framework may recycle, so its
                    // coordinates can differ by the time the long-click handler reads it.
                    mMotionEvent = event;
                    mLongClickPosition = helper.getAdapterPosition();
                }
                return false;
            }
        });
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_content, String.format(mContext.getString(R.string.likeFormat), item.getNickname()));
                renderHeadAndPic(helper, item);
                break;
            case 2:
                helper.setText(R.id.tv_content, String.format(mContext.getString(R.string.commentFormat), item.getNickname(), item.getContent()));
                renderHeadAndPic(helper, item);
                break;
        }
        // getOperateTime is taken as epoch milliseconds by Date.
        helper.setText(R.id.tvTime, DateTimeUtil.getTimeFormatText(new Date(item.getOperateTime())));
        helper.getConvertView().setOnLongClickListener(this);

    }

    private void renderHeadAndPic(BaseViewHolder helper, MyMomentsNoticeVO item) {
        ImageView ivSender = helper.getView(R.id.iv_sender);
        ImageView ivPic = helper.getView(R.id.icPic);
        // Loads nothing for an empty avatar URL or when there is no picture, so recycled rows can
        // keep old images.
        if (!TextUtils.isEmpty(item.getFaceUrl())) {
            Glide.with(mContext).load(item.getFaceUrl()).into(ivSender);
        }
        if (item.isIncludePicture()) {
            Glide.with(mContext).load(item.getPictureUrl()).into(ivPic);
        }
        // The dot shows only for unread notices.
        helper.setVisible(R.id.dot, !item.isRead());
    }

    @Override
    public boolean onLongClick(View v) {
        if (mRecyclerItemLongClick != null) {
            mRecyclerItemLongClick.onItemLongClick(v, mMotionEvent, mLongClickPosition);
        }
        // Returns false, so the long press is not marked as consumed.
        return false;
    }
}
