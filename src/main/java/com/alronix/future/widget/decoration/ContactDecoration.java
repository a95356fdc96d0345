/*
 * Draws a thin light-grey divider under each contact row whose next row has the same pinyin index.
 * Rows inside one letter group are separated this way, and the last row of a group gets no
 * divider. getItemOffsets reserves the divider's height below such rows, and onDraw paints into
 * that same space. Both apply the same test to the shared tags list, so that list must match the
 * adapter's positions.
 */
package com.alronix.future.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alronix.future.libdata.vo.ContactVO;

import java.util.List;

/**
 * 联系人分割线
 */
public class ContactDecoration extends RecyclerView.ItemDecoration {

    List<ContactVO> tags;

    /**
     * Height in raw pixels, used both for the reserved offset and for the painted rectangle.
     */
    private int dividerHeight = 2;
    private Paint mPaint;

    public ContactDecoration(List<ContactVO> tags) {
        this.tags = tags;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPaint.setColor(Color.parseColor("#f0f0f0"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only a horizontal LinearLayoutManager skips the divider; any other layout manager falls
        // through to the group test.
        if (layoutManager instanceof LinearLayoutManager) {
            if (LinearLayoutManager.VERTICAL != ((LinearLayoutManager) layoutManager).getOrientation()) {
                return;
            }
        }
        int offsetIndex = parent.getChildAdapterPosition(view);
        int targetPosition = offsetIndex + 1;
        // The bound check stops the last position from reading past the list: with 10 tags,
        // position 9 has target 10 and gets no offset.
        if (offsetIndex != RecyclerView.NO_POSITION && targetPosition < tags.size()) {
            if (tags.get(offsetIndex).getPyIndex().equals(tags.get(targetPosition).getPyIndex())) {
                outRect.set(0, 0, 0, dividerHeight);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int itemIndex = parent.getChildAdapterPosition(child);
            int targetIndex = itemIndex + 1;
            if (itemIndex != RecyclerView.NO_POSITION && targetIndex < tags.size() && tags.get(itemIndex).getPyIndex().equals(tags.get(targetIndex).getPyIndex())) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = parent.getPaddingLeft();
                // The right edge is the full parent width, so the divider runs through the right
                // padding while starting after the left padding.
                int right = parent.getWidth();
                // Starts below the child's bottom margin so the divider lands in the space that
                // getItemOffsets added.
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + dividerHeight;
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
