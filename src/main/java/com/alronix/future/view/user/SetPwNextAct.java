/*
 * Second step of setting a password: takes the country code, mobile number and verification code
 * handed over by SetPwAct, validates two password entries and sends them with those values to
 * SetPwVM.changePw. startSetPwNextAct packs the three strings into intent extras, and initView
 * unpacks them into fields before wiring the watchers and observers. The change-password LiveData
 * result shows either a success dialog that opens HomeActivity or a failure toast. Both text
 * watchers strip CJK ideographs and keep the confirm button's enabled state in step with the two
 * fields.
 */
package com.alronix.future.view.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.viewmodel.SetPwVM;
import com.alronix.future.widget.TopSpaceView;

public class SetPwNextAct extends FutureBusinessAct {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_pw_reconfirm)
    EditText etPwReconfirm;
    @BindView(R.id.pw_tip)
    TextView pwTip;
    @BindView(R.id.btn_sure)
    Button btnSure;

     /**
      * These default to empty strings and are replaced in initView by the extras; a missing key
      * yields null from Bundle.getString.
      */
     String internatCode="";
     String mobile="";
     String verifyCode="";

    SetPwVM mSetPwVM;
    MyTextWatcher myTextWatcher1;
    MyTextWatcher myTextWatcher2;


    /**
     * The three extra keys written here must match the ones initView reads.
     */
    public static void startSetPwNextAct(Activity context, String internatCode, String mobile, String verifyCode) {
        Intent intent = new Intent(context, SetPwNextAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("internatCode", internatCode);
        bundle.putString("mobile", mobile);
        bundle.putString("verifyCode", verifyCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected BaseViewModel initViewModel() {
        // subscribeData observes through this field, so it must be assigned before initView runs.
        mSetPwVM = ViewModelProviders.of(this).get(SetPwVM.class);
        return mSetPwVM;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        internatCode = bundle.getString("internatCode");
        mobile = bundle.getString("mobile");
        verifyCode = bundle.getString("verifyCode");
        topBar.setTitle("设置密码");
        myTextWatcher1 = new MyTextWatcher(1);
        myTextWatcher2 = new MyTextWatcher(2);
        etPw.addTextChangedListener(myTextWatcher1);
        etPwReconfirm.addTextChangedListener(myTextWatcher2);
        subscribeData();
    }

    public void subscribeData() {
        // 修改密码结果
        mSetPwVM.getChangePwLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // The dialog cannot be dismissed, and its action starts HomeActivity; this
                    // screen itself is not finished here.
                    new TipDialog.Builder()
                            .title("提示")
                            .cancelAble(false)
                            .content("设置成功")
                            .positiveText("确定")
                            .build().setFunClickLisenter(new TipDialog.funClickLisenter() {
                        @Override
                        public void onPositiveClick() {
                            startActivity(new Intent(SetPwNextAct.this, HomeActivity.class));
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    }).show(getSupportFragmentManager(), null);
                } else {
                    UIUtils.toastShortMessage("修改失败");
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                KeyBoardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btn_sure:
                KeyBoardUtils.hideKeyboard(this);
                String reconfirmPw = etPwReconfirm.getText().toString();
                String pw = etPw.getText().toString();
                // The checks run in order and stop at the first failure: empty confirmation, empty
                // password, mismatch, then UIHelper.isCorrectPwd. For example, "abc" and "abd"
                // fail on the mismatch before any rule check.
                if(TextUtils.isEmpty(reconfirmPw)){
                    UIUtils.toastLongMessage("密码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(pw)){
                    UIUtils.toastLongMessage("密码不能为空");
                    return;
                }
                if (!reconfirmPw.equals(pw)) {
                    UIUtils.toastLongMessage("两次密码不相同");
                    return;
                }
                if (!UIHelper.isCorrectPwd(pw)) {
                    UIUtils.toastLongMessage(getString(R.string.passwordRule));
                    return;
                }
                // The code confirmed on the previous screen is passed along with the new password,
                // the country code and the mobile number.
                mSetPwVM.changePw(pw, internatCode, mobile, verifyCode);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity that is destroyed before initView has created the
        // watchers.
        if (myTextWatcher1 != null) {
            etPw.removeTextChangedListener(myTextWatcher1);
        }
        if (myTextWatcher2 != null) {
            etPwReconfirm.removeTextChangedListener(myTextWatcher2);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setpwnext;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    class MyTextWatcher implements TextWatcher {
        /**
         * type records which field the watcher is attached to: 1 for the password and 2 for the
         * confirmation.
         */
        private int type;

        public MyTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        //不能输入汉字
        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() > 0) {
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    // Deletes each character in the CJK Unified Ideographs range, U+4E00 to
                    // U+9FFF, from the Editable in place.
                    if (c >= '\u4e00' && c <= '\u9fff') {
                        s.delete(i, i + 1);
                    }
                }
            }
            boolean enabled = false;
            // Both types evaluate the same condition over both fields, so an edit in either field
            // refreshes the button.
            if (type == 1) {
                enabled = UIUtils.isAllNotNull(etPw, etPwReconfirm);
            } else if (type == 2) {
                enabled = UIUtils.isAllNotNull(etPw, etPwReconfirm);
            }
            btnSure.setEnabled(enabled);
        }
    }
}
