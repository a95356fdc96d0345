package com.braletor.minichat.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.braletor.minichat.R;
import com.braletor.minichat.adapter.MineMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ describe描述:我的
 **/
public class MineFra extends BaseVMFragment {
    /**
     * Menu on the left and a container on the right; picking a menu entry swaps in the matching
     * MineChildFra.
     */
    private RecyclerView rcvMenu;
    private FrameLayout flContainer;
    private static MineFra mineFra;
    private List<Fragment> fragments = new ArrayList<>();
    MineMenuAdapter mMineMenuAdapter;
    List<String> data = new ArrayList<>();

    /**
     * Lazily created static instance that every caller shares. It is not synchronized, so it
     * should only be used from the main thread.
     */
    public static MineFra getInstance() {
        if (mineFra == null) {
            mineFra = new MineFra();
        }
        return mineFra;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_mine;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rcvMenu = view.findViewById(R.id.rcv_menu);
        flContainer = view.findViewById(R.id.fl_container);
        ARouter.getInstance().inject(this);
        initMenu();
    }

    public void initMenu() {
        // The label list is cleared but the fragments list is not, so calling this again appends a
        // second set of five fragments. Lookups by index still hit the first set.
        data.clear();
        data.add("好友");
        data.add("粉丝");
        data.add("偶像");
        data.add("群组");
        data.add("公会");
        // Fragments are created in the same order as the labels, so the index in data matches the
        // index in fragments.
        for (int i = 0; i < data.size(); i++) {
            MineChildFra fra = new MineChildFra();
            Bundle bundle = new Bundle();
            bundle.putString("type", data.get(i));
            fra.setArguments(bundle);
            fragments.add(fra);
        }
        // The first tab is shown by default. commitAllowingStateLoss lets the swap happen even
        // after state is saved, at the cost of losing it on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragments.get(0)).commitAllowingStateLoss();
        mMineMenuAdapter = new MineMenuAdapter();
        rcvMenu.setLayoutManager(new LinearLayoutManager(mActivity));
        rcvMenu.setAdapter(mMineMenuAdapter);
        mMineMenuAdapter.setNewData(data);
        mMineMenuAdapter.setmItemClickLitener(new MineMenuAdapter.ItemClickLitener() {
            @Override
            public void ItemClick(String str) {
                Fragment fra = null;
                // Looks the fragment up by label. A label that matches nothing leaves fra null.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).equals(str)) {
                        fra = fragments.get(i);
                    }
                }
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fra).commitAllowingStateLoss();
            }
        });
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return null;
    }

    @Override
    protected BaseViewModel initViewModel() {
        return null;
    }
}
