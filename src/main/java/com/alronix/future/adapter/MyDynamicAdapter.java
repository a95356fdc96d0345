/*
 * Binds a user's posts in three layouts chosen by item type; type 1 adds a nine-image grid that
 * opens a photo browser, and types 0 and 2 bind only the shared fields. Each row shows a day
 * marker, counts, the like state and a text body cut to three lines with an expand or collapse
 * toggle. The fold state is cached per layout position in mTextStateList: the first bind measures
 * the line count in a pre-draw listener, later binds reapply the cached state, and taps on
 * tv_expand switch it. candel, fixed in the constructor, shows delete controls and hides sharing.
 */
package com.alronix.future.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.ItemImageClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.alronix.future.R;
import com.alronix.future.entity.PhotoBrowseInfo;
import com.alronix.future.libdata.vo.MomentsVo;
import com.alronix.future.view.dynamic.PhotoBrowseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.RectUtil;

public class MyDynamicAdapter extends BaseMultiItemQuickAdapter<MomentsVo, BaseViewHolder> {
    /**
     * Bodies longer than this many lines start folded.
     */
    private final int MAX_LINE_COUNT = 3;
    /**
     * Fold states are stored per position. STATE_UNKNOW means the row is not measured yet, which
     * makes setContent attach a TextViewDrawListener.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;

    private boolean candel;

    public MyDynamicAdapter(List<MomentsVo> data, boolean candel) {
        super(data);
        this.candel = candel;
        mTextStateList = new SparseArray<>();
        addItemType(0, R.layout.item_my_dynamic_t);
        addItemType(1, R.layout.item_my_dynamic_p);
        addItemType(2, R.layout.item_my_dynamic_w);

    }

    @Override
    protected void convert(BaseViewHolder helper, MomentsVo item) {
        switch (item.getItemType()) {
            case 0:
                setContent(helper, item);
                break;
            case 1:
                NineGridImageView<String> nineGridImageView =  helper.getView(R.id.grid_imgs);
                nineGridImageView.setAdapter(new MyGridImgAdapter());
                nineGridImageView.setItemImageClickListener(new ItemImageClickListener<String>() {
                    @Override
                    public void onItemImageClick(Context context, ImageView imageView, int index, List<String> imgs) {
                        // Passes the on-screen rects of the grid's images together with the full
                        // URL list and the index of the tapped image.
                        PhotoBrowseInfo photoBrowseInfo = PhotoBrowseInfo.create(imgs, RectUtil.getContentViewsDrawableRects(nineGridImageView), index);
                        // Requires mContext to be an Activity; any other Context makes this cast
                        // throw ClassCastException.
                        PhotoBrowseActivity.startToPhotoBrowseActivity((Activity) mContext, photoBrowseInfo);
                    }
                });


                nineGridImageView.setImagesData(item.getPictureUrls());
                setContent(helper, item);
                break;
            case 2:
                setContent(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Measures once: it runs before the next draw, when tv_content has been laid out with its full
     * text, and stores the resulting fold state for the row's position.
     */
    class TextViewDrawListener implements ViewTreeObserver.OnPreDrawListener{
        BaseViewHolder helper;
        public TextViewDrawListener( BaseViewHolder helper){
            this.helper = helper;
        }
        @Override
        public boolean onPreDraw() {
            // The listener is removed first so it runs once per attach, not on every frame.
            helper.getView(R.id.tv_content).getViewTreeObserver().removeOnPreDrawListener(this);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvExpand = helper.getView(R.id.tv_expand);
            // For example, a body laid out at 5 lines is capped at 3 and stored as collapsed; a
            // body at 2 lines is stored as not overflowing.
            if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                tvContent.setMaxLines(MAX_LINE_COUNT);
                helper.setVisible(R.id.tv_expand,true);
                helper.setText(R.id.tv_expand, mContext.getString(R.string.expand));
                mTextStateList.put(helper.getLayoutPosition(), STATE_COLLAPSED);
            } else {       //文字行数不超过3
                tvExpand.setVisibility(View.GONE);
                mTextStateList.put(helper.getLayoutPosition(), STATE_NOT_OVERFLOW);
            }
            // Returning true lets this frame draw.
            return true;
        }
    }


    private SparseArray<Integer> mTextStateList;

    private void setContent(BaseViewHolder helper, MomentsVo item) {
        final TextView tvContent = helper.getView(R.id.tv_content);
        final TextView tvExpand = helper.getView(R.id.tv_expand);
        final ConstraintLayout layoutShare = helper.getView(R.id.layoutShare);
        if(candel){
            layoutShare.setVisibility(View.GONE);
            // In delete mode the first post hides its day marker and the other rows show it;
            // indexOf relies on MomentsVo equality.
            if(getData().indexOf(item) == 0){
                helper.setVisible(R.id.tv_month, false);
                helper.setVisible(R.id.tv_date, false);
            }else {
                helper.setVisible(R.id.tv_month, true);
                helper.setVisible(R.id.tv_date, true);
            }
        }else {
            layoutShare.setVisibility(View.VISIBLE);
        }
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The first ten characters of publishTime must be a yyyy-MM-dd date, and shorter strings
        // make substring throw. A match with today's date shows a today label instead of the month
        // and day.
        String pubTime = item.getPublishTime().substring(0, 10);
        if (dateFormat.format(date).equals(pubTime)) {
            helper.setText(R.id.tv_month, "今");
            helper.setText(R.id.tv_date, "天");
        } else {
            helper.setText(R.id.tv_month, "" + item.getMonth());
            helper.setText(R.id.tv_date, item.getDate() + "日");
        }



        TextViewDrawListener listener =  new TextViewDrawListener(helper);
        // Cached by layout position, so the state belongs to whichever post currently occupies
        // that position.
        int state =mTextStateList.get(helper.getLayoutPosition(), STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            // Unmeasured rows wait for layout; the listener then sets maxLines and the expand
            // label.
            helper.getView(R.id.tv_content).getViewTreeObserver().addOnPreDrawListener(listener);
        } else {
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    tvExpand.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    tvContent.setMaxLines(MAX_LINE_COUNT);
                    helper.setVisible(R.id.tv_expand,true);
                    tvExpand.setText(mContext.getString(R.string.expand));
                    break;
                case STATE_EXPANDED:
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    helper.setVisible(R.id.tv_expand,true);
                    tvExpand.setText(mContext.getString(R.string.collapse));
                    break;
                default:
                    break;
            }
        }
        helper.setVisible(R.id.iv_delete,candel);
        // The text is set after the listener is added, so the pre-draw measurement sees this
        // post's text.
        tvContent.setText(item.getContent());
        // A zero count hides its label; the text is still set.
        helper.setVisible(R.id.tv_commentCount,item.getCommentCount()!=0);
        helper.setText(R.id.tv_commentCount, String.valueOf(item.getCommentCount()));
        helper.setVisible(R.id.tv_facCount,item.getLikeCount()!=0);
        helper.setText(R.id.tv_facCount, String.valueOf(item.getLikeCount()));
        helper.setImageResource(R.id.iv_fav, item.isLike()?R.mipmap.ic_fav_checked_l:R.mipmap.ic_dy_fav_l);
        helper.setVisible(R.id.tv_shareCount,item.getShareCount()!=0);
        helper.setText(R.id.tv_shareCount, String.valueOf(item.getShareCount()));

        helper.getView(R.id.tv_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state at tap time; rows that do not overflow or are not yet measured
                // ignore the tap.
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
        // These become child clicks for the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.iv_fav);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
