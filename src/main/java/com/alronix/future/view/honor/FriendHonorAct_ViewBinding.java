/*
 * ButterKnife binding for FriendHonorAct: it finds the recycler and top bar views and stores them
 * in the activity's package-private fields, and unbind nulls those fields again.
 */
package com.alronix.future.view.honor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class FriendHonorAct_ViewBinding implements Unbinder {
    private FriendHonorAct target;

    @UiThread
    public FriendHonorAct_ViewBinding(FriendHonorAct target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendHonorAct_ViewBinding(FriendHonorAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, with
        // the field name in the message.
        target.recyclerOwned = Utils.findRequiredViewAsType(source, R.id.recycler_owned, "field 'recyclerOwned'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendHonorAct target = this.target;
        // Clearing target first makes unbind one-shot; a second call throws instead of touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerOwned = null;
        target.topBar = null;
    }
}
