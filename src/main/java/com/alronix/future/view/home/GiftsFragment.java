/*
 * Fragment with two grids: a fixed six-icon leaderboard grid, and a shop grid filled with gifts
 * from GiftVM. initView shows a loading view over the shop grid, wires the click listeners,
 * registers three LiveData observers and finally requests the first page. When the gift list
 * arrives, its observer installs a new shop adapter. Tapping a gift asks the view model for that
 * gift's detail, and the arriving detail opens a gift panel. Confirming in the panel sends the
 * gift with its total coin cost, and the send result comes back as a toast.
 */
package com.alronix.future.view.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.adapter.GoodsAdapter;
import com.alronix.future.adapter.LeaderboardAdapter;
import com.alronix.future.base.FutureTopInfoFra;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.ScrollGridView;
import com.alronix.future.libcommon.widget.statusview.StatusViewController;
import com.alronix.future.libdata.entity.GiftParamBean;
import com.alronix.future.libdata.vo.GiftDetailVO;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.lisenter.OnItemClickLisenter;
import com.alronix.future.view.gift.GiftQuestionAct;
import com.alronix.future.view.gift.GiftsShopAct;
import com.alronix.future.view.gift.LeaderBroadDetailAct;
import com.alronix.future.view.gift.MyGiftsAct;
import com.alronix.future.view.viewmodel.GiftVM;
import com.alronix.future.widget.TopSpaceView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * 礼物
 */
public class GiftsFragment extends FutureTopInfoFra implements CustomAdapt, View.OnClickListener {
    @BindView(R.id.grid_range)
    ScrollGridView gridRange;
    @BindView(R.id.grid_shop)
    ScrollGridView gridShop;
    @BindView(R.id.topSpace)
    TopSpaceView topSpace;
    /**
     * Covers the shop grid with a loading view from initView until the first gift list reaches the
     * observer, which dismisses it.
     */
    private StatusViewController giftsController;
    /**
     * Page number and size for the single getPageData call at the end of initView; nothing here
     * changes them, so only page 1 with 8 gifts is requested.
     */
    private int mCurPage=1;
    private int mPageSize=8;
    LeaderboardAdapter mAdapter;
    GiftVM mGiftVM;
    GoodsAdapter mGoodsAdapter;
    ImageView imGiftQuestion;
    TextView mTvGiftTitle;
    TextView mGiftMore;
    RelativeLayout mLayoutRange;
    RelativeLayout mGiftLayout;

    @Override
    protected BaseViewModel initViewModel() {
        // Kept in a field so initView and the listeners can reach the same instance that is
        // returned to the base class.
        mGiftVM = ViewModelProviders.of(this).get(GiftVM.class);
        return mGiftVM;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_gifts;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        giftsController = new StatusViewController(getContext(), gridShop);
        giftsController.showLoadingView();
        mLayoutRange = view.findViewById(R.id.layout_range);
        mGiftLayout = view.findViewById(R.id.layout_shop);
        // The range and shop sections each contain a view with id gift_question, so lookups go
        // through each section rather than the root; the range copy is hidden and only the shop
        // copy gets the click listener.
        View viewQuestion = mLayoutRange.findViewById(R.id.gift_question);
        viewQuestion.setVisibility(View.GONE);
        imGiftQuestion = (ImageView) mGiftLayout.findViewById(R.id.gift_question);
        mTvGiftTitle = (TextView) mGiftLayout.findViewById(R.id.topBar);
        mGiftMore = (TextView) mGiftLayout.findViewById(R.id.tv_viewMore);
        mTvGiftTitle.setText(getString(R.string.add_fans_quickly));
        initRange();
        mRootView.findViewById(R.id.layout_range).setOnClickListener(this);
        imGiftQuestion.setOnClickListener(this);
        mTvGiftTitle.setOnClickListener(this);
        mGiftMore.setOnClickListener(this);
        view.findViewById(R.id.layout_notice).setOnClickListener(this);
        // Each emission builds a fresh adapter and item listener instead of updating the old one,
        // so the grid shows the latest list.
        mGiftVM.getMutableGifts().observe(this, new Observer<List<GiftVO>>() {
            @Override
            public void onChanged(@Nullable List<GiftVO> giftVOS) {
                giftsController.dismissStatusView();
                mGoodsAdapter=new GoodsAdapter(getHoldingActivity(),giftVOS);
                gridShop.setAdapter(mGoodsAdapter);
                mGoodsAdapter.setOnItemClickListener(new GoodsAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(View v, int i) {
                        // Looks up the tapped gift by position in the LiveData's current value, so
                        // this relies on that value still being the list the adapter was built
                        // from; the detail then arrives through getDetailLive.
                        mGiftVM.getGiftDetail(mGiftVM.getMutableGifts().getValue().get(i).getId());
                    }
                });
            }
        });
        //礼物明细
        mGiftVM.getDetailLive().observe(this, new Observer<GiftDetailVO>() {
            @Override
            public void onChanged(@Nullable GiftDetailVO giftDetailVO) {
                showGiftPanel(giftDetailVO);
            }
        });
        //赠送礼物回调
        mGiftVM.getGiftLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isSucess) {
                UIUtils.toastLongMessage(isSucess?getString(R.string.gift_sucess):getString(R.string.gift_fail));
            }
        });
        // Requests page 1 with 8 items; the list comes back through getMutableGifts.
        mGiftVM.getPageData(mCurPage,mPageSize);

    }


    private void initRange() {
        // Six icons in grid order; their positions are what the click switch below maps to rank
        // types.
        List<Integer> integers = new ArrayList<>();
        integers.add(R.mipmap.ic_list_goddess);
        integers.add(R.mipmap.ic_list_god);
        integers.add(R.mipmap.ic_list_idol);
        integers.add(R.mipmap.ic_list_horn);
        integers.add(R.mipmap.ic_list_tyrants);
        integers.add(R.mipmap.ic_list_expense);
        mAdapter = new LeaderboardAdapter(getHoldingActivity(), integers);
        gridRange.setAdapter(mAdapter);
        mAdapter.setOnItemClickLisenter(new OnItemClickLisenter() {
            @Override
            public void onClick(int position, View view) {
                // Maps grid position to the rank_type extra: position 2 (third icon) gives 8 and
                // position 5 gives 1. Because 5 is the starting value, any position outside 0–5
                // also opens rank type 5.
                int rankType = 5;
                switch (position) {
                    case 0:
                        rankType = 5;
                        break;
                    case 1:
                        rankType = 6;
                        break;
                    case 2:
                        rankType = 8;
                        break;
                    case 3:
                        rankType = 4;
                        break;
                    case 4:
                        rankType = 7;
                        break;
                    case 5:
                        rankType = 1;
                        break;

                }
                int finalRankType = rankType;
                startActivity(new Intent(getHoldingActivity(), LeaderBroadDetailAct.class).putExtra("rank_type", finalRankType));
            }
        });

    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return topSpace;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }


    @Override
    public void onRetry() {

    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }


    @Override
    public int getWrapperResId() {
        return 0;
    }

    /**
     * 礼物派发弹窗
     */
    private void showGiftPanel(GiftDetailVO giftDetailVO) {
        RandomGiftFra randomGiftFra = RandomGiftFra.getInstance(giftDetailVO);
        randomGiftFra.setOnRandomClickListener(new RandomGiftFra.onRandomClickListener() {
            @Override
            public void onRandomClick(String msg, int num) {
                GiftParamBean paramBean = new GiftParamBean();
                paramBean.setGiftId(giftDetailVO.getId());
                paramBean.setGreeting(msg);
                paramBean.setQuantity(num);
                // The total passed is quantity times the gift's coin price, e.g. 3 gifts at 10
                // coins give 30; giftDetailVO is the detail captured when the panel was created.
                mGiftVM.randomLargess(false,  num * giftDetailVO.getGoldCoin(), paramBean);
            }
        });

        // Shown as a dialog through the holding activity's fragment manager, with no tag.
        randomGiftFra.show(getHoldingActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View v) {
        // The title and view-more views both open the shop. Tapping the range section opens the
        // leaderboard without a rank_type extra, unlike the grid items, which pass one.
        switch (v.getId()) {
            case R.id.topBar:
            case R.id.tv_viewMore:
                startActivity(new Intent(getHoldingActivity(), GiftsShopAct.class));
                break;
            case R.id.layout_range:
                startActivity(new Intent(getHoldingActivity(), LeaderBroadDetailAct.class));
                break;
            case R.id.layout_notice:
                startActivity(new Intent(getHoldingActivity(), MyGiftsAct.class));
                break;
            case R.id.gift_question: //说明
                startActivity(new Intent(getHoldingActivity(), GiftQuestionAct.class));
                break;
        }
    }

}
