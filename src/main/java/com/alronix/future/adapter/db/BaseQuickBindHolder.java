/*
 * Holds a row view for BaseBindAdaper and returns the binding stored as a tag on that view. With
 * DataBinderMapperImpl mapping no layout, that tag stays null.
 */
package com.alronix.future.adapter.db;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alronix.future.R;

/**
 * BaseBindAdaper 的 holder：行根 view 上存着 data binding（无 binding 的布局为 null）。
 */
public class BaseQuickBindHolder extends BaseViewHolder {
    public BaseQuickBindHolder(View view) {
        super(view);
    }

    public ViewDataBinding getBinding() {
        // Returns null when no tag is set under this id; any non-binding object stored there would
        // fail the cast.
        return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
    }
}
