/*
 * Lists the downloaded songs held by an activity-scoped NewMusicVM and lets the user play, delete
 * or report them. Observers set up in subcribeData refresh the list and count from the view model
 * and scroll to its selected index. A row tap asks the view model to play that row when
 * hasPlayPermission is true. The row's menu icon records the row with setInformIndex and opens a
 * bottom dialog whose choice returns through onOptionClick, which can open a second dialog of
 * report reasons handled by the same callback.
 */
package com.zego.chatroom.demo;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureBottomDialog;
import com.alronix.future.libdata.entity.FutureMusicVO;
import com.zego.chatroom.demo.adapter.UserMusicAdapter;
import com.zego.chatroom.demo.viewmodel.NewMusicVM;

import java.util.List;

/**
 * 本地歌单
 */
@Route(path ="/chatroom/local/music")
public class MusicListFra extends BaseVMFragment implements FutureBottomDialog.OnBottomClick {
    RecyclerView mRecyclerMusic;
    UserMusicAdapter mUserMusicAdapter;
    private NewMusicVM mMusicVM;
    List<FutureMusicVO> downloadeMusics;
    private TextView tvCount;

    @Autowired(name = "hasPermission")
    boolean hasPlayPermission;                              // 是否拥有演唱权限

    /**
     * menuOptions holds the delete and report texts matched in onOptionClick; informOptions holds
     * the report reasons.
     */
    String[] menuOptions,informOptions;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the holding activity, so fragments in that activity share one NewMusicVM
        // instance and its state.
        mMusicVM = ViewModelProviders.of(getHoldingActivity()).get(NewMusicVM.class);
        return mMusicVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return getHoldingActivity();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_local_music_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        menuOptions = new String[]{getString(R.string.delete_music),getString(R.string.infrom)};
        informOptions = new String[]{"泄露隐私","人身攻击","淫秽色情","垃圾广告","敏感信息","侵权"};
        tvCount = view.findViewById(R.id.tv_count);
        mRecyclerMusic = (RecyclerView)view.findViewById(R.id.recycler_music);
        mRecyclerMusic.setLayoutManager(new LinearLayoutManager(getContext()));
        mUserMusicAdapter = new UserMusicAdapter();
        mRecyclerMusic.setAdapter(mUserMusicAdapter);
        subcribeData();

        mUserMusicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps do nothing unless the hasPermission argument was true.
                if(!hasPlayPermission) return;
                mMusicVM.setPlayIndex(position);
            }
        });

        mUserMusicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.iv_menu){
                    // The row is recorded before the dialog opens, because the option callbacks
                    // carry only the option's position and text, not the row.
                    mMusicVM.setInformIndex(position);
                    FutureBottomDialog futureBottomDialog = FutureBottomDialog.getInstance(menuOptions,true);
                    futureBottomDialog.setOnBottomClick(MusicListFra.this);
                    futureBottomDialog.show(getChildFragmentManager(),null);
                }
            }
        });
    }

    @Override
    public void onOptionClick(int position, String text) {
        // Options are told apart by their text. A report reason matches neither menu text and
        // falls to the last branch, where position indexes informOptions; for example, the second
        // reason gives informMusic(1).
        if(text.equals(getString(R.string.delete_music))){
            mMusicVM.deleteMusic();
        }
        else if(text.equals(getString(R.string.infrom))){
            // 选择举报的类型
            FutureBottomDialog futureBottomDialog = FutureBottomDialog.getInstance(informOptions,true);
            futureBottomDialog.setOnBottomClick(this);
            futureBottomDialog.show(getChildFragmentManager(),null);
        }else{
            mMusicVM.informMusic(position);
        }
    }

    @Override
    public void onCancelClick() {

    }

    /**
     * Returns false, leaving the touch unconsumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    private void subcribeData(){
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed while
        // the activity-scoped view model lives on.
        mMusicVM.getDownloadedLive().observe(getViewLifecycleOwner(), new Observer<List<FutureMusicVO>>() {
            @Override
            public void onChanged(@Nullable List<FutureMusicVO> futureMusicVOS) {
                mUserMusicAdapter.setNewData(futureMusicVOS);
                // The label reads 共N首, for example 共12首 for twelve songs.
                tvCount.setText("共"+ futureMusicVOS.size() + "首");
            }
        });

        mMusicVM.getSelectIndexLive().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Exceptions from scrolling, such as a null index failing to unbox, are caught and
                // ignored, and the list stays where it is.
                try {
                    mRecyclerMusic.smoothScrollToPosition(integer);
                }
                catch (Exception e){

                }
            }
        });


    }
}
