/*
 * Shows and changes the user's gift threshold, a coin value where 0 means every gift is received.
 * The current value comes from the "gift_icon" intent extra. initView draws that value, then asks
 * SettingVM for the threshold list and keeps each entry's name as a bottom-dialog option. Picking
 * an option, or tapping the "all" row, sends the new value to modifyGiftGoldCoin. The screen
 * redraws only when the observed result of that call is true.
 */
package com.alronix.future.view.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureBottomDialog;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.GiftThresholdVO;
import com.alronix.future.view.viewmodel.SettingVM;

import java.util.List;

public class GiftThresholdAct extends BaseVMActivity {
    @BindView(R.id.ivReceiveAll)
    ImageView ivReceiveAll;
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.tv_threshold)
    TextView tvThreshold;
    /**
     * Built anew on each tap of the threshold row and kept in this field, so the click listener
     * can be attached after show.
     */
    FutureBottomDialog mBottomDiaog;
    /**
     * Threshold names in list order, so a dialog index points to the same index in the view
     * model's list; null until the first list arrives.
     */
    String[] mOptions;
    /**
     * Current threshold; 0 is the receive-all state, drawn as the check image with blank text.
     */
    int mGiftCoin;
    SettingVM mSettingVM;

    @Override
    protected BaseViewModel initViewModel() {
        // Kept in a field because initView, initData and both click handlers all call into it.
        mSettingVM = ViewModelProviders.of(this).get(SettingVM.class);
        return mSettingVM;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.setGiftsThresHold)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                GiftThresholdAct.this.finish();
            }
        });
        // A missing extra falls back to 0, so the screen then opens in the receive-all state.
        mGiftCoin = getIntent().getIntExtra("gift_icon", 0);
        setGiftStatus();
        // mGiftCoin is changed before the request is sent, but the view is redrawn only here on a
        // true result; a false result leaves the old display.
        mSettingVM.getModifyGiftGoldCoin().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    setGiftStatus();
                }
            }
        });
        initData();
    }

    public void initData() {
        // The fetch starts before the observer is attached; LiveData hands the latest value to a
        // new observer, so an early result is not lost.
        mSettingVM.getRemoteThresHolds();
        mSettingVM.getThresHolds().observe(this, new Observer<List<GiftThresholdVO>>() {
            @Override
            public void onChanged(@Nullable List<GiftThresholdVO> giftThresholdVOS) {
                showGitThresholdPickView(giftThresholdVOS);
            }
        });
    }

    private void setGiftStatus() {
        // Example: mGiftCoin 0 shows the check and blank text; mGiftCoin 50 hides the check and
        // formats 50 with balanceFormat1.
        ivReceiveAll.setVisibility(mGiftCoin == 0 ? View.VISIBLE : View.GONE);
        tvThreshold.setText(mGiftCoin == 0 ? "" : String.format(getString(R.string.balanceFormat1), mGiftCoin));
    }

    @OnClick(R.id.layoutThreshold)
    void showThreshold(View view) {
        showBottomDialog();
    }

    @OnClick(R.id.layoutAll)
    void showAll(View view) {
        // A request is sent only when not already in the receive-all state, so the same value is
        // not sent twice.
        if (ivReceiveAll.getVisibility() != View.VISIBLE) {
            mGiftCoin = 0;
            mSettingVM.modifyGiftGoldCoin(mGiftCoin);
        }
    }


    /**
     * Only fills mOptions; the picker opens later, from showBottomDialog.
     */
    private void showGitThresholdPickView(List<GiftThresholdVO> list) {
        mOptions = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mOptions[i] = list.get(i).getDataName();
        }
    }

    private void showBottomDialog(){
        // options are not loaded yet or empty
        if(mOptions==null||mOptions.length==0)return;
        mBottomDiaog = FutureBottomDialog.getInstance(mOptions,false);
        mBottomDiaog.show(getSupportFragmentManager(),"bottom");
        mBottomDiaog.setOnBottomClick(new FutureBottomDialog.OnBottomClick() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOptionClick(int option, String data) {
                try {
                    // option is the tapped index, and the matching entry's data value is parsed as
                    // the coin count. A non-numeric value or a null list throws here and is
                    // caught, so nothing is sent.
                    mGiftCoin = Integer.parseInt(mSettingVM.getThresHolds().getValue().get(option).getDataValue());
                    mSettingVM.modifyGiftGoldCoin(Integer.parseInt(mSettingVM.getThresHolds().getValue().get(option).getDataValue()));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handlers to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_gift_threshold;
    }
}
