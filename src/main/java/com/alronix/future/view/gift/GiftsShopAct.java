/*
 * Runs a paged gift shop: a four-column grid filled page by page from GiftVM, a balance line read
 * from shared preferences, and a button to the charge screen. Pull-to-refresh and load-more both
 * ask GiftVM for page mCurPage, and the gifts observer replaces or appends the data and advances
 * the page. Tapping a gift fetches its detail, and the detail observer opens RandomGiftFra. The
 * panel's send callback asks GiftVM to send the gift, and the send-result observer closes the
 * panel and shows a toast.
 */
package com.alronix.future.view.gift;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.AllGoodsAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.entity.GiftParamBean;
import com.alronix.future.libdata.vo.GiftDetailVO;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.view.home.RandomGiftFra;
import com.alronix.future.view.pay.ChargeAct;
import com.alronix.future.view.viewmodel.GiftVM;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class GiftsShopAct extends FutureBusinessAct implements CustomAdapt {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.recyclerGifts)
    RecyclerView recyclerGifts;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvBalanceVal)
    TextView tvBalanceVal;
    @BindView(R.id.btnCharge)
    Button btnCharge;
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;

    /**
     * Next page to request, counted from 1; refresh resets it to 1 and each delivered page raises
     * it by one. mPageSize is both the page length and the threshold that ends load-more.
     */
    private int mCurPage = 1;
    private int mPageSize = 24;
    GiftVM mGiftVM;
    AllGoodsAdapter mAllGoodsAdapter;
    /**
     * Holds the last opened panel so the send-result observer can dismiss it.
     */
    RandomGiftFra mRandomGiftFra;

    @Override
    protected BaseViewModel initViewModel() {
        mGiftVM = ViewModelProviders.of(this).get(GiftVM.class);
        return mGiftVM;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.gift_shops)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                finish();
            }
        });
        recyclerGifts.setLayoutManager(new GridLayoutManager(this, 4));
        mAllGoodsAdapter = new AllGoodsAdapter(this);
        recyclerGifts.setAdapter(mAllGoodsAdapter);
        // The adapter's own load-more is off, so paging is driven only by the refresh layout's
        // listeners.
        mAllGoodsAdapter.setEnableLoadMore(false);
        mAllGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked row's gift id; the result arrives through getDetailLive, not
                // here.
                mGiftVM.getGiftDetail(mAllGoodsAdapter.getData().get(position).getId());
            }
        });
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                mCurPage = 1;
                mGiftVM.getPageData(mCurPage, mPageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                mGiftVM.getPageData(mCurPage, mPageSize);
            }
        });
        mGiftVM.getMutableGifts().observe(this, new Observer<List<GiftVO>>() {
            @Override
            public void onChanged(@Nullable List<GiftVO> giftVOS) {
                // Worked example with 24 per page: refresh asks for page 1 and gets 24 items,
                // which replace the list, and mCurPage becomes 2. Load-more then gets 10 items,
                // fewer than 24, so load-more is switched off, the items are appended after the
                // first 24 and mCurPage becomes 3.
                if (giftVOS.size() < mPageSize) {
                    refreshLayout.setEnableLoadMore(false);
                }
                if (mCurPage == 1) {
                    mAllGoodsAdapter.setNewData(giftVOS);
                } else {
                    mAllGoodsAdapter.addData(mAllGoodsAdapter.getData().size(), giftVOS);
                }
                mCurPage++;
                // Both finish calls run, so whichever of refresh or load-more started the request
                // is ended.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        //观察礼物详情
        mGiftVM.getDetailLive().observe(this, new Observer<GiftDetailVO>() {
            @Override
            public void onChanged(@Nullable GiftDetailVO giftDetailVO) {
                showGiftPanel(giftDetailVO);
            }
        });
        //赠送礼物
        mGiftVM.getGiftLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (mRandomGiftFra != null) {
                    mRandomGiftFra.dismiss();
                }
                // The observer gets true on success and false otherwise; the panel is closed first
                // in either case.
                UIUtils.toastLongMessage(aBoolean ? getString(R.string.gift_sucess) : getString(R.string.gift_fail));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so coming back from the charge screen shows the stored value
        // again; the format receives the raw string stored under charge_remain.
        tvBalanceVal.setText(String.format(getString(R.string.balanceFormat), FutureApplication.getSpUtils().getString("charge_remain")));
    }

    //展示礼物赠送面板
    private void showGiftPanel(GiftDetailVO giftDetailVO) {
        // Each detail result builds a new panel and replaces the reference, so only the latest
        // panel can be dismissed by the result observer.
        mRandomGiftFra = RandomGiftFra.getInstance(giftDetailVO);
        mRandomGiftFra.setOnRandomClickListener(new RandomGiftFra.onRandomClickListener() {
            @Override
            public void onRandomClick(String msg, int count) {
                GiftParamBean giftParamBean = new GiftParamBean();
                giftParamBean.setGiftId(giftDetailVO.getId());
                giftParamBean.setGreeting(msg);
                giftParamBean.setQuantity(count);
                // The second argument is the total price, count times the gift's gold coin value:
                // for example, 3 gifts at 10 coins give 30.
                mGiftVM.randomLargess(false, count * giftDetailVO.getGoldCoin(),giftParamBean);
            }
        });
        mRandomGiftFra.show(getSupportFragmentManager(), null);
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_gift_shop;
    }

    @OnClick(R.id.btnCharge)
    void toCharge(View view) {
        startActivity(new Intent(this, ChargeAct.class));
    }

    /**
     * 单位
     */
    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns false, the screen height is taken as 667 dp of design
        // space for scaling.
        return 667;
    }

    /**
     * 是否需要根据宽度进行适配 true 宽度 false 高度
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public boolean isNeedTop() {
        return true;
    }
}
