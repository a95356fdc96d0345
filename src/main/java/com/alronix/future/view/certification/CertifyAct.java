/*
 * Runs user certification as three ordered steps: bind phone, user sign and real-name
 * verification. Only one step's fragment is shown at a time, in verifyContainer. The caller passes
 * a BaseExchangeVO under "certify_infos"; its binding type, sign type and certification flag
 * decide the current step. intStepView shows the first unfinished step or, when all are done,
 * returns the real name to the caller. The first two steps report through the activity-scoped
 * CertifyVM's live data, and the last through an EventBus event with code 3000. The EventBus
 * registration in initView is paired with unregistering in onDestroy.
 */
package com.alronix.future.view.certification;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.BaseExchangeVO;
import com.alronix.future.view.viewmodel.CertifyVM;
import com.alronix.future.widget.TopSpaceView;
import com.alronix.future.widget.VerifyBindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用戶認證
 */
public class CertifyAct extends FutureBusinessAct {
    public static final int REQUEST_FOR_CRETIFY = 0x88;

    @BindView(R.id.bindStepOne)
    VerifyBindView bindStepOne;
    @BindView(R.id.bindStepTwo)
    VerifyBindView bindStepTwo;
    @BindView(R.id.bindStepThree)
    VerifyBindView bindStepThree;
    @BindView(R.id.verifyContainer)
    FrameLayout verifyContainer;

    @BindView(R.id.topBar)
    FutureTopBar topBar;

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.lineOne)
    TextView lineOne;
    @BindView(R.id.lineTwo)
    TextView lineTwo;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Progress record taken from the intent; the observers change it in place and intStepView
     * reads it, so it must be assigned before initSteps runs.
     */
    BaseExchangeVO mExchangeInfoVO;
    CertifyVM mCertifyVM;

    @Override
    public int getLayout() {
        return R.layout.act_user_certify;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mCertifyVM = ViewModelProviders
                .of(this)
                .get(CertifyVM.class);
        return mCertifyVM;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public void initView() {
        topBar.setLeftBtn(R.mipmap.ic_bak_white)
                .setTitleColor(getResources().getColor(android.R.color.white))
                .setBackGroundDrawable(null)
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        KeyBoardUtils.hideKeyboard(CertifyAct.this);
                        finish();
                    }
                });

        // Registered so this activity receives the event that NameVerifyFragment posts when the
        // name step succeeds.
        EventBus.getDefault().register(this);
        mExchangeInfoVO = (BaseExchangeVO) getIntent()
                .getSerializableExtra("certify_infos");

        mCertifyVM.getMobileBindLive()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        // Only true marks the phone step done. On false the step view is still
                        // re-evaluated, and with binding type still 0 it places a fresh
                        // BindPhoneFra.
                        if (aBoolean) {
                            mExchangeInfoVO.setBindingType(1);
                            bindStepOne.setActive(true);
                        }
                        intStepView();
                    }
                });
        mCertifyVM.getUserSignLive()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        if (aBoolean) {
                            mExchangeInfoVO.setSignType(1);
                            // Sign type was set to 1 just above, so this activates the second step
                            // indicator.
                            bindStepTwo.setActive(mExchangeInfoVO.getSignType() == 1 ? true : false);
                        }
                        // With binding and sign types both 1, this moves on to the name step, or
                        // returns at once if isCertification is already true.
                        intStepView();
                    }
                });

        initSteps();
    }

    @Subscribe
    public void OnRealNameVerify(FutureEvent event) {
        // 3000 is the code NameVerifyFragment posts in TYPE_PRODDURE mode, with the typed name as
        // value; events with other codes are ignored.
        if (event.getCode() == 3000) {
            giveResult((String) event.getValue());
        }
    }

    /**
     * Ends the flow with RESULT_OK and the name under "real_name" after a toast; reached from the
     * 3000 event or when intStepView finds every step done.
     */
    private void giveResult(String name) {
        UIUtils.toastLongMessage(getString(R.string.cetrify_finish));
        Intent intent = new Intent();
        intent.putExtra("real_name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Colors the connector line of each finished step, then checks the steps in order and shows
     * the first unfinished one. Example: binding 1 and sign 0 colors lineOne, titles the bar for
     * user sign, hides the tip and places UserSignFra. Binding 1, sign 1 and certified returns the
     * real name at once. Every call replaces the container's fragment, so each call re-creates the
     * current step screen.
     */
    private void intStepView() {
        if (mExchangeInfoVO.getBindingType() == 1) {
            lineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        if (mExchangeInfoVO.getSignType() == 1) {
            lineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        if (mExchangeInfoVO.getBindingType() == 0) {
            topBar.setTitle(getString(R.string.bindPhone));
            tvTip.setText(getString(R.string.pls_bind_phone_first));
            replaceFrgment(BindPhoneFra.getInstance(), R.id.verifyContainer);
        } else if (mExchangeInfoVO.getSignType() == 0) {
            topBar.setTitle(getString(R.string.userSign));
            tvTip.setVisibility(View.GONE);
            replaceFrgment(UserSignFra.getInstance(), R.id.verifyContainer);
        } else if (!mExchangeInfoVO.isCertification()) {
            topBar.setTitle(getString(R.string.name_ceitify));
            tvTip.setVisibility(View.GONE);
            replaceFrgment(NameVerifyFragment.getInstance(NameVerifyFragment.TYPE_PRODDURE), R.id.verifyContainer);
        } else {
            giveResult(mExchangeInfoVO.getRealname());
        }
    }

    /**
     * Sets all three indicators from the starting record, then shows the current step; afterwards
     * the observers only ever switch indicators on.
     */
    private void initSteps() {
        bindStepOne.setTitle(getString(R.string.bindPhone));
        bindStepOne.setActive(mExchangeInfoVO.getBindingType() == 1 ? true : false);

        bindStepTwo.setTitle(getString(R.string.userSign));
        bindStepTwo.setActive(mExchangeInfoVO.getSignType() == 1 ? true : false);

        bindStepThree.setTitle(getString(R.string.name_ceitify));
        bindStepThree.setActive(mExchangeInfoVO.isCertification());

        intStepView();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Full-screen mode with topView passed to ImmersionBar as the status bar view.
        mImmersionBar.fullScreen(true).statusBarView(topView).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep delivering
        // events to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
