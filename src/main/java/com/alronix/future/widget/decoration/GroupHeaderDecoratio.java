/*
 * Gives each contact group a header band showing its pinyin index. getItemOffsets adds
 * groupHeaderHeight of top space to the first row and to every row whose index differs from the
 * previous row. onDraw fills that space with a background rectangle and the index text. Both
 * passes look up tags by adapter position, so setTags must receive the list the adapter currently
 * shows. setGroupHeaderHeight changes both the reserved space and the painted band.
 */
package com.alronix.future.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.R;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.ContactVO;

import java.util.List;

/**
 * 联系人分组
 */
public class GroupHeaderDecoratio extends RecyclerView.ItemDecoration {

    List<ContactVO> tags;


    /**
     * Default band height in pixels, converted from 22dp when the decoration is built.
     */
    private int groupHeaderHeight = UIUtils.getPxByDp(22);
    private int groupHeaderLeftPadding = UIUtils.getPxByDp(18);


    private Context mContext;
    private boolean suspension;
    Paint mPaint;
    TextPaint mTextPaint;

    public GroupHeaderDecoratio(Context mContext, List<ContactVO> tags) {
        this.tags = tags;
        this.mContext = mContext;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPaint.setColor(mContext.getResources().getColor(R.color.bg_usr_info));
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mContext.getResources().getColor(R.color.sub_light));
        mTextPaint.setTextSize(UIHelper.sp2px(mContext, 12));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (LinearLayoutManager.VERTICAL != ((LinearLayoutManager) layoutManager).getOrientation()) {
                return;
            }
        }

        int offsetIndex = parent.getChildAdapterPosition(view);
        // Views that are being removed or not yet bound report NO_POSITION (-1); returning here
        // keeps -1 from being used as a list index.
        if (offsetIndex == RecyclerView.NO_POSITION) {
            return;
        }
        //首个位置或不同组
        if (offsetIndex == 0 || !tags.get(offsetIndex).getPyIndex().equals(tags.get(offsetIndex - 1).getPyIndex())) {
            // For tags A, A, B, positions 0 and 2 get the top space and position 1 gets none.
            outRect.set(0, groupHeaderHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        // Only attached children are visited, so headers are drawn only for group starts on
        // screen; the header scrolls away with its row.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int itemIndex = parent.getChildAdapterPosition(child);
            if (itemIndex == RecyclerView.NO_POSITION) {
                continue;
            }
            String key = tags.get(itemIndex).getPyIndex();
            // Position 0 always starts a group, so it skips the comparison with the previous
            // entry.
            if (itemIndex != 0) {
                String realKey = tags.get(itemIndex).getPyIndex();
                String preveKey = tags.get(itemIndex - 1).getPyIndex();
                //同组无组头
                if (realKey.equals(preveKey)) {
                    continue;
                }
            }
            drawGroupHeader(canvas, parent, child, key);
        }

    }

    private void drawGroupHeader(Canvas canvas, RecyclerView parent, View child, String key) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The band's bottom is the child's top minus its top margin, which is the top edge of the
        // space reserved in getItemOffsets.
        int bottom = child.getTop() - layoutParams.topMargin;
        int top = bottom - groupHeaderHeight;
        canvas.drawRect(left, top, right, bottom, mPaint);

        // The baseline is centred using the value from UIHelper.getTextHeight: a 60px band at top
        // 100 with a text height of 30 gives 100 + (60+30)/2 = 145. The text starts
        // groupHeaderLeftPadding after the left padding.
        canvas.drawText(key, left + groupHeaderLeftPadding,
                top + (groupHeaderHeight + UIHelper.getTextHeight(mTextPaint, key)) / 2, mTextPaint);
    }

    /**
     * Stores the reference, not a copy, so later changes to the passed list show up in both
     * passes.
     */
    public void setTags(List<ContactVO> tags) {
        this.tags = tags;
    }

    public void setSuspension(boolean suspension) {
        this.suspension = suspension;
    }

    public void setGroupHeaderHeight(int groupHeaderHeight) {
        this.groupHeaderHeight = groupHeaderHeight;
    }
}
