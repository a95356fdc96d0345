/*
 * Collects a name and a certify code, checks them locally, then asks its fragment-scoped
 * NameCertifyVM to verify them and reacts to the result it publishes. The mode given to
 * getInstance decides what success does. TYPE_SINGLE just finishes the host activity, while
 * TYPE_PRODDURE first posts a FutureEvent with code 3000 and the name, which CertifyAct turns into
 * its result. The fragment watches both inputs and clears the error tip once a check passes, and
 * removes those watchers when its view is destroyed.
 */
package com.alronix.future.view.certification;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.view.viewmodel.NameCertifyVM;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户实名认证填写
 * 
 */
public class NameVerifyFragment extends BaseVMFragment implements TextWatcher {

    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_PRODDURE = 1;

    @BindView(R.id.etCertifyCode)
    EditText etCertifyCode;
    @BindView(R.id.certifyTip)
    TextView certifyTip;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.etName)
    EditText etName;

    NameCertifyVM mCertifyVM;
    
    /**
     * Read from the arguments in initView before the result observer is attached, because that
     * observer branches on it.
     */
    private int mType;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_name_certify;
    }

    /**
     * The mode goes in the argument bundle under "type", so it is kept when the system re-creates
     * the fragment.
     */
    public static NameVerifyFragment getInstance(int type) {
        NameVerifyFragment fragment = new NameVerifyFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mCertifyVM = ViewModelProviders
                .of(this)
                .get(NameCertifyVM.class);
        return mCertifyVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @OnClick(R.id.btn_sure)
    void toVerify(View v) {
        // Checks run in order and stop at the first failure: an empty name shows name_not_null
        // even if the code is also invalid, and the view model is called only when both checks
        // pass.
        if (etName.getText().length() == 0) {
            certifyTip.setText(getString(R.string.name_not_null));
        } else if (!UIUtils.isVertifyCode(etCertifyCode.getText().toString())) {
            certifyTip.setText(getString(R.string.certify_code_fail));
        } else {
            mCertifyVM.cetfify(etName.getText().toString(), etCertifyCode.getText().toString());
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mType=getArguments().getInt("type");
        mCertifyVM.getCertifyReuslt()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        if (aBoolean) {
                            UIUtils.toastLongMessage(getString(R.string.certify_verify_ok));
                            // A mode other than the two constants still shows the success toast
                            // but leaves the activity open.
                            if (mType==TYPE_SINGLE){
                                getHoldingActivity().finish();
                            }else if (mType==TYPE_PRODDURE){
                                // Posted before finishing while the name field is still readable;
                                // CertifyAct's subscriber returns this name as its result.
                                EventBus.getDefault().post(new FutureEvent(3000,etName.getText().toString()));
                                getHoldingActivity().finish();
                            }
                        } else {
                            // The inputs stay as typed, so the user can correct them and press
                            // confirm again.
                            UIUtils.toastLongMessage(getString(R.string.certify_verify_fail));
                            certifyTip.setText(getString(R.string.pls_sure_cerify));
                        }
                    }
                });

        etName.addTextChangedListener(this);
        etCertifyCode.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared by both fields, with s being the field that changed: a non-empty name clears the
        // tip, and so does any change that makes s pass isVertifyCode, even when s is the name
        // field.
        if (etName.getText().length() > 0) {
            certifyTip.setText("");
        }
        if (UIUtils.isVertifyCode(s.toString())) {
            certifyTip.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the bound fields may already be null at this point.
        if (etName != null) {
            etName.removeTextChangedListener(this);
        }
        if (etCertifyCode != null) {
            etCertifyCode.removeTextChangedListener(this);
        }
    }
}
