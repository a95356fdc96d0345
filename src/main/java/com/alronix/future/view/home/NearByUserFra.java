/*
 * Shows nearby users in a RecyclerView inside a SmartRefreshLayout, fed by NearByVM's LiveData. A
 * pull-to-refresh queries the view model only once a "longitude&&latitude" string is saved in the
 * "location" SPUtils store. Without one, the refresh is ended and the fragment asks for location
 * permission and checks that a provider is on. It then takes the most accurate last-known fix, or
 * registers for an update; updateLocation hands the fix to the view model, saves it and stops
 * updates. Gender filter events from EventBus re-query with a sex argument, and load-more is
 * enabled only while the view model reports that not everything is loaded.
 */
package com.alronix.future.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.NearByAdapter;
import com.alronix.future.base.BaseStatusFra;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.ComputeUtil;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libdata.vo.NearbyUserVO;
import com.alronix.future.view.viewmodel.NearByVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NearByUserFra extends BaseStatusFra implements LocationListener {

    @BindView(R.id.recycler_nearby)
    RecyclerView recyclerNearby;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    NearByAdapter mNearByAdapter;


    /**
     * Set by initViewModel; initView and every listener depend on it being non-null.
     */
    private NearByVM mNearByVM;
    /**
     * Reassigned by both loadLocation and isGpsEnable; updateLocation and onDestroy use whichever
     * instance was stored last to remove updates.
     */
    private LocationManager mLocationManager;
    /**
     * Holds the permission request so onDestroy can dispose it if the fragment dies while the
     * prompt is pending.
     */
    Disposable disposable;

    @Override
    protected int setLayoutId() {
        return R.layout.fra_nearby_user;
    }

    @Override
    protected BaseViewModel initViewModel() {
        mNearByVM = ViewModelProviders.of(this).get(NearByVM.class);
        return mNearByVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBus.getDefault().register(this);
        mLoadingLayout.showContent();
        refreshLayout.autoRefresh();
        // Starts disabled; the loadAll observer turns it on once the view model reports that not
        // everything is loaded.
        refreshLayout.setEnableLoadMore(false);
        mNearByAdapter = new NearByAdapter();
        recyclerNearby.setAdapter(mNearByAdapter);
        mNearByAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the tapped row's position in the adapter's current data to open the profile
                // route with that user's id.
                ARouter.getInstance().build("/app/act/profile").withLong("userId", mNearByAdapter.getData().get(position).getId()).navigation();
            }
        });
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mNearByVM.getPageData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // getLocation returns "" until updateLocation has saved a fix, so an empty string
                // means no location is known yet.
                if (!TextUtils.isEmpty(getLocation())) {
                    mNearByVM.refreshNearUsers();
                } else {
                    // The refresh is ended first so the header does not stay in its loading state
                    // while the permission prompt and dialogs are up.
                    layout.finishRefresh();
                    RxPermissions rxPermissions = new RxPermissions(NearByUserFra.this);
                    disposable = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) {
                                    // RxPermissions emits true here only when both requested
                                    // permissions are granted.
                                    if (!granted) {
                                        UIUtils.toastLongMessage(getString(R.string.permission_denied_tip));
                                    } else {
                                        // True if either the GPS or the network provider is on.
                                        if (isGpsEnable()) {
                                            initLocationData();
                                        } else {
                                            new AlertDialog.Builder(getHoldingActivity()).setMessage("请前往设置打开定位服务!")
                                                    .setCancelable(false).setNegativeButton("取消", null).setPositiveButton("前往", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                    // Request code 0x12 is matched in onActivityResult,
                                                    // which retries getting a location when the user
                                                    // comes back from settings.
                                                    startActivityForResult(intent, 0x12);
                                                }
                                            }).create().show();
                                        }
                                    }
                                }
                            });
                }
            }
        });
        setDataSubscribe();
    }

    private void setDataSubscribe() {
        // Load-more is enabled while the value is false and disabled once it turns true.
        mNearByVM.getLoadAll().observe(getLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                refreshLayout.setEnableLoadMore(!aBoolean);
            }
        });
        mNearByVM.getListLive().observe(this, new Observer<List<NearbyUserVO>>() {
            @Override
            public void onChanged(@Nullable List<NearbyUserVO> list) {
                // An empty result shows the empty state; either way the refresh or load more ends.
                if (ValidateUtil.isBlack(list)) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                    mNearByAdapter.setNewData(list);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        });
    }

    // 1251 = female only, 1250 = no limit, 1252 = male only
    @Subscribe
    public void onFilterChange(FutureEvent futureEvent) {
        // Maps each code to the argument for refreshNearUsers: 1251 gives 0, 1250 gives -1 and
        // 1252 gives 1. Any other code is ignored.
        if (futureEvent.getCode() == 1251) {
            mNearByVM.refreshNearUsers(0);
        } else if (futureEvent.getCode() == 1250) {
            mNearByVM.refreshNearUsers(-1);
        } else if (futureEvent.getCode() == 1252) {
            mNearByVM.refreshNearUsers(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x12) {
            // Runs whatever the result code is; if providers are still off, loadLocation finds no
            // fix and the toast appears.
            initLocationData();
        }
    }

    @SuppressLint("MissingPermission")
    private void initLocationData() {
        Location location = loadLocation();
        if (location != null) {
            // Passes longitude first, then latitude, matching updateLocation's parameter order;
            // each value goes through rondonDouble with 6.
            updateLocation(ComputeUtil.rondonDouble(location.getLongitude(), 6), ComputeUtil.rondonDouble(location.getLatitude(), 6));
        } else {
            // Even when there is no fix now, loadLocation may have registered for updates, so a
            // later fix can still arrive through onLocationChanged.
            ToastUtil.toastShortMessage("未获取位置");
        }
    }

    @SuppressLint("MissingPermission")
    public Location loadLocation() {
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);//无高度要求.
        criteria.setBearingRequired(false);//无方位要求
        criteria.setCostAllowed(true);//允许产生资费
        criteria.setPowerRequirement(Criteria.POWER_LOW);//低功耗
        Location location = null;
        // Scans only enabled providers that match the criteria and keeps the fix with the smallest
        // accuracy radius. For example, a network fix at 30 m loses to a GPS fix at 8 m.
        for (String provider : mLocationManager.getProviders(criteria, true)) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) continue;
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                // 找到一个精度更高的位置信息
                location = l;
            }
        }
        // With no cached fix anywhere, asks the best enabled provider for updates at most once an
        // hour (3600000 ms) or every 100 m. If no provider is enabled, getBestProvider returns
        // null, the request throws, the catch absorbs it and null is returned.
        if (location == null) {
            try {
                String provider = mLocationManager.getBestProvider(criteria, true);
                mLocationManager.requestLocationUpdates(provider, 3600000, 100, this);
            } catch (Exception e) {
            }
        }
        return location;
    }


    @Override
    public void onLocationChanged(Location location) {
        // A single fix is enough, because updateLocation removes this listener right after
        // handling it.
        updateLocation(ComputeUtil.rondonDouble(location.getLongitude(), 6), ComputeUtil.rondonDouble(location.getLatitude(), 6));
    }

    public void updateLocation(double longitude, double latitude) {
        mNearByVM.handleLocation(longitude, latitude);
        // Saved as "longitude&&latitude"; for example, 116.123456 and 39.654321 are stored as
        // "116.123456&&39.654321". getLocation then finds it non-empty on the next refresh.
        SPUtils.getInstance("location").put("longitude_latitude", longitude + "&&" + latitude);
        try {
            // Stops any update request from loadLocation so only one fix is taken.
            mLocationManager.removeUpdates(this);
        } catch (Exception e) {

        }
    }


    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle arg2) {

    }

    private boolean isGpsEnable() {
        // Uses the application context rather than the activity and overwrites the stored manager.
        mLocationManager = (LocationManager) BaseUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing drops a pending permission result, so its callback cannot touch this fragment
        // after it is destroyed.
        if (disposable != null)
            disposable.dispose();
        // If mLocationManager was never set, the catch absorbs the resulting NullPointerException.
        try {
            mLocationManager.removeUpdates(this);
        } catch (Exception e) {

        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetry() {
        // Puts the content back in view and triggers the same refresh path as a pull-down.
        mLoadingLayout.showContent();
        refreshLayout.autoRefresh();
    }

    @Override
    public int getWrapperResId() {
        return R.id.layoutLoading;
    }

    public String getLocation() {
        return SPUtils.getInstance("location").getString("longitude_latitude", "");
    }
}
