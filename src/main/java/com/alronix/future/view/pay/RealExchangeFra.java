/*
 * Sends a cash-out amount through Alipay or WeChat for one of three balance kinds (0, 1 or 2),
 * which it reads from its "type" argument. Account details come from the ExchangeVM live data that
 * matches that kind, and a text watcher enables the submit button only for amounts in range.
 * Tapping submit shows a loading state and asks the view model to exchange. The result observer or
 * onApiException ends that state, and a true result opens ExchangeResultFra. The view model is
 * obtained from the holding activity, so its data and its payout channel are shared with anything
 * else in that activity that gets ExchangeVM the same way.
 */
package com.alronix.future.view.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.ExchangeInfoVO;
import com.alronix.future.libdata.vo.LiveExchangeVO;
import com.alronix.future.libdata.vo.RewardExchangeInfoVO;
import com.alronix.future.view.viewmodel.ExchangeVM;

import java.math.BigDecimal;

public class RealExchangeFra extends BaseVMFragment {

    @BindView(R.id.topBar)
    FutureTopBar topBar;

    @BindView(R.id.tvExchangeTip)
    TextView tvExchangeTip;

    @BindView(R.id.btnGet)
    Button btnGet;

    @BindView(R.id.tvAccountVal)
    TextView tvAccountVal;

    @BindView(R.id.etMoney)
    EditText etMoney;

    @BindView(R.id.tvExchangeAble)
    TextView tvExchangeAble;

    /**
     * Balance kind taken from the "type" argument. 0 uses ExchangeInfoVO, 1 uses
     * RewardExchangeInfoVO and 2 uses LiveExchangeVO. It picks the title, the observer that fills
     * the page, the limit passed to getExchangeAbleVal and the value used by exchange-all.
     */
    private int mExchangeType;

    ExchangeVM mExchangeVM;

    @Override
    protected BaseViewModel initViewModel() {
        // The ViewModel is scoped to the holding activity rather than this fragment, so it
        // outlives this fragment and is the same instance other fragments of that activity
        // receive.
        mExchangeVM = ViewModelProviders.of(getHoldingActivity()).get(ExchangeVM.class);
        return mExchangeVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    /**
     * initView calls getArguments() directly and reads "type", so the fragment needs arguments
     * like the ones built here.
     */
    public static RealExchangeFra getInstance(int type) {
        RealExchangeFra fra = new RealExchangeFra();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fra.setArguments(bundle);
        return fra;
    }

    /**
     * Also stores the exchange info as a Serializable under "exchangeInfo" and the account string
     * under "account". initView reads back only "type".
     */
    public static RealExchangeFra getInstance(ExchangeInfoVO vo, int type, String account) {
        RealExchangeFra fra = new RealExchangeFra();
        Bundle bundle = new Bundle();

        bundle.putSerializable("exchangeInfo", vo);
        bundle.putInt("type", type);
        bundle.putString("account", account);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mExchangeType = getArguments().getInt("type");

        // Title by kind: 0 gives exchange, 2 gives live reward exchange, and any other value gives
        // reward exchange. The back button hides the soft keyboard that etMoney may have raised,
        // then pops this fragment.
        topBar.setTitle(getString(mExchangeType == 0 ? R.string.exchange : mExchangeType == 2 ? R.string.liveRewardExchange : R.string.rewardExchange)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                KeyBoardUtils.hideKeyboard(mActivity);
                popFragment();
            }
        });


        //账户信息显示
        mExchangeVM.getRoomExchangelive().observe(this, new Observer<LiveExchangeVO>() {
            @Override
            public void onChanged(@Nullable LiveExchangeVO exchangeInfoVO) {
                // All three sources are observed at once. Each observer binds only when its kind
                // matches mExchangeType, so updates for the other two kinds are ignored on this
                // page.
                if (mExchangeType == 2) {
                    bindAccountInfo(exchangeInfoVO);
                }
            }
        });

        mExchangeVM.getExchangeLive().observe(this, new Observer<ExchangeInfoVO>() {
            @Override
            public void onChanged(@Nullable ExchangeInfoVO exchangeInfoVO) {
                if (mExchangeType == 0) {
                    bindAccountInfo(exchangeInfoVO);
                }
            }
        });

        mExchangeVM.getRewardLive().observe(this, new Observer<RewardExchangeInfoVO>() {
            @Override
            public void onChanged(@Nullable RewardExchangeInfoVO exchangeInfoVO) {
                if (mExchangeType == 1) {
                    bindAccountInfo(exchangeInfoVO);
                }
            }
        });

        //设置输入模式
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        //设置过滤器：不允许输入小数点
        etMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A typed "." is dropped. Once the current text already holds a point, every
                // replacement is turned into empty: insertions are refused, while deletions still
                // go through because their replacement is already empty. Multi-character text such
                // as "12.5", set by exchange-all on an empty field, passes both checks.
                if (source.equals(".")) {
                    return "";
                }
                String toBeStr = dest.toString();
                if (toBeStr.contains(".")) {
                    return "";
                }
                // Returning null accepts the edit unchanged.
                return null;
            }
        }});
        /**
         * 兑换金额须在50元到10000元之间，且不超过可兑换额度
         */
        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Blank text counts as 0, which fails the range and disables the button.
                String strVal = etMoney.getText().toString().trim();
                mDecimalInput = new BigDecimal(TextUtils.isEmpty(strVal) ? "0" : strVal);
                BigDecimal decimal = new BigDecimal("100");
                // Converts yuan to fen and truncates toward zero. "50" gives 5000 and passes the
                // minimum. "49.999" gives 4999 and fails. "10000.01" gives 1000001 and fails the
                // maximum. The same fen value must also not exceed getExchangeAbleVal for the
                // current kind.
                int intInput = mDecimalInput.multiply(decimal).intValue();
                // 以分为单位：最小值5000，最大值1000000
                boolean inputInRange = intInput >= 5000 && intInput <= 1000000 && intInput <= mExchangeVM.getExchangeAbleVal(mExchangeType);
                btnGet.setEnabled(inputInRange);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mExchangeVM.getExchangeReusltLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Loading ends for either outcome. Only true adds ExchangeResultFra into
                // R.id.container; false leaves the form on screen.
                dismissLoading();
                if (aBoolean) {
                    addFragment(ExchangeResultFra.getInstance(), R.id.container);
                }
            }
        });
    }

    /**
     * Live-reward version (kind 2). The processed real name is coloured with colorAccent over its
     * full length and placed into a sentence that tells the user the chosen payout account must
     * match that verified real name. The available line puts today's red packet value into
     * exchangeAbleFormat.
     */
    private void bindAccountInfo(LiveExchangeVO exchangeInfoVO) {
        //实名认证为
        String realName = UIHelper.handleRealName(exchangeInfoVO.getRealname());
        SpannableString spannableString = new SpannableString(realName);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, realName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder tip = new SpannableStringBuilder();

        // The channel comes from the view model's getExhagneType, not from mExchangeType. 1 shows
        // the Alipay account and wording; any other value shows the WeChat ones.
        if (mExchangeVM.getExhagneType() == 1) {
            tvAccountVal.setText(exchangeInfoVO.getAlipayAccount());
            tip.append("实名认证为:").append(spannableString).append("，请确保支付宝账号与实名信息一致");
        } else {
            tvAccountVal.setText(exchangeInfoVO.getWeixinAccount());
            tip.append("实名认证为:").append(spannableString).append("，请确保微信账号与实名信息一致");
        }

        tvExchangeTip.setText(tip);
        tvExchangeAble.setText(String.format(getString(R.string.exchangeAbleFormat), exchangeInfoVO.getTodayRedPacket()));
    }

    /**
     * Same layout as the live version, fed from RewardExchangeInfoVO for kind 1.
     */
    private void bindAccountInfo(RewardExchangeInfoVO exchangeInfoVO) {
        //实名认证为
        String realName = UIHelper.handleRealName(exchangeInfoVO.getRealname());
        SpannableString spannableString = new SpannableString(realName);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, realName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder tip = new SpannableStringBuilder();

        if (mExchangeVM.getExhagneType() == 1) {
            tvAccountVal.setText(exchangeInfoVO.getAlipayAccount());
            tip.append("实名认证为:").append(spannableString).append("，请确保支付宝账号与实名信息一致");
        } else {
            tvAccountVal.setText(exchangeInfoVO.getWeixinAccount());
            tip.append("实名认证为:").append(spannableString).append("，请确保微信账号与实名信息一致");
        }

        tvExchangeTip.setText(tip);
        tvExchangeAble.setText(String.format(getString(R.string.exchangeAbleFormat), exchangeInfoVO.getTodayRedPacket()));
    }

    /**
     * Same layout again, fed from ExchangeInfoVO for kind 0.
     */
    private void bindAccountInfo(ExchangeInfoVO exchangeInfoVO) {
        //实名认证为
        String realName = UIHelper.handleRealName(exchangeInfoVO.getRealname());
        SpannableString spannableString = new SpannableString(realName);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, realName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder tip = new SpannableStringBuilder();

        if (mExchangeVM.getExhagneType() == 1) {
            tvAccountVal.setText(exchangeInfoVO.getAlipayAccount());
            tip.append("实名认证为:").append(spannableString).append("，请确保支付宝账号与实名信息一致");
        } else {
            tvAccountVal.setText(exchangeInfoVO.getWeixinAccount());
            tip.append("实名认证为:").append(spannableString).append("，请确保微信账号与实名信息一致");
        }

        tvExchangeTip.setText(tip);
        tvExchangeAble.setText(String.format(getString(R.string.exchangeAbleFormat), exchangeInfoVO.getTodayRedPacket()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_real_exchange;
    }

    /**
     * Last amount parsed from etMoney by the text watcher, in yuan.
     */
    BigDecimal mDecimalInput;

    @OnClick(
            {
                    R.id.btnGet,
                    R.id.tvExchangeAll
            }
    )
    public void onPayChoose(View view) {

        // Sends the trimmed text exactly as typed, not the fen value; btnGet is enabled only while
        // that text is in range. The channel again follows getExhagneType. The showLoading here is
        // closed by dismissLoading in the result observer or in onApiException.
        if (view.getId() == R.id.btnGet) {
            if (mExchangeVM.getExhagneType() == 1) {
                showLoading();
                mExchangeVM.AliPayExchange(etMoney.getText().toString().trim(), mExchangeType);
            } else {
                showLoading();
                mExchangeVM.WxExchange(etMoney.getText().toString().trim(), mExchangeType);
            }

        } else if (view.getId() == R.id.tvExchangeAll) {
            // Copies today's red packet value for the current kind into the field. setText runs
            // the filter and the text watcher, so the button state is rechecked. The cursor then
            // moves to the end; a kind outside 0 to 2 leaves the text as it was.
            if (mExchangeType == 0) {
                etMoney.setText(mExchangeVM.getExchangeInfoVO().getTodayRedPacket());
            } else if (mExchangeType == 1) {
                etMoney.setText(mExchangeVM.getRewardExchangeInfoVO().getTodayRedPacket());
            } else if (mExchangeType == 2) {
                etMoney.setText(mExchangeVM.getLiveExchangeVO().getTodayRedPacket());
            }
            etMoney.setSelection(etMoney.getText().toString().length());
        }
    }

    @Override
    public void onApiException(ApiException e) {
        // Ends the loading state opened by onPayChoose when a request reports an API error as
        // well.
        super.onApiException(e);
        dismissLoading();
    }
}
