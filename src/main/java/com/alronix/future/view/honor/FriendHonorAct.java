/*
 * Shows another user's awarded medals in a three-column grid. A caller starts it through toHonor,
 * which puts the gender and user id into the Intent; initView reads them back, sets the top bar
 * title and buttons, and attaches a MetirsAdapter. It then asks the HonorVM to load that user's
 * honors and observes the view model's honors LiveData to fill the grid. initView uses mHonorVM,
 * so it relies on initViewModel having run first.
 */
package com.alronix.future.view.honor;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alronix.future.R;
import com.alronix.future.adapter.MetirsAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.HornorVO;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.viewmodel.HonorVM;
import com.alronix.future.widget.TopSpaceView;

public class FriendHonorAct extends FutureBusinessAct {
    @BindView(R.id.recycler_owned)
    RecyclerView recyclerOwned;
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    HonorVM mHonorVM;
    MetirsAdapter mOwnedAdapter;
    private int mGender;
    private long mFriendId;

    /**
     * The extra keys "gender" and "user_id" must match the ones initView reads; an int gender and
     * a long id are stored under them.
     */
    public static void toHonor(Context context, int gender, long id) {
        context.startActivity(new Intent(context, FriendHonorAct.class)
                .putExtra("gender", gender)
                .putExtra("user_id", id));
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this activity, so a config change keeps the same view model and its loaded
        // honors.
        mHonorVM = ViewModelProviders.of(this).get(HonorVM.class);
        return mHonorVM;
    }

    @Override
    public void initView() {
        // Missing extras fall back to 0, so gender 0 and friend id 0 are used when the activity is
        // started without toHonor.
        mGender = getIntent().getIntExtra("gender", 0);
        mFriendId = getIntent().getLongExtra("user_id", 0);
        // Gender 0 picks the her_merit title; any other value, such as 1, picks his_merit.
        topBar.setTitle(getString(mGender == 0 ? R.string.her_merit : R.string.his_merit));
        topBar.setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                FriendHonorAct.this.finish();
            }
        });
        topBar.setRightTextColor("#333333");
        topBar.setRightText(getString(R.string.index));
        topBar.setRightClick(new FutureTopBar.OnRightClick() {
            @Override
            public void clickRight() {
                // Opens HomeActivity on top without finishing this screen, so Back returns here.
                FriendHonorAct.this.startActivity(new Intent(FriendHonorAct.this, HomeActivity.class));
            }
        });
        recyclerOwned.setLayoutManager(new GridLayoutManager(this, 3));
        mOwnedAdapter = new MetirsAdapter();
        recyclerOwned.setAdapter(mOwnedAdapter);
        // The load is requested before the observer is attached; LiveData hands the latest value
        // to an observer once it is active, so an early result still reaches the grid.
        mHonorVM.getFriendHonors(mFriendId);
        mHonorVM.getHonors().observe(this, new Observer<HornorVO>() {
            @Override
            public void onChanged(@Nullable HornorVO hornorVO) {
                // Only the awarded-medals list is shown here; setNewData replaces the grid's
                // contents on every emission.
                mOwnedAdapter.setNewData(hornorVO.getAwardMedalVOs());
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_friend_honors;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        // No top space view is supplied, which matches isNeedTop returning false.
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }
}
