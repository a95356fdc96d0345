/*
 * Declares the "visibleGone" data-binding attribute: true shows the view, false removes it from
 * layout with GONE.
 */
package com.alronix.future.adapter.db;

import android.view.View;

import androidx.databinding.BindingAdapter;

public class BindingAdapters {
    @BindingAdapter("visibleGone")
    public static void showHide(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
