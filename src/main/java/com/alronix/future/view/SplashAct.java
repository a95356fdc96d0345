/*
 * Runs the launch screen: it stores a key from native code, asks for agreement to the user terms
 * and privacy policy, and then opens either the login screen or the home screen. The choice
 * depends on the stored login flag and on the result of the IM sign-in. When the user is signed in
 * and a room cache is stored, it rejoins that voice chat room so it can wind it down. After the
 * join event, a Handler steps through messages 0, 1 and 2 to leave the seat, leave the room and
 * tell the server; every path then clears the cache and opens the home screen. Shared preferences
 * carry the agreement, login, token and cache state between these steps, and roomLiveCache must be
 * set before the join so the handler can read it.
 */
package com.alronix.future.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.AppStatusManager;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.base.BaseVMActivity;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestCallBack;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.AES;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.SPUtils;
import com.alronix.future.libcommon.widget.TipDialog;
import com.alronix.future.libdata.datasource.remote.RoomDataSource;
import com.alronix.future.libdata.datasource.remote.SplashDataSource;
import com.alronix.future.libdata.entity.RoomLiveCache;
import com.alronix.future.libdata.utils.Constants;
import com.alronix.future.libdata.utils.RoomHelper;
import com.alronix.future.libdata.utils.ZegoSeatUpdateCallbackWrapper;
import com.alronix.future.thirdpush.ThirdPushTokenMgr;
import com.alronix.future.view.home.HomeActivity;
import com.alronix.future.view.login.LoginActivity;
import com.alronix.future.view.login.UserAgreeAct;
import com.alronix.future.view.user.PrivateIntroduceAct;
import com.alronix.future.view.viewmodel.LoginViewModel;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetWakeUpListener;
import com.zego.chatroom.ZegoChatroom;
import com.zego.chatroom.callback.ZegoChatroomCallback;
import com.zego.chatroom.entity.ZegoChatroomSeat;
import com.zego.chatroom.entity.ZegoChatroomUser;
import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives chatroom SDK callbacks once loginZego registers it; of those, only
 * onLoginEventOccur does anything.
 */
public class SplashAct extends BaseVMActivity implements CustomAdapt, ZegoChatroomCallback {

	/**
	 * Main preferences store; initView assigns it and onResume reads it.
	 */
	private SPUtils mSPUtils;

	SplashDataSource mSplashDataSource;
	LoginViewModel mLoginViewModel;
	/**
	 * A separate preferences file that holds only the first-launch flag, which onStop sets to
	 * false.
	 */
	SPUtils firstInstallSP;
	@BindView(R.id.iv_bg)
	ImageView ivBg;
	@BindView(R.id.top_view)
	View topView;

	/**
	 * Gets install wake-up data from ShareInstall as a JSON string; only the channel field is read
	 * and logged, and JSON that fails to parse is printed and otherwise ignored.
	 */
	private AppGetWakeUpListener wakeUpListener = new AppGetWakeUpListener() {
		@Override
		public void onGetWakeUpFinish(String strData) {
			Log.d("ShareInstall", "info = "+strData);
			JSONObject reader= null;
			String data ="";
			try {
				reader = new JSONObject(strData);
				data = reader.optString("channel");
				Log.d("ShareInstall", "channel = "+data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The native key goes into AES.sKey before super.onCreate hands control to the base
		// activity, so code run from there can already use it.
		AES.sKey = stringFromJNI();
		AppStatusManager.getInstance().setAppStatus(0);
		super.onCreate(savedInstanceState);
	}

	/**
	 * A native method that is implemented by the 'native-lib' native library,
	 * which is packaged with this application.
	 */
	public native String stringFromJNI();

	// Used to load the 'native-lib' library on application startup.
	static {
		// The static block runs when the class is first initialised, so stringFromJNI is bound
		// before onCreate calls it.
		System.loadLibrary("native-lib");
	}

	@Override
	public int getLayout() {
		return R.layout.act_splash_02;
	}

	@Override
	protected BaseViewModel initViewModel() {

		// The same LoginViewModel is returned to the base class and kept here for initView and
		// loginIm.
		mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
		return mLoginViewModel;
	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this).statusBarView(topView).init();
	}

	@Override
	public void initView() {
		mSPUtils =FutureApplication.getSpUtils();
		firstInstallSP = SPUtils.getInstance("first_launch");
		// The default is true, so install() is called on each launch until onStop has once written
		// false.
		if (firstInstallSP.getBoolean("first_launch", true) ) {//第一次进入
			mLoginViewModel.install();
		}
		// A false IM sign-in result goes straight to the login screen.
		mLoginViewModel.getLoginIM().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean aBoolean) {
				Log.d("登陆","getLoginIM："+aBoolean);
				if (!aBoolean)
					toLogin();
			}
		});
		// On success: if the live flag is set, home opens; otherwise a non-empty room_cache is
		// parsed, and unless it shows no seat, not usable and already out, the room is rejoined so
		// the handler can wind it down; every other case opens home.
		mLoginViewModel.getLoginResult().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean aBoolean) {
				Log.d("登陆","getLoginResult是否登陆："+aBoolean);
				if (aBoolean) {
					ThirdPushTokenMgr.getInstance().setIsLogin(true);
					if (Constants.isLiving) {
						startActivity(new Intent(SplashAct.this, HomeActivity.class));
						finish();
					} else {
						// 判断缓存房间
						if (!TextUtils.isEmpty(BaseApplication.getSPUtils().getString("room_cache"))) {
							String cache = BaseApplication.getSPUtils().getString("room_cache");
							if (!TextUtils.isEmpty(cache)) {
								// Kept in the field so mHandler can read the seat, usability and
								// out state after the join event fires.
								roomLiveCache = new Gson().fromJson(cache, RoomLiveCache.class);
								// Example: seatIndex -1, useAble false and isOut true mean there
								// is nothing to undo, so home opens at once; seatIndex 2 with the
								// same other values fails the first test and calls loginZego.
								if (roomLiveCache.getSeatIndex() < 0 && !roomLiveCache.isUseAble() && roomLiveCache.isOut()) {
									startActivity(new Intent(SplashAct.this, HomeActivity.class));
									finish();

								} else {
									// 重进zego
									loginZego(String.valueOf(roomLiveCache.getRoomId()),roomLiveCache.getTitle());

								}
							} else {
								startActivity(new Intent(SplashAct.this, HomeActivity.class));
								finish();
							}
						} else {
							startActivity(new Intent(SplashAct.this, HomeActivity.class));
							finish();
						}
					}
				} else
					toLogin();
			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Written on every stop, so the first-launch branch in initView runs only until this
		// screen has stopped once.
		firstInstallSP.put("first_launch", false);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes a re-delivered intent to ShareInstall, whose result arrives in wakeUpListener.
		ShareInstall.getInstance().getWakeUpParams(intent,wakeUpListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//判断是否同意用户协议和隐私政策
		if (!mSPUtils.getBoolean("agree_private",false)){
			// Builds the notice text with two underlined, tappable links: one to the user
			// agreement screen and one to the privacy policy screen.
			SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
			spannableStringBuilder.append("注册和使用本应用程序，即代表您同意以后");
			SpannableString userArgment = new SpannableString("用户协议");
			UnderlineSpan underlineSpan = new UnderlineSpan();
			ClickableSpan clickableSpan=new ClickableSpan() {
				@Override
				public void onClick(@NonNull View view) {
					startActivity(new Intent(BaseUtil.getContext(), UserAgreeAct.class));
				}
			};
			ClickableSpan clickableSpan2=new ClickableSpan() {
				@Override
				public void onClick(@NonNull View view) {
					startActivity(new Intent(BaseUtil.getContext(), PrivateIntroduceAct.class));
				}
			};
			// Both spans cover the whole link text; SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
			// spreading onto text appended next to it.
			userArgment.setSpan(underlineSpan,0,userArgment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			userArgment.setSpan(clickableSpan,0,userArgment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString privateSecret = new SpannableString("隐私政策");
			UnderlineSpan underlineSpan1 = new UnderlineSpan();
			privateSecret.setSpan(underlineSpan1,0,privateSecret.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			privateSecret.setSpan(clickableSpan2,0,userArgment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableStringBuilder.append(userArgment).append("和用户").append(privateSecret).append("中的相关说明，更多详细内容请前往 我的 -> 设置->用户协议和隐私政策所在页面查看。如你同意，请点击\"同意\"并开始接受我们的服务");
			// The dialog can't be cancelled, so the user must pick: agreeing stores agree_private
			// and continues, refusing finishes the activity. Because this check sits in onResume,
			// it repeats on each resume until agreement is stored.
			new TipDialog.Builder()
					.title("温馨提示")
					.spContent(spannableStringBuilder)
					.cancelAble(false)
					.negativeTitle("我不同意")
					.positiveText("同意")
					.build()
					.setFunClickLisenter(new TipDialog.funClickLisenter() {
						@Override
						public void onPositiveClick() {
							mSPUtils.put("agree_private",true);
							toNext();
						}

						@Override
						public void onNegativeClick() {
							finish();
						}
					})
					.show(getSupportFragmentManager(),null);
		}else {
			toNext();
		}
	}

	/**
	 * If is_login is stored as true, it starts the IM sign-in and leaves routing to the observers
	 * set up in initView; otherwise it goes to login.
	 */
	private void toNext(){
		boolean bIsLogin = FutureApplication.getSpUtils().getBoolean("is_login", false);
		Log.d("登陆","是否登陆："+bIsLogin);
		if (bIsLogin) {
			loginIm();
		} else {
			toLogin();
		}
	}
	/**
	 * Set from room_cache in the login observer and read by every mHandler branch; it stays null
	 * until then.
	 */
	RoomLiveCache roomLiveCache;

	/**
	 * 进行zego房间初始化
	 *
	 * @param room_id
	 */
	private void loginZego(String room_id,String title) {
		//sdk 设置静音
		ZegoChatroom.shared().muteSpeaker(true);
		// Speaker and mic are muted before joining, so the rejoin makes no sound.
		ZegoChatroom.shared().muteMic(true);
		ZegoChatroom.shared().setReconnectTimeoutSec(0);
		ZegoChatroom.shared().setEnableUserStateUpdate(true);

		int chatroomRole = 11;
		// Registering before joinChatroom ensures onLoginEventOccur reaches this activity, which
		// starts the handler chain.
		ZegoChatroom.shared().addZegoChatroomCallback(this);
		ZegoChatroom.shared().joinChatroom(room_id, title, chatroomRole, RoomHelper.getDefaultRoomConfig());
		LogUtils.d("登录即构");
	}

	/**
	 * 销毁zego房间
	 */
	private void destoryZego() {
		try {
			// Resets voice change, stereo angle, reverb and loopback before leaving, the same
			// reset the message 0 callback performs.
			ZegoChatroom.shared().setVoiceChangeValue(0);
			ZegoChatroom.shared().setVirtualStereoAngle(90);
			ZegoChatroom.shared().setAudioReverbConfig(null);
			ZegoChatroom.shared().setEnableLoopback(false);

			ZegoChatroom.shared().leaveRoom();
			ZegoChatroom.shared().removeZegoChatroomCallback(this);
			// Continues with message 2, the server-side quit check.
			mHandler.sendEmptyMessage(2);
			LogUtils.d("退出即构");

		} catch (Exception e) {
			// If any SDK call throws, the cache is cleared and home opens without the server step.
			BaseApplication.getSPUtils().put("room_cache", "", true);
			startActivity(new Intent(SplashAct.this, HomeActivity.class));
			finish();
		}
	}

	/**
	 * Built with the constructing thread's looper, it winds down the room in three steps: 0 leaves
	 * the seat if one is held, 1 leaves the room if the cache marks it usable, and 2 asks the
	 * server to quit unless the cache is already out.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// A non-negative seat index means the user still holds a seat.
					if (roomLiveCache.getSeatIndex() >= 0) {
						LogUtils.d("退麦");
						try {
							ZegoChatroom.shared().leaveSeat(new ZegoSeatUpdateCallbackWrapper() {
								@Override
								public void onCompletion(ResultCode errorCode) {
									super.onCompletion(errorCode);
									// On failure the room is still left and the cache cleared,
									// skipping steps 1 and 2; on success the chain moves to step
									// 1.
									if (!errorCode.isSuccess()) {
										ZegoChatroom.shared().setVoiceChangeValue(0);
										ZegoChatroom.shared().setVirtualStereoAngle(90);
										ZegoChatroom.shared().setAudioReverbConfig(null);
										ZegoChatroom.shared().setEnableLoopback(false);
										ZegoChatroom.shared().leaveRoom();
										ZegoChatroom.shared().removeZegoChatroomCallback(SplashAct.this);
										BaseApplication.getSPUtils().put("room_cache", "", true);
										startActivity(new Intent(SplashAct.this, HomeActivity.class));
										finish();
									} else {
										ZegoChatroom.shared().setVoiceChangeValue(0);
										ZegoChatroom.shared().setVirtualStereoAngle(90);
										ZegoChatroom.shared().setAudioReverbConfig(null);
										ZegoChatroom.shared().setEnableLoopback(false);
										ZegoChatroom.shared().leaveRoom();
										ZegoChatroom.shared().removeZegoChatroomCallback(SplashAct.this);
										mHandler.sendEmptyMessage(1);

									}
								}
							});
						} catch (Exception e) {
							BaseApplication.getSPUtils().put("room_cache", "", true);
							startActivity(new Intent(SplashAct.this, HomeActivity.class));
							finish();
						}
					} else {
						mHandler.sendEmptyMessage(1);
					}
					break;
				case 1:
					// Example path: seatIndex 2, useAble true and isOut false run 0, then
					// leaveSeat success, then 1, then destoryZego, then 2, then quitRoom, then
					// home.
					if (roomLiveCache.isUseAble()) {
						destoryZego();
					} else {
						mHandler.sendEmptyMessage(2);
					}
					break;
				case 2:
					// Only a cache not marked out needs the server quit; success and failure of
					// that call end the same way, so a failed request still reaches home.
					if (!roomLiveCache.isOut()) {
						RoomDataSource roomDataSource = new RoomDataSource(null);
						LogUtils.d("后台退登");
						roomDataSource.quitRoom(roomLiveCache.getRoomId(), new RequestMultiplyCallBack<Boolean>() {
							@Override
							public void onSuccess(Boolean data) {
								BaseApplication.getSPUtils().put("room_cache", "", true);
								startActivity(new Intent(SplashAct.this, HomeActivity.class));
								finish();

							}

							@Override
							public void onFail(ApiException ex) {
								BaseApplication.getSPUtils().put("room_cache", "", true);
								startActivity(new Intent(SplashAct.this, HomeActivity.class));
								finish();

							}
						});
					} else {
						BaseApplication.getSPUtils().put("room_cache", "", true);
						startActivity(new Intent(SplashAct.this, HomeActivity.class));
						finish();

					}
					break;
			}
			// Returning false lets the Handler also call its own handleMessage, which does nothing
			// here.
			return false;
		}
	});

	/**
	 * Only eventCode 1 starts the handler chain; other codes, the room id and the result are
	 * ignored.
	 */
	@Override
	public void onLoginEventOccur(int eventCode, int chatroomId, ResultCode result) {
		// eventCode 事件代码（连接断开，登陆，重连） chatroomId房间id,result 错误信息
		if (eventCode == 1) {
			mHandler.sendEmptyMessage(0);
		}
	}
	@Override
	public void onAutoReconnectStop(int i) {

	}
	@Override
	public void onUserKickOut(ZegoChatroomUser zegoChatroomUser, final ZegoChatroomUser zegoChatroomUser1, int i) {
	}


	@Override
	public void onUserTakeSeat(ZegoChatroomUser zegoChatroomUser, int i) {

	}

	@Override
	public void onUserLeaveSeat(ZegoChatroomUser zegoChatroomUser, int i) {

	}

	@Override
	public void onUserChangeSeat(ZegoChatroomUser zegoChatroomUser, int i, int i1) {

	}

	@Override
	public void onSeatMute(ZegoChatroomUser zegoChatroomUser, boolean b, int i) {

	}

	@Override
	public void onSeatClose(ZegoChatroomUser zegoChatroomUser, boolean b, int i) {

	}

	@Override
	public void onUserPickUp(ZegoChatroomUser zegoChatroomUser, ZegoChatroomUser zegoChatroomUser1, int i) {


	}


	@Override
	public void onLiveQualityUpdate(ZegoChatroomUser zegoChatroomUser, ZegoUserLiveQuality zegoUserLiveQuality) {
	}

	@Override
	public void onSeatsUpdate(List<ZegoChatroomSeat> list) {

	}



	@Override
	public void onSoundLevelUpdate(ZegoChatroomUser zegoChatroomUser, float v) {
		//音浪
	}

	@Override
	public void onLiveExtraInfoUpdate(ZegoChatroomUser zegoChatroomUser, String s) {
	}

	@Override
	public void onLiveStatusUpdate(ZegoChatroomUser zegoChatroomUser, int i) {


	}


	@Override
	public void onAVEngineStop() {

	}

	/**
	 * Fetches a splash image URL and, if it is non-empty, loads it into ivBg at high priority with
	 * fitCenter; the data source is created lazily and disposed in onDestroy.
	 */
	private void loadPic() {
		if (mSplashDataSource == null) {
			mSplashDataSource = new SplashDataSource(null);
		}
		mSplashDataSource.getSplashUrl(new RequestCallBack<String>() {
			@Override
			public void onSuccess(String url) {
				if (!TextUtils.isEmpty(url)) {
					Glide.with(SplashAct.this)
							.load(url)
							.apply(new RequestOptions().priority(Priority.HIGH)
									.fitCenter())
							.into(ivBg);
				}
			}
		});
	}


	/**
	 * Under AutoSize, false makes scaling follow screen height, with 667 dp from getSizeInDp as
	 * the design height.
	 */
	@Override
	public boolean isBaseOnWidth() {
		return false;
	}

	@Override
	public float getSizeInDp() {
		return 667;
	}

	/**
	 * Clears is_login and token before opening login, so the next launch's toNext also goes to
	 * login.
	 */
	private void toLogin() {
		FutureApplication.getSpUtils().put("is_login", false);
		FutureApplication.getSpUtils().put("token", "");
		startActivity(new Intent(SplashAct.this, LoginActivity.class));
		finish();
	}

	/**
	 * Signs in with the stored user_id and imsign; the result arrives through the LiveData
	 * observed in initView.
	 */
	private void loginIm() {
		mLoginViewModel.loginIM(mSPUtils.getString("user_id")
				, mSPUtils.getString("imsign"), true);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mSplashDataSource != null)
			mSplashDataSource.dispost();
		// Detaches the wake-up listener used by onNewIntent when the activity is destroyed.
		ShareInstall.getInstance().clearAppGetWakeUpListener();
	}
}
