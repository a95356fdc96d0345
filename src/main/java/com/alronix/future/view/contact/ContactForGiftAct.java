/*
 * Hosts the send-a-gift flow. initView stores the "subcontact" type (default 2001) in
 * ContactGiftVM and adds ContactGiftFra to container. The ViewModel is scoped to this activity, so
 * ContactGiftFra, which asks getHoldingActivity for it, shares the same instance and its selection
 * state. The title bar switches between two styles: setFirstTitle (gradient background, white back
 * icon, right button hidden) and setSecondTitle (white bar, select_receiver title, "sure" button).
 * The switch is driven by EventBus events 1700 and 1701, which is why the activity registers in
 * initView and unregisters in onDestroy.
 */
package com.alronix.future.view.contact;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.R;
import com.alronix.future.adapter.GiftHeadAdapter;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.backhandler.BackHandlerHelper;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.view.viewmodel.ContactGiftVM;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.qcloud.tim.uikit.OnGiftSelectListener;
import com.tencent.qcloud.uikit.business.chat.GoodsAdapterInPager;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Desc: 送礼物 选择联系人
 */
public class ContactForGiftAct extends FutureBusinessAct implements OnGiftSelectListener, CustomAdapt {

    /**
     * Obtained from this activity, so every fragment that asks the holding activity gets this same
     * instance.
     */
    ContactGiftVM mGiftVM;
    @BindView(R.id.topBar)
    FutureTopBar topBar;

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.layoutTitle)
    LinearLayout layoutTitle;

    //选择礼物pager
    SparseIntArray checkMap;
    int pageCount = 0;
    int pageSize = 8;

    List<GiftVO> mDatas;
    List<GoodsAdapterInPager> mAdapters;
    List<View> mPagerList;

    int oldCheckPosition = -1;
    int newCheckPosition = -1;
    GiftHeadAdapter mGiftHeadAdapter;
    GiftVO mSelectGift;

    @Override
    protected BaseViewModel initViewModel() {
        mGiftVM = ViewModelProviders.of(this).get(ContactGiftVM.class);
        return mGiftVM;
    }

    @Override
    public void initView() {
        // Registered before any fragment is added, so a 1700 or 1701 event posted by a fragment is
        // never missed.
        EventBus.getDefault().register(this);
        // Applies the gradient and the full-screen status bar. The chain below repeats the
        // first-title styling and also installs both click handlers, which setFirstTitle does not
        // do.
        setFirstTitle();

        topBar.setLeftBtn(R.mipmap.ic_bak_white)
                .setTitle(getString(R.string.gifts_for))
                .setTitleColor(getResources().getColor(android.R.color.white))
                .setBackGroundDrawable(null)
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                       // With more than one back-stack entry, the left button pops the top
                       // fragment, hides the right button and clears the selection. With one entry
                       // or none, it finishes the activity.
                       if(getSupportFragmentManager().getBackStackEntryCount() > 1){
                           //还原标题
                           topBar.hideRight();
                           mGiftVM.clearSelected();
                           popFragment();
                       }else{
                           finish();
                       }
                    }
                }).setRightClick(new FutureTopBar.OnRightClick() {
            @Override
            public void clickRight() {
                // Unlike the left button, this does not call clearSelected, so the receivers
                // chosen on the popped screen stay in the ViewModel.
                setFirstTitle();
                popFragment();
            }
        });

        //加载礼物列表....
        final int type = getIntent().getIntExtra("subcontact", 2001);//好友类型
        // The type must be set before ContactGiftFra is added, because its initView reads getType
        // to pick the description text.
        mGiftVM.setType(type);
        addFragment(new ContactGiftFra(), R.id.container);
    }

    /**
     * Event codes other than 1700 and 1701 are ignored.
     */
    @Subscribe
    public void onTitleChage(FutureEvent event){
        if(event.getCode() == 1700){
            setFirstTitle();
        }else if(event.getCode() == 1701){
            setSecondTitle();
        }
    }
    /**
     * Restores the first title style. It calls this class's initImmersionBar, which puts the
     * layout in full screen under top_view.
     */
    private void setFirstTitle(){
        layoutTitle.setBackgroundResource(R.drawable.bg_accent_gradient);
        initImmersionBar();
        topBar.setLeftBtn(R.mipmap.ic_bak_white)
                .setTitle(getString(R.string.gifts_for))
                .setTitleColor(getResources().getColor(android.R.color.white))
                .hideRight()
                .setBackGroundDrawable(null);
    }

    /**
     * Because isBaseOnWidth returns false, AutoSize scales this screen by height and treats the
     * screen height as 667dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    /**
     * Returns null, consistent with isNeedTop returning false.
     */
    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    /**
     * Calls super.initImmersionBar, bypassing this class's full-screen override, so the status bar
     * goes back to the base class styling while the title bar turns white.
     */
    private void setSecondTitle(){
        super.initImmersionBar();
        layoutTitle.setBackground(null);
        topBar.setLeftBtn(R.drawable.ic_back_normal)
                .setTitle(getString(R.string.select_receiver))
                .setBackGroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)))
                .setTitleColor(getResources().getColor(R.color.etLogin))
                .showRight()
                .setRightText(getString(R.string.sure));
    }

    /**
     * The selection is cleared before finishing, so a later visit does not start with stale
     * receivers in the ViewModel.
     */
    @Override
    public void onBackPressed() {
        if (!BackHandlerHelper.handleBackPress(this)) {
            mGiftVM.clearSelected();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * reset drops earlier settings before applying new ones. fullScreen together with
     * statusBarView(topView) lets top_view fill the status bar area above the gradient title.
     */
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.reset();

        mImmersionBar.fullScreen(true).
                statusBarView(topView).init();
    }

    @Override
    public int getLayout() {
        return R.layout.act_contact_gift;
    }

    @Override
    public void onToggle(int pageIndex, int position) {

    }


}
