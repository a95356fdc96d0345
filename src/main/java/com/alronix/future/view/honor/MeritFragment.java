/*
 * Shows two three-column medal grids, the user's awarded medals and all medals, both fed from the
 * honors LiveData of the activity-scoped HonorVM. Tapping an awarded medal opens a MeritTipDialog
 * for it, and the dialog's wear, show and hide callbacks become wear, show and cancelShow requests
 * on the same view model.
 */
package com.alronix.future.view.honor;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.MetirsAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.vo.HornorVO;
import com.alronix.future.view.viewmodel.HonorVM;
import com.alronix.future.widget.MeritTipDialog;

public class MeritFragment extends BaseVMFragment {

    @BindView(R.id.recycler_owned)
    RecyclerView recyclerOwned;
    @BindView(R.id.recycler_all)
    RecyclerView recyclerAll;
    HonorVM mHonorVM;
    MetirsAdapter mOwnedAdapter;
    MetirsAdapter mAllAdapter;
    /**
     * Holds the most recently opened dialog; each tap replaces it with a new instance.
     */
    MeritTipDialog mMeritTipDialog;

    public static MeritFragment getInstance() {
        MeritFragment fragment = new MeritFragment();
        return fragment;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Same activity-scoped view model as sibling fragments that call
        // ViewModelProviders.of(mActivity), so one honors load feeds them all.
        mHonorVM = ViewModelProviders.of(mActivity).get(HonorVM.class);
        return mHonorVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        recyclerOwned.setLayoutManager(new GridLayoutManager(getHoldingActivity(), 3));
        recyclerAll.setLayoutManager(new GridLayoutManager(getHoldingActivity(), 3));
        mOwnedAdapter = new MetirsAdapter();
        mAllAdapter = new MetirsAdapter();
        recyclerOwned.setAdapter(mOwnedAdapter);
        recyclerAll.setAdapter(mAllAdapter);
        // The activity is the lifecycle owner here, so this observer stays registered until the
        // activity is destroyed, not when this fragment's view goes away.
        mHonorVM.getHonors().observe(mActivity, new Observer<HornorVO>() {
            @Override
            public void onChanged(@Nullable HornorVO hornorVO) {
                // Each emission replaces both grids: awarded medals go to the owned grid, the full
                // medal list to the all grid.
                mOwnedAdapter.setNewData(hornorVO.getAwardMedalVOs());
                mAllAdapter.setNewData(hornorVO.getMedalVOs());
            }
        });
        mOwnedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the owned grid has a click listener; the tapped medal and its adapter
                // position are passed on.
                showHandleDialog(mOwnedAdapter.getData().get(position), position);
            }
        });
    }

    /**
     * The callbacks capture position, so the wear check reads the owned list at that index when
     * the button is pressed.
     */
    private void showHandleDialog(HornorVO.MedalVO medalVO, final int position) {
        mMeritTipDialog = MeritTipDialog.getInstance(medalVO);
        mMeritTipDialog.setClicklisenter(new MeritTipDialog.funClickLisenter() {
            // Wear is requested only if the medal at the captured position isn't already adorned;
            // tapping wear on an adorned medal sends nothing.
            @Override
            public void wear(long medalId) {
                //佩戴
                if (!mOwnedAdapter.getData().get(position).isAdorn()) {
                    mHonorVM.wear(medalId);
                }
            }

            @Override
            public void show(long id) {
                //展示
                mHonorVM.show(id);
            }

            @Override
            public void hide(long medalId) {
                //取消显示
                mHonorVM.cancelShow(medalId);
            }
        });
        // Shown through the activity's fragment manager with no tag.
        mMeritTipDialog.show(mActivity.getSupportFragmentManager(), null);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_merit;
    }
}
