/*
 * ViewHolder that carries a ViewDataBinding set by the caller next to its item view.
 */
package com.alronix.future.adapter.db;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseBindHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding mBinding;

    /**
     * Returns null until setBinding has been called.
     */
    public ViewDataBinding getBinding() {
        return mBinding;
    }

    public void setBinding(ViewDataBinding binding) {
        mBinding = binding;
    }

    public BaseBindHolder(@NonNull View itemView) {
        super(itemView);
    }
}
