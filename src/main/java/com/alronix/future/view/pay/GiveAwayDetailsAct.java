/*
 * Shows the recipient whose nickname, ID and avatar URL arrive as Intent extras, and takes a count
 * typed into an edit field. The pay button checks that text and then opens a GiveAwayPayPop at the
 * bottom of the screen. When the pop reports payment, the sender's member_id is read from shared
 * preferences and GiveAwayDetailsVM is asked to make the gift. The view model's giveaway LiveData,
 * observed since initView, then opens GiveAwayResultAct with the same recipient extras plus the
 * count. The window is dimmed while the pop is open and restored when it is dismissed.
 */
package com.alronix.future.view.pay;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.GiveAwayAdapter;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.view.user.HeadHelper;
import com.alronix.future.view.viewmodel.GiveAwayDetailsVM;
import com.alronix.future.widget.GiveAwayPayPop;

import java.math.BigDecimal;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements CustomAdapt so the screen-size adapter uses getSizeInDp and isBaseOnWidth below for
 * this screen instead of its global setting.
 */
public class GiveAwayDetailsAct extends BaseVMActivity implements CustomAdapt {
    GiveAwayAdapter mGiveAwayAdapter;
    BigDecimal mManualCharge;
    String mPayTradeNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tvChargeVal_yb)
    EditText tvChargeVal;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    private GiveAwayPayPop giveAwayPayPop;
    /**
     * Also returned from initViewModel; paySend and initSubscribe dereference it, so it has to be
     * set before either runs.
     */
    private GiveAwayDetailsVM mViewModel;
    /**
     * The recipient fields copy the extras so the pay callback and the LiveData observer can read
     * them after initView has returned.
     */
    private String memberId;
    private String headUrl;
    private String nickName;
    /**
     * Set on each pay click and read later by the observer, so the result screen shows the count
     * from the most recent submission.
     */
    private String giveNum;

    @Override
    protected BaseViewModel initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(GiveAwayDetailsVM.class);
        return mViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        // Any extra may be absent; a missing memberId is shown as "ID:null" because String.format
        // prints null as that text.
        Intent intent = getIntent();
        String memberId = intent.getStringExtra("memberId");
        String headUrl = intent.getStringExtra("headUrl");
        String nickName = intent.getStringExtra("nickName");
        this.memberId = memberId;
        this.nickName = nickName;
        this.headUrl = headUrl;
        tvName.setText(nickName);
        tvNumber.setText(String.format("ID:%s", memberId));
        //载入头像
        Glide.with(this).load(headUrl).into(ivHead);
        setEditTextHintSize(tvChargeVal, 13);  //设置hint样式
        // The observer is registered with this activity as lifecycle owner, so results reach it
        // only while the activity is started.
        initSubscribe();

        tvChargeVal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The span sets only the hint to the given size in dp (dip flag true), leaving typed text at
     * the EditText's own size; an immutable SpannedString copy is what gets set.
     */
    public static void setEditTextHintSize(EditText editText, int size) {
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        SpannableString spannableString = new SpannableString("请输入元宝数量");
        spannableString.setSpan(ass, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString spannedString = new SpannedString(spannableString);
        editText.setHint(spannedString);
    }

    /**
     * 头像加载进去
     */
    private void loadHead(String headUrl) {
        new HeadHelper().loadHead(headUrl, ivHead);
    }


    @OnClick(R.id.iv_left)
    void finish(View view) {
        // The keyboard is hidden first so it does not stay open over the previous screen.
        KeyBoardUtils.hideKeyboard(GiveAwayDetailsAct.this);
        // Calls Activity's no-argument finish(), not this one-argument overload, so there is no
        // recursion.
        finish();
    }

    /**
     * Text is checked, not parsed: "" gives an error, "0" gives an error, any leading zero such as
     * "05" gives an error, and "12" passes. Text that passes is handed on as a string.
     */
    @OnClick(R.id.btnPay)
    void paySend(View view) {
        // Concatenating with "" turns the Editable into a String before trimming.
        giveNum = ("" + tvChargeVal.getText()).trim();
        giveNum = String.valueOf(giveNum);
        if (giveNum == null || giveNum.isEmpty()) {
            tvChargeVal.setError("请输入数量");
        } else if (giveNum.equals("0")) {
            tvChargeVal.setError("输入数量应大于0");
        } else if (giveNum.startsWith("0")) {
            tvChargeVal.setError("数量开头不应为0");
        } else {  //不为0或空开头不为0
            KeyBoardUtils.hideKeyboard(GiveAwayDetailsAct.this);
            // A new pop is built on each valid click, holding the count and the recipient's name
            // and ID.
            giveAwayPayPop = new GiveAwayPayPop(GiveAwayDetailsAct.this, giveNum, nickName, memberId);
            giveAwayPayPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // The window drops to 0.3 alpha while the pop is open; the dismiss listener below sets
            // it back to 1.
            backgroundAlpha(0.3f);
            //设置PopupWindow窗口消失事件，在事件里面设置背景alpha变回1f
            giveAwayPayPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            // The pop is dismissed before the request so the window alpha is restored. The gift
            // then goes from the stored member_id to the recipient memberId for giveNum.
            giveAwayPayPop.payReslut(() -> {
                giveAwayPayPop.dismiss();

                //获取赠送人id
                String mMemberId = FutureApplication.getSpUtils().getString("member_id");
                Log.d("个人会员账号", mMemberId);
                mViewModel.giveAway(mMemberId, memberId, giveNum);//赠送元宝
            });
            // Closing just dismisses, which also triggers the alpha restore.
            giveAwayPayPop.closePop(() -> {
                giveAwayPayPop.dismiss();
            });
        }
    }

    private void initSubscribe() {
        // The Boolean itself is not inspected, so any emission starts the result screen.
        mViewModel.getGiveaway().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //赠送完成后跳转页面
                Intent intent = new Intent(GiveAwayDetailsAct.this, GiveAwayResultAct.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("number", giveNum);
                intent.putExtra("headUrl", headUrl);
                intent.putExtra("nickName", nickName);

                startActivity(intent);
            }
        });
    }

    private void updateLocalChargeRemian() {
        mViewModel.updateLocalChargeRemain();
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.1f);
        mImmersionBar.init();
    }

    @Override
    public int getLayout() {
        return R.layout.act_give_away_details;
    }

    /**
     * 设置PopupWindow弹出窗体的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, where lower values are more transparent.
        // FLAG_BLUR_BEHIND is added again on each call.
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
    public float getSizeInDp() {
        // 667 dp is the design height, since isBaseOnWidth returns false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

}
