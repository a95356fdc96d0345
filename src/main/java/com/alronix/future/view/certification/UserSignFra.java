/*
 * Lets the user confirm a sign step. A checkbox gates the confirm button, and a tap on that button
 * calls sign on a CertifyVM taken from the holding activity. Because of that scope, the fragment
 * shares the view model with any other fragment that asks the same activity for CertifyVM.
 */
package com.alronix.future.view.certification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.view.viewmodel.CertifyVM;

public class UserSignFra extends BaseVMFragment {
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_sure)
    Button btnSure;

    CertifyVM mCertifyVM;

    public static BaseFragment getInstance() {
        return new UserSignFra();
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoping to the holding activity rather than this fragment returns the same CertifyVM
        // instance for as long as that activity lives, so state set on it elsewhere is visible
        // here.
        mCertifyVM = ViewModelProviders.of(getHoldingActivity()).get(CertifyVM.class);
        return mCertifyVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {

        // Returns the activity so the owner matches the activity scope used for the view model
        // above.
        return getHoldingActivity();
    }


    @Override
    protected void initView(View view) {
        super.initView(view);

        // The button's enabled state changes only in this listener; before the first toggle, its
        // state comes from the layout.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnSure.setEnabled(isChecked);
            }
        });
    }

    @OnClick({R.id.btn_sure})
    void onUserSign(View view) {

        mCertifyVM.sign();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_user_sign;
    }


}
