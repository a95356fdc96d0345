/*
 * Hosts the benefit exchange flow, reachable through the ARouter path "/app/act/benefit". It
 * creates an activity-scoped ExchangeVM for its fragments to share and places ShareBenefitFra in
 * the container. It lets BackHandlerHelper decide on back presses.
 */
package com.alronix.future.view.user;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.view.viewmodel.ExchangeVM;
import com.alronix.future.widget.TopSpaceView;

import me.jessyan.autosize.internal.CustomAdapt;

@Route(path = "/app/act/benefit")
public class BenefitExchangeAct extends FutureBusinessAct implements CustomAdapt {

    ExchangeVM mExchangeVM;
    @Override
    public int getLayout() {
        return R.layout.act_benefit_exchange;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the activity, so fragments that call ViewModelProviders.of on this activity,
        // as BenefitExchangeFra does, get this same instance.
        mExchangeVM = ViewModelProviders.of(this).get(ExchangeVM.class);
        return mExchangeVM;
    }

    @Override
    public void initView() {
        addFragment(new ShareBenefitFra(),R.id.container);
    }

    @Override
    public void onBackPressed() {
        // When handleBackPress returns false, nothing else took the press and the activity
        // finishes; when it returns true, the activity stays open.
        if (!BackHandlerHelper.handleBackPress(this)) finish();
    }

    @Override
    public float getSizeInDp() {
        // AutoSize scales this screen against a 667dp design height, because isBaseOnWidth returns
        // false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
