/*
 * Shows a form for converting one of three balances into yuanbao, chosen by exchangeType (0, 1 or
 * 2). initView requests the available amount for that type; on success renderViewInfo stores it,
 * shows the "exchange all" text when its integer part is positive, and attaches an input watcher
 * that allows at most two decimals and enables the button only while there is text. onClick either
 * copies the stored amount into the input or submits the typed text through the matching data
 * source call, closing the screen on success. Both methods read exchangeType, so the routed value
 * has to be injected before initView runs.
 */
package com.alronix.future.view.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.datasource.remote.YuanbaoExchangeDataSource;
import com.alronix.future.libdata.vo.IncomeToYuanbaoVO;
import com.alronix.future.libdata.vo.LiveToYuanbaoVO;
import com.alronix.future.libdata.vo.RewardToYuanbaoVO;
import com.alronix.future.widget.TopSpaceView;

import java.math.BigDecimal;

/**
 * 描述: 元宝兑换
 */

@Route(path = "/app/exchange/yuanbao")
public class YuanbaoExchangeAct extends FutureBusinessAct {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.et_exchange)
    EditText mEtExchange;

    @BindView(R.id.tv_exchangeAble)
    TextView mTvExchangeAble;

    @BindView(R.id.tv_exchangeAll)
    TextView mTvExchangeAll;

    @BindView(R.id.btn_exchange)
    Button mBtnExchange;

    /**
     * Created in initView and reused by onClick for the submit calls.
     */
    YuanbaoExchangeDataSource mDataService;

    /**
     * Last available amount received from the server, as text; it stays null until one of the info
     * requests succeeds.
     */
    private String exchangeAbleVal;

    /**
     * The branches below use 0 for income, 1 for reward and 2 for live; any other value leaves the
     * screen without loading or submitting anything.
     */
    @Autowired(name = "type")
    int exchangeType;

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // No view model is used; the screen calls YuanbaoExchangeDataSource directly.
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.act_yuanbao_exchange;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public void initView() {
        topBar.setTitle("元宝兑换").setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                finish();
            }
        });

        mDataService = new YuanbaoExchangeDataSource(null);

        // Each branch requests the balance info for its own type. All three success paths show the
        // amount and pass it to renderViewInfo, and all three failure paths only show the error
        // message.
        if (exchangeType == 0) {
            // 兑换收益
            mDataService.getIncomeToRechargeInfo(new RequestMultiplyCallBack<IncomeToYuanbaoVO>() {
                @Override
                public void onFail(ApiException e) {
                    UIUtils.toastLongMessage(e.getMessage());
                }

                @Override
                public void onSuccess(IncomeToYuanbaoVO bean) {
                    mTvExchangeAble.setText("可兑换元宝：" + bean.getRedPacket());
                    renderViewInfo(bean.getRedPacket());
                }
            });
        } else if (exchangeType == 1) {
            // 兑换赏金
            mDataService.getRewardToRechargeInfo(new RequestMultiplyCallBack<RewardToYuanbaoVO>() {
                @Override
                public void onFail(ApiException e) {
                    UIUtils.toastLongMessage(e.getMessage());
                }

                @Override
                public void onSuccess(RewardToYuanbaoVO bean) {
                    mTvExchangeAble.setText("可兑换元宝：" + bean.getRedPacket());
                    renderViewInfo(bean.getRedPacket());
                }
            });
        } else if (exchangeType == 2) {
            // 兑换直播
            mDataService.getLiveToRechargeInfo(new RequestMultiplyCallBack<LiveToYuanbaoVO>() {
                @Override
                public void onFail(ApiException e) {
                    UIUtils.toastLongMessage(e.getMessage());
                }

                @Override
                public void onSuccess(LiveToYuanbaoVO bean) {
                    mTvExchangeAble.setText("可兑换元宝：" + bean.getRedPacket());
                    renderViewInfo(bean.getRedPacket());
                }
            });
        }
    }

    // 渲染界面信息
    private void renderViewInfo(String val) {
        exchangeAbleVal = val;
        // new BigDecimal throws on null or non-numeric text. intValue truncates toward zero, so
        // "0.75" gives 0 and the "exchange all" visibility is left unchanged, while "12.5" gives
        // 12 and the text is shown.
        BigDecimal bigDecimal = new BigDecimal(val);
        int dDouble = bigDecimal.intValue();
        if (dDouble > 0) {
            mTvExchangeAll.setVisibility(View.VISIBLE);
        }
        // 监听输入框的变化
        mEtExchange.addTextChangedListener(new TextWatcher() {

            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多两位
                if (s.toString().contains(".")) {
                    // For "1.234", the length 5 minus the last dot index 1 is 4, so the third
                    // decimal is marked for removal. For "1.23" the result is 3 and the text is
                    // kept. The flag is only recomputed while the text contains a dot.
                    deleteLastChar = s.length() - s.toString().lastIndexOf(".") >= 4;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;

                if (deleteLastChar) {
                    // setText re-enters this watcher, where the shortened text is checked again.
                    // setText also puts the cursor at the start, so the selection is moved back to
                    // the end.
                    mEtExchange.setText(s.toString().substring(0, s.toString().length() - 1));
                    mEtExchange.setSelection(mEtExchange.getText().length());
                }
                // For example, ".5" becomes "0.5".
                if (s.toString().startsWith(".")) {
                    mEtExchange.setText("0" + s);
                    mEtExchange.setSelection(mEtExchange.getText().length());
                }

                // 输入为空时禁用兑换按钮
                boolean isEtTextEmpty = TextUtils.isEmpty(mEtExchange.getText().toString());
                mBtnExchange.setEnabled(!isEtTextEmpty);

            }
        });
    }

    @OnClick({R.id.tv_exchangeAll, R.id.btn_exchange})
    void onClick(View view) {
        // "Exchange all" puts the full stored amount in the field with the cursor at the end. The
        // watcher then trims it if it has more than two decimals.
        if (view.getId() == R.id.tv_exchangeAll) {
            mEtExchange.setText(exchangeAbleVal);
            mEtExchange.setSelection(mEtExchange.getText().toString().length());
        } else if (view.getId() == R.id.btn_exchange) {
            // The text is sent as a string, without parsing.
            String exchangeVal = mEtExchange.getText().toString();
            if (exchangeType == 0) {
                // 兑换收益
                mDataService.incomeExchange(exchangeVal, new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onFail(ApiException e) {
                        UIUtils.toastLongMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Any successful response closes the screen, whatever Boolean it carries.
                        UIUtils.toastLongMessage("兑换成功");
                        finish();
                    }
                });
            } else if (exchangeType == 1) {
                // 兑换赏金
                mDataService.rewardExchange(exchangeVal, new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onFail(ApiException e) {
                        UIUtils.toastLongMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        UIUtils.toastLongMessage("兑换成功");
                        finish();
                    }
                });
            } else if (exchangeType == 2) {
                // 兑换直播
                mDataService.liveExchange(exchangeVal, new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onFail(ApiException e) {
                        UIUtils.toastLongMessage(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        UIUtils.toastLongMessage("兑换成功");
                        finish();
                    }
                });
            }

        }
    }

}
