/*
 * Multi-type version of the data-binding adapter: each item type's layout is inflated through
 * DataBindingUtil, and its binding is stored on the root view under the same tag key.
 */
package com.alronix.future.adapter.db;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alronix.future.R;

import java.util.List;

public abstract class BaseMultiBindAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseQuickBindHolder>{
    public BaseMultiBindAdapter( List<T> data) {
        super(data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // A layout with no data binding gives null here and falls back to the base adapter's
        // inflation, so both kinds of layout can be mixed.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }
}
