/*
 * Binds feed moments into three row layouts by item type: text only, pictures in a nine-grid, and
 * web. All three use setContent, which fills the publisher's avatar, name, gender badge, medal,
 * time, counters and body text, and runs an expand/collapse toggle for text longer than three
 * lines. mTextStateList keeps the fold state of each position so that rebinding restores it.
 * Collapsing reports the position to an optional TextLineChangeListener. Tapping a grid picture
 * opens PhotoBrowseActivity with the image list, their on-screen rects and the tapped index.
 */
package com.alronix.future.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.ItemImageClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.alronix.future.R;
import com.alronix.future.entity.PhotoBrowseInfo;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.view.dynamic.PhotoBrowseActivity;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

import java.util.List;

import uk.co.senab.photoview.RectUtil;

public class DynamicAdapter extends BaseMultiItemQuickAdapter<MomentsVo, BaseViewHolder> {

    /**
     * Height of collapsed text in lines, and also the limit above which the expand toggle is
     * shown.
     */
    private final int MAX_LINE_COUNT = 3;
    /**
     * Fold states. Only STATE_EXPANDED changes the binding; STATE_UNKNOW is the default for a
     * position that was never toggled.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    /**
     * Maps layout position to fold state; written on toggle and read when binding, so a
     * recycled row shows the fold state of the position it is bound to.
     */
    private SparseIntArray mTextStateList = new SparseIntArray();

    /**
     * Type ids 0, 1 and 2 map to the text, pictures and web layouts. Each MomentsVo's item type
     * must be one of these for BaseMultiItemQuickAdapter to find a layout.
     */
    public DynamicAdapter(List<MomentsVo> data) {
        super(data);
        addItemType(0, R.layout.item_dynamic_text);
        addItemType(1, R.layout.item_dynamic_pics);
        addItemType(2, R.layout.item_dynamic_web);
    }

    @Override
    protected void convert(BaseViewHolder helper, MomentsVo item) {
        // The view type is read back from the holder's position, and the base adapter took it from
        // the item's type.
        switch (getItemViewType(helper.getLayoutPosition())) {
            case 0:
                setContent(helper, item);
                break;
            case 1:
                NineGridImageView nineGridImageView = helper.getView(R.id.grid_imgs);
                // A new grid adapter and click listener are set on every bind, and setImagesData
                // then loads this moment's picture URLs into the recycled grid.
                MyGridImgAdapter imgAdapter = new MyGridImgAdapter();
                nineGridImageView.setAdapter(imgAdapter);
                nineGridImageView.setItemImageClickListener(new ItemImageClickListener<String>() {
                    @Override
                    public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                        // The grid's image view rects are taken at tap time and passed along with
                        // the URL list and the tapped index.
                        PhotoBrowseInfo browseInfo = PhotoBrowseInfo.create(list, RectUtil.getContentViewsDrawableRects(nineGridImageView), index);
                        // The cast needs mContext, the RecyclerView's context, to be an Activity.
                        PhotoBrowseActivity.startToPhotoBrowseActivity((Activity) mContext, browseInfo);
                    }
                });
                nineGridImageView.setImagesData(item.getPictureUrls());
                setContent(helper, item);
                break;
            case 2:
                setContent(helper, item);
                break;
        }

    }

    private void setContent(BaseViewHolder helper, MomentsVo item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView textView = helper.getView(R.id.tv_expand);
        ImageView ivHead = helper.getView(R.id.iv_head);
        // Empty content hides both the body and the toggle, so neither takes space.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // line count is only known after layout, so decide on the expand toggle then
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // For example, text laid out over five lines is above MAX_LINE_COUNT of 3 and
                    // shows the toggle; three lines or fewer hide it.
                    if (tvContent.getLineCount() <= MAX_LINE_COUNT) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Gender 0 sets the girl badge background and icon and 1 the boy ones; other values set
        // neither.
        if (item.getGender() == 0) {
            helper.setBackgroundRes(R.id.layoutInfo, R.drawable.bg_near_gril);
            helper.setImageResource(R.id.ivGender, R.mipmap.ic_near_gril);
        } else if (item.getGender() == 1) {
            helper.setBackgroundRes(R.id.layoutInfo, R.drawable.bg_near_boy);
            helper.setImageResource(R.id.ivGender, R.mipmap.ic_near_boy);
        }
        ImageView ivWear = helper.getView(R.id.ivWear);
        // With no medal URL, the view's Glide request is cleared, which also removes the image
        // Glide put there.
        if (!TextUtils.isEmpty(item.getAdornMedalPictureUrl())) {
            GlideEngine.loadImage(ivWear, Uri.parse(item.getAdornMedalPictureUrl()));
        } else {
            Glide.with(mContext).clear(ivWear);
        }
        // The report icon shows for every publish type except 0.
        helper.setVisible(R.id.ivReport, item.getPublishType() != 0);
        helper.setImageResource(R.id.iv_fav, item.isLike() ? R.mipmap.ic_fav_checked_l : R.mipmap.ic_dy_fav_l);
        Glide.with(mContext).load(item.getFaceUrl()).into(ivHead);
        helper.setText(R.id.tv_publisher, item.getNickname());
        helper.setText(R.id.tv_publishTime, item.getPublishTime());
        tvContent.setText(item.getContent());
        // Fold state comes from the map, not the view, so a recycled TextView is reset. Only
        // positions marked expanded open fully; unknown and collapsed positions get 3 lines and
        // the expand label.
        if (mTextStateList.get(helper.getLayoutPosition(), STATE_UNKNOW) == STATE_EXPANDED) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            helper.setText(R.id.tv_expand, mContext.getString(R.string.collapse));
        } else {
            tvContent.setMaxLines(MAX_LINE_COUNT);
            helper.setText(R.id.tv_expand, mContext.getString(R.string.expand));
        }

        // Zero counts are hidden; setVisible makes them invisible, so they keep their space.
        helper.setVisible(R.id.tv_commentCount, item.getCommentCount() != 0);
        helper.setText(R.id.tv_commentCount, String.valueOf(item.getCommentCount()));

        helper.setVisible(R.id.tv_facCount, item.getLikeCount() != 0);
        helper.setText(R.id.tv_facCount, String.valueOf(item.getLikeCount()));

        helper.setVisible(R.id.tv_shareCount, item.getShareCount() != 0);
        helper.setText(R.id.tv_shareCount, String.valueOf(item.getShareCount()));


        // A fresh listener is set on each bind and holds this holder's views. The toggle's current
        // label, not the map, decides which way it flips.
        helper.getView(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().equals(mContext.getString(R.string.collapse))) {
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    helper.setText(R.id.tv_expand, mContext.getString(R.string.expand));
                    // The state is stored under the layout position at click time, the same key
                    // the bind step reads.
                    mTextStateList.put(helper.getLayoutPosition(), STATE_COLLAPSED);
                    // Only collapsing calls the listener, with the row's position; expanding
                    // reports nothing.
                    if (textLineChangeListener!=null){
                        textLineChangeListener.textLineChange(helper.getLayoutPosition());
                    }
                } else {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    helper.setText(R.id.tv_expand, mContext.getString(R.string.collapse));
                    mTextStateList.put(helper.getLayoutPosition(), STATE_EXPANDED);
                }
            }
        });
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.iv_fav);
        helper.addOnClickListener(R.id.ivReport);
        helper.addOnClickListener(R.id.layoutShare);
    }

    /**
     * Optional listener; while it is null, collapses are not reported.
     */
    TextLineChangeListener textLineChangeListener;

    public void setTextLineChangeListener(TextLineChangeListener textLineChangeListener) {
        this.textLineChangeListener = textLineChangeListener;
    }

    /**
     * Callback that receives the layout position of a row whose text was just collapsed.
     */
    public interface TextLineChangeListener{
        public void textLineChange(int position);
    }
}
