/*
 * Shows one user's profile page. The routed userId starts a profile request through UseProfileVM,
 * and each time the profile LiveData emits, bindUserInfo fills the header views and adds a data
 * fragment and a dynamic fragment into one container, switched by toggleDynamicData through
 * isData. Clicks and bottom-sheet picks lead to view-model actions (follow, report, delete friend,
 * blacklist, friend request) or open the chat, gift, photo and fans screens. Sending a gift takes
 * two steps: sendGift shows a dialog tagged "input", and EventBus event 9002 brings the chosen
 * gift back to onMessageReceive, which sends the request. Several click handlers read
 * mUserProfileVo, so they need the profile to have arrived first.
 */
package com.alronix.future.view.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.StatusBarUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FriendApplyDialog;
import com.alronix.future.libcommon.widget.FutureBottomDialog;
import com.alronix.future.libdata.param.GiftParam;
import com.alronix.future.libdata.utils.UIHelper;
import com.alronix.future.libdata.vo.GiftVO;
import com.alronix.future.libdata.vo.UserProfileVo;
import com.alronix.future.utils.GetLevelUtils;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.chat.IMBackUpAct;
import com.alronix.future.view.dynamic.MyDynamicFra;
import com.alronix.future.view.home.DataFra;
import com.alronix.future.view.viewmodel.UseProfileVM;
import com.alronix.future.widget.TopSpaceView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.GiftInputDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.uikit.api.gift.GiftPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/act/profile")
public class UserInfoAct extends FutureBusinessAct implements CustomAdapt, FutureBottomDialog.OnBottomClick, FriendApplyDialog.funClickLisenter {


    /**
     * Labels shown in the bottom sheet, rebuilt on each showBottomDialog call; onOptionClick
     * matches the picked label text, not its position.
     */
    String[] mReportOptions;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    RelativeLayout ivMenu;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_userHead)
    ImageView ivUserHead;
    @BindView(R.id.tv_remark)
    TextView tvUserName;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.v_status)
    View vStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.iv_addFriend)
    ImageView ivAddFriend;
    @BindView(R.id.iv_sendgift)
    ImageView ivSendGift;

    @BindView(R.id.tv_selfSignature)
    TextView tvSelfSignature;
    @BindView(R.id.iv_care)
    ImageView ivCare;

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tvIdolCount)
    TextView tvIdolCount;
    @BindView(R.id.tvFanscount)
    TextView tvFanscount;
    @BindView(R.id.powerImage)
    ImageView powerImage;
    @BindView(R.id.charmImage)
    ImageView charmImage;
    @BindView(R.id.tv_dynamic)
    TextView tvDyamic;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.ic_bghead)
    ImageView icBghead;

    /**
     * Null until the profile LiveData first emits, and replaced on every later emission.
     */
    private UserProfileVo mUserProfileVo;
    /**
     * Created in bindUserInfo and shown while isData is true.
     */
    DataFra dataFra;

    /**
     * Created in bindUserInfo and shown while isData is false.
     */
    MyDynamicFra myDynamicFra;

    FutureBottomDialog mBottomDiaog;

    UseProfileVM mUseProfileVM;

    /**
     * Filled from the "userId" intent extra by the generated injector; holds 0 if that extra is
     * absent.
     */
    @Autowired(name = "userId")
    long userId;

    /**
     * True when the stored "user_id" equals userId, so the friend buttons are neither shown nor
     * switched.
     */
    private boolean isSelf = false;     //自己看自己

    /**
     * Starts true to match bindUserInfo showing dataFra first; only toggleDynamicData flips it.
     */
    private boolean isData = true;

    @Override

    protected BaseViewModel initViewModel() {
        // Scoped to this activity, so every observer below shares one view model.
        mUseProfileVM = ViewModelProviders.of(this).get(UseProfileVM.class);

        return mUseProfileVM;
    }

    @Override
    public int getLayout() {
        return R.layout.act_user_info2;
    }

    @Override
    public void initView() {
        // Must be matched by the unregister in onDestroy, or the bus keeps a reference to this
        // activity.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTransparentForWindow(this);
        // Dismissed only in the profile observer, once the first profile arrives.
        showLoading();
        // Compared as text: a stored "42" and userId 42 count as the viewer's own page.
        if (BaseApplication.getSPUtils().getString("user_id").equals(String.valueOf(userId))) { //自己看自己
            isSelf = true;
            disposeSelf();
        }

        // The request goes out before the observer is attached, which still works because LiveData
        // hands its latest value to an observer once this activity is started.
        mUseProfileVM.getUserProfile(String.valueOf(userId));

        mUseProfileVM.getProfileVoMutableLiveData().observe(this, new Observer<UserProfileVo>() {
            @Override
            public void onChanged(@Nullable UserProfileVo userProfileVo) {
                dismissLoading();
                mUserProfileVo = userProfileVo;
                bindUserInfo();
            }
        });

        /**
         * 已读操作成功
         */
        mUseProfileVM.getRemoveFlagLive().observe(UserInfoAct.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean s) {
                // Posts event 7001 only when the page was opened with a "click_position" extra and
                // the removal succeeded; the value uses the same "yihou_" + id form that toChat
                // uses as a chat id.
                if (getIntent().hasExtra("click_position") && s) {
                    EventBus.getDefault().post(new FutureEvent(7001, "yihou_" + mUserProfileVo.getId()));
                }
            }
        });

        /**
         * 删除好友的观察者
         */
        mUseProfileVM.getRemoveFriend().observe(UserInfoAct.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // After a successful delete the page closes, since its friend state no longer
                // holds.
                if (isSuccess) {
                    UIUtils.toastShortMessage("删除成功");
                    finish();
                } else {
                    UIUtils.toastShortMessage("删除失败");
                }
            }
        });
        /***
         * 如果是自己看自己，则隐藏按钮
         */
        if (String.valueOf(userId).equals(BaseApplication.getSPUtils().getString("user_id"))) {
            ivCare.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the gift and add-friend buttons but only disables chat and menu, so those two keep
     * their layout space.
     */
    public void disposeSelf() {
        ivSendGift.setVisibility(View.GONE);
        ivAddFriend.setVisibility(View.GONE);
        ivChat.setEnabled(false);
        ivMenu.setEnabled(false);
    }

    private void bindUserInfo() {
        // Gender 1 maps to type 2 and any other gender to type 3, e.g. gender 2 gives 3. The two
        // factories take type and id in opposite orders.
        myDynamicFra = MyDynamicFra.getDynamicFra(mUserProfileVo.getGender() == 1 ? 2 : 3, mUserProfileVo.getId());
        dataFra = DataFra.goDataFra(mUserProfileVo.getId(), mUserProfileVo.getGender() == 1 ? 2 : 3);
        // Both fragments share fl_container; hiding the dynamic one and showing the data one
        // matches isData starting as true.
        addFragment(myDynamicFra, R.id.fl_container, false);
        addFragment(dataFra, R.id.fl_container, false);
        hideFragment(myDynamicFra);
        showFragment(dataFra);


        // With no face URL a gender default avatar is set and the blurred background icBghead is
        // left unloaded.
        if (TextUtils.isEmpty(mUserProfileVo.getFaceUrl())) {
            ivUserHead.setImageResource(mUserProfileVo.getGender() == 1 ? R.mipmap.ic_default_boy : R.mipmap.ic_default_gril);
        } else {
            new HeadHelper().loadHead(mUserProfileVo.getFaceUrl(), ivUserHead);
            Glide.with(BaseUtil.getContext()).load(mUserProfileVo.getFaceUrl()).into(icBghead);
        }

        // Fills the idformat string resource with the member id, which is separate from userId.
        tvId.setText(String.format(getString(R.string.idformat), mUserProfileVo.getMemberId()));
        tvUserName.setText(mUserProfileVo.getNickname());
        ivGender.setImageResource(mUserProfileVo.getGender() == 1 ? R.mipmap.ic_user_sex_men : R.mipmap.ic_user_sex_women);
        tvSelfSignature.setText(mUserProfileVo.getSelfSignature());

        tvIdolCount.setText(String.valueOf(mUserProfileVo.getIdolAmount()));
        tvFanscount.setText(String.valueOf(mUserProfileVo.getFansAmount()));


        int charmLevel = mUserProfileVo.getCharmLevel();
        int powerLevel = mUserProfileVo.getPowerLevel();

        Log.i("777777777", "BindViewData: " + charmLevel + powerLevel);

        // GetLevelUtils turns each numeric level into a drawable resource for its badge.
        GetLevelUtils getLevelUtils = new GetLevelUtils();
        final int charmRes = getLevelUtils.getCharmImage(charmLevel);
        final int powerRes = getLevelUtils.getInfluenceImage(powerLevel);
        charmImage.setImageResource(charmRes);
        powerImage.setImageResource(powerRes);

        // The same two levels go to dataFra as the "charmLevel" and "powerLevel" arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("charmLevel", charmLevel);
        bundle.putInt("powerLevel", powerLevel);
        dataFra.setArguments(bundle);

        // INVISIBLE rather than GONE keeps the menu's space in the layout; it is hidden on the
        // viewer's own page or when isBlac is true.
        ivMenu.setVisibility((String.valueOf(userId).equals(BaseApplication.getSPUtils().getString("user_id"))
                || mUserProfileVo.isBlac()) ? View.INVISIBLE : View.VISIBLE);

        // Skipped on the viewer's own page because disposeSelf has already hidden add-friend.
        if (!isSelf) {
            if (mUserProfileVo.isIsFriend()) {  //是好友
                setIsFriend();
            } else {                        //不是好友
                setIsNotFriend();
            }
        }

        // The follow icon shows the pressed image when the profile says it is already followed.
        if (mUserProfileVo.isIsFollow())
            ivCare.setBackgroundResource(R.mipmap.ic_user_care_pre);
        else
            ivCare.setBackgroundResource(R.mipmap.ic_user_care_nor);

        // The online flag sets the bracketed label, its colour and the status dot together.
        if (mUserProfileVo.isIsOnline()) {
            tvStatus.setText("【" + getString(R.string.online) + "】");
            tvStatus.setTextColor(Color.parseColor("#00E62D"));
            vStatus.setBackgroundResource(R.drawable.sp_user_status_green);
        } else {
            tvStatus.setText("【" + getString(R.string.offline) + "】");
            tvStatus.setTextColor(Color.parseColor("#ffa9a9a9"));
            vStatus.setBackgroundResource(R.drawable.sp_user_status_gray);
        }

    }



    /**
     * 不是好友
     */
    private void setIsNotFriend() {
        // Non-friends get the add button and no chat button.
        ivAddFriend.setVisibility(View.VISIBLE);
        ivChat.setVisibility(View.GONE);
    }


    /**
     * 是好友
     */
    private void setIsFriend() {
        // Friends get the chat button in place of the add button.
        ivAddFriend.setVisibility(View.GONE);
        ivChat.setVisibility(View.VISIBLE);

    }


    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    /**
     * With isBaseOnWidth returning false, AutoSize scales this screen against a design height of
     * 667 dp.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    protected boolean isImmersionBarEnable() {
        return false;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_addFriend, R.id.iv_care, R.id.iv_chat, R.id.iv_userHead,
            R.id.iv_sendgift, R.id.tv_dynamic, R.id.tv_data, R.id.layout_idols, R.id.layout_fans})
    public void onClick(View view) {
        // Each view id leads to one action; ids absent from the annotation list never reach here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_menu:
                showBottomDialog();
                break;

            case R.id.tv_dynamic:
                // A tap on the tab that is already selected does nothing; e.g. tv_dynamic while
                // isData is true switches to the dynamic view.
                if (isData) {
                    toggleDynamicData();
                }
                break;
            case R.id.tv_data:
                if (!isData) {
                    toggleDynamicData();
                }
                break;

            case R.id.iv_addFriend:
                // No dialog opens before the profile loads or when the user is already a friend.
                if (mUserProfileVo == null || mUserProfileVo.isIsFriend()) {
                    return;
                }

                FriendApplyDialog applyDialog = new FriendApplyDialog();
                applyDialog.setFunClickLisenter(new FriendApplyDialog.funClickLisenter() {
                    @Override
                    public void onPositiveClick(String content) {
                        // Sends the friend request with the message typed into the dialog.
                        mUseProfileVM.addFriend(content);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                applyDialog.show(getSupportFragmentManager(), null);

                break;
            case R.id.iv_care:
                // Reads the cached follow flag, which changes only when the profile LiveData emits
                // again.
                if (!mUserProfileVo.isIsFollow()) { //未关注
                    mUseProfileVM.attention();
                } else {                           // 已关注
                    mUseProfileVM.cancelAttention();
                }
                break;
            case R.id.iv_chat:      //聊天
                toChat();
                break;
            case R.id.iv_userHead: //头像查看
                // Opens the photo viewer with the face URL, which may be empty.
                FaceBrowseActivity.startToPhotoBrowseActivity(this, mUserProfileVo.getFaceUrl());
                break;
            case R.id.iv_sendgift: //送礼
                sendGift();
                break;
            case R.id.layout_idols:  //偶像
                // fans_type 2001 lists the people this user follows and 2002 lists their fans; id
                // and gender come from the LiveData's current value, which is null before the
                // first emission.
                startActivity(new Intent(UserInfoAct.this, UserFansListAct.class)
                        .putExtra("user_id", mUseProfileVM.getProfileVoMutableLiveData().getValue().getId())
                        .putExtra("fans_type", 2001)
                        .putExtra("gender", mUseProfileVM.getProfileVoMutableLiveData().getValue().getGender())
                );
                break;
            case R.id.layout_fans: //粉丝
                startActivity(new Intent(UserInfoAct.this, UserFansListAct.class)
                        .putExtra("user_id", mUseProfileVM.getProfileVoMutableLiveData().getValue().getId())
                        .putExtra("fans_type", 2002)
                        .putExtra("gender", mUseProfileVM.getProfileVoMutableLiveData().getValue().getGender())
                );
                break;
        }
    }

    /***
     * 聊天功能
     */
    private void toChat() {
        // Non-friends get no response here; the chat id is "yihou_" followed by userId, e.g.
        // "yihou_42".
        if (mUserProfileVo.isIsFriend()) {         //仅好友可聊天
            ChatInfo info = new ChatInfo();
            info.setType(TIMConversationType.C2C);
            info.setId("yihou_" + userId);
            info.setChatName(mUserProfileVo.getNickname());
            Intent intent = new Intent(BaseUtil.getContext(), ChatActivity.class);
            intent.putExtra("chat_info", info);
            // The chat is started from BaseUtil.getContext() rather than this activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseUtil.getContext().startActivity(intent);
        }
    }

    //送礼物
    private void sendGift() {
        GiftInputDialog inputDialog = null;
        // Reuses a dialog still held under the "input" tag, so repeated taps do not stack new
        // instances.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("input");
        if (fragment == null) {
            inputDialog = GiftInputDialog.getInstance(0, "");
        } else {
            inputDialog = (GiftInputDialog) fragment;
        }
        inputDialog.show(getSupportFragmentManager(), "input");
    }

    @Subscribe
    public void onMessageReceive(FutureEvent event) {
        // Event code 9002 is the gift dialog's confirmation. Its value must be a GiftVO, or the
        // cast throws an exception. Only this page's own dialog, still shown, is answered (not the
        // gift panel of a chat opened over this page).
        if (event.getCode() == 9002 && getSupportFragmentManager().findFragmentByTag("input") != null) { //送礼物成功收到回调
            GiftVO giftVO = (GiftVO) event.getValue();

            // A final copy lets the anonymous callback read the coin price and quantity after this
            // method returns.
            final GiftVO imgiftVO = giftVO;

            GiftParam giftParam = new GiftParam();
            giftParam.setGreeting(giftVO.getGreeting());
            giftParam.setQuantity(giftVO.getQuantity());
            // The receiver is the loaded profile's id, so this handler needs mUserProfileVo to be
            // set.
            giftParam.setReceiveUserId(mUserProfileVo.getId());
            giftParam.setGiftId(giftVO.getId());

            GiftPresenter.getInstance().sendGift(giftParam, new RequestMultiplyCallBack<Boolean>() {

                @Override
                public void onFail(ApiException e) {
                    UIUtils.toastLongMessage(e.getMsg());
                }

                @Override
                public void onSuccess(Boolean isSuccess) {
                    if (isSuccess) {
                        UIUtils.toastLongMessage("送礼成功！");

                        // Deducts coins locally at price times quantity, e.g. 10 coins × 3 = 30.
                        UIHelper.subtractChargeRemain(imgiftVO.getGoldCoin() * imgiftVO.getQuantity());

                    } else {
                        UIUtils.toastLongMessage("送礼失败！");
                    }

                }
            });

        }
    }

    /**
     * 显示底部对话框
     */
    private void showBottomDialog() {

        // Options are built in a fixed order, e.g. a followed friend gets cancel_care, report,
        // add_to_blacklist, del_friend; a non-friend gets the follow option, report, add_friends.
        List<String> options = new ArrayList<>();

        if (mUserProfileVo.isIsFollow()) {   //是否关注
            options.add(getString(R.string.cancel_care));
        } else {
            options.add(getString(R.string.add_care));
        }
        options.add(getString(R.string.report));

        if (!mUserProfileVo.isIsFriend()) {    //非好友：添加好友
            options.add(getString(R.string.add_friends));
        } else {
            options.add(getString(R.string.add_to_blacklist));
            options.add(getString(R.string.del_friend));
        }


        // Copied to an array because FutureBottomDialog.getInstance takes String[].
        mReportOptions = new String[options.size()];
        for (int i = 0; i < options.size(); i++) {
            mReportOptions[i] = options.get(i);
        }
        mBottomDiaog = FutureBottomDialog.getInstance(mReportOptions);
        mBottomDiaog.show(getSupportFragmentManager(), "bottom");
        // This activity's onOptionClick receives the pick.
        mBottomDiaog.setOnBottomClick(this);

    }


    /**
     * Called by the friend dialog opened from the bottom sheet, which passes this activity as its
     * listener.
     */
    @Override
    public void onPositiveClick(String content) {
        mUseProfileVM.addFriend(content);
    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onOptionClick(int postion, String option) {
        // Each branch compares against the same string resources used to build the labels, so
        // reordering the options in showBottomDialog does not break this.
        if (option.equals(getString(R.string.modify_backup))) {//修改备注
            startActivityForResult(new Intent(UserInfoAct.this, IMBackUpAct.class)
                    .putExtra("im_id", String.valueOf(userId))
                    .putExtra("user_nick", mUserProfileVo.getNickname()), 5001);
        } else if (option.equals(getString(R.string.add_care))) {//加关注
            mUseProfileVM.attention();
        } else if (option.equals(getString(R.string.cancel_care))) {//取消关注
            mUseProfileVM.cancelAttention();
        } else if (option.equals(getString(R.string.report))) {//举报
            // Reports the user by the routed userId rather than the profile id.
            mUseProfileVM.inform(userId);
        } else if (option.equals(getString(R.string.del_friend))) {//删除好友
            mUseProfileVM.deleteFriend();
        } else if (option.equals(getString(R.string.add_friends))) {  //添加好友
            FriendApplyDialog friendDialog = new FriendApplyDialog();
            friendDialog.setFunClickLisenter(this);
            friendDialog.show(getSupportFragmentManager(), null);
        } else if (option.equals(getString(R.string.add_to_blacklist))) { //添加好到黑名单
            // Uses the routed userId, like the report branch.
            mUseProfileVM.addToBlackList(userId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_OK && requestCode == 5001) {
            String remark = data.getStringExtra("remark");
        }
    }

    //切换动态 资料
    public void toggleDynamicData() {
        // The flag flips first, and the styling below then marks the newly selected tab with the
        // "_pre" icon, sp_user_switch1 background and pink text.
        isData = !isData;
        if (isData) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_user_dynamic_nor);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon has no size and does not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDyamic.setCompoundDrawables(drawable, null, null, null);
            tvDyamic.setBackgroundResource(R.drawable.sp_user_switch2);
            tvDyamic.setTextColor(Color.parseColor("#ffc4c4c4"));

            Drawable dataDraw = getResources().getDrawable(R.mipmap.ic_user_data_pre);
            dataDraw.setBounds(0, 0, dataDraw.getMinimumWidth(), dataDraw.getMinimumHeight());
            tvData.setCompoundDrawables(dataDraw, null, null, null);
            tvData.setBackgroundResource(R.drawable.sp_user_switch1);
            tvData.setTextColor(Color.parseColor("#ffff6cb8"));
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_user_dynamic_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDyamic.setCompoundDrawables(drawable, null, null, null);
            tvDyamic.setBackgroundResource(R.drawable.sp_user_switch1);
            tvDyamic.setTextColor(Color.parseColor("#ffff6cb8"));

            Drawable dataDraw = getResources().getDrawable(R.mipmap.ic_user_data_nor);
            dataDraw.setBounds(0, 0, dataDraw.getMinimumWidth(), dataDraw.getMinimumHeight());
            tvData.setCompoundDrawables(dataDraw, null, null, null);
            tvData.setBackgroundResource(R.drawable.sp_user_switch2);
            tvData.setTextColor(Color.parseColor("#ffc4c4c4"));
        }
        // Needs bindUserInfo to have created both fragments, since the switch passes them straight
        // to hide and show.
        if (isData) {
            hideFragment(myDynamicFra);
            showFragment(dataFra);
        } else {
            hideFragment(dataFra);
            showFragment(myDynamicFra);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed page stops getting gift
        // events.
        EventBus.getDefault().unregister(this);
    }
}
