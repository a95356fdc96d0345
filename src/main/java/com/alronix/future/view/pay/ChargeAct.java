/*
 * Runs payment in three stages. The product list fills the grid, Pay submits an order, and the
 * returned order id fetches WeChat or Alipay parameters according to the radio button checked at
 * that moment. mOrderId is the state the stages share: it is set when the order arrives and
 * reported to the server on success. Both payment paths end in paid(), which updates the stored
 * balance and redraws it. EventBus is registered in initView and unregistered in onDestroy so
 * onPayEvent can receive the WeChat callback.
 */
package com.alronix.future.view.pay;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alipay.sdk.app.PayTask;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.GoodsChargeAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.AliPayParam;
import com.alronix.future.libdata.param.WxPayParam;
import com.alronix.future.libdata.vo.RechargeProdutVO;
import com.alronix.future.view.viewmodel.PayViewModel;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 充值: 选一档充值商品和支付方式, 下单后取该订单的支付参数调起微信或支付宝;
 * 只有支付方回报成功(微信回调页的事件 1100, 支付宝 9000)才向服务端查结果并加本地余额。
 * 账单(顶栏右侧)、元宝转送与房间收益也从这里打开
 */
public class ChargeAct extends FutureBusinessAct {
    /*rechargeType: 支付宝 1, 微信 2*/
    private static final String ALIPAY = "1";
    private static final String WXPAY = "2";

    FutureTopBar topBar;
    TextView tvChargeRemain;
    GridView gridProducts;
    RadioGroup rgPayType;
    Button btnPay;

    PayViewModel mViewModel;
    GoodsChargeAdapter mAdapter;
    /**
     * Filled in place by the product observer rather than replaced.
     */
    List<RechargeProdutVO> mProducts = new ArrayList<>();
    /**
     * Null until the first order response, and onPayEvent ignores success events while it is null;
     * each new order overwrites it, so a later result reports the newest order.
     */
    String mOrderId;

    @Override
    protected BaseViewModel initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        return mViewModel;
    }

    @Override
    public void initView() {
        topBar = findViewById(R.id.topBar);
        tvChargeRemain = findViewById(R.id.tvChargeRemain);
        gridProducts = findViewById(R.id.gridProducts);
        rgPayType = findViewById(R.id.rgPayType);
        btnPay = findViewById(R.id.btnPay);
        topBar.setTitle(getString(R.string.charge)).setLeftClick(() -> finish())
                .setRightText(getString(R.string.bill)).setRightClick(() -> startActivity(new Intent(this, RechargeCordAct.class)));
        findViewById(R.id.tvGiveAway).setOnClickListener(v -> startActivity(new Intent(this, GiveAwayAct.class)));
        findViewById(R.id.tvRoomIncome).setOnClickListener(v -> startActivity(new Intent(this, ExchangeAct.class).putExtra("room_income", true)));
        mAdapter = new GoodsChargeAdapter(this, mProducts);
        mAdapter.setOnItemClickListener((view, posi) -> {
            // A tap moves the adapter highlight and pushes that product's display price and
            // recharge amount into the view model.
            mAdapter.setSelectedPosi(posi);
            select(posi);
        });
        gridProducts.setAdapter(mAdapter);
        mViewModel.getListMutableLiveData().observe(this, list -> {
            mProducts.clear();
            mProducts.addAll(list);
            mAdapter.notifyDataSetChanged();
            // Reapplies the stored selection to the new list; if the selection is 3 and only 2
            // products arrive, select does nothing and the earlier values stay.
            select(mAdapter.getSelectedPosi());
        });
        mViewModel.getOrderData().observe(this, order -> {
            mOrderId = String.valueOf(order.getRechargeOrderId());
            // The pay type is read when the order arrives, from the radio group's state at that
            // moment.
            if (isWxPay()) {
                mViewModel.getWxPayParam(mOrderId);
            } else {
                mViewModel.getPaySign(mOrderId);
            }
        });
        mViewModel.getWxPayParamMutableLiveData().observe(this, this::wxPay);
        mViewModel.getPaySign().observe(this, this::aliPay);
        btnPay.setOnClickListener(v -> {
            // With an empty product list the tap does nothing; otherwise the adapter's selected
            // position picks the product.
            if (!mProducts.isEmpty()) {
                // submitChargeOrder 的两个参数依次落在 rechargeType、rechargeProductId
                mViewModel.submitChargeOrder(isWxPay() ? WXPAY : ALIPAY,
                        String.valueOf(mProducts.get(mAdapter.getSelectedPosi()).getId()));
            }
        });
        EventBus.getDefault().register(this);
        mViewModel.getChargeProducts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so returning from the bill, transfer or exchange pages redraws
        // the balance.
        showRemain();
    }

    private void showRemain() {
        // Shows whatever is stored under charge_remain, not a value fetched here.
        tvChargeRemain.setText(String.format(getString(R.string.balanceFormat), FutureApplication.getSpUtils().getString("charge_remain")));
    }

    private boolean isWxPay() {
        // Any other checked id, including -1 when nothing is checked, counts as Alipay.
        return rgPayType.getCheckedRadioButtonId() == R.id.rbWxPay;
    }

    private void select(int posi) {
        // Skips positions beyond the current list, for example a selection made before products
        // load.
        if (posi < mProducts.size()) {
            mViewModel.setChargeRMB(mProducts.get(posi).getDiscountPriceShow());
            mViewModel.setChargeVal(mProducts.get(posi).getRechargeMoney());
        }
    }

    private void wxPay(WxPayParam param) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = param.getAppid();
        req.partnerId = param.getPartnerid();
        req.prepayId = param.getPrepayid();
        req.packageValue = param.getPackageValue();
        req.nonceStr = param.getNoncestr();
        req.timeStamp = param.getTimestamp();
        req.sign = param.getSign();
        // 未装微信时调不起来, 订单保持未支付
        if (!api.sendReq(req)) {
            UIUtils.toastLongMessage(getString(R.string.wxpay_unavailable));
        }
    }

    private void aliPay(AliPayParam param) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; passing
        // true lets the SDK show its loading view.
        new Thread(() -> {
            Map<String, String> result = new PayTask(this).payV2(param.getOrderInfo(), true);
            // The result is handled back on the UI thread because it updates views and the view
            // model.
            runOnUiThread(() -> {
                // Any resultStatus other than 9000, a cancel included, only shows a toast.
                if ("9000".equals(result.get("resultStatus"))) {
                    // Reports the order returned most recently, then updates the balance locally.
                    mViewModel.subMitAliPayResult(mOrderId);
                    paid();
                } else {
                    UIUtils.toastLongMessage(getString(R.string.pay_unfinished));
                }
            });
        }).start();
    }

    /*微信支付回调页发出的支付成功事件*/
    @Subscribe
    public void onPayEvent(FutureEvent event) {
        // The mOrderId check drops a success event that arrives before any order was placed on
        // this page.
        if (event.getCode() == 1100 && mOrderId != null) {
            mViewModel.subMitWxPayResult(mOrderId);
            paid();
        }
    }

    private void paid() {
        // showRemain runs after updateLocalChargeRemain so it reads the stored balance after that
        // call.
        mViewModel.updateLocalChargeRemain();
        showRemain();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps onPayEvent from running on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.act_charge;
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
