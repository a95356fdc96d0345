/*
 * Binds SetPwAct's views and sends clicks on the code button, the country-code suffix, the confirm
 * button and the back icon to a single onClick, which tells them apart by view id. The constructor
 * finds each required view under a root, assigns the activity's fields and attaches debounced
 * listeners. unbind clears the fields and detaches all four listeners, and it can do so only once.
 * The back icon has no field on the activity, so the binding's own reference is the only one
 * unbind can use to detach its listener.
 */
package com.alronix.future.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronix.future.R;
import com.alronix.future.libcommon.widget.FutureTopBar;

public class SetPwAct_ViewBinding implements Unbinder {

    private SetPwAct target;

    private View viewSource1, viewSource2, viewSource3, viewSource4;

    @UiThread
    public SetPwAct_ViewBinding(SetPwAct target) {
        // With no explicit root, the window's decor view is searched, so the content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPwAct_ViewBinding(final SetPwAct target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FutureTopBar.class);
        // findRequiredView throws if the id is missing. The description string names both the
        // field and the method, and is used in that error message.
        viewSource1 = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onClick'");
        target.tvGetVerifyCode = Utils.castView(viewSource1, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'", TextView.class);
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewSource2 = Utils.findRequiredView(source, R.id.tv_suffix, "field 'tvSuffix' and method 'onClick'");
        target.tvSuffix = Utils.castView(viewSource2, R.id.tv_suffix, "field 'tvSuffix'", TextView.class);
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifyCode'", EditText.class);
        target.phTip = Utils.findRequiredViewAsType(source, R.id.ph_tip, "field 'phTip'", TextView.class);
        target.vcTip = Utils.findRequiredViewAsType(source, R.id.vc_tip, "field 'vcTip'", TextView.class);
        viewSource3 = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(viewSource3, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewSource3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the listener is bound here, with no cast, because the activity keeps no field for
        // this view.
        viewSource4 = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        viewSource4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPwAct target = this.target;
        // Because target is nulled right after this check, a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tvGetVerifyCode = null;
        target.tvSuffix = null;
        target.etPhoneNumber = null;
        target.etVerifyCode = null;
        target.phTip = null;
        target.vcTip = null;
        target.btnSure = null;

        // Removing the listeners drops the anonymous classes that hold the activity, in addition
        // to clearing the view references.
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;

    }

}
