/*
 * Base adapter that inflates row layouts through data binding. It stores the binding on the root
 * view under a fixed tag key, so the holder can find it. Layouts without a binding fall back to
 * normal inflation.
 */
package com.alronix.future.adapter.db;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;

import java.util.List;

public abstract class BaseBindAdaper<T> extends BaseQuickAdapter<T, BaseQuickBindHolder> {
    public BaseBindAdaper(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil returns null for layouts that are not data-binding layouts, so those
        // rows use the base adapter's normal inflation.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }
}
