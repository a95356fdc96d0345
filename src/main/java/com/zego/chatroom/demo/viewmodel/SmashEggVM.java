/*
 * Drives the egg-smashing feature through ActionDataSource. It loads the prize pool and the user's
 * coupon count, checks whether a smash is affordable, and performs the smash, sending each result
 * to its own LiveData. Failures of loadAwardPool and SmashEgg are tagged and sent to the base
 * class's shared exception LiveData. Failures of isAbleSmash and getCouponCount are only shown as
 * toasts. A successful smash also stores the returned money as the remaining balance in shared
 * preferences.
 */
package com.zego.chatroom.demo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.datasource.remote.ActionDataSource;
import com.alronix.future.libdata.vo.AwardPoolVO;
import com.alronix.future.libdata.vo.AwardVO;
import com.alronix.future.libdata.vo.EggCouponVO;

import java.text.NumberFormat;

public class SmashEggVM extends BaseViewModel {

    ActionDataSource mActionDataSource = new ActionDataSource(this);

    public MutableLiveData<EggCouponVO> getCouponLive() {
        return couponLive;
    }

    public MutableLiveData<Integer> getIsCanAbleLive() {
        return isCanAbleLive;
    }

    MutableLiveData<Integer> isCanAbleLive = new MutableLiveData<>();
    MutableLiveData<EggCouponVO> couponLive=new MutableLiveData<>();

    public SmashEggVM(@NonNull Application application) {
        super(application);

    }

    MutableLiveData<AwardPoolVO> awardPoolLive = new MutableLiveData<>();

    public MutableLiveData<AwardPoolVO> getAwardPoolLive() {
        return awardPoolLive;
    }

    public void loadAwardPool() {
        mActionDataSource.loadAwardPool(new RequestMultiplyCallBack<AwardPoolVO>() {
            @Override
            public void onFail(ApiException e) {
                // The tag tells observers of the shared exception LiveData which request failed.
                e.setTag("loadAwardPool");
                getExceptionMutableLiveData().setValue(e);
            }

            @Override
            public void onSuccess(AwardPoolVO result) {
                awardPoolLive.setValue(result);
            }
        });
    }


    MutableLiveData<AwardVO> awardLive = new MutableLiveData<>();


    public MutableLiveData<AwardVO> getAwardlive() {
        return awardLive;
    }


    public void SmashEgg(long chatRoomId, int tierType, int times, int couponCount) {
        mActionDataSource.smashEgg(chatRoomId, tierType, times, couponCount, new RequestMultiplyCallBack<AwardVO>() {
            @Override
            public void onFail(ApiException e) {
                e.setTag("SmashEgg");
                getExceptionMutableLiveData().setValue(e);
            }

            @Override
            public void onSuccess(AwardVO result) {
                // Written to preferences before awardLive changes, so an observer reacting to the
                // award already reads the new balance.
                String chargeRemain = doubleToString(result.getMoney());
                BaseApplication.getSPUtils().put("charge_remain", chargeRemain);
                awardLive.setValue(result);
            }
        });


    }


    public void isAbleSmash(long chatRoomId, int tierType, int diamondCount, int couponCount) {
        mActionDataSource.isAbleSmash(chatRoomId, tierType, diamondCount, couponCount, new RequestMultiplyCallBack<Boolean>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastShortMessage(e.getMsg());
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    // Posts the diamond count that was checked rather than the boolean, so
                    // observers learn which amount passed.
                    isCanAbleLive.setValue(diamondCount);
                } else {
                    // A false result is not treated as an error: it shows a fixed
                    // insufficient-balance toast and leaves isCanAbleLive unchanged.
                    UIUtils.toastShortMessage("余额不足");
                }
            }
        });
    }

    public void getCouponCount(){
        mActionDataSource.getCouponCount(new RequestMultiplyCallBack<EggCouponVO>() {
            @Override
            public void onFail(ApiException e) {
                UIUtils.toastShortMessage(e.getMsg());
            }

            @Override
            public void onSuccess(EggCouponVO result) {
                couponLive.setValue(result);
            }
        });


    }

    /**
     * Formats with the default locale's NumberFormat, which keeps at most three fraction digits.
     * In an English locale, 1234.5678 becomes "1234.568" and 20.0 becomes "20". With grouping off,
     * no thousands separators appear.
     */
    public String doubleToString(double num) {
        Double d = new Double(num);//将 double 转换为 Double
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(d);
    }


}
