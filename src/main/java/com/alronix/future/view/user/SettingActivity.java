/*
 * Builds the settings page from values stored in SPUtils and sends each switch change to
 * SettingVM. Switches and labels are redrawn from storage both when a change result arrives and on
 * every onResume. The certification and inviter rows open their editor only while the stored value
 * is still missing. The password row picks between setting and modifying by a stored flag. Logout
 * clears the session locally and restarts at the login route.
 */
package com.alronix.future.view.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.AppActivityManager;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.view.certification.NameCertificationAct;
import com.alronix.future.view.login.UserAgreeAct;
import com.alronix.future.view.viewmodel.SettingVM;
import com.alronix.future.widget.TopSpaceView;

/**
 * 设置: 屏蔽小喇叭、好友申请方式、隐身, 送礼阈值, 实名认证, 邀请人, 设置或修改密码, 用户协议与隐私政策, 退出登录。
 * 开关的初值是首页从服务端取来存下的 is_shield、allow_type、is_hide, 服务端改成功后 SettingVM 再存。
 */
public class SettingActivity extends FutureBusinessAct {
    /**
     * Kept as fields because onResume and the result observers set them again after initView.
     */
    CompoundButton swShield, swAllowApply, swInvisible;
    TextView tvThreshold, tvCertify;
    ImageView ivInvitor;
    SettingVM mSettingVM;

    @Override
    protected BaseViewModel initViewModel() {
        mSettingVM = ViewModelProviders.of(this).get(SettingVM.class);
        return mSettingVM;
    }

    @Override
    public void initView() {
        SPUtils sp = FutureApplication.getSpUtils();
        FutureTopBar topBar = findViewById(R.id.topBar);
        topBar.setTitle(getString(R.string.setting)).setLeftClick(this::finish);
        swShield = findViewById(R.id.swShield);
        swAllowApply = findViewById(R.id.swAllowApply);
        swInvisible = findViewById(R.id.swInvisible);
        tvThreshold = findViewById(R.id.tvThreshold);
        tvCertify = findViewById(R.id.tvCertify);
        ivInvitor = findViewById(R.id.ivInvitor);

        // 开关先随点击翻转, 服务端的结果回来后按存下的值摆正
        swShield.setOnClickListener(v -> mSettingVM.modifyTrumpet(swShield.isChecked()));
        // A CompoundButton flips its checked state before its click listener runs, so isChecked()
        // already holds the new value; tapping an off switch sends 1 here, and true for swShield
        // above.
        swAllowApply.setOnClickListener(v -> mSettingVM.modifyAllowType(swAllowApply.isChecked() ? 1 : 0));
        // Shield sends a boolean, while allow type and visibility send 1 or 0.
        swInvisible.setOnClickListener(v -> mSettingVM.modifyVisible(swInvisible.isChecked() ? 1 : 0));
        // The result value is not read. For example, if is_shield is stored false and the request
        // fails, the switch that the tap turned on is set back off.
        mSettingVM.getModifyTrumpet().observe(this, ok -> swShield.setChecked(sp.getBoolean("is_shield")));
        mSettingVM.getModifyAllowType().observe(this, ok -> swAllowApply.setChecked(sp.getBoolean("allow_type")));
        mSettingVM.getModifyVisible().observe(this, ok -> swInvisible.setChecked(sp.getBoolean("is_hide")));

        // Passes the current threshold, never below 0, in the extra gift_icon.
        findViewById(R.id.layoutThreshold).setOnClickListener(v -> startActivity(
                new Intent(this, GiftThresholdAct.class).putExtra("gift_icon", threshold())));
        findViewById(R.id.layoutCertify).setOnClickListener(v -> {
            // Once is_certify is true, tapping this row does nothing.
            if (!sp.getBoolean("is_certify")) startActivity(new Intent(this, NameCertificationAct.class));
        });
        findViewById(R.id.layoutInvitor).setOnClickListener(v -> {
            // Once an inviter face is stored, tapping this row does nothing; otherwise the input
            // fragment opens under the tag invitor.
            if (TextUtils.isEmpty(sp.getString("invitor_face"))) new InvitorInputFra().show(getSupportFragmentManager(), "invitor");
        });
        // 没有密码的账号(login_word, 登录与首页按 isPasswordEmpty 存下)先设置密码, 设置成功后 SetPwVM 把它记为 false
        findViewById(R.id.layoutPwd).setOnClickListener(v -> startActivity(new Intent(this,
                sp.getBoolean(Constants.SPKEY.LOGINPASSWORD) ? SetPwAct.class : PwdModifyAct.class)));
        findViewById(R.id.layoutAgreement).setOnClickListener(v -> startActivity(new Intent(this, UserAgreeAct.class)));
        findViewById(R.id.layoutPrivacy).setOnClickListener(v -> startActivity(new Intent(this, PrivateIntroduceAct.class)));
        // The dialog's negative handler is empty; only the positive button calls logout().
        findViewById(R.id.btnLogout).setOnClickListener(v -> new TipDialog.Builder()
                .title(getString(R.string.tip))
                .content(getString(R.string.logout_tip))
                .positiveText(getString(R.string.logout))
                .negativeTitle(getString(R.string.cancel))
                .build()
                .setFunClickLisenter(new TipDialog.funClickLisenter() {
                    @Override
                    public void onPositiveClick() {
                        logout();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }).show(getSupportFragmentManager(), null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 送礼阈值、实名、邀请人可能在别的页面刚改过
        SPUtils sp = FutureApplication.getSpUtils();
        // The switches are set here as well, so values stored while the page was in the background
        // show up.
        swShield.setChecked(sp.getBoolean("is_shield"));
        swAllowApply.setChecked(sp.getBoolean("allow_type"));
        swInvisible.setChecked(sp.getBoolean("is_hide"));
        int threshold = threshold();
        // A stored 50 shows thresholdFormat filled with 50, while a stored 0 or -1 both show
        // receive_all.
        tvThreshold.setText(threshold == 0 ? getString(R.string.receive_all) : String.format(getString(R.string.thresholdFormat), threshold));
        tvCertify.setText(sp.getBoolean("is_certify") ? R.string.certified : R.string.not_certified);
        String invitorFace = sp.getString("invitor_face");
        // With no face stored, ivInvitor keeps whatever image it already has.
        if (!TextUtils.isEmpty(invitorFace)) new HeadHelper().loadHead(invitorFace, ivInvitor);
    }

    /*未取过时 getInt 为 -1, 按 0(全部接收)算*/
    private int threshold() {
        return Math.max(0, FutureApplication.getSpUtils().getInt("gift_thredhold"));
    }

    /*退出: 告诉服务端(带着当前 token), 本地记为未登录, 关闭所有页面回到登录页*/
    private void logout() {
        mSettingVM.logout();
        // ISLOGIN is stored as false before the pages close, so it is already in storage when the
        // login route opens.
        FutureApplication.getSpUtils().put(Constants.SPKEY.ISLOGIN, false);
        // This also finishes SettingActivity itself, so only the login page opened on the next
        // line is left.
        AppActivityManager.getInstance().killAllActivity();
        ARouter.getInstance().build("/app/login/activity").navigation();
    }

    @Override
    public int getLayout() {
        return R.layout.act_setting;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }
}
