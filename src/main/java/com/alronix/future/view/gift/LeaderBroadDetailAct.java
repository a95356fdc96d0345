/*
 * Shows ranking lists: a vertical list of nine rank types on the left picks which of nine pages
 * the pager shows, and a bottom bar shows the user's own rank for the chosen type. List positions,
 * pager pages and the rank constants share one index: 0 is the room page, and 1 to 8 are
 * LeaderBroadFra pages for DAY_RANK to IDOL_RANK. An optional rank_type extra picks the start
 * position. Each selection goes through showRightData, which hides the bottom bar, asks RangkingVM
 * for the user's rank and turns the page. The my-rank observer shows the bar again and picks the
 * score icon by the current position.
 */
package com.alronix.future.view.gift;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.alronix.future.R;
import com.alronix.future.adapter.PerRagneAdapter;
import com.alronix.future.adapter.RangeLeftAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.entity.RangeType;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libcommon.widget.NoScrollViewPager;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vm.RangkingVM;
import com.alronix.future.libdata.vo.RangeVO;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.widget.TopSpaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so it can be opened by route.
 */
@Route(path = "/app/act/rank")
public class LeaderBroadDetailAct extends FutureBusinessAct {

    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.recycler_type)
    RecyclerView mRecyclerType;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_myRange)
    TextView tvMyRange;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    //底部布局
    @BindView(R.id.layout_bottom)
    ConstraintLayout layoutBottom;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * The values 1 to 8 are also the list and pager positions of their types, and they are passed
     * to LeaderBroadFra.getInstance and to the rank request. Adding a type means keeping all three
     * orders in step.
     */
    public static final int DAY_RANK = 1;
    public static final int WEEK_RANK = 2;
    public static final int MONTH_RANK = 3;
    public static final int HORN_RANK = 4;
    public static final int GRIL_RANK = 5;
    public static final int BOY_RANK = 6;
    public static final int RICH_RANK = 7;
    public static final int IDOL_RANK = 8;

    /**
     * Nine pages in the same order as listType in initLeft; the pager adapter reads this list
     * directly.
     */
    List<Fragment> mFragments;


    RangeLeftAdapter mLeftAdapter;
    PerRagneAdapter mRangeAdapter;
    LinearLayoutManager mLinearLayoutManger;

    /**
     * The rank_type extra from the intent, or -1 when it is absent.
     */
    int mDefaultType;
    /**
     * Position currently shown. It starts at 0, is set only by showRightData, and is read by the
     * my-rank observer and the selection listener.
     */
    int rightIdex = 0;
    RangkingVM mRankVM;

    @Override
    protected BaseViewModel initViewModel() {
        mRankVM = ViewModelProviders.of(this).get(RangkingVM.class);
        return mRankVM;
    }

    @Override
    public void initView() {
        topBar.setTitle(getString(R.string.leaderBroad)).setLeftClick(new FutureTopBar.OnLeftClick() {
            @Override
            public void clickLeft() {
                finish();
            }
        });
        initViewPager();
        initLeft();
        // After each selection the bottom bar stays hidden until this observer delivers the user's
        // rank; the avatar, rank text and score text come from the result.
        mRankVM.getMyRankLive().observe(this, new Observer<RangeVO>() {
            @Override
            public void onChanged(@Nullable RangeVO rangeVO) {
                layoutBottom.setVisibility(View.VISIBLE);
                Glide.with(LeaderBroadDetailAct.this).load(rangeVO.getFaceUrl()).into(circleImageView);
                tvMyRange.setText(String.format(getString(R.string.myrankFormat), rangeVO.getRankingShow()));
                // The index is the rank type (index 0 is the room tab).
                switch (rightIdex) {
                    // All eight cases set the same score text and differ only in the icon: money
                    // for 1, 2, 3 and 7, notes for 4, gifts for 5 and 6, and fans for 8. Position
                    // 0 has no case and leaves tvMoney as it was.
                    case DAY_RANK:
                        tvMoney.setText(String.format(getString(R.string.rankwealthFormat), rangeVO.getTag(), rangeVO.getScore(), rangeVO.getScoreUnit()));
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LeaderBroadDetailAct.this, R.mipmap.ic_money_num), null, null, null);
                        break;
                    case WEEK_RANK:
                        tvMoney.setText(String.format(getString(R.string.rankwealthFormat), rangeVO.getTag(), rangeVO.getScore(), rangeVO.getScoreUnit()));
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LeaderBroadDetailAct.this, R.mipmap.ic_money_num), null, null, null);
                        break;
                    case MONTH_RANK:
                        tvMoney.setText(String.format(getString(R.string.rankwealthFormat), rangeVO.getTag(), rangeVO.getScore(), rangeVO.getScoreUnit()));
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LeaderBroadDetailAct.this, R.mipmap.ic_money_num), null, null, null);
                        break;
                    case HORN_RANK:
                        tvMoney.setText(String.format(getString(R.string.rankwealthFormat), rangeVO.getTag(), rangeVO.getScore(), rangeVO.getScoreUnit()));
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LeaderBroadDetailAct.this, R.mipmap.ic_notes_num), null, null, null);
                        break;
                    case GRIL_RANK:
                        tvMoney.setText(String.format(getString(R.string.rankwealthFormat), rangeVO.getTag(), rangeVO.getScore(), rangeVO.getScoreUnit()));
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LeaderBroadDetailAct.this, R.mipmap.ic_gifts_num), null, null, null);
                        break;
                    case BOY_RANK:
                        tvMoney.setText(String.format(getString(R.string.rankwealthFormat), rangeVO.getTag(), rangeVO.getScore(), rangeVO.getScoreUnit()));
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LeaderBroadDetailAct.this, R.mipmap.ic_gifts_num), null, null, null);
                        break;
                    case RICH_RANK:
                        tvMoney.setText(String.format(getString(R.string.rankwealthFormat), rangeVO.getTag(), rangeVO.getScore(), rangeVO.getScoreUnit()));
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LeaderBroadDetailAct.this, R.mipmap.ic_money_num), null, null, null);
                        break;
                    case IDOL_RANK:
                        tvMoney.setText(String.format(getString(R.string.rankwealthFormat), rangeVO.getTag(), rangeVO.getScore(), rangeVO.getScoreUnit()));
                        tvMoney.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LeaderBroadDetailAct.this, R.mipmap.ic_fans_num), null, null, null);
                        break;
                }

            }
        });
    }

    /**
     * The add order fixes each fragment's page index: the room page first, then one LeaderBroadFra
     * per constant from 1 to 8.
     */
    private void initViewPager() {
        mFragments = new ArrayList<>();
        mFragments.add(new LeaderBroadRoomFra());
        mFragments.add(LeaderBroadFra.getInstance(DAY_RANK));
        mFragments.add(LeaderBroadFra.getInstance(WEEK_RANK));
        mFragments.add(LeaderBroadFra.getInstance(MONTH_RANK));
        mFragments.add(LeaderBroadFra.getInstance(HORN_RANK));
        mFragments.add(LeaderBroadFra.getInstance(GRIL_RANK));
        mFragments.add(LeaderBroadFra.getInstance(BOY_RANK));
        mFragments.add(LeaderBroadFra.getInstance(RICH_RANK));
        mFragments.add(LeaderBroadFra.getInstance(IDOL_RANK));
        // Runs before initLeft so the pager has its adapter when the start selection turns the
        // page; with no adapter, setCurrentItem has no effect.
        RangepageAdapter adapter = new RangepageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    private void initLeft() {
        mRecyclerType.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerType.addItemDecoration(UIHelper.getDefaultVerticalDeco(this));
        // Labels are in the same order as mFragments, so a label's position is also its page and
        // rank type.
        List<RangeType> listType = new ArrayList<>();
        listType.add(new RangeType("房间月榜"));
        listType.add(new RangeType("消费日榜"));
        listType.add(new RangeType("消费周榜"));
        listType.add(new RangeType("消费月榜"));
        listType.add(new RangeType("喇叭榜"));
        listType.add(new RangeType("女神榜"));
        listType.add(new RangeType("男神榜"));
        listType.add(new RangeType("土豪榜"));
        listType.add(new RangeType("偶像榜"));
        mLeftAdapter = new RangeLeftAdapter(listType);
        mRecyclerType.setAdapter(mLeftAdapter);
        // Example: rank_type 4 checks and shows position 4 and requests the user's HORN_RANK rank.
        // A missing extra gives -1, which takes the else branch to position 0.
        mDefaultType = getIntent().getIntExtra("rank_type", -1);
        if (mDefaultType >= 0) {
            // Shows the list position equal to the type; types without a case, 2 and 3, show
            // position 0, the room tab.
            switch (mDefaultType) {
                case DAY_RANK:
                    mLeftAdapter.setCheckPosi(1);
                    showRightData(1);
                    break;
                case HORN_RANK:
                    mLeftAdapter.setCheckPosi(4);
                    showRightData(4);
                    break;
                case GRIL_RANK:
                    mLeftAdapter.setCheckPosi(5);
                    showRightData(5);
                    break;
                case BOY_RANK:
                    mLeftAdapter.setCheckPosi(6);
                    showRightData(6);
                    break;
                case RICH_RANK:
                    mLeftAdapter.setCheckPosi(7);
                    showRightData(7);
                    break;
                case IDOL_RANK:
                    mLeftAdapter.setCheckPosi(8);
                    showRightData(8);
                    break;
                default:
                    mLeftAdapter.setCheckPosi(0);
                    showRightData(0);
                    break;
            }
        }
        //否则显示默认房间月榜
        else {
            mLeftAdapter.setCheckPosi(0);
            showRightData(0);
        }
        // Choosing the position already shown returns early, so no repeat rank request is made and
        // the bottom bar stays as it is.
        mLeftAdapter.setmChooseChange(new RangeLeftAdapter.ChooseChange() {
            @Override
            public void onChange(int index) {
                if (index == rightIdex) {
                    return;
                }
                showRightData(index);
            }
        });
    }

    /**
     * Sets rightIdex before the request so the observer picks the icon for this position. For
     * example, 7 hides the bar, requests rank type 7 and shows page 7, and the money icon appears
     * when the result arrives. Position 0, the room page, makes no request, so the bar stays
     * hidden there.
     */
    private void showRightData(int checkPosi) {
        rightIdex = checkPosi;
        layoutBottom.setVisibility(View.GONE);
        if (checkPosi >= 1) {
            mRankVM.myRankong(checkPosi, 0L);
        }
        viewPager.setCurrentItem(checkPosi);
    }


    @Override
    public int getLayout() {
        return R.layout.act_leader_broad_detail;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        // No top spacer is supplied, and isNeedTop below returns false.
        return null;
    }

    /**
     * Serves the fragments kept in mFragments by index, so the pager has nine pages.
     */
    class RangepageAdapter extends FragmentStatePagerAdapter {
        public RangepageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Returning null keeps the pages' fragment states out of the activity's saved state.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

}
