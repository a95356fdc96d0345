/*
 * Shows a list of strings, one per item_rule row, placing each string in tv_rule when
 * BaseQuickAdapter binds that row.
 */
package com.alronix.future.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;

import java.util.List;

/**
 * 规则列表：每条规则一行文字。
 */
public class RuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RuleAdapter(List<String> data) {
        super(R.layout.item_rule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_rule, item);
    }
}
