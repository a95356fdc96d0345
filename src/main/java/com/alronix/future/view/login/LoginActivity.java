/*
 * Wires password login, WeChat authorization and the entry points to the other login, registration
 * and recovery pages, all around one LoginViewModel. Password login calls loginBefore, and the
 * result list decides whether an account chooser is laid over the page. Three LiveData observers
 * then report the outcome. Only a true loginResult completes the login: it turns on push token
 * upload, stores the logged-in flag, initializes Zego and replaces this page with HomeActivity.
 */
package com.alronix.future.view.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.utils.ViewUtils;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.libdata.utils.ZegoHelger;
import com.alronix.future.thirdpush.ThirdPushTokenMgr;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.viewmodel.LoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录: 账号密码登录和微信登录; 短信登录、注册(手机/邮箱)叠加在 login_frame 中, 忘记密码另开页面。
 * 各登录方式共用本页的 LoginViewModel, 登录成功(IM 和用户信息都已取得)后进入首页
 */
public class LoginActivity extends BaseVMActivity implements View.OnClickListener {
    private LoginViewModel mLoginViewModel;
    private EditText etAccount;
    private EditText etPassword;

    @Override
    public int getLayout() {
        return R.layout.act_login;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        return mLoginViewModel;
    }

    @Override
    public void initView() {
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        // All seven controls share onClick, which dispatches on the view id after a tap guard.
        for (int id : new int[]{R.id.btn_login, R.id.tv_noteLogin, R.id.tv_register, R.id.tv_mailRegister,
                R.id.tv_forgetPwd, R.id.tv_wechat, R.id.tv_userAgree}) {
            findViewById(id).setOnClickListener(this);
        }
        // 回退栈的底: 叠加的页面(回退栈多于一个时才出栈)返回时回到本页
        getSupportFragmentManager().beginTransaction().addToBackStack(null).commit();
        mLoginViewModel.getLoginbeforeLive().observe(this, results -> {
            // 一个手机号对应多个账号时选择账号
            if (results.size() > 1) {
                // The chooser gets 1 as its first argument and the typed account and password,
                // with the last two arguments empty; a list of one or none opens nothing here.
                addFragment(SelectAccoutFra.getInstance(1, etAccount.getText().toString(),
                        etPassword.getText().toString(), "", ""), R.id.login_frame);
            }
        });
        // Only failure is shown here; IM success shows nothing until loginResult fires.
        mLoginViewModel.getLoginIM().observe(this, ok -> {
            if (!ok) UIUtils.toastLongMessage(getString(R.string.login_fail));
        });
        mLoginViewModel.getLoginResult().observe(this, ok -> {
            if (ok) {
                // Runs only on success and before leaving: it marks push as logged in, uploads the
                // token, persists Constants.SPKEY.ISLOGIN as true and initializes Zego; finish()
                // then removes this page so back from home does not return to it.
                ThirdPushTokenMgr.getInstance().setIsLogin(true);
                ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                FutureApplication.getSpUtils().put(Constants.SPKEY.ISLOGIN, true);
                ZegoHelger.initZego();
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else {
                UIUtils.toastLongMessage(getString(R.string.login_fail));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps for which ViewUtils.isFastClick returns false are dropped before any dispatch, for
        // every control including WeChat and the overlay entries.
        if (!ViewUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.btn_login:
                // If either field fails isAllNotNull, no request is made and one toast asks for
                // both.
                if (UIUtils.isAllNotNull(etAccount, etPassword)) {
                    mLoginViewModel.loginBefore(etAccount.getText().toString(), etPassword.getText().toString());
                } else {
                    UIUtils.toastLongMessage(getString(R.string.account_pwd_not_null));
                }
                break;
            case R.id.tv_noteLogin:
                addFragment(PhoneLoginFragment.getInstance(), R.id.login_frame);
                break;
            case R.id.tv_register:
                addFragment(RegistFragment.getInstance(), R.id.login_frame);
                break;
            case R.id.tv_mailRegister:
                addFragment(RegistMailFragment.getInstance(), R.id.login_frame);
                break;
            case R.id.tv_forgetPwd:
                startActivity(new Intent(this, PwdFoundAct.class));
                break;
            case R.id.tv_userAgree:
                startActivity(new Intent(this, UserAgreeAct.class));
                break;
            case R.id.tv_wechat:
                wechatLogin();
                break;
        }
    }

    /*微信授权登录: 没有安装微信时不能登录*/
    private void wechatLogin() {
        // A new API object is made for each tap, and it is registered with the app id only after
        // the install check passes.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            UIUtils.toastLongMessage(getString(R.string.wechat_not_installed));
            return;
        }
        api.registerApp(Constants.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // sendReq only starts WeChat with scope snsapi_userinfo and state login; nothing in this
        // activity reads the response.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    @Override
    public void onBackPressed() {
        // When no fragment takes the back press, the activity finishes instead of popping the
        // empty base entry added in initView.
        if (!BackHandlerHelper.handleBackPress(this)) finish();
    }
}
