/*
 * Lays down shared behaviour for business pages. While resumed, a page listens for the three IM
 * top-notice broadcasts and re-renders the global overlay and its own spacer from
 * FutureApplication's notice count. Subclasses decide through isNeedTop and getTopSpaceView. The
 * base also restarts when the process started without the splash page, handles token expiry, and
 * shows the new-version dialog.
 */
package com.alronix.future.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.jgpush.LocalBroadcastManager;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.base.AppActivityManager;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.IMConstants;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.widget.TopSpaceView;

/**
 * 业务页面基类: 顶部通知的占位(isNeedTop 的页面随通知条数留出一条或两条的空白)、
 * 登录失效回到登录页、进程被回收后重启、新版本提示
 */
public abstract class FutureBusinessAct extends BaseVMActivity implements TopInterface {
    /**
     * Uses the runtime class, so each subclass gets its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * The intent's content is ignored; any of the three actions only triggers a fresh read of the
     * notice count.
     */
    private final BroadcastReceiver mTopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            renderTop();
        }
    };

    /*是否显示全局顶部通知*/
    public abstract boolean isNeedTop();

    /*为顶部通知留白的 view, 可为 null*/
    public abstract TopSpaceView getTopSpaceView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 未经启动页(进程被回收后恢复)
        if (AppStatusManager.getInstance().getAppStatus() == -1) {
            reStartApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so only the foreground page reacts.
        IntentFilter filter = new IntentFilter(IMConstants.IM_MSG_NONE);
        filter.addAction(IMConstants.IM_MSG_SINGLE);
        filter.addAction(IMConstants.IM_MSG_DOUBLE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mTopReceiver, filter);
        // Renders at once because broadcasts sent while paused were not received.
        renderTop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTopReceiver);
    }

    /*按顶部通知条数显示悬浮窗并留白*/
    protected void renderTop() {
        FutureApplication app = (FutureApplication) getApplication();
        // With isNeedTop true and a count of 2, the overlay shows and two lines are reserved. A
        // count of 0, or a page without top notices, hides the overlay for the whole app.
        int count = app.getTopCount();
        if (isNeedTop() && count > 0) {
            app.showTopView();
            if (count == 1) {
                showSingleSpace();
            } else {
                showDoubleSpace();
            }
        } else {
            app.hideTopView();
            hideTopSpace();
        }
    }

    @Override
    public void showSingleSpace() {
        setTopLines(1);
    }

    @Override
    public void showDoubleSpace() {
        setTopLines(2);
    }

    @Override
    public void hideTopSpace() {
        setTopLines(0);
    }

    private void setTopLines(int lines) {
        // A null spacer means the page reserves no room.
        TopSpaceView topSpaceView = getTopSpaceView();
        if (topSpaceView != null) {
            topSpaceView.setLines(lines);
        }
    }

    /*登录失效: 清除登录状态, 关闭所有页面并打开登录页*/
    @Override
    public void onTokenExpire() {
        // Login state is cleared before pages close, so a restarted flow sees the user as logged
        // out.
        FutureApplication.getSpUtils().put(Constants.SPKEY.ISLOGIN, false);
        FutureApplication.getSpUtils().put(Constants.SPKEY.TOKEN, "");
        AppActivityManager.getInstance().killAllActivity();
        // The path resolves through group app, registered by ARouter$$Root$$app.
        ARouter.getInstance().build("/app/login/activity").navigation();
    }

    /*关闭所有页面, 由首页重新打开启动页*/
    protected void reStartApp() {
        AppActivityManager.getInstance().killAllActivity();
    }

    /*新版本提示, 强制更新时不可取消*/
    protected void renderNewVersion(boolean isForce) {
        TipDialog.Builder builder = new TipDialog.Builder()
                .title(getString(R.string.new_version))
                .content(getString(R.string.new_version_tip))
                .cancelAble(!isForce)
                .positiveText(getString(R.string.new_version_ok));
        // Only a non-forced update offers a later button, matching cancelAble(!isForce).
        if (!isForce) {
            builder.negativeTitle(getString(R.string.new_version_later));
        }
        builder.build().setFunClickLisenter(new TipDialog.funClickLisenter() {
            @Override
            public void onPositiveClick() {
                // A forced update closes every page on confirm; a non-forced one does nothing more
                // here.
                if (isForce) {
                    AppActivityManager.getInstance().killAllActivity();
                }
            }

            @Override
            public void onNegativeClick() {
            }
        }).show(getSupportFragmentManager(), null);
    }
}
