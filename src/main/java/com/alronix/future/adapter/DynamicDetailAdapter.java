/*
 * Binds moment-detail rows of three view types (plain text, picture grid, web) and routes every
 * type through one shared binder for the author header, counters and expandable text. Expand state
 * is kept per layout position in a SparseIntArray. The first time a position is bound, a one-shot
 * pre-draw listener measures the laid-out text and records whether it is collapsed or fits. Later
 * binds restore that state directly, and the expand button toggles between collapsed and expanded.
 * Picture rows also open a photo browser when a grid image is tapped.
 */
package com.alronix.future.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.ItemImageClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.alronix.future.R;
import com.alronix.future.entity.PhotoBrowseInfo;
import com.alronix.future.libdata.vo.MomentDetailVO;
import com.alronix.future.view.dynamic.PhotoBrowseActivity;

import java.util.List;

import uk.co.senab.photoview.RectUtil;

public class DynamicDetailAdapter extends BaseMultiItemQuickAdapter<MomentDetailVO, BaseViewHolder> {


    public DynamicDetailAdapter(List<MomentDetailVO> data) {
        super(data);
        // The keys 0, 1 and 2 here are the same values convert switches on, so each layout is
        // bound by its matching case.
        addItemType(0, R.layout.item_dynamic_text);
        addItemType(1, R.layout.item_dynamic_pics);
        addItemType(2, R.layout.item_dynamic_web);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MomentDetailVO item) {
        // Any view type other than 0, 1 or 2 falls to the empty default and is left unbound.
        switch (getItemViewType(helper.getLayoutPosition())) {
            case 0:
                setContent(helper, item);
                break;
            case 1:
                NineGridImageView nineGridImageView = helper.getView(R.id.grid_imgs);
                // A fresh grid adapter and click listener are attached on every bind. The image
                // data is set after setContent so the grid is filled for the current item.
                MyGridImgAdapter adapter = new MyGridImgAdapter();
                nineGridImageView.setAdapter(adapter);
                nineGridImageView.setItemImageClickListener(new ItemImageClickListener<String>() {
                    @Override
                    public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                        // The browse info bundles the tapped list, rects taken from the grid view,
                        // and the tapped index, so the browser opens at that image.
                        PhotoBrowseInfo photoInfo = PhotoBrowseInfo.create(list, RectUtil.getContentViewsDrawableRects(nineGridImageView), index);
                        // This cast requires the adapter's context to be an Activity; any other
                        // context throws ClassCastException here.
                        PhotoBrowseActivity.startToPhotoBrowseActivity((Activity) mContext, photoInfo);
                    }
                });
                setContent(helper, item);
                nineGridImageView.setImagesData(item.getPictureUrls());
                break;
            case 2:
                setContent(helper, item);
                break;
            default:
        }
    }

    /*设置内容*/
    private void setContent(BaseViewHolder helper, MomentDetailVO item) {
        // Binds the content, header and counters shared by all three row types, and decides how
        // the text's expand toggle is shown.
        final TextView tvContent = helper.getView(R.id.tv_content);
        final TextView tvExpand = helper.getView(R.id.tv_expand);
        ImageView ivHead = helper.getView(R.id.iv_head);
        final TextViewDrawListener listener = new TextViewDrawListener(helper);
        // State is keyed by layout position rather than by item. A position with no entry reads
        // back as STATE_UNKNOW.
        int state = mTextStateList.get(helper.getLayoutPosition(), STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            // Line count is only known after layout. The listener is added before setText below,
            // yet it runs at pre-draw, so it measures the new content.
            helper.getView(R.id.tv_content).getViewTreeObserver().addOnPreDrawListener(listener);
        } else {
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    tvExpand.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    helper.setVisible(R.id.tv_expand, true);
                    tvExpand.setText(mContext.getString(R.string.expand));
                    break;
                case STATE_EXPANDED:
                    // Integer.MAX_VALUE removes the line limit so the full text shows.
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    helper.setVisible(R.id.tv_expand, true);
                    tvExpand.setText(mContext.getString(R.string.collapse));
                    break;
            }
        }
        // The report icon is hidden in this list even though its click is registered below.
        helper.setVisible(R.id.ivReport, false);
        helper.setImageResource(R.id.iv_fav, item.isLike() ? R.mipmap.ic_fav_checked_l : R.mipmap.ic_dy_fav_l);
        Glide.with(mContext).load(item.getFaceUrl()).into(ivHead);
        helper.setText(R.id.tv_publisher, item.getNickname());
        helper.setText(R.id.tv_publishTime, item.getPublishTime());
        tvContent.setText(item.getContent());

        // A zero count hides its view, though the text is still set. For example, 0 comments hides
        // tv_commentCount, while 4 shows "4".
        helper.setVisible(R.id.tv_commentCount, item.getCommentCount() != 0);
        helper.setText(R.id.tv_commentCount, String.valueOf(item.getCommentCount()));
        helper.setVisible(R.id.tv_facCount, item.getLikeCount() != 0);
        helper.setText(R.id.tv_facCount, String.valueOf(item.getLikeCount()));

        helper.setVisible(R.id.tv_shareCount, item.getShareCount() != 0);
        helper.setText(R.id.tv_shareCount, String.valueOf(item.getShareCount()));

        // The state is re-read at click time instead of using the value captured at bind, because
        // the pre-draw listener may fill it in after bind. Not-overflow and unknown positions
        // ignore the click.
        helper.getView(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = mTextStateList.get(helper.getLayoutPosition(), STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    helper.setText(R.id.tv_expand, mContext.getString(R.string.collapse));
                    mTextStateList.put(helper.getLayoutPosition(), STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    helper.setText(R.id.tv_expand, mContext.getString(R.string.expand));
                    mTextStateList.put(helper.getLayoutPosition(), STATE_COLLAPSED);
                }
            }

        });
        // These child clicks are reported through the adapter's item-child click listener for the
        // host to handle.
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.iv_fav);
        helper.addOnClickListener(R.id.ivReport);
        helper.addOnClickListener(R.id.iv_share);
        helper.setVisible(R.id.iv_share,false);
    }

    /**
     * For example, text laid out to 5 lines is cut to 3 and shows the expand label, while text of
     * exactly 3 lines is marked as not overflowing.
     */
    private final int MAX_LINE_COUNT = 3;
    /**未知状态*/
    private final int STATE_UNKNOW = -1;
    /**不需要展开*/
    private final int STATE_NOT_OVERFLOW = 1;
    /**收起状态*/
    private final int STATE_COLLAPSED = 2;
    /**展开状态*/
    private final int STATE_EXPANDED = 3;

    /**
     * Maps each layout position to one of the STATE_ values and persists across rebinds for the
     * adapter's lifetime.
     */
    private SparseIntArray mTextStateList = new SparseIntArray();

    /**
     * A one-shot listener that classifies a freshly bound text view by its laid-out line count and
     * stores the result for its position.
     */
    class TextViewDrawListener implements ViewTreeObserver.OnPreDrawListener {
        BaseViewHolder helper;

        public TextViewDrawListener(BaseViewHolder helper) {
            super();
            this.helper = helper;
        }

        @Override
        public boolean onPreDraw() {
            helper.getView(R.id.tv_content).getViewTreeObserver().removeOnPreDrawListener(this); //避免重复监听，所以移除监听

            final TextView tvContent = helper.getView(R.id.tv_content);
            final TextView tvExpand = helper.getView(R.id.tv_expand);
            //在此可以获得到 tvContent 的行数
            if (tvContent.getLineCount() > MAX_LINE_COUNT) { //大于最大显示行数
                tvContent.setMaxLines(MAX_LINE_COUNT);
                helper.setVisible(R.id.tv_expand, true);
                helper.setText(R.id.tv_expand, mContext.getString(R.string.expand));
                //保存tv的初使状态
                mTextStateList.put(helper.getLayoutPosition(), STATE_COLLAPSED);
            } else {
                //如果行数小于最大显示行，则隐藏展开/收起按钮并保存状态
                tvExpand.setVisibility(View.GONE);
                mTextStateList.put(helper.getLayoutPosition(), STATE_NOT_OVERFLOW);
            }
            // Returning true lets this frame draw; the new max-lines value takes effect in the
            // following layout.
            return true;
        }
    }
}
