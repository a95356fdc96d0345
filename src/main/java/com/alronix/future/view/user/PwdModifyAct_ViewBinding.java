/*
 * Binds the password-change screen's views onto a PwdModifyAct and routes clicks on its toggle
 * icon and commit button to the activity's onClickViews. The constructor finds every view under a
 * root, assigns the activity's fields and attaches the listeners. unbind reverses that once,
 * nulling the fields and detaching both listeners. The binding keeps its own references to the two
 * clickable views so that unbind can still reach them after the activity's fields are cleared.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class PwdModifyAct_ViewBinding implements Unbinder {

    private PwdModifyAct target;

    private View viewSource1,viewSource2;

    @UiThread
    public PwdModifyAct_ViewBinding(PwdModifyAct target) {
        // With no explicit root, the window's decor view is searched, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdModifyAct_ViewBinding(final PwdModifyAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout missing
        // any of these ids fails here rather than at first use.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
        target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.etPwdConfirm, "field 'etPwdConfirm'", EditText.class);
        viewSource1 = Utils.findRequiredView(source, R.id.ivToggle, "field 'ivToggle' and method 'onClickViews'");
        target.ivToggle = Utils.castView(viewSource1, R.id.ivToggle, "field 'ivToggle'", ImageView.class);
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap results in one onClickViews call.
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        viewSource2 = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClickViews'");
        target.btnCommit = Utils.castView(viewSource2, R.id.btnCommit, "field 'btnCommit'", Button.class);
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
        target.layoutOld = Utils.findRequiredViewAsType(source, R.id.layoutOld, "field 'layoutOld'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdModifyAct target = this.target;
        // Clearing target before anything else makes a second unbind throw instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etPwdConfirm = null;
        target.ivToggle = null;
        target.btnCommit = null;
        target.layoutOld = null;

        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;

    }

}
