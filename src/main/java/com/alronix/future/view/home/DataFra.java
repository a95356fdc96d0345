/*
 * Profile data tab showing charm and power levels and the medal grid for one user. On view
 * creation it picks the medal title and click target by type, asks HonorVM for the own or the
 * friend honor list, and draws the levels; later level updates redraw through setArguments.
 */
package com.alronix.future.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.R;
import com.alronix.future.adapter.MetirsAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.utils.GetLevelUtils;
import com.alronix.future.view.honor.FriendHonorAct;
import com.alronix.future.view.user.MyHonorActivity;
import com.alronix.future.view.viewmodel.HonorVM;

/**
 * 资料页(我的页与他人主页的"资料"一栏): 魅力与权利等级, 获得的勋章。
 * 等级由宿主页在拿到资料后经 setArguments(charmLevel、powerLevel)交来, 会替换创建时的参数,
 * 所以用户 id 与类型存在字段里。类型同动态页: 1 自己, 2 他, 3 她。
 */
@Route(path = "/app/home")
public class DataFra extends BaseVMFragment {
    private long mUserId;
    /**
     * Defaults to 1, so an instance created without goDataFra, for example through the route,
     * behaves as the own profile.
     */
    private int mType = 1;
    HonorVM mHonorVM;
    MetirsAdapter mMedalAdapter;

    /**
     * Fields are set directly instead of through arguments, which is why onSaveInstanceState must
     * copy them.
     */
    public static DataFra goDataFra(long userId, int type) {
        DataFra dataFra = new DataFra();
        dataFra.mUserId = userId;
        dataFra.mType = type;
        return dataFra;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current field values if a key is missing.
            mUserId = savedInstanceState.getLong("dataFraUserId", mUserId);
            mType = savedInstanceState.getInt("dataFraType", mType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("dataFraUserId", mUserId);
        outState.putInt("dataFraType", mType);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_data;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mHonorVM = ViewModelProviders.of(this).get(HonorVM.class);
        return mHonorVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ((TextView) getView(R.id.tvMedals)).setText(mType == 1 ? R.string.my_merit : mType == 2 ? R.string.his_merit : R.string.her_merit);
        RecyclerView recyclerMedals = getView(R.id.recycler_medals);
        // Three medals per row.
        recyclerMedals.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mMedalAdapter = new MetirsAdapter();
        recyclerMedals.setAdapter(mMedalAdapter);
        // Both requests below feed this one live data, so a single observer serves every type.
        mHonorVM.getHonors().observe(getLifecycleOwner(), honors -> mMedalAdapter.setNewData(honors.getAwardMedalVOs()));
        if (mType == 1) {
            // 自己的勋章墙可以佩戴、展示
            getView(R.id.layoutMedals).setOnClickListener(v -> startActivity(new Intent(getContext(), MyHonorActivity.class)));
            mHonorVM.getUserHonors();
        } else {
            // 他人的勋章墙打开其荣誉页, FriendHonorAct 的 gender: 0 她, 1 他
            getView(R.id.layoutMedals).setOnClickListener(v -> FriendHonorAct.toHonor(getContext(), mType == 2 ? 1 : 0, mUserId));
            mHonorVM.getFriendHonors(mUserId);
        }
        // Draws whatever levels the arguments already hold; before the host supplies them both are
        // 0.
        showLevels();
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Before the view exists there is nothing to draw; initView draws from the stored
        // arguments later.
        if (getView() != null) showLevels();
    }

    private void showLevels() {
        Bundle args = getArguments();
        // With no arguments, or without the keys, both levels read 0 and the level-0 images and
        // text are shown.
        int charmLevel = args == null ? 0 : args.getInt("charmLevel");
        int powerLevel = args == null ? 0 : args.getInt("powerLevel");
        GetLevelUtils utils = new GetLevelUtils();
        ((ImageView) getView(R.id.ivCharm)).setImageResource(utils.getCharmImage(charmLevel));
        ((ImageView) getView(R.id.ivPower)).setImageResource(utils.getInfluenceImage(powerLevel));
        ((TextView) getView(R.id.tvCharm)).setText(String.format(getString(R.string.charm_level), charmLevel));
        ((TextView) getView(R.id.tvPower)).setText(String.format(getString(R.string.power_level), powerLevel));
    }
}
