/*
 * Hosts the app's main screen: a five-tab bottom bar whose clicks switch fragments through a
 * FragmentSwitcher and adjust the top area, plus the startup work around it. onCreate asks for
 * location when no address is saved yet, then resolves a last known or fresh fix through Geocoder
 * and stores it as province&&city&&district text. initView builds the tabs, observes the
 * HomeViewModel's version and user-info LiveData and registers vendor push tokens on Huawei and
 * vivo devices. Each onStart requests update and user info again, may prompt phone binding and
 * sets up the floating global view. Back must be pressed twice within two seconds to quit, and
 * onDestroy releases location updates and the permission subscription.
 */
package com.alronix.future.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.base.FragmentSwitcher;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.base.TopInterface;
import com.alronix.future.jgpush.TagAliasOperatorHelper;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.AppActivityManager;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.permission.FloatWindowManager;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.GPSUtils;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.utils.StatusBarUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.utils.FutuereChatRoomManager;
import com.alronix.future.libdata.utils.ZegoQuitListener;
import com.alronix.future.libdata.vo.AppVersionVO;
import com.alronix.future.libdata.vo.UserBaseInfoVo;
import com.alronix.future.thirdpush.ThirdPushTokenMgr;
import com.alronix.future.view.PhoneBindAct;
import com.alronix.future.view.SplashAct;
import com.alronix.future.view.viewmodel.HomeViewModel;
import com.alronix.future.widget.TopSpaceView;
import com.alronix.future.widget.bottombar.BotTabEntity;
import com.alronix.future.widget.bottombar.BottomBarLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.log.QLog;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.zego.chatroom.demo.utils.EmojiLoad;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under /app/home, and also the LocationListener whose onLocationChanged
 * feeds getaddresss when no cached fix exists.
 */
@Route(path = "/app/home")
public class HomeActivity extends FutureBusinessAct implements LocationListener {
    @BindView(R.id.bottom_nav)
    BottomBarLayout bottomNav;
    @BindView(R.id.id_container)
    LinearLayout container;
    @BindView(R.id.barView)
    View statusVarView;
    @BindView(R.id.highlight_one)
    View highLightOne;
    @BindView(R.id.highlight_two)
    View highLightTwo;
    @BindView(R.id.highlight_three)
    View highLightThree;
    @BindView(R.id.highlight_four)
    View highLightFour;

    /**
     * Static flag cleared in onDestroy; it starts true when the class loads, and nothing shown
     * here sets it back to true.
     */
    public static boolean isActive = true;
    HomeViewModel mHomeVM;
    //----------tab start-------------

    private List<BotTabEntity> mTabEntities;
    /**
     * Filled in initView from string resources; its length drives the loop in initTab, which also
     * indexes normalIcon and selectIcon, so all three must keep the same length and order.
     */
    private String[] tabText;
    /**
     * Unselected and selected tab label colours, handed to the bottom bar in initTab.
     */
    private int normalTextColor = Color.parseColor("#999999");
    private int selectTextColor = Color.parseColor("#FF6CB8");

    /**
     * Icon for each tab position when not selected; position i pairs with tabText[i] and
     * selectIcon[i].
     */
    private int normalIcon[] = {
            R.mipmap.ic_chat,
            R.mipmap.ic_dynamic,
            R.mipmap.ic_contact,
            R.mipmap.ic_gifts,
            R.mipmap.ic_my,
    };
    private int selectIcon[] = {
            R.mipmap.ic_chat_on,
            R.mipmap.ic_dynamic_on,
            R.mipmap.ic_contact_on,
            R.mipmap.ic_gifts_on,
            R.mipmap.ic_my_on,
    };
    //----------tab  end-------------

    private FragmentSwitcher mFragmentSwitcher;

    /**
     * These indexes are passed to FragmentSwitcher and showTab. The bottom bar has five tabs
     * (tabText, normalIcon, selectIcon), the gifts tab at FRAGMENT_GIFTS and the mine page at FRAGMENT_MY.
     */
    public final int FRAGMENT_SESSION = 0;
    public final int FRAGMENT_CONTACT = 1;
    public final int FRAGMENT_DYNAMIC = 2;
    public final int FRAGMENT_GIFTS = 3;
    public final int FRAGMENT_MY = 4;
    /**
     * Tab shown at startup and the last tab clicked; renderTop, isNeedTop and the show/hide space
     * methods all read it to pick the fragment they act on.
     */
    private int mCurrentIndex = 0;

    private FragmentManager fragmentManager;

    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press can only show the hint.
     */
    private long mExitTime;
    /**
     * Preferences file named guide; the newbie guide writes its completion flag here when removed.
     */
    private SPUtils mGuideSP;
    /**
     * Set while the newbie guide is on screen so addHighLight cannot stack a second guide.
     */
    private boolean isGuiding = false;

    public static final String IM_GIFT_MESSAGE_ACTION = "com.alronix.future.IM_GIFT_MESSAGE_ACTION";

    public static final String MESSAGE_RECEIVED_ACTION = "com.alronix.future.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_IM = "key_id";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";


    @Override
    protected BaseViewModel initViewModel() {
        // ViewModelProviders ties the HomeViewModel to this activity, so the same instance
        // survives configuration changes; mHomeVM keeps it for the observers and doResume.
        mHomeVM = ViewModelProviders.of(this).get(HomeViewModel.class);
        return mHomeVM;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Clearing the saved fragment state before super.onCreate means the support
        // FragmentManager restores no old fragments on recreation, leaving the fragments to the
        // new FragmentSwitcher created in initView.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }

        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // Obtains the emoji loader singleton so it exists before any screen needs it.
        EmojiLoad.getInstance();
        // Runs on each creation but only acts when no address has been saved yet.
        checkAddress();
    }



    @Override
    public void initView() {
        // Created and started before initTab, whose click listener calls showFragmentByIndex on
        // it.
        mFragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager());
        mFragmentSwitcher.onStart();
        mGuideSP = SPUtils.getInstance("guide");

        ((FutureApplication) getApplication()).initIMListener();

        // Must be set before initTab, which loops over tabText; the order here is the tab order
        // and must match the icon arrays.
        tabText = new String[]{getString(R.string.chat_room), getString(R.string.dynamic), getString(R.string.index), getString(R.string.gifts), getString(R.string.my)};
        initTab(mCurrentIndex);
        // Fires whenever the ViewModel posts version info, which doResume requests on every
        // onStart; only an available update is rendered, forced or not according to
        // isIsForceUpdate.
        mHomeVM.getVersionLive().observe(this, new Observer<AppVersionVO>() {
            @Override
            public void onChanged(@Nullable AppVersionVO appVersionVO) {
                if (appVersionVO.isIsUpdate()) {
                    renderNewVersion(appVersionVO.isIsForceUpdate());
                }
            }
        });

        // When agreeType is 0 the platform tip dialog is shown and confirming it calls agree on
        // the ViewModel; because getUserBaseInfo runs on every onStart, the dialog can reappear as
        // long as the returned agreeType stays 0.
        mHomeVM.getBaseInfoLive().observe(this, new Observer<UserBaseInfoVo>() {
            @Override
            public void onChanged(@Nullable UserBaseInfoVo userBaseInfoVo) {
                if (userBaseInfoVo.getAgreeType() == 0) {
                    PlatFormTipFra tipFra = PlatFormTipFra.getInstance();
                    tipFra.setmOnSureClick(new PlatFormTipFra.onSureClick() {
                        @Override
                        public void sure() {
                            mHomeVM.agree();
                        }
                    });
                    tipFra.show(getSupportFragmentManager(), null);
                }
            }
        });
        //添加华为推送token
        initHWPushToken();
        //添加vivo推送token
        initVIVOPush();
        pullSelfProfile();//拉取自己资料
    }
    /**
     * 未保存地址时进行位置权限判断 如果开启位置权限 则获取用户经纬度
     */
    public void checkAddress() {
        // An empty saved address means no location was ever stored; any non-empty value skips the
        // permission request entirely.
        String savedAddress = GPSUtils.getAddress();
        if ("".equals(savedAddress)) {
            // The subscription is kept in disposable so onDestroy can dispose it;
            // RxPermissions.request emits true only when both fine and coarse location are
            // granted.
            disposable = new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // Permission alone is not enough: with both the GPS and network
                                // providers off, the user is offered the location settings screen
                                // instead.
                                if (isGpsEnable()) {
                                    initLocationData();
                                } else {
                                    AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this).setMessage("请前往设置打开定位服务!")
                                            .setCancelable(false).setNegativeButton("取消", null)
                                            .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent settings_intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    // Request code 18 is matched in onActivityResult to
                                                    // retry the lookup after the settings screen closes.
                                                    startActivityForResult(settings_intent, 18);
                                                }
                                            }).create();
                                    dialog.show();
                                }
                            } else {
                                // Denial only shows a toast; the request is made again on the next
                                // onCreate while no address is saved.
                                UIUtils.toastLongMessage(getString(R.string.permission_denied_tip));
                            }
                        }
                    });

        }
    }

    /**
     * Shared by isGpsEnable, loadLocation and getaddresss; onDestroy uses it to drop any update
     * request still registered.
     */
    private LocationManager mLocationManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the lookup is attempted whatever the user did in
        // settings; loadLocation then either finds a cached fix or registers for updates.
        if (requestCode == 18) {
            initLocationData();
        }
    }

    @SuppressLint("MissingPermission")
    private void initLocationData() {
        // A null result does not end the lookup, because loadLocation may have registered for
        // updates and a later onLocationChanged still resolves and saves the address.
        Location location = loadLocation();
        if (location != null) {
            getaddresss(location);
        } else {
            ToastUtil.toastShortMessage("未获取位置");
        }
    }

    /**
     * Returns the most accurate last known fix among enabled providers matching a coarse,
     * low-power criteria; getAccuracy is a radius in metres, so smaller wins, e.g. 20 from gps
     * beats 500 from network. If no provider has a cached fix it returns null and asks the best
     * enabled provider for updates at most once an hour (60 * 60000 ms) or after 100 m of
     * movement, with this activity as listener.
     */
    @SuppressLint("MissingPermission")
    public Location loadLocation() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        Location bestLocation = null;
        List<String> providers = mLocationManager.getProviders(criteria, true);
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            // Providers with no cached fix are skipped.
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            try {
                String bestProvider = mLocationManager.getBestProvider(criteria, true);
                mLocationManager.requestLocationUpdates(bestProvider, 60 * 60000L, 100, this);
            } catch (Exception e) {

            }
        }
        return bestLocation;
    }

    /**
     * 判断GPS是否可用
     *
     * @return 是否
     */
    private boolean isGpsEnable() {
        // Uses the application context; true when either the GPS or the network provider is
        // enabled, so a network-only device also passes.
        mLocationManager = (LocationManager) BaseUtil
                .getContext().getSystemService(Context.LOCATION_SERVICE);
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reverse-geocodes the fix and stores it through GPSUtils as province&&city&&subLocality, e.g.
     * "Province&&City&&District". It always removes this activity's location updates afterwards,
     * so the first fix delivered to onLocationChanged ends the listening.
     */
    public void getaddresss(Location location) {
        String province = "";
        String city = "";
        String address = "";
        Geocoder geocoder = new Geocoder(this);
        try {
            // Asks for at most one match, so the loop below runs no more than once.
            List<Address> addresss = geocoder.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            if (addresss != null && addresss.size() > 0) {
                for (int i = 0; i < addresss.size(); i++) {
                    Address c = addresss.get(i);
                    // Null admin area and locality are replaced with empty strings so the joined
                    // text holds empty segments rather than the word null for them.
                    if (c.getAdminArea() == null) {
                        c.setAdminArea("");
                    }
                    province = c.getAdminArea();
                    if (c.getLocality() == null) {
                        c.setLocality("");
                    }
                    city = c.getLocality();
                    if (c.getFeatureName() == null) {
                        c.setFeatureName("");
                    }
                    address = c.getSubLocality();
                    address = province + "&&" + city + "&&" + address;

                }
            }
        } catch (Exception e) {

        }
        mLocationManager.removeUpdates(this);
        // Any found address yields a string containing &&, so only the no-result and exception
        // paths leave it empty and skip saving.
        if (!"".equals(address)) {
            GPSUtils.savaAddress(address);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only delivered after loadLocation registered for updates; resolving the fix also
        // unregisters this listener.
        getaddresss(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Shows the four-page newbie guide over the container, highlighting highLightOne to
     * highLightFour in turn. The immersion bar is switched to statusVarView while the guide shows;
     * on removal it is restored through the superclass's initImmersionBar, first_1.2.1 is stored
     * as false in the guide preferences and isGuiding is cleared.
     */
    private void addHighLight() {
        if (isGuiding) {
            return;
        }
        isGuiding = true;
        mImmersionBar.reset();
        mImmersionBar.statusBarView(statusVarView).init();
        // alwaysShow(true) shows the guide whatever the library has recorded for the page label,
        // and with setEverywhereCancelable(false) each page advances only through its ivNext view.
        NewbieGuide.with(this)
                .setLabel("page")
                .anchor(container)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Log.e(TAG, "NewbieGuide onShowed: ");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Log.e(TAG, "NewbieGuide  onRemoved: ");
                        mGuideSP.put("first_1.2.1", false);
                        mImmersionBar.reset();
                        statusVarView.setVisibility(View.GONE);
                        HomeActivity.super.initImmersionBar();
                        isGuiding = false;
                    }
                })
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        // Pages count from 0: the second page posts an EventBus event with code
                        // 9800, and the third shows the FRAGMENT_CONTACT fragment and tab together
                        // so the content and tab highlight match.
                        if (page == 1) {
                            EventBus.getDefault().post(new FutureEvent(9800, null));
                        } else if (page == 2) {
                            mFragmentSwitcher.showFragmentByIndex(FRAGMENT_CONTACT);
                            bottomNav.showTab(FRAGMENT_CONTACT);
                        }
                    }
                })
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(highLightOne, HighLight.Shape.OVAL)
                        .setLayoutRes(R.layout.view_guide_one, R.id.ivNext).setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(highLightTwo, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.view_guide_two, R.id.ivNext).setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(highLightThree, HighLight.Shape.OVAL)
                        .setLayoutRes(R.layout.view_guide_three, R.id.ivNext).setEverywhereCancelable(false))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(highLightFour, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.view_guide_four, R.id.ivNext).setEverywhereCancelable(false))
                .show();


    }

    /**
     * Fetches the signed-in user's own profile from the Tencent IM SDK; both outcomes are only
     * logged.
     */
    private void pullSelfProfile() {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                Log.v("userprofile", "=====");
            }

            @Override
            public void onSuccess(TIMUserProfile result) {
                Log.v("userprofile", "----");
            }
        });
    }

    /**
     * Runs only on vivo devices; on state 0 the registration id is stored with ThirdPushTokenMgr
     * and sent to TIM, while any other state is only logged.
     */
    private void initVIVOPush() {
        if (!IMFunc.isBrandVivo()) {
            return;
        }
        PushClient.getInstance(getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) { // 根据 state 的状态来判定是否初始化成功
                if (state == 0) {
                    String regId = PushClient.getInstance(getApplicationContext()).getRegId();
                    QLog.i(TAG, "vivopush open vivo push success regId = " + regId);
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(regId);
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
                } else {
                    QLog.i(TAG, "vivopush open vivo push fail state = " + state);
                }
            }
        });
    }


    /**
     * 初始化华为推送token
     */
    private void initHWPushToken() {
        // Huawei devices only; the HMS connect and token requests are both started here without
        // waiting for each other, and their handlers only log result codes.
        if (!IMFunc.isBrandHuawei()) {
            return;
        }
        HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                QLog.i("HomeActivity", "huawei push HMS connect end:" + rst);
            }
        });
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rtnCode) {
                QLog.i("huaweipush", "get token: end" + rtnCode);
            }
        });
    }

    /**
     * Initialises JPush and sets the device IMEI as alias; the shared sequence counter is
     * incremented before being passed as this request's sequence number.
     */
    private void initJpush() {
        JPushInterface.init(getApplicationContext());
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(2);
        tagAliasBean.setAliasAction(true);
        tagAliasBean.setAlias(BaseUtil.getIMEI());
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),
                TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the refresh from onStart repeats it each time the activity becomes visible
        // again.
        doResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending room switch is stored as "id&&name"; e.g. "42&&Lobby" opens /chatroom/act/main
        // with roomId 42 and roomName Lobby. The value is cleared right after navigating so each
        // stored request opens the room once.
        String str_room = SPUtils.getInstance("switch_room").getString("switch_room", "");
        if (!TextUtils.isEmpty(str_room)) {
            String array[] = str_room.split("&&");
            ARouter.getInstance().build("/chatroom/act/main").withLong("roomId", Long.valueOf(array[0]))
                .withString("roomName", array[1]).navigation();
            SPUtils.getInstance("switch_room").put("switch_room", "");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(TAG, "onStop");
    }

    private void doResume() {
        // Triggers the version and user-info requests whose LiveData observers were registered in
        // initView.
        mHomeVM.checkUpdate();
        mHomeVM.getUserBaseInfo();
        // A bind_type of 0 shows the bind-phone tip on every start; its positive button opens
        // PhoneBindAct and its negative button does nothing.
        if (FutureApplication.getSpUtils().getInt("bind_type") == 0) {
            new TipDialog.Builder()
                    .title(getString(R.string.tip))
                    .content(getString(R.string.tip_bindPhone))
                    .cancelAble(true)
                    .positiveText(getString(R.string.toBind))
                    .build()
                    .setFunClickLisenter(new TipDialog.funClickLisenter() {
                        @Override
                        public void onPositiveClick() {
                            startActivity(new Intent(HomeActivity.this, PhoneBindAct.class));
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    })
                    .show(getSupportFragmentManager(), null);
        }
        addGlobalTipView();
    }

    /**
     * Builds one tab entity per label, pairing tabText[i] with normalIcon[i] and selectIcon[i],
     * and hands the list to the bottom bar. Clicks store the position first because renderTop
     * reads mCurrentIndex, then switch the fragment; showTab finally marks the starting tab.
     */
    private void initTab(int index) {
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < tabText.length; i++) {
            BotTabEntity mTabEntity = new BotTabEntity();
            mTabEntity.setText(tabText[i]);
            mTabEntity.setNormalIconId(normalIcon[i]);
            mTabEntity.setSelectIconId(selectIcon[i]);
            mTabEntities.add(mTabEntity);
        }

        bottomNav.setNormalTextColor(normalTextColor);
        bottomNav.setSelectTextColor(selectTextColor);
        bottomNav.setTabList(mTabEntities);
        bottomNav.setOnItemClickListener(new BottomBarLayout.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                mCurrentIndex = position;
                renderTop();
                mFragmentSwitcher.showFragmentByIndex(mCurrentIndex);
            }
        });

        bottomNav.showTab(index);

    }

    @Override
    protected void renderTop() {
        // The mine tab has no top bar, so the application's top view and the fragment's top space
        // are hidden; every other tab uses the superclass rendering.
        if (mCurrentIndex == FRAGMENT_MY) {
            ((FutureApplication) getApplication()).hideTopView();
            hideTopSpace();
        } else {
            super.renderTop();
        }
    }

    private void addGlobalTipView() {
        // Requests the floating-window permission when it is missing, except on vivo devices; on
        // vivo, or once the permission is held, the application's global view is set up instead.
        if (!FloatWindowManager.getInstance().checkPermission(this) && !IMFunc.isBrandVivo()) {
            FloatWindowManager.getInstance().applyPermission(this);
        } else {
            ((FutureApplication) getApplication()).initGlobalView();
        }
    }

    @Override
    public boolean isNeedTop() {
        // Mirrors renderTop: every tab except FRAGMENT_MY wants the top area.
        return mCurrentIndex != FRAGMENT_MY;
    }

    @Override
    public void showSingleSpace() {
        // The switcher is null until initView runs, so earlier calls are ignored; otherwise the
        // request reaches the current tab's fragment only if it implements TopInterface.
        if (mFragmentSwitcher == null) {
            return;
        }
        Fragment fragment = mFragmentSwitcher.getFragmentByIndex(mCurrentIndex);
        if (fragment != null && fragment instanceof TopInterface) {
            ((TopInterface) fragment).showSingleSpace();
        }
    }

    @Override
    public void showDoubleSpace() {
        // Same guard and forwarding as showSingleSpace, for the double space.
        if (mFragmentSwitcher == null) {
            return;
        }
        Fragment fragment = mFragmentSwitcher.getFragmentByIndex(mCurrentIndex);
        if (fragment != null && fragment instanceof TopInterface) {
            ((TopInterface) fragment).showDoubleSpace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms quit: presses at 10,000 and 11,500 ms differ by 1,500, so
            // the second starts quitting, while a 2,500 ms gap only shows the hint again and
            // restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                UIUtils.toastLongMessage(getString(R.string.press_again));
                mExitTime = System.currentTimeMillis();
            } else {
                // The listener shows loading on onQuiting; on onQuitOk it hides it, finishes the
                // activities tracked by AppActivityManager and exits the process with status 0.
                FutuereChatRoomManager.getInstance().checkForce(new ZegoQuitListener() {
                    @Override
                    public void onQuiting() {
                        HomeActivity.this.showLoading();
                    }

                    @Override
                    public void onQuitOk() {
                        dismissLoading();
                        AppActivityManager.getInstance().killAllActivity();
                        System.exit(0);
                    }
                });
            }
            // Back is always consumed here, so the default back handling never runs for this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideTopSpace() {
        // Same guard and forwarding as showSingleSpace, for hiding the top space.
        if (mFragmentSwitcher == null) {
            return;
        }
        Fragment fragment = mFragmentSwitcher.getFragmentByIndex(mCurrentIndex);
        if (fragment != null && fragment instanceof TopInterface) {
            ((TopInterface) fragment).hideTopSpace();
        }
    }

    @Override
    protected void reStartApp() {
        super.reStartApp();
        // After the superclass restart handling, the app goes back through SplashAct.
        startActivity(new Intent(HomeActivity.this, SplashAct.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((FutureApplication) getApplication()).removeIMLisenter();
        isActive = false;
        LogUtils.d(TAG, "onDestroy");
        // checkForce is called with an empty listener, so no loading view or process exit follows
        // from it during destruction.
        FutuereChatRoomManager.getInstance().checkForce(new ZegoQuitListener() {
            @Override
            public void onQuitOk() {
            }

            @Override
            public void onQuiting() {
            }
        });
        // Removes any update request left by loadLocation when no fix arrived.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        // Disposing the permission subscription stops its callback from reaching this activity
        // after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_home;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }


    /**
     * Set only by checkAddress; null when a saved address made the permission request unnecessary.
     */
    Disposable disposable;

    @Override
    protected boolean isImmersionBarEnable() {
        return false;
    }

    public interface MyCallBack {
        void callBack(int r, int g);

    }

}
