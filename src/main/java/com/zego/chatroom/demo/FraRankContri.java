/*
 * Shows a ranking page with a three-place podium, a list for places four onward and a row for the
 * current user's own rank. Route arguments supply roomId and type. initViewModel creates the
 * RangkingVM and initView binds the views. initData then attaches observers to the view model's
 * two LiveData streams before asking for the ranking, and asks for the user's own rank only when
 * type is 10. The list observer uses the result size to decide which podium slots and whether the
 * list get filled, and a button opens the chat room with the gift panel requested.
 */
package com.zego.chatroom.demo;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libdata.vm.RangkingVM;
import com.alronix.future.libdata.vo.RangeVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.adapter.RoomWeekRankAdapter;

import java.util.List;

/**
 * 周贡献等排行的主页
 */
@Route(path = "/chatroom/rank/contribute")
public class FraRankContri extends BaseVMFragment implements View.OnClickListener {

    ImageView ivFirst;
    ImageView ivCharmFrst;
    TextView tvValFirst;
    TextView nameFirst;
    ImageView ivSecond;
    ImageView ivCharmSecond;
    TextView tvValSecond;
    TextView nameSecond;
    ImageView ivThird;
    ImageView ivCharmThird;
    TextView tvValThird;
    TextView nameThird;
    ConstraintLayout layoutMyRank;
    ImageView ivMyHead;
    TextView tvMyRank;
    TextView tvMyCharm;
    Button btnSpeed;
    TextView tvEmpty;
    RecyclerView mRecyclerRanks;
    /**
     * Filled from the route argument "roomId" before use, and passed with type to every request
     * this fragment makes to the view model.
     */
    @Autowired(name = "roomId")
    long roomId;
    /**
     * Selects which ranking is requested: 9 changes the empty-state text and 10 also requests the
     * user's own rank.
     */
    @Autowired(name = "type")
    int type;

    RoomWeekRankAdapter mRoomWeekRankAdapter;
    RangkingVM mRankVM;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to this fragment, so the same RangkingVM instance is returned for the fragment's
        // lifetime; initData and subscribeData both depend on this field being set here.
        mRankVM = ViewModelProviders.of(this).get(RangkingVM.class);
        return mRankVM;
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        ivFirst = parent.findViewById(R.id.iv_head_first);
        ivCharmFrst = parent.findViewById(R.id.iv_charm_first);
        tvValFirst = parent.findViewById(R.id.tv_value_first);
        nameFirst = parent.findViewById(R.id.tv_name_first);
        ivSecond = parent.findViewById(R.id.iv_head_second);
        ivCharmSecond = parent.findViewById(R.id.iv_charm_second);
        tvValSecond = parent.findViewById(R.id.tv_value_second);
        nameSecond = parent.findViewById(R.id.tv_name_second);
        ivThird = parent.findViewById(R.id.iv_head_third);
        ivCharmThird = parent.findViewById(R.id.iv_charm_third);
        tvValThird = parent.findViewById(R.id.tv_value_third);
        nameThird = parent.findViewById(R.id.tv_name_third);
        layoutMyRank = parent.findViewById(R.id.layout_my);
        ivMyHead = parent.findViewById(R.id.iv_head);
        tvMyRank = parent.findViewById(R.id.tv_my_rank);
        tvMyCharm = parent.findViewById(R.id.tv_value);
        btnSpeed = parent.findViewById(R.id.btn_speed);
        btnSpeed.setOnClickListener(this);
        tvEmpty = parent.findViewById(R.id.tv_empty);
        mRecyclerRanks = parent.findViewById(R.id.recycler_rank);
        mRecyclerRanks.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        mRecyclerRanks.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The observers are attached first, so the results of the requests below reach the views.
        subscribeData();
        mRankVM.getRanking(type, roomId);
        // Only type 10 asks for the user's own rank, so for other types this fragment never
        // triggers the my-rank row.
        if (type == 10) {
            mRankVM.myRankong(type, roomId);
        }
    }

    private void subscribeData() {
        mRankVM.getListMutableLiveData().observe(getLifecycleOwner(), new Observer<List<RangeVO>>() {
            @Override
            public void onChanged(@Nullable List<RangeVO> rangeVOS) {
                // An empty result leaves tvEmpty's visibility as it is; only type 9 swaps in its
                // own prompt, and other types keep the layout's text.
                if (ValidateUtil.isBlack(rangeVOS)) {
                    if (type == 9) {
                        tvEmpty.setText("还没有人送礼物给你,\n还不快主动找人聊天~");
                    }
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    // Sizes 1 to 3 fill only that many podium slots and leave the list untouched;
                    // unfilled slots keep whatever they showed before.
                    if (rangeVOS.size() == 1) {
                        renderFirst(rangeVOS.get(0));
                    } else if (rangeVOS.size() == 2) {
                        renderFirst(rangeVOS.get(0));
                        renderSecond(rangeVOS.get(1));
                    } else if (rangeVOS.size() == 3) {
                        renderFirst(rangeVOS.get(0));
                        renderSecond(rangeVOS.get(1));
                        renderThird(rangeVOS.get(2));
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        mRecyclerRanks.setVisibility(View.VISIBLE);
                        renderFirst(rangeVOS.get(0));
                        renderSecond(rangeVOS.get(1));
                        renderThird(rangeVOS.get(2));
                        // With four or more entries, for example seven, indices 0 to 2 go to the
                        // podium and subList(3, 7) hands indices 3 to 6 to a new adapter; that
                        // sublist is a view of the observed list, not a copy.
                        List<RangeVO> last = rangeVOS.subList(3, rangeVOS.size());
                        mRoomWeekRankAdapter = new RoomWeekRankAdapter(last);
                        mRecyclerRanks.setAdapter(mRoomWeekRankAdapter);
                    }
                }
            }
        });
        mRankVM.getMyRankLive().observe(getLifecycleOwner(), new Observer<RangeVO>() {
            @Override
            public void onChanged(@Nullable RangeVO rangeVO) {
                // The row is revealed only when a value for the user's own rank arrives, and the
                // contribution text joins score and unit with no space between them.
                layoutMyRank.setVisibility(View.VISIBLE);
                GlideEngine.loadImage(ivMyHead, Uri.parse(rangeVO.getFaceUrl()));
                tvMyRank.setText("当前排名:".concat(rangeVO.getRankingShow()));
                String unit = rangeVO.getScore() + rangeVO.getScoreUnit();
                tvMyCharm.setText("本周贡献" + unit);
            }
        });
    }

    private void renderThird(RangeVO third) {
        String unit = third.getScore() + third.getScoreUnit();
        tvValThird.setText(unit);
        nameThird.setText(third.getNickname());
        // Gender 1 picks the boy charm icon and every other value picks the girl icon; all three
        // render methods use the same rule.
        ivCharmThird.setBackgroundResource(third.getGender() == 1 ? R.mipmap.ic_charm_boy : R.mipmap.ic_charm_gril);
        GlideEngine.loadImage(ivThird, Uri.parse(third.getFaceUrl()));
    }

    /**
     * Fills the first-place slot. The value text is the score followed directly by the unit, so
     * score 120 and unit U give "120U"; the name, gender icon and avatar loaded from the face URL
     * follow.
     */
    private void renderFirst(RangeVO first) {
        String unit = first.getScore() + first.getScoreUnit();
        nameFirst.setText(first.getNickname());
        tvValFirst.setText(unit);
        ivCharmFrst.setBackgroundResource(first.getGender() == 1 ? R.mipmap.ic_charm_boy : R.mipmap.ic_charm_gril);
        GlideEngine.loadImage(ivFirst, Uri.parse(first.getFaceUrl()));
    }

    private void renderSecond(RangeVO second) {
        String unit = second.getScore() + second.getScoreUnit();
        tvValSecond.setText(unit);
        nameSecond.setText(second.getNickname());
        ivCharmSecond.setBackgroundResource(second.getGender() == 1 ? R.mipmap.ic_charm_boy : R.mipmap.ic_charm_gril);
        GlideEngine.loadImage(ivSecond, Uri.parse(second.getFaceUrl()));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the speed button is handled. The chat room is started with showGift set to true
        // before the holding activity is finished, so the launch happens from a still-live
        // activity.
        if (v.getId() == R.id.btn_speed) {
            startActivity(new Intent(getHoldingActivity(), FutureChatroomActivity.class)
                    .putExtra("showGift", true));
            getHoldingActivity().finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_rank_contribute;
    }

    /**
     * Observers in subscribeData are bound to this fragment's lifecycle, so they stop receiving
     * updates once it is destroyed.
     */
    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
