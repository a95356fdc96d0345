/*
 * Shows a user profile screen with a header, counts, balance and level badges, a drawer of account
 * actions opened from the end side, and a two-tab area that swaps a data fragment and a dynamics
 * fragment inside fl_container. Profile data flows from the getUserHomeData LiveData of
 * HomeViewModel into BindViewData. That method also writes the face URL and gender to the app's
 * shared settings and passes both levels to dataFra as arguments. EventBus events with codes 1200
 * and 1201 update the avatar and the nickname in place. onHiddenChanged asks for fresh data
 * whenever the fragment is shown again.
 */
package com.alronix.future.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FutureTopInfoFra;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.base.Utils;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libdata.vo.UserHomeVO;
import com.alronix.future.utils.GetLevelUtils;
import com.alronix.future.view.contact.ContactAct;
import com.alronix.future.view.dynamic.MyDynamicFra;
import com.alronix.future.view.pay.ChargeAct;
import com.alronix.future.view.pay.ExchangeAct;
import com.alronix.future.view.user.BenefitExchangeAct;
import com.alronix.future.view.user.FaceBrowseActivity;
import com.alronix.future.view.user.FeedBackAct;
import com.alronix.future.view.user.HeadHelper;
import com.alronix.future.view.user.IssueAct;
import com.alronix.future.view.user.MyInfoAct;
import com.alronix.future.view.user.SettingActivity;
import com.alronix.future.view.viewmodel.HomeViewModel;
import com.alronix.future.widget.TopSpaceView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends FutureTopInfoFra {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationview;
    /**
     * Assigned only in initViewModel; initView, onClick and onHiddenChanged all read it, so they
     * need it set first.
     */
    HomeViewModel mViewModel;
    @BindView(R.id.layout_top)
    ConstraintLayout layoutTop;
    @BindView(R.id.toggleDrawer)
    ImageView toggleDrawer;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ic_bghead)
    ImageView icBghead;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    //用户ID
    @BindView(R.id.tvUserId)
    TextView tvUserId;
    //用户得影响力等级图片
    @BindView(R.id.powerImage)
    ImageView powerImage;
    //用户得魅力等级图片
    @BindView(R.id.charmImage)
    ImageView charmImage;
    //账户余额
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;

    @BindView(R.id.tv_selfSignature)
    TextView tvSelfSignature;
    @BindView(R.id.tv_idols)
    TextView tvIdols;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_friends)
    TextView tvFriends;
    /**
     * Created in initView, where it is added to fl_container together with dataFra. After that
     * both are only hidden or shown.
     */
    MyDynamicFra myDynamicFra;
    @BindView(R.id.tv_dynamic)
    TextView tvDyamic;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * True while dataFra is the visible tab. It starts true to match initView, which shows
     * dataFra. toggleDynamicData is the only place that flips it.
     */
    private boolean isData = true;
    DataFra dataFra;

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, not to the holding
        // activity.
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        return mViewModel;
    }



    @Override
    protected void initView(View mRoot) {
        super.initView(mRoot);
        // Pairs with the unregister in onDestroy; onFuturEvent receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
        // The observer is tied to this fragment's lifecycle, so BindViewData runs for each new
        // value only while the fragment is at least started.
        mViewModel.getUserHomeData().observe(this, new Observer<UserHomeVO>() {
            @Override
            public void onChanged(@Nullable UserHomeVO userHomeVO) {
                BindViewData(userHomeVO);
            }
        });

        // Both children are added to the same container before one is hidden. Switching tabs later
        // then only changes visibility, and each child keeps its own state.
        myDynamicFra= MyDynamicFra.getDynamicFra(1,0L);
        dataFra = DataFra.goDataFra(0L,1);
        addFragment(myDynamicFra,R.id.fl_container,false);
        addFragment(dataFra,R.id.fl_container,false);
        hideFragment(myDynamicFra);
        showFragment(dataFra);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fra_my;
    }

    @Override
    protected void addFragment(BaseFragment fragment, @IdRes int id) {
        Utils.checkNotNull(fragment);
        FragmentManager manager = getHoldingActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(id, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }



    @Subscribe
    public void onFuturEvent(FutureEvent event){
            //头像已更换
            if(event.getCode()== 1200){
                loadHead((String)event.getValue());
            }
            //昵称已更换
            if(event.getCode()==1201){
                String nickName = (String)FutureApplication.getSpUtils().getString("nick_name");
                tvNickname.setText(nickName);
            }
    }

    /**
     * Shared by the avatar-change event and BindViewData, so both load ivHead through HeadHelper
     * in the same way.
     */
    private void loadHead(String url){
       new HeadHelper().loadHead(url,ivHead);
    }

    @Override
    public void onRetry() {

    }

    /**
     * Expects a non-null vo, since its fields are read without a check. Example: an empty faceUrl
     * with gender 2 gives the default girl avatar and the women sex icon, because any gender other
     * than 1 takes the second branch, and icBghead keeps its previous image.
     */
    public void BindViewData(UserHomeVO vo){
        if(!TextUtils.isEmpty(vo.getFaceUrl())){
            FutureApplication.getSpUtils().put("faceUrl",vo.getFaceUrl());
            loadHead(vo.getFaceUrl());
            // The same URL also fills the blurred header background, so both images always come
            // from one source.
            Glide.with(BaseUtil.getContext()).
                    load(vo.getFaceUrl()).into(icBghead);
        }else{
            ivHead.setImageResource(vo.getGender() == 1 ? R.mipmap.ic_default_boy : R.mipmap.ic_default_gril);
        }
        ivSex.setBackgroundResource(vo.getGender()==1?R.mipmap.ic_user_sex_men:R.mipmap.ic_user_sex_women);
        FutureApplication.getSpUtils().put("gender",vo.getGender());
        tvSelfSignature.setText(vo.getSelfSignature());
        // Appending "" makes the count a String. TextView.setText(int) would treat a bare number
        // as a string resource id.
        tvIdols.setText(vo.getIdolAmount()+"");
        tvFans.setText(vo.getFansAmount()+"");
        tvFriends.setText(vo.getFriendAmount()+"");
        tvUserId.setText(String.format(getString(R.string.idformat),vo.getMemberId()));
        tvNickname.setText(vo.getNickname());
        tvMyBalance.setText(vo.getRechargeMoney().toString());

        // Kept in fields and copied into dataFra's arguments below under the keys charmLevel and
        // powerLevel.
        charmLevel=vo.getCharmLevel();
        powerLevel=vo.getPowerLevel();
        Log.i("777777777", "BindViewData: "+charmLevel+powerLevel);
        // Maps each level to a drawable resource id for the two badge images.
        GetLevelUtils utils = new GetLevelUtils();
        int charmImageRes = utils.getCharmImage(charmLevel);
        int influenceImageRes = utils.getInfluenceImage(powerLevel);
        charmImage.setImageResource(charmImageRes);
        powerImage.setImageResource(influenceImageRes);
        Bundle bundle =new Bundle();
        bundle.putInt("charmLevel",charmLevel);
        bundle.putInt("powerLevel",powerLevel);
        // Each bind replaces dataFra's arguments with a new bundle that holds only the two levels.
        dataFra.setArguments(bundle);
    }
    int charmLevel;
    int powerLevel;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public int getWrapperResId() {
        return 0;
    }
    @Override
    protected boolean isImmersionBarEnable() {
        return false;
    }

    @OnClick({R.id.toggleDrawer, R.id.ivHead,R.id.tv_dynamic,R.id.tv_data,
            R.id.iv_toMy, R.id.layout_set, R.id.ll_charge,
            R.id.layout_feedback, R.id.layout_exchange,R.id.layout_questions,
            R.id.layout_benefit,R.id.layout_fans,R.id.layout_idols,R.id.layout_friends})
    public void onClick(View v) {
        // Drawer entries that open another screen also close the drawer. The header, contact
        // counts and tab buttons leave the drawer as it is.
        switch (v.getId()) {
            case R.id.layout_questions:
                Intent questionIssue = new Intent(getHoldingActivity(), IssueAct.class);
                startActivity(questionIssue);
                drawer.closeDrawer(Gravity.END);
                break;
            case R.id.toggleDrawer:
                // The drawer opens from the end side, and every closeDrawer call here uses the
                // same Gravity.END.
                drawer.openDrawer(Gravity.END);
                break;
            case R.id.ivHead:
                // getValue() returns null before the first load, so the tap does nothing until
                // user home data has arrived.
                if (mViewModel.getUserHomeData().getValue() != null
                        && !TextUtils.isEmpty(mViewModel.getUserHomeData().getValue().getFaceUrl())) {
                    FaceBrowseActivity.startToPhotoBrowseActivity(getHoldingActivity(),
                            mViewModel.getUserHomeData().getValue().getFaceUrl());
                }
                break;
            case R.id.iv_toMy:
                Intent toMy = new Intent(getHoldingActivity(), MyInfoAct.class);
                // Passes the current LiveData value as it is, so before the first load the extra
                // is null.
                toMy.putExtra("my_info",(Serializable) mViewModel.getUserHomeData().getValue());
                startActivity(toMy);
                break;
            case R.id.layout_set:
                Intent intent = new Intent(getHoldingActivity(), SettingActivity.class);
                startActivity(intent);
                drawer.closeDrawer(Gravity.END);
                break;
            case R.id.ll_charge:
                Intent charge = new Intent(getHoldingActivity(), ChargeAct.class);
                startActivity(charge);
                drawer.closeDrawer(Gravity.END);
                break;
            case R.id.layout_feedback:
                Intent feedBack = new Intent(getHoldingActivity(), FeedBackAct.class);
                startActivity(feedBack);
                drawer.closeDrawer(Gravity.END);
                break;
            case R.id.layout_exchange:
                Intent exchange = new Intent(getHoldingActivity(), ExchangeAct.class);
                startActivity(exchange);
                drawer.closeDrawer(Gravity.END);
                break;
            case R.id.layout_benefit:
                Intent benefit = new Intent(getActivity(), BenefitExchangeAct.class);
                startActivity(benefit);
                drawer.closeDrawer(Gravity.END);
                break;
            case R.id.layout_idols:
                //关注
                ContactAct.getSubContacts(mActivity, 2001);
                break;
            case R.id.layout_fans:
                //粉丝
                ContactAct.getSubContacts(mActivity,2002);
                break;
            case R.id.layout_friends:
                //好友
                ContactAct.getSubContacts(mActivity,2003);
                break;
            // Each tab toggles only when the other tab is active, so tapping the active tab does
            // nothing. Example: with isData true, tapping tv_dynamic flips it to false and shows
            // myDynamicFra, while tapping tv_data changes nothing.
            case R.id.tv_dynamic:
                if(isData)
                toggleDynamicData();
                break;
            case R.id.tv_data:
                if(!isData)
                toggleDynamicData();
                break;
            default:
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On each return to view the data is requested again. Any new value reaches BindViewData
        // through the observer set up in initView.
        if(!hidden){
            mViewModel.getUserHome();
        }else {
            // Closing the drawer on hide means the fragment never comes back with the drawer left
            // open.
            drawer.closeDrawer(Gravity.END);
        }
    }

    /**
     * Flips isData first, then styles both tabs and swaps the visible fragment from the new value.
     * The selected tab gets its _pre icon, the sp_user_switch1 background and #ffff6cb8 text; the
     * other gets its _nor icon, sp_user_switch2 and #ffc4c4c4.
     */
    public void toggleDynamicData(){
        isData=!isData;
        if(isData){
            //隐藏动态
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_user_dynamic_nor);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDyamic.setCompoundDrawables(drawable,null,null,null);
            tvDyamic.setBackgroundResource(R.drawable.sp_user_switch2);
            tvDyamic.setTextColor(Color.parseColor("#ffc4c4c4"));
            //显示数据
            Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_user_data_pre);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvData.setCompoundDrawables(drawable1,null,null,null);
            tvData.setBackgroundResource(R.drawable.sp_user_switch1);
            tvData.setTextColor(Color.parseColor("#ffff6cb8"));

        }else {
            //显示动态
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_user_dynamic_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDyamic.setCompoundDrawables(drawable,null,null,null);
            tvDyamic.setBackgroundResource(R.drawable.sp_user_switch1);
            tvDyamic.setTextColor(Color.parseColor("#ffff6cb8"));
            //隐藏数据
            Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_user_data_nor);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvData.setCompoundDrawables(drawable1,null,null,null);
            tvData.setBackgroundResource(R.drawable.sp_user_switch2);
            tvData.setTextColor(Color.parseColor("#ffc4c4c4"));
        }

        // The hide and show calls use the isData value that was just flipped, so the visible
        // fragment always matches the styled tab.
        if(isData){
            hideFragment(myDynamicFra);
            showFragment(dataFra);
        }else{
            hideFragment(dataFra);
            showFragment(myDynamicFra);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
