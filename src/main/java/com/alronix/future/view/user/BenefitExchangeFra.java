/*
 * Runs the reward-exchange screen inside the holding activity's container and shares the
 * activity-scoped ExchangeVM. Reward figures arrive through getRewardLive and fill the two text
 * fields. The exchange button then routes by state: Alipay binding first, then a verification tip,
 * and finally RealExchangeFra. Results of those steps come back as FutureEvent posts on EventBus,
 * registered in initView and unregistered in onDestroy, or through onActivityResult for
 * CertifyAct; each path reruns the same checks or goes straight to the real exchange.
 */
package com.alronix.future.view.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.RewardExchangeInfoVO;
import com.alronix.future.view.certification.CertifyAct;
import com.alronix.future.view.pay.AliPayBindFra;
import com.alronix.future.view.pay.RealExchangeFra;
import com.alronix.future.view.pay.VerifyTipFra;
import com.alronix.future.view.viewmodel.ExchangeVM;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 领取奖励
 */
public class BenefitExchangeFra extends BaseVMFragment implements CustomAdapt {

    @BindView(R.id.topBar) FutureTopBar topBar;
    @BindView(R.id.tvExchangeAble) TextView tvExchangeAble;
    @BindView(R.id.benefitDetail) TextView benefitDetail;
    @BindView(R.id.tvExchagneVal) EditText tvExchangeVal;
    ExchangeVM mExchangeVM;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_benefit_exchange;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Taken from the holding activity, so this fragment sees the same ExchangeVM, and its
        // reward data, as the activity and its other fragments.
        mExchangeVM = ViewModelProviders.of(getHoldingActivity()).get(ExchangeVM.class);
        return mExchangeVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        EventBus.getDefault().register(this);
        topBar.setTitle(getString(R.string.toExchange)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                popFragment();
            }
        });
        // Observing with the view's lifecycle removes the observer when this fragment's view is
        // destroyed.
        mExchangeVM.getRewardLive().observe(getViewLifecycleOwner(), new Observer<RewardExchangeInfoVO>() {
            @Override
            public void onChanged(@Nullable RewardExchangeInfoVO rewardExchangeInfoVO) {
                tvExchangeAble.setText(rewardExchangeInfoVO.getRewardMoney());
                tvExchangeVal.setText(rewardExchangeInfoVO.getRedPacket());
            }
        });
    }

    /**
     * One handler serves both bound views and branches on the clicked id. For the exchange button
     * it expects getRewardExchangeInfoVO() to be non-null. A bound account goes through
     * isVerifyFinish: for example, bindingType 1, signType 0 and certification true gives false
     * and opens VerifyTipFra.
     */
    @OnClick({R.id.benefitDetail,R.id.btnAliPayExchange})
    void toMyDetial(View view){
        if (view.getId()==R.id.benefitDetail){
            addFragment(MyExchangeRecordsFra.getInstance(1),R.id.container);
        }else if (view.getId() == R.id.btnAliPayExchange){
            if (mExchangeVM.getRewardExchangeInfoVO().getAlipayStatus() == 0) {//0 未绑定
                addFragment(AliPayBindFra.getInstance(),R.id.container);
            }else {
                if (isVerifyFinish()){
                    toRealExchange();
                }else {
                    addFragment(VerifyTipFra.getInstance(),R.id.container);
                }
            }
        }
    }

    /**
     * Codes 2000 and 2001 pop the top fragment and rerun the button's verification check. Code
     * 4000 pops and launches CertifyAct with the current reward info; its result returns under
     * request code 136. Other codes are ignored.
     */
    @Subscribe
    public void onBindEvent(FutureEvent event) {
        if (event.getCode() == 2000 || event.getCode() == 2001){
            popFragment();
            if (isVerifyFinish()){
                toRealExchange();
            }else{
                addFragment(VerifyTipFra.getInstance(),R.id.container);
            }
        }else if (event.getCode() == 4000){
            popFragment();
            Intent intent = new Intent(getContext(), CertifyAct.class)
                    .putExtra("exchange_type", 1)
                    .putExtra("certify_infos", mExchangeVM.getRewardExchangeInfoVO());
            startActivityForResult(intent, 136);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 136 that carries a real_name extra continues; the
        // name is stored on the shared view model before the exchange opens.
        if (requestCode == 136 && resultCode == Activity.RESULT_OK &&
                data!=null && data.hasExtra("real_name")){
            String realName = data.getStringExtra("real_name");
            mExchangeVM.setRealName(realName);
            toRealExchange();
        }
    }

    private void toRealExchange() {
        // The type is set on the shared view model before RealExchangeFra is added with the same
        // value.
        mExchangeVM.setExhagneType(1);
        addFragment(RealExchangeFra.getInstance(1),R.id.container);
    }

    private boolean isVerifyFinish(){
        int bindingType = mExchangeVM.getRewardExchangeInfoVO().getBindingType();
        int signType = mExchangeVM.getRewardExchangeInfoVO().getSignType();
        boolean certification = mExchangeVM.getRewardExchangeInfoVO().isCertification();
        // All three must hold; any other bindingType or signType, or a false certification, counts
        // as unfinished.
        return bindingType == 1 && signType == 1 && certification;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no further events reach this fragment.
        EventBus.getDefault().unregister(this);
    }

    /** 适配*/
    @Override
    public float getSizeInDp() {
        // AutoSize scales this fragment against a 667dp design height, because isBaseOnWidth
        // returns false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
