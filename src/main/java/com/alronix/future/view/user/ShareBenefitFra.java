/*
 * Shows the reward balance from ExchangeVM and asks for it again with type 1 every time the view
 * is built. Taps open the rule dialog, a system share sheet, one of two pages added into
 * R.id.container, or the yuanbao exchange route.
 */
package com.alronix.future.view.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.view.viewmodel.ExchangeVM;

/**
 * 分享收益: 奖励余额, 规则, 邀请分享, 领取记录, 领取奖励与兑换元宝
 */
public class ShareBenefitFra extends BaseVMFragment {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvAwardVal)
    TextView tvAwardVal;

    ExchangeVM mExchangeVM;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_share_benefit;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the holding activity, so any fragment that asks that activity for ExchangeVM
        // gets this same instance and its reward data.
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
        topBar.setTitle(getString(R.string.share_benefit)).setLeftClick(() -> getHoldingActivity().finish());
        // Observed with the activity as owner, so updates arrive while the activity is started,
        // not only while this fragment's view exists.
        mExchangeVM.getRewardLive().observe(getLifecycleOwner(), info -> tvAwardVal.setText(info.getRewardMoney()));
        // 1: 奖励(赏金)
        mExchangeVM.getExchangeInfo(1);
    }

    @OnClick({R.id.tvRule, R.id.btnShare, R.id.benefitDetail, R.id.btnExchange, R.id.btnExchangeYuanbao})
    void ClickView(View view) {
        int id = view.getId();
        if (id == R.id.tvRule) {
            new BenefitRuleFra().show(getChildFragmentManager(), "rule");
        } else if (id == R.id.btnShare) {
            // 邀请码即自己的会员号
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.share_invite), FutureApplication.getSpUtils().getString("member_id")));
            // The invite text is share_invite formatted with the stored member_id, and
            // createChooser shows the system picker, titled share_benefit, on every tap.
            startActivity(Intent.createChooser(share, getString(R.string.share_benefit)));
        } else if (id == R.id.benefitDetail) {
            // The records page and the exchange page are both added into R.id.container through
            // addFragment.
            addFragment(new BenefitReordsFra(), R.id.container);
        } else if (id == R.id.btnExchange) {
            addFragment(new BenefitExchangeFra(), R.id.container);
        } else if (id == R.id.btnExchangeYuanbao) {
            // 元宝兑换页的 type: 1 赏金
            ARouter.getInstance().build("/app/exchange/yuanbao").withInt("type", 1).navigation();
        }
    }
}
