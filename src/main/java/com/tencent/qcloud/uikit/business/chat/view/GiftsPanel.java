/*
 * Shows a list of gifts as a paged grid of eight per page, lets the user pick one, and previews
 * the pick's wealth times a chosen count. showGifts splits the list into pages, gives each page a
 * GoodsAdapterInPager over the whole list plus its page index, and binds a circle indicator to the
 * pager. Adapters report taps to onToggle, which unchecks the previously picked gift on whatever
 * page it was, checks the new one and informs the GiftSelectListener. The hosting Context must be
 * an Activity, since init casts it and showGifts inflates pages with its inflater.
 */
package com.tencent.qcloud.uikit.business.chat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.vo.GiftVO;
import com.tencent.qcloud.tim.uikit.OnGiftSelectListener;
import com.tencent.qcloud.uikit.R;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;
import com.tencent.qcloud.uikit.business.chat.GiftViewPager;
import com.tencent.qcloud.uikit.business.chat.GoodsAdapterInPager;
import com.tencent.qcloud.uikit.business.chat.ScaleCircleNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class GiftsPanel extends ConstraintLayout implements OnGiftSelectListener {
    TextView btnCharge;
    TextView tvMoney;

    ViewPager viewPager;

    TextView preMoney;
    MagicIndicator magicIndicator;

    ProgressBar mProgressBar;
    /**
     * Index into mDatas of the checked gift, or -1 when none; showGifts resets both positions to
     * -1.
     */
    int oldCheckPosition = -1;
    int newCheckPosition = -1;
    List<GoodsAdapterInPager> mAdapters;
    /**
     * Maps a checked gift's index to the page it was on, so that page's adapter can be refreshed
     * when the check moves away; created on the first tap and dropped by showGifts.
     */
    SparseIntArray checkMap;
    List<GiftVO> mDatas;
    List<View> mPagerList;

    int pageCount = 0;
    /**
     * Gifts per page, used for the page count and passed to every page adapter.
     */
    int pageSize = 8;

    /**
     * How many of the chosen gift to send; it multiplies the gift's wealth in the preview.
     */
    private int mSelectNumber = 1;

    private Activity activity;

    GiftPresenter mGiftPresenter;

    public GiftsPanel(Context context) {
        super(context);
        init();
    }

    public GiftsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftsPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public void setGiftSelectListener(GiftSelectListener mGiftSelectListener) {
        this.mGiftSelectListener = mGiftSelectListener;
    }

    GiftSelectListener mGiftSelectListener;

    private void init() {
        // Any context that is not an Activity throws ClassCastException here.
        activity = (Activity) getContext();
        inflate(getContext(), R.layout.chat_gifts_frame, this);
        btnCharge = findViewById(R.id.btnCharge);
        tvMoney = findViewById(R.id.tvMoney);
        viewPager = findViewById(R.id.viewPager);
        preMoney = findViewById(R.id.preMoney);
        magicIndicator = findViewById(R.id.indicator);
        mProgressBar = findViewById(R.id.progressBar);
        setChargeRemain();

        btnCharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Class cls = null;
                try {
                    // The charge screen is looked up by class name at run time.
                    cls = Class.forName("com.alronix.future.view.pay.ChargeAct");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // The new-task flag lets an activity be started from a context that is not an
                // Activity, such as an application context.
                Intent intent = new Intent(BaseUtil.getContext(), cls).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseUtil.getContext().startActivity(intent);
            }
        });
    }

    //设置余额
    public void setChargeRemain() {
        // Balance text comes from the stored "charge_remain" preference; call this again after a
        // top-up to refresh it.
        tvMoney.setText(BaseApplication.getSPUtils().getString("charge_remain"));
    }

    //展示礼物
    public void showGifts(List<GiftVO> data) {
        mProgressBar.setVisibility(GONE);
        mDatas = data;
        oldCheckPosition = -1;
        newCheckPosition = -1;
        checkMap = null;
        // Rounds up so a partial last page still gets a page: 17 gifts at 8 per page gives
        // ceil(2.125) = 3 pages, and an empty list gives 0 pages and no circles.
        pageCount = (int) Math.ceil(data.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<>();
        mAdapters = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            //每个页面都是inflate出一个新实例
            View view = activity.getLayoutInflater().inflate(R.layout.grid_chat_gitfs, viewPager, false);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            FrameLayout mFrameLayout = new FrameLayout(this.getContext());
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mFrameLayout.setLayoutParams(params1);

            GridView gridView = view.findViewById(R.id.grid);
            // Each adapter gets the whole list plus its page index and size, and reports taps back
            // to this panel through setOnItemCheck.
            GoodsAdapterInPager adapter = new GoodsAdapterInPager(activity, data, i, pageSize);
            adapter.setOnItemCheck(this);
            mAdapters.add(adapter);
            gridView.setAdapter(adapter);

            mPagerList.add(view);
        }
        viewPager.setAdapter(new GiftViewPager(mPagerList));
        // Runs after mPagerList is filled, since the indicator takes its circle count from it.
        initIndicator();
    }

    private void initIndicator() {

        magicIndicator.setBackgroundColor(0xFFFFFFFF);


        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getContext());
        scaleCircleNavigator.setCircleCount(mPagerList.size());
        scaleCircleNavigator.setNormalCircleColor(Color.LTGRAY);
        scaleCircleNavigator.setSelectedCircleColor(Color.GRAY);
        magicIndicator.setNavigator(scaleCircleNavigator);
        // Links page scrolling and selection to the indicator circles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onToggle(int page, int position) {
        // The chosen gift and preview update even on a repeat tap; only the check change and the
        // listener call are skipped for the same position.
        mSelectGift = mDatas.get(position);
        setShowWealth();
        if (oldCheckPosition == position) {
            return;
        }
        if (checkMap == null) {
            checkMap = new SparseIntArray();
        }
        //位置和页面
        checkMap.put(position, page);
        newCheckPosition = position;
        // Example: gift 3 on page 0 is checked, then gift 10 on page 1 is tapped; checkMap holds
        // {3:0, 10:1}, gift 3 is toggled off and adapter 0 refreshed, gift 10 toggled on and
        // adapter 1 refreshed, and the old position becomes 10.
        if (oldCheckPosition >= 0 && mDatas.get(oldCheckPosition).isChecked()) {
            mDatas.get(oldCheckPosition).toggle();
            mAdapters.get(checkMap.get(oldCheckPosition)).notifyDataSetChanged();
        }
        if (newCheckPosition >= 0 && !mDatas.get(newCheckPosition).isChecked()) {
            mDatas.get(newCheckPosition).toggle();
            mAdapters.get(page).notifyDataSetChanged();
        }
        oldCheckPosition = newCheckPosition;

        if (mGiftSelectListener != null) {
            mGiftSelectListener.onGiftSelect(mSelectGift);
        }
    }

    /**
     * 设置选中礼物个数
     */
    public void setSelectNumber(int number) {
        mSelectNumber = number;
        setShowWealth();
    }

    /**
     * 获取选中礼物个数
     */
    public int getSelectNumber() {
        return mSelectNumber;
    }

    private void setShowWealth() {
        if (mSelectGift != null) {
            // The preview is wealth times count, so wealth 20 and count 3 formats 60 into the
            // giftWealthGet string; nothing is shown until a gift has been picked.
            preMoney.setText(String.format(getContext().getString(R.string.giftWealthGet), mSelectGift.getWealth() * mSelectNumber));
        }
    }

    /**
     * 获取数据源
     */
    public List<GiftVO> getDatas() {
        return mDatas;
    }

    /**
     * 设置数据源
     */
    public void setDatas(List<GiftVO> mDatas) {
        // Only swaps the list reference: pages, adapters and check positions stay as showGifts
        // built them.
        this.mDatas = mDatas;
    }

    public interface GiftSelectListener {
        void onGiftSelect(GiftVO gift);
    }

    private List<GiftVO> mDetachedDatas;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A list set while detached wins; otherwise the list saved on detach comes back.
        if (mDatas == null) {
            mDatas = mDetachedDatas;
        }
        mDetachedDatas = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the list here means getDatas while detached sees null until the panel is
        // attached again or showGifts or setDatas runs.
        mDetachedDatas = mDatas;
        mDatas = null;
    }

    /**
     * Last gift tapped, read by getSelectedGift and by the wealth preview.
     */
    GiftVO mSelectGift;

    public GiftVO getSelectedGift() {
        return mSelectGift;
    }

    public void loadGiftsData() {

    }
}
