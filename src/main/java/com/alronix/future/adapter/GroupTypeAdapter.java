/*
 * Offers four fixed group types as a single-choice list with the first one preselected. toggle
 * moves the check between the beans built in the constructor and records the index in checkPosti.
 * setUserLevel sets the highest position the user may pick, and rows past it get a cover view.
 * Both changes show through notifyDataSetChanged.
 */
package com.alronix.future.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.entity.GroupTyeBean;

import java.util.ArrayList;
import java.util.List;

public class GroupTypeAdapter extends BaseQuickAdapter<GroupTyeBean, BaseViewHolder> {


    /**
     * Starts at 0 to match the bean preselected in the constructor.
     */
    private int checkPosti = 0;
    List<GroupTyeBean> mTyeBeans = new ArrayList<>();

    public GroupTypeAdapter() {
        super(R.layout.item_group_type);
        mTyeBeans.add(new GroupTyeBean(0, "普通群(200人)", true));
        mTyeBeans.add(new GroupTyeBean(1, "中级群(500人)"));
        mTyeBeans.add(new GroupTyeBean(2, "高级群(1000人)"));
        mTyeBeans.add(new GroupTyeBean(3, "超级群(2000人)"));

        // The bean objects passed here are the ones toggle updates, so the rows show flag changes
        // after a redraw.
        addData(mTyeBeans);


    }


    /**
     * Example: with level 1, the rows at positions 2 and 3 show the cover; the default 3 covers
     * none of the four.
     */
    private int usedLevel = 3;

    @Override
    protected void convert(BaseViewHolder helper, GroupTyeBean item) {
        if (item.isChecked()) {
            helper.setImageResource(R.id.ivCheck, R.mipmap.guidelines_selected);
        } else {
            helper.setImageResource(R.id.ivCheck, R.mipmap.guidelines_noselected);
        }
        View view = helper.getView(R.id.cover);
        if (helper.getAdapterPosition() > usedLevel) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        helper.setText(R.id.tvTitle, item.getTitle());
    }

    public void setUserLevel(int level) {
        this.usedLevel = level;
        notifyDataSetChanged();
    }

    public void toggle(int postion) {
        // Tapping the row that is already checked does nothing and skips the redraw.
        if (mTyeBeans.get(postion).isChecked()) {
            return;
        } else {
            // Clears every check first, so exactly one bean stays checked after the next line.
            for (GroupTyeBean bean : mTyeBeans) {
                if (bean.isChecked()) {
                    bean.setChecked(false);
                }
            }
            mTyeBeans.get(postion).setChecked(true);
            checkPosti = postion;
            notifyDataSetChanged();
        }

    }


    public int getCheckPosti() {
        return checkPosti;
    }
}
