/*
 * Shows the outcome of a give-away: the recipient's member ID and the count, both read from Intent
 * extras. "Continue" reopens GiveAwayDetailsAct with the same recipient extras and
 * FLAG_ACTIVITY_CLEAR_TOP, and "home" starts HomeActivity. A GiveAwayVM is created but
 * initSubscribe registers nothing. Screen size adapts to a 667 dp design height.
 */
package com.alronix.future.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.R;
import com.alronix.future.adapter.GiveAwayAdapter;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.viewmodel.GiveAwayVM;
import com.alronix.future.widget.GiveAwayPayPop;

import java.math.BigDecimal;

import me.jessyan.autosize.internal.CustomAdapt;

public class GiveAwayResultAct extends BaseVMActivity implements CustomAdapt{
    GiveAwayAdapter mGiveAwayAdapter;
    BigDecimal mManualCharge;
    String mPayTradeNo;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_give_away_number)
    TextView tvGiveAwayNumber;
    @BindView(R.id.tv_gold)
    TextView tv_gold;
    @BindView(R.id.go_on_give_away)
    Button go_on_give_away;

    @BindView(R.id.go_to_first)
    Button go_to_first;
    private GiveAwayPayPop giveAwayPayPop;
    private GiveAwayVM mViewModel;
    private String memberId;
    private String headUrl;
    private String nickName;
    private String giveNumber;
    @Override
    protected BaseViewModel initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(GiveAwayVM.class);
        return mViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // These extras are put by GiveAwayDetailsAct's observer; "number" carries the count text
        // that passed its checks.
        memberId = getIntent().getStringExtra("memberId");
        giveNumber = getIntent().getStringExtra("number");
        headUrl = getIntent().getStringExtra("headUrl");
        nickName = getIntent().getStringExtra("nickName");
        // The receive field shows the member ID, not the nickname.
        tvReceive.setText(memberId);
        tvGiveAwayNumber.setText(giveNumber);

        initSubscribe();
    }

    /**
     * Same span approach as the details screen, with its own hint text, sized in dp.
     */
    public static void setEditTextHintSize(EditText editText, int size) {
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        SpannableString spannableString = new SpannableString("请输入整数数量");
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        editText.setHint(spannedString);
    }


    @OnClick(R.id.go_on_give_away)
    void goONGiveAway(View view) {

        Intent intent = new Intent(GiveAwayResultAct.this, GiveAwayDetailsAct.class);
        intent.putExtra("memberId", memberId);
        // String.valueOf turns a missing count into the text "null".
        intent.putExtra("number", String.valueOf(giveNumber));
        intent.putExtra("headUrl", headUrl);
        intent.putExtra("nickName", nickName);
        // With CLEAR_TOP, if a GiveAwayDetailsAct is already in the task, activities above it,
        // including this one, are finished. Without SINGLE_TOP, that instance is itself recreated
        // with this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @OnClick(R.id.go_to_first)
    void goToMain(View view) {
        // Started with no flags, so the give-away screens stay on the back stack under
        // HomeActivity.
        startActivity(new Intent(GiveAwayResultAct.this, HomeActivity.class));
    }

    private void loadListData() {
        mViewModel.getGiveAwayList();
    }

    private void updateLocalChargeRemian() {
        mViewModel.updateLocalChargeRemain();
    }

    private void initSubscribe() {

    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.1f);
        mImmersionBar.init();
    }

    @Override
    public int getLayout() {
        return R.layout.act_give_away_result;
    }

    /**
     * 设置PopupWindow弹出窗体的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        lp.alpha = bgAlpha;  //0.0--1.0,bgAlpha越小window越透明
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods to this activity's views right after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public float getSizeInDp() {
        // Same 667 dp height basis as the details screen.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

}
