/*
 * ButterKnife binding for MeritFragment: it finds the owned and all-medals recycler views in the
 * given root, stores them in the fragment's fields, and nulls them in unbind.
 */
package com.alronix.future.view.honor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronix.future.R;

public class MeritFragment_ViewBinding implements Unbinder {
    private MeritFragment target;

    @UiThread
    public MeritFragment_ViewBinding(MeritFragment target, View source) {
        this.target = target;

        // Throws with the field name in the message if the id is missing or the view isn't a
        // RecyclerView.
        target.recyclerOwned = Utils.findRequiredViewAsType(source, R.id.recycler_owned, "field 'recyclerOwned'", RecyclerView.class);
        target.recyclerAll = Utils.findRequiredViewAsType(source, R.id.recycler_all, "field 'recyclerAll'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeritFragment target = this.target;
        // Clearing target first makes unbind one-shot; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerOwned = null;
        target.recyclerAll = null;
    }
}
