/*
 * Declares the view fields of the chat gift panel, bound to fra_gifts_panel; the fragment adds no
 * behavior beyond naming its layout.
 */
package com.alronix.future.view.chat;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.libcommon.base.BaseFragment;

/**
 * 聊天里的礼物面板: 余额、充值、礼物页、数量、留言和赠送
 */
public class GiftsPanelFragment extends BaseFragment {
    /**
     * ButterKnife assigns these fields directly, so they must stay non-private, and they are null
     * until binding has run.
     */
    @BindView(R.id.btnCharge)
    TextView btnCharge;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.preMoney)
    TextView preMoney;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.tv_giftNumber)
    TextView tvGiftNumber;
    @BindView(R.id.et_giftLeave)
    EditText etGiftLeave;
    @BindView(R.id.panel_top)
    ConstraintLayout panelTop;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_gifts_panel;
    }
}
