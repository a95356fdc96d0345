/*
 * Shows the honor tiers as a swipeable pager of large tier pictures with a tab indicator above it,
 * plus the selected tier's cue words and a three-column grid of its privileges. The HonorVM comes
 * from the holding activity, so this fragment shares the same honors LiveData as other fragments
 * that fetch the view model the same way. Each emission stores the glory list in mHonors, rebuilds
 * the indicator and pager from it, and shows tier 0. Swiping or tapping a title then changes the
 * page, and the page-change listener refreshes the description and grid. ButterKnife binds the
 * views in onCreateView and unbinds them in onDestroyView.
 */
package com.alronix.future.view.honor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.alronix.future.R;
import com.alronix.future.adapter.HonorDescAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.ScaleTransitionPagerTitleView;
import com.alronix.future.libdata.vo.HornorVO;
import com.alronix.future.view.viewmodel.HonorVM;
import com.alronix.future.widget.MyGridDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HonorFragment extends BaseVMFragment {
    @BindView(R.id.honor_titleIndicator)
    MagicIndicator honorTitleIndicator;
    @BindView(R.id.pager_honor)
    ViewPager pagerHonor;
    @BindView(R.id.recycler_honor)
    RecyclerView recyclerHonor;
    @BindView(R.id.honor_describe)
    TextView honorDescribe;
    @BindView(R.id.tvRule)
    TextView tvRule;

    HonorVM mHonorVM;
    HonorDescAdapter honorDescAdapter;

    Integer[] logoRes = new Integer[]{
            R.mipmap.icon_nanjue, R.mipmap.icon_zijue, R.mipmap.icon_bojue, R.mipmap.icon_houjue, R.mipmap.icon_gongjue
            , R.mipmap.icon_guowang
    };
    /**
     * Filled only by the honors observer; the indicator adapter, pager adapter and
     * setHonorDescription all index into it, so none of them may run before the first emission.
     */
    List<HornorVO.GloryVOsBean> mHonors;
    Unbinder unbinder;

    public static HonorFragment getInstance() {
        HonorFragment honorFragment = new HonorFragment();
        return honorFragment;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Activity-scoped, so the instance and its loaded data outlive this fragment and are
        // shared with sibling fragments of the same activity.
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
        // The privileges adapter is created before the observer is registered, because
        // setHonorDescription writes into honorDescAdapter.
        initRecyclerView();
        // Observes with the view's lifecycle as owner, so the observer is removed when this
        // fragment's view is destroyed.
        mHonorVM.getHonors().observe(getViewLifecycleOwner(), new Observer<HornorVO>() {
            @Override
            public void onChanged(@Nullable HornorVO hornorVO) {
                // The whole indicator and pager are rebuilt from the new list each time, so the
                // tab count and page count always match mHonors.size().
                mHonors = hornorVO.getGloryVOs();
                initIndicator();
                initPager();
                // A freshly set pager adapter starts on page 0, so showing tier 0 keeps the text
                // in step with the visible page; get(0) throws if the glory list is empty.
                setHonorDescription(0);
            }
        });
        UIUtils.addUnderLineSpan(tvRule);
    }

    /**
     * position is the pager page index, which is also the index into mHonors; e.g. page 2 shows
     * the third tier's cue words and privileges.
     */
    private void setHonorDescription(int position) {
        honorDescribe.setText(mHonors.get(position).getCueWords());
        honorDescAdapter.setNewData(mHonors.get(position).getMedalPrivilegeVOs());
    }

    private void initRecyclerView() {
        recyclerHonor.setLayoutManager(new GridLayoutManager(getHoldingActivity(), 3));
        recyclerHonor.addItemDecoration(new MyGridDecoration(getHoldingActivity()));
        honorDescAdapter = new HonorDescAdapter();
        recyclerHonor.setAdapter(honorDescAdapter);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getHoldingActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from mHonors, so the tab count follows the list set in the latest
                // emission.
                return mHonors.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mHonors.get(index).getName());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.parseColor("#afaba7"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#c8a063"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps without scroll animation; the pager's page-change listener then
                        // updates the description for this index.
                        pagerHonor.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sizes are given in dp and converted to pixels for the current screen density, so
                // the bar is 18 dp wide and 4 dp tall.
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 9));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#c8a063"));
                return indicator;
            }
        });
        honorTitleIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // title and line follow swipes.
        ViewPagerHelper.bind(honorTitleIndicator, pagerHonor);
    }

    private void initPager() {
        HonorPagerAdapter honorPagerAdapter = new HonorPagerAdapter(getHoldingActivity());
        pagerHonor.setAdapter(honorPagerAdapter);
        // onPageSelected is the path by which both swipes and title taps reach
        // setHonorDescription.
        pagerHonor.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setHonorDescription(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root; the Unbinder is kept so onDestroyView
        // can clear those fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment holds no views after its view is destroyed.
        unbinder.unbind();
    }

    /**
     * One page per tier, each an inflated item_honor_logo layout showing that tier's large
     * picture.
     */
    class HonorPagerAdapter extends PagerAdapter {
        /**
         * Holds the context weakly, so the adapter does not keep the activity alive by itself.
         */
        WeakReference<Context> reference;

        public HonorPagerAdapter(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public int getCount() {
            return mHonors.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, so the same view can be
            // returned as the page key.
            ConstraintLayout item = (ConstraintLayout) LayoutInflater.from(reference.get()).inflate(R.layout.item_honor_logo, container, false);
            ImageView iv_logo = item.findViewById(R.id.iv_logo);
            // Glide loads the picture asynchronously into the page's image view.
            Glide.with(reference.get()).load(mHonors.get(position).getLargePictureUrl()).into(iv_logo);
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the page view itself, so removing it from the container disposes
            // of the page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity check works because instantiateItem returns the view it added.
            return view == object;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_honor;
    }
}
