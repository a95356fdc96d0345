/*
 * Submits a signed give-away request carrying from, to and num, and reports success through the
 * giveaway LiveData. A separate call lowers the locally stored recharge balance.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.datasource.remote.GiveAwayDetailsDataSource;
import com.alronix.future.libdata.param.GiveAwayDetailsParams;
import com.alronix.future.libdata.utils.UIHelper;

public class GiveAwayDetailsVM extends BaseViewModel {
    private String toUserId;
    MutableLiveData<Boolean> giveaway = new MutableLiveData<>();
    GiveAwayDetailsDataSource giveAwayDataSource = new GiveAwayDetailsDataSource(this);
    private int mChargeVal;
    /**
     * One params object is reused for every call; giveAway overwrites all four of its fields each
     * time.
     */
    private GiveAwayDetailsParams giveAwayDetailsParams = new GiveAwayDetailsParams();

    public GiveAwayDetailsVM(@NonNull Application application) {
        super(application);
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void giveAway(String from, String to, String num) {
        // The signed text lists the fields in the order from, num, to, followed by a fixed suffix.
        // For from "a", to "b" and num "3", it starts "from=a&num=3&to=b&". Changing the order or
        // any value changes the sign.
        String s = "from=" + from + "&num=" + num + "&to=" + to
                + "&YOUR_SIGN_SALT";

        String sign = BaseUtil.getSign(s);

        giveAwayDetailsParams.setSign(sign);
        giveAwayDetailsParams.setFrom(from);
        giveAwayDetailsParams.setTo(to);
        giveAwayDetailsParams.setNum(num);


            giveAwayDataSource.giveAway(giveAwayDetailsParams, new RequestCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {

                    // Posts true on success regardless of the returned Boolean; failures post
                    // nothing here.
                    giveaway.setValue(true);
                }
            });

    }

    public MutableLiveData<Boolean> getGiveaway() {
        return giveaway;
    }

    /**
     * Subtracts mChargeVal from the local balance through UIHelper.
     */
    public void updateLocalChargeRemain() {
        UIHelper.subtractChargeRemain(mChargeVal);//修改本地充值余额
    }
}
