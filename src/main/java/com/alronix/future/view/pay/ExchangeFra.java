/*
 * Shows the user's income and exchangeable balance and routes them through binding, verification
 * and the real exchange screen. The `ExchangeVM` comes from the holding activity, which observes
 * its live info and refreshes it on every resume. Clicks and `FutureEvent`s from the default
 * `EventBus` choose which fragment to add into `R.id.container` next. The activity's real-name
 * result is stored on the view model before the exchange screen opens. The event subscription
 * lasts from `initView` to `onDestroy`.
 */
package com.alronix.future.view.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.ExchangeInfoVO;
import com.alronix.future.view.certification.CertifyAct;
import com.alronix.future.view.user.MyExchangeRecordsFra;
import com.alronix.future.view.viewmodel.ExchangeVM;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchangeFra extends BaseVMFragment implements CustomAdapt {
    public static final int WXPAY = 0;
    public static final int ALIPAY = 1;
    @BindView(R.id.futureTopBar)
    FutureTopBar futureTopBar;
    Unbinder unbinder;
    @BindView(R.id.tvGainMoney)
    TextView tvGainMoney;
    @BindView(R.id.tvExchangeAble)
    TextView tvExchangeAble;
    boolean isAlipay = true;
    boolean isWechatpay = false;
    @BindView(R.id.tvRecords)
    TextView tvRecords;
    ExchangeVM mExchangeVM;

    public static ExchangeFra getInstance() {
        return new ExchangeFra();
    }



    @Override
    protected BaseViewModel initViewModel() {
        // Scoping to the holding activity rather than the fragment means any other fragment of the
        // same activity that asks the activity's provider for `ExchangeVM` gets this same
        // instance, together with the exchange type and real name set here.
        mExchangeVM = ViewModelProviders.of(getHoldingActivity()).get(ExchangeVM.class);
        return mExchangeVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must pair with the unregister in `onDestroy`; registering twice for the same subscriber
        // makes `EventBus` throw.
        EventBus.getDefault().register(this);
        futureTopBar.setTitle(getString(R.string.profitExchange)).setLeftClick(() -> getHoldingActivity().finish());
        // The observer is tied to the activity's lifecycle, not the fragment's view, so updates
        // keep arriving while the activity lives.
        mExchangeVM.getExchangeLive().observe(getHoldingActivity(), new Observer<ExchangeInfoVO>() {
            @Override
            public void onChanged(@Nullable ExchangeInfoVO vo) {
                tvGainMoney.setText(vo.getIncomeMoney());
                tvExchangeAble.setText(vo.getRedPacket());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the info on every resume, so returning from a bind or certify screen shows
        // fresh data.
        mExchangeVM.getExchangeInfo(0);
    }

    /**
     * Codes 2000 and 2001 run the same route: one back press on the activity, then either the
     * verify tip or the real exchange screen. Code 4000 pops this fragment stack entry and opens
     * certification for a result.
     */
    @Subscribe
    public void onBindEvent(FutureEvent event) {
        if (event.getCode() == 2000 || event.getCode() == 2001) {
            getActivity().onBackPressed();
            if (!isVerifyFinish()) {
                addFragment(VerifyTipFra.getInstance(), R.id.container);
            } else {
                toRealExchange();
            }
        } else if (event.getCode() == 4000) {
            popFragment();
            // The request code 136 must match the check in `onActivityResult`. Otherwise the
            // returned real name is ignored.
            startActivityForResult(new Intent(getContext(), CertifyAct.class).
                    putExtra("exchange_type", 0).
                            putExtra("certify_infos", mExchangeVM.getExchangeInfoVO())
                    , 136);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only when all three hold: the request code matches, the result is `RESULT_OK`,
        // and the intent carries "real_name". A cancelled certification leaves the flow where it
        // was.
        if (requestCode == 136 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("real_name")) {
                String realName = data.getStringExtra("real_name");
                mExchangeVM.setRealName(realName);
                toRealExchange();
            }
        }
    }

    private void renderVerify() {
        int bindStatus = mExchangeVM.getExchangeInfoVO().getBindingType();
        int certifyStatus = mExchangeVM.getExchangeInfoVO().getSignType();
        boolean signStatus = mExchangeVM.getExchangeInfoVO().isCertification();
        if (bindStatus == 0 || certifyStatus == 0 || !signStatus) {
            toRealExchange();
        }
    }

    /**
     * True only when binding type is 1, sign type is 1 and the certification flag is set. For
     * example, binding 1 with sign 0 gives false, which leads callers to `VerifyTipFra`.
     */
    private boolean isVerifyFinish() {
        int bindStatus = mExchangeVM.getExchangeInfoVO().getBindingType();
        int certifyStatus = mExchangeVM.getExchangeInfoVO().getSignType();
        boolean signStatus = mExchangeVM.getExchangeInfoVO().isCertification();
        return bindStatus == 1 && certifyStatus == 1 && signStatus;
    }

    @OnClick({R.id.btnAliExchange, R.id.tvRecords,R.id.tv_exchange_yuanbao})
    public void onPayChoose(View view) {
        switch (view.getId()) {
            case R.id.btnAliExchange:

                // The exchange type is set to 1 before branching, so the bind and verify screens
                // see it too.
                mExchangeVM.setExhagneType(1);
                // An Alipay status of 0 sends the user to binding first. Any other value moves on
                // to the verification check.
                if (mExchangeVM.getExchangeInfoVO().getAlipayStatus() == 0) {
                    addFragment(AliPayBindFra.getInstance(), R.id.container);
                } else {
                    if (!isVerifyFinish()) {
                        addFragment(VerifyTipFra.getInstance(), R.id.container);
                    } else {
                        toRealExchange();
                    }
                }
                break;
            case R.id.tvRecords:
                addFragment(MyExchangeRecordsFra.getInstance(0), R.id.container);
                break;
            case R.id.tv_exchange_yuanbao:
                ARouter.getInstance().build("/app/exchange/yuanbao").withInt("type",0).navigation();
                break;
        }
    }

    /**
     * The type follows `isAlipay`: 1 when set, 0 otherwise. `RealExchangeFra` reads it through the
     * shared view model.
     */
    private void toRealExchange() {
        if (isAlipay) {
            mExchangeVM.setExhagneType(1);
            } else {
            mExchangeVM.setExhagneType(0);
        }
        addFragment(RealExchangeFra.getInstance(0), R.id.container);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_coin_exchange;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public float getSizeInDp() {
        return 667f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
