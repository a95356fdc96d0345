/*
 * Initializes routing, the IM UI kit, the voice SDK and push, in an order where ARouter precedes
 * DataApplication. It then serves one overlay window of top notices. An IM listener turns horn and
 * gift messages into adapter entries. Pages read getTopCount and call showTopView or hideTopView,
 * so the adapter and overlay view are shared, lazily created, app-wide state. The listener is
 * registered at most once until removeIMLisenter clears it.
 */
package com.alronix.future;

import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.adapter.TopNoticeAdaper;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.utils.StatusBarUtil;
import com.alronix.future.libdata.DataApplication;
import com.alronix.future.libdata.IMConstants;
import com.alronix.future.libdata.persistent.db.FutureRoomDataBase;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.libdata.utils.ZegoHelger;
import com.alronix.future.libdata.vo.SystemMsgVO;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用: 路由、IM 界面库、即构语音房(已登录时)和推送的初始化；
 * 全局顶部通知(礼物和喇叭消息)的悬浮窗
 */
public class FutureApplication extends DataApplication {
    /**
     * Created on first use by getTopNoticeAdaper and shared by the overlay and showNotice, so
     * notices that arrive before the overlay exists are still kept.
     */
    private TopNoticeAdaper mTopNoticeAdaper;
    private RecyclerView mTopView;
    /**
     * Non-null exactly while registered with TIMManager; this guards against a second
     * registration.
     */
    private TIMMessageListener mIMListener;

    @Override
    public void onCreate() {
        // DataApplication 在 onCreate 中注入路由, 先初始化 ARouter
        ARouter.init(this);
        super.onCreate();
        // Runs after super.onCreate, so DataApplication has finished its own setup first.
        TUIKit.init(this);
        // 即构在 shared() 之前需要登录用户, 未登录时由登录流程初始化
        if (getSpUtils().getBoolean(Constants.SPKEY.ISLOGIN, false)
                && !TextUtils.isEmpty(getSpUtils().getString(Constants.SPKEY.USERID))) {
            ZegoHelger.initZego();
        }
        JPushInterface.init(this);
    }

    /**
     * Static wrapper over the inherited getSPUtils, so pages can reach preferences without an
     * instance.
     */
    public static SPUtils getSpUtils() {
        return getSPUtils();
    }

    public static FutureRoomDataBase getRoomDataBase() {
        return getRoomDatabase();
    }

    /*监听礼物(直播间系统群)和喇叭群的消息, 显示在顶部通知中*/
    public void initIMListener() {
        // A second call keeps the existing listener instead of adding a duplicate.
        if (mIMListener != null) {
            return;
        }
        mIMListener = new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    // For group conversations the peer is the group id, which is compared against
                    // the horn and system group ids.
                    String peer = msg.getConversation().getPeer();
                    if (IMConstants.IM_GROUP_HORN.equals(peer) || IMConstants.IM_GROUP_SYSTEM.equals(peer)) {
                        showNotice(msg);
                    }
                }
                // Returning false lets other registered listeners receive the same messages too.
                return false;
            }
        };
        TIMManager.getInstance().addMessageListener(mIMListener);
    }

    public void removeIMLisenter() {
        if (mIMListener != null) {
            TIMManager.getInstance().removeMessageListener(mIMListener);
            // Cleared so that a later initIMListener registers again.
            mIMListener = null;
        }
    }

    private void showNotice(TIMMessage msg) {
        try {
            // Expects the payload in the first element as a custom element. Other element types
            // throw a ClassCastException, which the catch below absorbs.
            TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
            // The bytes are decoded as UTF-8 JSON. Malformed data throws into the catch, so one
            // bad message does not stop the loop over the rest of the batch.
            SystemMsgVO vo = new Gson().fromJson(new String(elem.getData(), "utf-8"), SystemMsgVO.class);
            // Any type other than TYPE_HORN is shown as gift information.
            if (vo.getType() == SystemMsgVO.TYPE_HORN) {
                // 设置中屏蔽了喇叭
                if (!getSpUtils().getBoolean(Constants.SPKEY.IS_SHIELD)) {
                    getTopNoticeAdaper().setPersonalInfo(vo);
                }
            } else {
                getTopNoticeAdaper().setGiftInfo(vo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TopNoticeAdaper getTopNoticeAdaper() {
        // Lazy creation: both the listener and initGlobalView go through this getter.
        if (mTopNoticeAdaper == null) {
            mTopNoticeAdaper = new TopNoticeAdaper();
        }
        return mTopNoticeAdaper;
    }

    /*顶部通知条数(0~2)*/
    public int getTopCount() {
        // The value comes from the adapter's list size, which renderTop in FutureBusinessAct turns
        // into 0, 1 or 2 spacer lines.
        return getTopNoticeAdaper().getData().size();
    }

    /*顶部通知的悬浮窗(需悬浮窗权限), 位于状态栏之下*/
    public void initGlobalView() {
        // The view is added to the WindowManager only once; later calls just make it visible
        // again.
        if (mTopView == null) {
            mTopView = new RecyclerView(this);
            mTopView.setLayoutManager(new LinearLayoutManager(this));
            mTopView.setAdapter(getTopNoticeAdaper());
            // TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before it. FLAG_NOT_FOCUSABLE
            // keeps key focus, and touches outside the bar, with the app underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP;
            // Offsetting by the status bar height places the bar just under it.
            params.y = StatusBarUtil.getStatusBarHeight(this);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(mTopView, params);
        }
        showTopView();
    }

    public void showTopView() {
        // Before initGlobalView this does nothing.
        if (mTopView != null) {
            mTopView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTopView() {
        if (mTopView != null) {
            mTopView.setVisibility(View.GONE);
        }
    }
}
