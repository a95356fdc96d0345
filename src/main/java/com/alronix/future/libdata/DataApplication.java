/*
 * Application that opens the local database singleton, initialises the SVGA parser and ARouter
 * injection, and listens to activity lifecycle events to manage a floating room badge. On each
 * resume it builds a fresh badge for that activity. When a room cache is stored in shared
 * preferences and Constants.isLiving is set, it attaches the badge to the activity's content
 * frame, unless the activity is one of a few exempt screens. On pause the badge is removed. The
 * badge's close button quits the room through a routed QuitService and shows a loading dialog
 * until the room teardown reports success. Tapping the badge navigates back to the room screen.
 */
package com.alronix.future.libdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.AppActivityManager;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.widget.LoadingDialog;
import com.alronix.future.libcommon.widget.RoomMinimumView;
import com.alronix.future.libdata.entity.RoomLiveCache;
import com.alronix.future.libdata.persistent.db.FutureRoomDataBase;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.libdata.utils.FutuereChatRoomManager;
import com.alronix.future.libdata.utils.QuitListener;
import com.alronix.future.libdata.utils.QuitService;
import com.alronix.future.libdata.utils.ZegoQuitListener;
import com.opensource.svgaplayer.SVGAParser;

import io.reactivex.disposables.CompositeDisposable;

public class DataApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * The badge and the content frame it is attached to are both rebuilt on every resume.
     */
    RoomMinimumView roomMinimumView;
    private FrameLayout contentView;
    /**
     * The latest activity seen in the start, resume or pause callbacks, or its parent when it is
     * embedded; it is used as the loading dialog's context.
     */
    private Activity newContext;
    CompositeDisposable mCompositeDisposable;
    boolean isDestory = false;
    /**
     * Static so getRoomDatabase can return it; it is null until onCreate has run.
     */
    protected static FutureRoomDataBase mRoomDataBase;
    private LoadingDialog mLoading;
    private ImageView cover;
    private TextView title;
    private TextView roomNumber;

    @Override
    public void onCreate() {
        super.onCreate();
        initDB();
        SVGAParser.Companion.shareParser().init(this);
        registerActivityLifecycleCallbacks(this);
        ARouter.getInstance().inject(this);

    }


    private void initDB() {
        mRoomDataBase = FutureRoomDataBase.getInstance(this);

    }

    public static FutureRoomDataBase getRoomDatabase() {
        return mRoomDataBase;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCompositeDisposable = new CompositeDisposable();
        if (activity.getParent() != null) {
            newContext = activity.getParent();
        } else {
            newContext = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getParent() != null) {
            newContext = activity.getParent();
        } else {
            newContext = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getParent() != null) {
            newContext = activity.getParent();
        } else {
            newContext = activity;
        }
        isDestory = false;
        // Cast to FrameLayout so the badge can be positioned with gravity-based FrameLayout
        // params.
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        // A new badge is built for each resume; the previous one was detached in onActivityPaused.
        roomMinimumView = new RoomMinimumView(activity);
        cover = roomMinimumView.findViewById(R.id.iv_head);
        title = roomMinimumView.findViewById(R.id.title);
        roomNumber = roomMinimumView.findViewById(R.id.number);
        try {

            // If this chatroom activity class cannot be loaded, the exception lands in the catch
            // below and no badge is shown.
            Class<?> chatroom = Class.forName("com.zego.chatroom.demo.FutureChatroomActivity");
            String roomCache = BaseApplication.getSPUtils().getString("room_cache");
            // A missing or empty cache string skips the badge entirely.
            if (!TextUtils.isEmpty(roomCache)) {
                Gson gson = new Gson();
                RoomLiveCache roomLiveCache = gson.fromJson(roomCache, RoomLiveCache.class);
                if (Constants.isLiving) {
                    String className = activity.getClass().getName();
                    boolean isPrase = false;
                    boolean isFromMusic = className.equals("com.zego.chatroom.demo.MusicMagAct");
                    boolean isSplash = className.equals("com.alronix.future.view.SplashAct");
                    boolean isfromRankIndex = className.equals("com.zego.chatroom.demo.ActRoomRankIndex");
                    boolean isFormModify = className.equals("com.zego.chatroom.demo.RoomModifyAct");
                    // Activities matching any of these names, or any class under the image-picker
                    // package prefix, are exempt, and the badge is not shown over them.
                    boolean isFromGePuPicture = className.startsWith("com.zhihu.matisse");
                    if (isfromRankIndex || isFormModify || isFromMusic || isFromGePuPicture || isSplash)
                        isPrase = true;
                    if (!isPrase) {
                        // When the chatroom activity is in the stack, the badge goes on every
                        // non-exempt activity except the chatroom itself. When it is not in the
                        // stack, the badge goes on any non-exempt activity.
                        if (AppActivityManager.getInstance().isActivityInStack(chatroom)) {
                            if (!activity.getClass().getName().equals(chatroom.getName())) {
                                addMiminumView(roomLiveCache, activity);
                            }
                        } else
                            addMiminumView(roomLiveCache, activity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the badge's cover, title and room number, wires the close and tap handlers, then adds
     * the badge at the right-centre of the content frame.
     */
    private void addMiminumView(RoomLiveCache roomLiveCache, Activity activity) {
        Glide.with(BaseUtil.getContext()).load(roomLiveCache.getCover()).into(cover);
        title.setText(roomLiveCache.getTitle());
        roomNumber.setText("房间号:" + roomLiveCache.getRoomNumber());
        roomMinimumView.findViewById(com.alronix.future.libcommon.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The badge is removed before the quit request, so it disappears immediately.
                removeMinimum();
                QuitService quitService = (QuitService) ARouter.getInstance().build("/chatroom/quit/msg").navigation();
                // onQuit shows the loading dialog, and afterQuit tears down the room by id,
                // dismissing the dialog once onQuitOk arrives.
                quitService.quitRoom(roomLiveCache.getRoomId(), new QuitListener() {
                    @Override
                    public void onQuit() {
                        try {
                            if (mLoading == null)
                                mLoading = new LoadingDialog(newContext);
                            mLoading.show();
                        } catch (Exception e) {
                            if (mLoading != null)
                                mLoading = null;
                        }

                    }

                    @Override
                    public void afterQuit() {
                        // The numeric room id is turned into a string by concatenation with an
                        // empty string.
                        FutuereChatRoomManager.getInstance().destoryRoom(roomLiveCache.getRoomId() + "", new ZegoQuitListener() {
                            @Override
                            public void onQuitOk() {
                                try {
                                    // Dismissing and nulling the dialog means the next quit
                                    // creates a fresh dialog bound to the activity current at that
                                    // time.
                                    if (mLoading != null) {
                                        mLoading.dismiss();
                                        mLoading = null;
                                    }

                                } catch (Exception e) {
                                    if (mLoading != null)
                                        mLoading = null;
                                }
                            }

                            @Override
                            public void onQuiting() {

                            }
                        });
                    }
                });
            }
        });
        roomMinimumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the room screen, passing the cached id and title.
                ARouter.getInstance().build("/chatroom/act/main")
                        .withLong("roomId", roomLiveCache.getRoomId())
                        .withString("roomName", roomLiveCache.getTitle())
                        .navigation();
            }
        });
        // addView throws for a view that still has a parent, so the badge is detached from any
        // earlier container first.
        if (null != roomMinimumView.getParent())
            ((ViewGroup) roomMinimumView.getParent()).removeView(roomMinimumView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        contentView.addView(roomMinimumView, params);
    }


    @Override
    public void onActivityPaused(Activity activity) {
        // The badge only lives while its activity is in the foreground; onActivityResumed adds a
        // new one.
        removeMinimum();
        if (activity.getParent() != null) {
            newContext = activity.getParent();
        } else {
            newContext = activity;
        }
    }

    private void removeMinimum() {
        if (roomMinimumView != null) {
            // Removes the badge only from the content frame recorded at the last resume.
            contentView.removeView(roomMinimumView);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This flag is cleared again in onActivityResumed.
        isDestory = true;


    }
}
