/*
 * Applies user settings on the server and mirrors accepted ones into shared preferences through
 * FutureApplication.getSpUtils(). Each modify method calls SettingDataSource; on success it writes
 * the local key and publishes the server's Boolean to its own LiveData. getRemoteThresHolds loads
 * the gift threshold options into mThresHolds, and modifyGiftGoldCoin saves the chosen one. logout
 * sends its request with no callback.
 */
package com.alronix.future.view.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alronix.future.FutureApplication;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libdata.datasource.remote.SettingDataSource;
import com.alronix.future.libdata.vo.GiftThresholdVO;

import java.util.List;

public class SettingVM extends BaseViewModel {

    private MutableLiveData<Boolean> modifyAllowType=new MutableLiveData<>();
    private MutableLiveData<Boolean> modifyTrumpet=new MutableLiveData<>();
    private MutableLiveData<Boolean> modifyVisible=new MutableLiveData<>();
    private MutableLiveData<Boolean> modifyGiftGoldCoin =new MutableLiveData<>();
    private MutableLiveData<List<GiftThresholdVO>> mThresHolds=new MutableLiveData<>();

    public MutableLiveData<Boolean> getModifyAllowType() {
        return modifyAllowType;
    }

    public MutableLiveData<Boolean> getModifyTrumpet() {
        return modifyTrumpet;
    }

    public MutableLiveData<Boolean> getModifyVisible() {
        return modifyVisible;
    }

    /**
     * Package-private, unlike the other fields, and built with this view model passed in.
     */
    SettingDataSource mSettingDataSource=new SettingDataSource(this);
    public SettingVM(@NonNull Application application) {
        super(application);
    }
    public void modifyAllowType(int type){
        mSettingDataSource.modifyAllowType(type, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean is) {
                // The preference is written only when the server accepts the change: type 1 stores
                // allow_type true, while type 0 or any other value stores false.
                if(is){
                    if(type==1){
                        FutureApplication.getSpUtils().put("allow_type",true);
                    }else{
                        FutureApplication.getSpUtils().put("allow_type",false);
                    }
                }
               modifyAllowType.setValue(is);
            }
        });
    }
    public void modifyVisible(int visible){
        mSettingDataSource.modifyInvisible(visible, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean is) {
                if(is){
                    // visible 1 maps to is_hide true and every other value to false, collapsing
                    // the int into a local flag.
                    if(visible==1){
                        FutureApplication.getSpUtils().put("is_hide",true);
                    }else{
                        FutureApplication.getSpUtils().put("is_hide",false);
                    }

                }
                modifyVisible.setValue(is);
            }
        });
    }

    public void modifyTrumpet(boolean isForbiden){
        mSettingDataSource.modifyForbidTrumpet(isForbiden, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean is) {
                if(is){
                    // is_shield mirrors the argument passed to this method, not a value returned
                    // by the server.
                    FutureApplication.getSpUtils().put("is_shield",isForbiden);
                }
                modifyTrumpet.setValue(is);
            }
        });

    }

    public void modifyGiftGoldCoin(final int num){
        mSettingDataSource.modifyThresholdCoin(num, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                // Observers get o first; then num is saved under gift_thredhold each time
                // onSuccess runs.
                modifyGiftGoldCoin.setValue(o);
                FutureApplication.getSpUtils().put("gift_thredhold",num);
            }
        });

    }
    public void logout(){
        // Passing null means no result is observed, and no local preference is cleared here.
        mSettingDataSource.logout(null);
    }

    public void getRemoteThresHolds(){
        mSettingDataSource.getThreshold(new RequestCallBack<List<GiftThresholdVO>>() {

            @Override
            public void onSuccess(List<GiftThresholdVO> giftThresholdVOList) {
                mThresHolds.setValue(giftThresholdVOList);
            }
        });
    }

    public MutableLiveData<List<GiftThresholdVO>> getThresHolds() {
        return mThresHolds;
    }

    public MutableLiveData<Boolean> getModifyGiftGoldCoin() {
        return modifyGiftGoldCoin;
    }
}
