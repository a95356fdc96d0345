/*
 * Drives a single-selection list of ranking categories. The checked entry shows a crumb, a checked
 * label and a white background; the others use the range_left color. oldPosi remembers which index
 * is checked, so a click can clear it, mark the tapped item, rebind every row and then report the
 * new position to ChooseChange.
 */
package com.alronix.future.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.entity.RangeType;

import java.util.List;

public class RangeLeftAdapter extends BaseQuickAdapter<RangeType, BaseViewHolder> {
    public RangeLeftAdapter(@Nullable List<RangeType> data) {
        super(R.layout.item_range_left, data);
    }

    ChooseChange mChooseChange;

    public void setmChooseChange(ChooseChange chooseChange) {
        mChooseChange = chooseChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, RangeType item) {
        helper.setText(R.id.tv_typeName, item.getName());
        if (item.isCheck()) {
            helper.setVisible(R.id.crumb, true);
            helper.setChecked(R.id.tv_typeName, true);
            helper.setBackgroundColor(R.id.layout_range_left, mContext.getResources().getColor(android.R.color.white));
        } else {
            helper.setVisible(R.id.crumb, false);
            helper.setChecked(R.id.tv_typeName, false);
            helper.setBackgroundColor(R.id.layout_range_left, mContext.getResources().getColor(R.color.range_left));
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the entry that is already selected does nothing and sends no callback.
                if (item.isCheck()) {
                    return;
                }

                // The previous item is cleared by index before the new one is checked, so clicks
                // leave at most one flag set.
                getData().get(oldPosi).setCheck(false);
                item.setCheck(true);

                oldPosi = helper.getLayoutPosition();

                notifyDataSetChanged();
                if (mChooseChange != null) {
                    mChooseChange.onChange(helper.getLayoutPosition());
                }

            }
        });
    }

    /**
     * Index of the checked item. It starts at 0, so a first click clears item 0 even if
     * setCheckPosi was never called.
     */
    private int oldPosi = 0;

    /**
     * Sets the flag on posi without clearing any other item; posi must be a valid index into
     * getData().
     */
    public void setCheckPosi(int posi) {
        oldPosi = posi;
        getData().get(posi).setCheck(true);
        notifyDataSetChanged();
    }

    public interface ChooseChange {
        void onChange(int posi);
    }
}
