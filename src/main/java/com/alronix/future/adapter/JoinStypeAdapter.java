/*
 * Lists three fixed join options with a single-choice check icon. The constructor builds the
 * options, adds them with option 0 checked, and toggle moves the check and records its index for
 * getCheckPosti.
 */
package com.alronix.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;
import com.alronix.future.entity.GroupTyeBean;

import java.util.ArrayList;
import java.util.List;

public class JoinStypeAdapter extends BaseQuickAdapter<GroupTyeBean, BaseViewHolder> {
    /**
     * Starts at 0 to match the option that is created checked.
     */
    private int checkPosti = 0;
    List<GroupTyeBean>mTyeBeans = new ArrayList<>();

    public JoinStypeAdapter() {
        super(R.layout.item_group_type);
        mTyeBeans.add(new GroupTyeBean(0,"自由加入",true));
        mTyeBeans.add(new GroupTyeBean(1,"需要验证"));
        mTyeBeans.add(new GroupTyeBean(2,"禁止加群"));
        addData(mTyeBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTyeBean item) {

        if(item.isChecked()){
            helper.setImageResource(R.id.ivCheck,R.mipmap.guidelines_selected);
        }else {
            helper.setImageResource(R.id.ivCheck,R.mipmap.guidelines_noselected);
        }
        helper.setText(R.id.tvTitle,item.getTitle());
    }

    public void toggle(int posit){
        // Tapping the option that is already checked does nothing, so there is no needless
        // refresh.
        if(mTyeBeans.get(posit).isChecked()){
            return;
        }
        // Clearing every bean before setting one keeps exactly one option checked.
        for(GroupTyeBean tyeBean:mTyeBeans){
            if(tyeBean.isChecked()){
                tyeBean.setChecked(false);
            }
        }
        mTyeBeans.get(posit).setChecked(true);
        checkPosti = posit;
        notifyDataSetChanged();
    }

    public int getCheckPosti() {
        return checkPosti;
    }
}
