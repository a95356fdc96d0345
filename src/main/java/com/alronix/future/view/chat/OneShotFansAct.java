/*
 * Loads a free gift through FreeGiftVM and shows its picture, name, greeting and description. It
 * lets the user send the gift with addFans, or open the gift shop. initView sets up the top bar,
 * registers observers for the gift and for the send result, and then requests the gift. When the
 * gift arrives, the loading layout switches to content, and onRetry requests it again. A
 * successful send closes the screen. Sizes are scaled by AutoSize against a 667 dp design height.
 */
package com.alronix.future.view.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alronix.future.R;
import com.alronix.future.base.BaseStatusAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.statusview.StatusViewController;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.view.gift.GiftsShopAct;
import com.alronix.future.view.viewmodel.FreeGiftVM;
import com.alronix.future.widget.TopSpaceView;

import me.jessyan.autosize.internal.CustomAdapt;

public class OneShotFansAct extends BaseStatusAct implements CustomAdapt {
    @BindView(R.id.topBar)
    FutureTopBar topBar;

    @BindView(R.id.tv_giftName)
    TextView tvGiftName;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.gift_input)
    EditText giftInput;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.tv_toShop)
    TextView tvToShop;

    @BindView(R.id.iv_gift)
    ImageView ivGift;

    @BindView(R.id.layoutGift)
    LinearLayout layoutGift;

    FreeGiftVM mFreeGiftVM;

    StatusViewController mStatusViewController;

    @Override
    public int getLayout() {
        return R.layout.act_shot_fans;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mFreeGiftVM = ViewModelProviders.of(this).get(FreeGiftVM.class);
        return mFreeGiftVM;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    /**
     * Gives the base class the ID of the loading wrapper view.
     */
    @Override
    public int getWrapperResId() {
        return R.id.loadingLayout;
    }


    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public void initView() {
        // The base setup runs first, because the observers below use mLoadingLayout.
        super.initView();
        topBar.setLeftBtn(R.drawable.ic_back_normal)
                .setTitle(getString(R.string.one_shot))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        // Hides the keyboard before closing, since giftInput may still have focus.
                        KeyBoardUtils.hideKeyboard(OneShotFansAct.this);
                        finish();
                    }
                });

        UIUtils.addUnderLineSpan(tvToShop);

        mFreeGiftVM.getFreeGiftLive().observe(this, new Observer<GiftVO>() {
            @Override
            public void onChanged(@Nullable GiftVO vo) {
                // The gift area stays hidden until a gift arrives. bindViewData dereferences vo,
                // so a null value would throw.
                layoutGift.setVisibility(View.VISIBLE);
                mLoadingLayout.showContent();
                bindViewData(vo);
            }
        });

        mFreeGiftVM.getSendResultLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Both outcomes show a toast, but only success closes the screen; after a failure
                // the user can tap send again.
                UIUtils.toastLongMessage(getString(aBoolean ? R.string.add_fans_ok : R.string.add_fans_fail));
                if (aBoolean) {
                    finish();
                }
            }
        });

        // Starts the first load once the observers are registered; the result comes back through
        // getFreeGiftLive.
        mFreeGiftVM.getFreeGift();
    }


    @Override
    public void onRetry() {
        // Shows loading again and repeats the same request; the gift observer switches back to
        // content when data arrives.
        mLoadingLayout.showLoading();
        mFreeGiftVM.getFreeGift();
    }

    @OnClick(R.id.btn_send)
    void sendFreeGift(View view) {
        // The outcome of the send is reported through getSendResultLive.
        mFreeGiftVM.addFans();
    }

    @OnClick(R.id.tv_toShop)
    void toShops(View view) {
        startActivity(new Intent(OneShotFansAct.this, GiftsShopAct.class));
    }

    private void bindViewData(GiftVO vo) {
        Glide.with(this).load(vo.getPictureUrl()).into(ivGift);
        tvGiftName.setText(vo.getName());
        giftInput.setText(vo.getGreeting());
        // Puts the caret after the prefilled greeting.
        giftInput.setSelection(giftInput.getText().length());
        tvDescription.setText(vo.getRemark());
    }

    @Override
    public float getSizeInDp() {
        // Paired with isBaseOnWidth returning false, AutoSize treats the screen height as 667 dp.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
