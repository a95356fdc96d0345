/*
 * Final screen after an exchange. Its title bar's left action, the back button and the system back
 * press each start `HomeActivity` instead of returning to earlier exchange steps. It has no view
 * model and no lifecycle owner of its own.
 */
package com.alronix.future.view.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alronix.future.R;
import com.alronix.future.libcommon.backhandler.FragmentBackHandler;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.home.HomeActivity;

public class ExchangeResultFra extends BaseVMFragment implements FragmentBackHandler {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.btnBack)
    Button btnBack;
    Unbinder unbinder;

    public static ExchangeResultFra getInstance() {
        return new ExchangeResultFra();
    }

    /**
     * Returns null because this screen observes no data.
     */
    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setTitle(getString(R.string.exchange)).setLeftClick(() -> {
            startActivity(new Intent(getContext(), HomeActivity.class));
        });
    }

    /**
     * Bound by the generated binding class to `R.id.btnBack`.
     */
    @OnClick(R.id.btnBack)
    void backindex(View view) {
        startActivity(new Intent(getContext(), HomeActivity.class));
    }
    /**
     * Starts `HomeActivity` and returns true to report the back press as handled, so the press
     * does not also go back through earlier screens.
     */
    @Override
    public boolean onBackPressed() {
        startActivity(new Intent(getContext(), HomeActivity.class));
        return true;
    }
    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_exchange_result;
    }
}
