/*
 * Screen for giving to another user. It shows the stored balance and avatar, and each non-empty
 * edit of the input field sets that text as the target user id and asks `GiveAwayVM` for a
 * matching list. The view model's list `LiveData` feeds the adapter, and the refresh layout
 * reloads from page 1. Tapping a row opens `GiveAwayDetailsAct` for that member, unless the row's
 * id equals the stored "user_id". Tapping the row's `iv_give_ddd` child opens that user's profile.
 */
package com.alronix.future.view.pay;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.GiveAwayAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.GiveAwayVO;
import com.alronix.future.view.user.HeadHelper;
import com.alronix.future.view.user.UserInfoAct;
import com.alronix.future.view.viewmodel.GiveAwayVM;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class GiveAwayAct extends FutureBusinessAct implements CustomAdapt {


    private GiveAwayVM mViewModel;
    GiveAwayAdapter mGiveAwayAdapter;

    @BindView(R.id.recyclerGifts)
    RecyclerView recyclerGifts;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvChargeVal)
    EditText tvChargeVal;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    /**
     * Together with `mPayTradeNo`, it is not read by any code here.
     */
    BigDecimal mManualCharge;
    String mPayTradeNo;
    @Override
    protected BaseViewModel initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(GiveAwayVM.class);
        return mViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the cached "charge_remain" string on every resume, so a change made on another
        // screen shows on return.
        tvMyBalance.setText(FutureApplication.getSpUtils().getString("charge_remain"));
    }

    @Override
    public void initView() {
        // With no stored "faceUrl", the default image follows the stored gender: 1 gives the boy
        // image, any other value the girl image.
        String url = FutureApplication.getSpUtils().getString("faceUrl");
        if (!TextUtils.isEmpty(url)) {
            loadHead(url);
            Glide.with(BaseUtil.getContext()).load(url).into(ivHead);
        } else {
            ivHead.setImageResource(FutureApplication.getSpUtils().getInt("gender") == 1 ? R.mipmap
                    .ic_default_boy : R.mipmap.ic_default_gril);
        }
        // Sets up the adapter and observers before the text watcher, so the first list request
        // already has an observer.
        initSubscribe();
        tvChargeVal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the input, so "  1024 " becomes "1024". Blank input sends no request and
                // leaves the current list shown.
                String sourceid = String.valueOf(s).trim();

                if(TextUtils.isEmpty(sourceid)){
                    return;
                }

                mViewModel.setToUserId(sourceid);
                // A request goes out for every keystroke that leaves non-empty text.
                mViewModel.getGiveAwayList();
            }
        });
    }

    @BindView(R.id.ivHead)
    ImageView ivHead;
    private void loadHead(String url) {
        HeadHelper helper = new HeadHelper();
        helper.loadHead(url,ivHead);
    }
    @OnClick(R.id.iv_left)
    void finish(View v) {
        KeyBoardUtils.hideKeyboard(this);
        finish();
    }

    @OnClick(R.id.tv_give_away_remark)
    void goDetails(View v) {
    }
    private void initSubscribe() {
        recyclerGifts.setLayoutManager(new LinearLayoutManager(this));
        recyclerGifts.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        mGiveAwayAdapter = new GiveAwayAdapter(this);
        // Paging by scroll is off. The list is reloaded only by typing or by pull-to-refresh.
        mGiveAwayAdapter.setEnableLoadMore(false);
        mGiveAwayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GiveAwayVO vo =  mGiveAwayAdapter.getData().get(position);
                vo.getMemberID();
                // Compares the row's id as a string with the stored "user_id". A match puts an
                // error on the input field and opens nothing.
                if(String.valueOf(vo.getId()).equals(FutureApplication.getSpUtils().getString("user_id"))){
                    tvChargeVal.setError("请勿向自己赠送");
                    return;
                }
                // The details screen is keyed by the member id, while the self check and the
                // profile screen use the row's id.
                Intent intent = new Intent(GiveAwayAct.this,GiveAwayDetailsAct.class);
                intent.putExtra("nickName",vo.getNickname());
                intent.putExtra("headUrl",vo.getFaceUrl());
                intent.putExtra("memberId",vo.getMemberID());
                startActivity(intent);
            }
        });

        mGiveAwayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the `iv_give_ddd` child reacts; clicks on other child views are ignored
                // here.
                if (view.getId() != R.id.iv_give_ddd) return;
                GiveAwayVO vo =  mGiveAwayAdapter.getData().get(position);
                Intent intent = new Intent(GiveAwayAct.this, UserInfoAct.class);
                intent.putExtra("userId", vo.getId());
                startActivity(intent);
            }
        });
        recyclerGifts.setAdapter(mGiveAwayAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the page index to 1 before reloading, so a pull always starts from the
                // first page.
                mViewModel.setPageIdnex(1);
                loadListData();
            }
        });


        mViewModel.getLoadAll().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

            }
        });
        mViewModel.getListMutableLiveData().observe(this, new Observer<List<GiveAwayVO>>() {
            @Override
            public void onChanged(@Nullable List<GiveAwayVO> giveAwayVOS) {
                // Replaces the whole list rather than appending, then scrolls to the top when
                // there is at least one row.
                mGiveAwayAdapter.setNewData(giveAwayVOS);
                if (giveAwayVOS != null && giveAwayVOS.size() > 0) {
                    recyclerGifts.scrollToPosition(0);
                }
                // Both calls are made so the spinner stops whichever of refresh or load more
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }





    private void loadListData() {
        mViewModel.getGiveAwayList();
    }

    private void updateLocalChargeRemian() {
        mViewModel.updateLocalChargeRemain();
    }

    @Override
    public float getSizeInDp() {
        return 667f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        // Dark status bar icons. ImmersionBar uses the 0.1f value as the status bar alpha where
        // dark icons can't be shown.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.1f);
        mImmersionBar.init();
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayout() {
        return R.layout.act_give_away;
    }



}
