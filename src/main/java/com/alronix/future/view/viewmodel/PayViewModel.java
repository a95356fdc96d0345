/*
 * Drives a recharge purchase: it loads the products, keeps a price (chargeRMB) and an amount
 * (chargeVal), submits an order, fetches AliPay or Wx signing parameters for the returned order
 * number, and reports payment results back. Each server reply goes into its own LiveData for the
 * view to observe. Call getChargeProducts or setChargeRMB before submitChargeOrder, because the
 * order carries chargeRMB. Call setChargeVal before updateLocalChargeRemain, because that adds
 * chargeVal.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.PayDataSource;
import com.alronix.future.libdata.param.AliPayParam;
import com.alronix.future.libdata.param.WxPayParam;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.RechargeProdutVO;
import com.alronix.future.libdata.vo.SubOrderVO;

import java.util.List;

public class PayViewModel extends BaseViewModel {

    private MutableLiveData<List<RechargeProdutVO>> mListMutableLiveData = new MutableLiveData<>();

    /**
     * The last product list received; it is the same list the view gets through
     * mListMutableLiveData.
     */
    private List<RechargeProdutVO> mRechargeProdutVOS;

    private MutableLiveData<SubOrderVO> mOrderData = new MutableLiveData<>();

    private MutableLiveData<AliPayParam> mPaySign = new MutableLiveData<>();

    private MutableLiveData<WxPayParam> mWxPayParamMutableLiveData = new MutableLiveData<>();

    /**
     * Price text sent with the order. It starts as the first product's discounted price and can be
     * changed by setChargeRMB.
     */
    private String chargeRMB;

    /**
     * Amount added to the local remain by updateLocalChargeRemain. It is 0 until setChargeVal is
     * called.
     */
    private int chargeVal;

    private PayDataSource mDataSource = new PayDataSource(this);

    public PayViewModel(@NonNull Application application) {
        super(application);
    }

    public void getChargeProducts(){
        mDataSource.getChargeProducts(new RequestCallBack<List<RechargeProdutVO>>() {
            @Override
            public void onSuccess(List<RechargeProdutVO> result) {
                mRechargeProdutVOS = result;
                // Preselects the first product's discounted price so an order can be submitted
                // without a choice being made, which requires the list to be non-empty.
                setChargeRMB(result.get(0).getDiscountPriceShow());
                mListMutableLiveData.setValue(mRechargeProdutVOS);
            }
        });
    }

    public void submitChargeOrder(String orderInfo, String payType){
        // The price sent is whatever chargeRMB holds at call time, not one looked up from the
        // product list.
        mDataSource.submitRechargeOrder(chargeRMB, orderInfo, payType, new RequestCallBack<SubOrderVO>() {
            @Override
            public void onSuccess(SubOrderVO result) {
                mOrderData.setValue(result);
            }
        });
    }

    public void setChargeRMB(String rmb){
        chargeRMB = rmb;
    }

    public void setChargeVal(int val){
        chargeVal = val;
    }

    public void subMitAliPayResult(String orderNo){
        // A null callback means the result of this report is not observed here.
        mDataSource.getAlipayResult(orderNo, null);
    }

    public void subMitWxPayResult(String orderNo){
        // Like the AliPay report, it passes no callback, so nothing is published for the Wx
        // result.
        mDataSource.getWxpayResult(orderNo, null);
    }

    public void getPaySign(String orderNo){
        mDataSource.getAlipayInfoForRecharge(orderNo, new RequestCallBack<AliPayParam>() {
            @Override
            public void onSuccess(AliPayParam result) {
                mPaySign.setValue(result);
            }
        });
    }

    public void getWxPayParam(String orderNo){
        mDataSource.getWxpayInfoForRecharge(orderNo, new RequestCallBack<WxPayParam>() {
            @Override
            public void onSuccess(WxPayParam result) {
                mWxPayParamMutableLiveData.setValue(result);
            }
        });
    }

    public MutableLiveData<WxPayParam> getWxPayParamMutableLiveData() {
        return mWxPayParamMutableLiveData;
    }

    public MutableLiveData<AliPayParam> getPaySign() {
        return mPaySign;
    }

    public MutableLiveData<SubOrderVO> getOrderData() {
        return mOrderData;
    }

    public MutableLiveData<List<RechargeProdutVO>> getListMutableLiveData() {
        return mListMutableLiveData;
    }

    public void updateLocalChargeRemain(){
        // Uses the last value given to setChargeVal, so calling it twice adds the amount twice.
        UIHelper.addChargeRemain(chargeVal);
    }
}
