/*
 * Shows a paged list of one user's idols or fans, chosen by intent extras, with pull-to-refresh
 * and load-more driven by FansListVM. initView reads the target user id, list type and gender,
 * sets the title and requests the first page, then sets up the top bar, the list adapter and the
 * refresh layout. Results come back through two LiveData values observed with this activity as
 * owner. The list replaces the adapter contents and closes both refresh indicators, while the
 * loadAll flag turns load-more off or on. Refresh resets the view model's page index to 1 before
 * loading; load-more loads without touching it.
 */
package com.alronix.future.view.user;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.FansListAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.HisFansVO;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.viewmodel.FansListVM;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class UserFansListAct extends FutureBusinessAct {

  @BindView(R.id.topBar)
  FutureTopBar topBar;
  @BindView(R.id.recyclerGifts)
  RecyclerView recyclerGifts;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.refresh_footer)
  ClassicsFooter refreshFooter;

  private FansListVM mFansListVM;
  private long userId;
  private int type;
  private int gender;
  FansListAdapter mFansListAdapter;

  @Override
  protected BaseViewModel initViewModel() {
    mFansListVM = ViewModelProviders.of(this).get(FansListVM.class);
    return mFansListVM;
  }

  @Override
  public void initView() {
    // Missing extras fall back to user id 0, type 2001 and gender 0. The user id is handed to the
    // view model before any list request is made.
    userId = getIntent().getLongExtra("user_id", 0);
    type = getIntent().getIntExtra("fans_type", 2001);
    gender = getIntent().getIntExtra("gender", 0);
    mFansListVM.setToUserId(userId);
    // Type 2001 loads the idol list and type 2002 the fans list; any other type sets no title and
    // makes no request, and loadListData repeats the same rule. A gender of 0 picks the "her"
    // strings and any other value the "his" strings.
    if (type == 2001) {
      topBar.setTitle(getString(gender == 0 ? R.string.her_idols : R.string.his_idols));
      mFansListVM.getIdolList();
    }
    if (type == 2002) {
      topBar.setTitle(getString(gender == 0 ? R.string.her_fans : R.string.his_fans));
      mFansListVM.getFansList();
    }

    topBar.setRightTextColor("#333333").setRightText(getString(R.string.index))
            .setLeftClick(new FutureTopBar.OnLeftClick() {
      @Override
      public void clickLeft() {
        finish();
      }
    }).setRightClick(new FutureTopBar.OnRightClick() {
      @Override
      public void clickRight() {
        startActivity(new Intent(UserFansListAct.this, HomeActivity.class));
      }
    });
    recyclerGifts.setLayoutManager(new LinearLayoutManager(this));
    recyclerGifts.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
    mFansListAdapter = new FansListAdapter();
    // The adapter's own load-more is switched off because paging runs through the
    // SmartRefreshLayout listeners set below.
    mFansListAdapter.setEnableLoadMore(false);
    mFansListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.layout_agree) {
          mFansListVM.attention(position);
        }
      }
    });
    mFansListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the signed-in user's own entry does nothing: the item id is turned into a string
        // and compared with the user_id stored in preferences. Only other users open the profile
        // route, with their id passed as userId.
        if (String.valueOf(mFansListAdapter.getData().get(position).getId())
                .equals(FutureApplication.getSpUtils().getString("user_id"))) {
          return;
        }
        ARouter.getInstance().build("/app/act/profile")
                .withLong("userId", mFansListAdapter.getData().get(position).getId()).navigation();
      }
    });
    recyclerGifts.setAdapter(mFansListAdapter);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mFansListVM.setPageIdnex(1);
        loadListData();
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadListData();
      }
    });
    mFansListVM.getLoadAll().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(@Nullable Boolean aBoolean) {
        // The same loadAll value both disables load more and marks the footer as having no more
        // data, so both follow one flag.
        refreshLayout.setEnableLoadMore(!aBoolean);
        refreshFooter.setNoMoreData(aBoolean);
      }
    });
    mFansListVM.getListMutableLiveData().observe(this, new Observer<List<HisFansVO>>() {
      @Override
      public void onChanged(@Nullable List<HisFansVO> hisFansVOS) {
        // setNewData replaces the whole list rather than appending, so each emitted list is shown
        // as the complete contents. Both finish calls run because this one callback ends either a
        // refresh or a load-more.
        mFansListAdapter.setNewData(hisFansVOS);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
      }
    });
  }

  private void loadListData() {
    if (type == 2001) {
      mFansListVM.getIdolList();
    }
    if (type == 2002) {
      mFansListVM.getFansList();
    }
  }

  @Override
  public int getLayout() {
    return R.layout.act_user_fans;
  }

  @Override
  public TopSpaceView getTopSpaceView() {
    // No top spacer view is supplied, which matches isNeedTop returning false.
    return null;
  }

  @Override
  public boolean isNeedTop() {
    return false;
  }
}
