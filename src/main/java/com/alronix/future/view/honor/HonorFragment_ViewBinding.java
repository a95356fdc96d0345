/*
 * ButterKnife binding for HonorFragment: it looks up the indicator, pager, recycler and two text
 * views inside the given root view and stores them in the fragment's fields, and unbind sets each
 * of them back to null.
 */
package com.alronix.future.view.honor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HonorFragment_ViewBinding implements Unbinder {
    private HonorFragment target;

    @UiThread
    public HonorFragment_ViewBinding(HonorFragment target, View source) {
        // Only the root-view constructor exists here, matching the fragment's
        // ButterKnife.bind(this, view) call with its inflated view.
        this.target = target;

        // Each lookup throws with the field name in the message if the id is absent or the view
        // has a different type, so a layout change shows up at bind time.
        target.honorTitleIndicator = Utils.findRequiredViewAsType(source, R.id.honor_titleIndicator, "field 'honorTitleIndicator'", MagicIndicator.class);
        target.pagerHonor = Utils.findRequiredViewAsType(source, R.id.pager_honor, "field 'pagerHonor'", ViewPager.class);
        target.recyclerHonor = Utils.findRequiredViewAsType(source, R.id.recycler_honor, "field 'recyclerHonor'", RecyclerView.class);
        target.honorDescribe = Utils.findRequiredViewAsType(source, R.id.honor_describe, "field 'honorDescribe'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HonorFragment target = this.target;
        // Clearing target first makes unbind one-shot; the fragment calls it once per
        // onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.honorTitleIndicator = null;
        target.pagerHonor = null;
        target.recyclerHonor = null;
        target.honorDescribe = null;
        target.tvRule = null;
    }
}
