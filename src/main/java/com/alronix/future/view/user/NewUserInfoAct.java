/*
 * Shows another user's profile. initView reads the user id from the intent, asks UseProfileVM to
 * load that profile and observes the profile LiveData; each emission is stored in mUserProfileVo
 * and pushed into the views by bindUserInfo, which also refreshes two horizontal image lists. Taps
 * on the header, counters and action buttons either open other screens using ids from the loaded
 * profile or call view model actions such as follow, friend request, report or blacklist. The menu
 * builds its options from the current follow and friend state, and onOptionClick dispatches on the
 * chosen label's text.
 */
package com.alronix.future.view.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.alronix.future.R;
import com.alronix.future.base.FutureBusinessAct;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.widget.FriendApplyDialog;
import com.alronix.future.libcommon.widget.FutureBottomDialog;
import com.alronix.future.libdata.vo.UserProfileVo;
import com.alronix.future.view.chat.ChatActivity;
import com.alronix.future.view.chat.FansChatActivity;
import com.alronix.future.view.chat.IMBackUpAct;
import com.alronix.future.view.dynamic.MyDynamicAct;
import com.alronix.future.view.honor.FriendHonorAct;
import com.alronix.future.view.viewmodel.UseProfileVM;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.widget.TopSpaceView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Profile screen for another user, filled from the view model's profile LiveData. Clicks are
 * enabled in the layout as soon as the activity opens, and most click paths read mUserProfileVo or
 * the LiveData value. Taps that need the profile are ignored until the first profile arrives.
 */
public class NewUserInfoAct extends FutureBusinessAct implements CustomAdapt, FutureBottomDialog.OnBottomClick, FriendApplyDialog.funClickLisenter {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_remark)
    TextView tvUserName;
    @BindView(R.id.tv_NickName)
    TextView tvNickName;
    @BindView(R.id.tv_userSignature)
    TextView tvUserSignature;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tvIdolCount)
    TextView tvIdolCount;
    @BindView(R.id.tvFanscount)
    TextView tvFanscount;
    @BindView(R.id.layout_care)
    LinearLayout layoutCare;
    @BindView(R.id.tv_care)
    TextView tvCare;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_friendship)
    TextView tvFriendship;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.layout_multiHandle)
    ConstraintLayout layoutMultiHandle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_honor)
    ImageView ivHonor;
    @BindView(R.id.tv_status)
    CheckBox tvStatus;
    @BindView(R.id.recycler_myDynamic)
    RecyclerView recyclerMyDynamic;
    @BindView(R.id.recycler_myHonor)
    RecyclerView recyclerMyHonor;
    /**
     * Latest profile delivered by the LiveData observer; null until the first emission, which is
     * why onClick and showBottomDialog test it before reading fields.
     */
    private UserProfileVo mUserProfileVo;
    /**
     * Taken from the "subcontact" extra, defaulting to 2002 when the caller sets none.
     */
    int type;
    /**
     * Target user's id from the "user_id" extra, defaulting to 0; it is sent to the profile
     * request, the report and blacklist calls, and the chat ids.
     */
    long userId;
    UseProfileVM mUseProfileVM;
    /**
     * Adapter for the badge strip, created lazily on the first bind and reused for later profile
     * updates.
     */
    BaseQuickAdapter mWearedBadge;
    BaseQuickAdapter mHotDynamicAdp;
    /**
     * Labels of the menu last shown, copied from the list built in showBottomDialog.
     */
    String[] mReportOptions;
    FutureBottomDialog mBottomDiaog;

    @Override
    protected BaseViewModel initViewModel() {
        // Scoping the view model to this activity lets it survive configuration changes, so a
        // rotation keeps the loaded profile.
        mUseProfileVM = ViewModelProviders.of(this).get(UseProfileVM.class);
        return mUseProfileVM;
    }

    @Override
    public void initView() {
        // Refresh and load-more are turned off, leaving the layout only as an elastic over-scroll
        // container for the page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);

        type = getIntent().getIntExtra("subcontact", 2002);
        userId = getIntent().getLongExtra("user_id", 0);

        // The request is fired before the observer is registered; LiveData hands its current value
        // to a new active observer, so a fast response is still bound.
        mUseProfileVM.getUserProfile(String.valueOf(userId));

        // Bound to this activity's lifecycle, so updates reach bindUserInfo only while the screen
        // is at least started.
        mUseProfileVM.getProfileVoMutableLiveData().observe(this, new Observer<UserProfileVo>() {
            @Override
            public void onChanged(@Nullable UserProfileVo userProfileVo) {
                mUserProfileVo = userProfileVo;
                bindUserInfo();
            }
        });

        // Posts event 7001 only when the caller passed a "click_position" extra and the view model
        // reports true; the payload is the profile id with the "yihou_" prefix, e.g. id 42 gives
        // "yihou_42".
        mUseProfileVM.getRemoveFlagLive().observe(this, aBoolean -> {
            if (getIntent().hasExtra("click_position") && aBoolean)
                EventBus.getDefault().post(new FutureEvent(7001, "yihou_" + mUserProfileVo.getId()));
        });


        LinearLayoutManager hotDynamicLayoutManager = new LinearLayoutManager(this);
        hotDynamicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager hotHonorsLayoutManager = new LinearLayoutManager(this);
        hotHonorsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // One divider instance is added to both lists, so both use the same user_recent_divider
        // drawable between items.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.user_recent_divider));

        recyclerMyDynamic.setLayoutManager(hotDynamicLayoutManager);
        recyclerMyHonor.setLayoutManager(hotHonorsLayoutManager);
        recyclerMyDynamic.addItemDecoration(dividerItemDecoration);
        recyclerMyHonor.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Called for every profile emission and rewrites each view from mUserProfileVo, so it must
     * only run after that field has been set.
     */
    private void bindUserInfo() {
        // With no face URL the avatar falls back to a gendered placeholder, boy when gender is 1
        // and girl for any other value.
        if (TextUtils.isEmpty(mUserProfileVo.getFaceUrl()))
            ivUserHead.setImageResource(mUserProfileVo.getGender() == 1 ? R.mipmap.ic_default_boy : R.mipmap.ic_default_gril);
        else
            new HeadHelper().loadHead(mUserProfileVo.getFaceUrl(), ivUserHead);

        tvId.setText(String.format(getString(R.string.idformat), mUserProfileVo.getMemberId()));

        // Strangers (neither friend nor idol) show the nickname in the top line and the signature
        // in the second. Friends or idols with a remark get three lines: remark, nickname,
        // signature. tvUserSignature is written only in that remark case.
        if (!mUserProfileVo.isIsFriend() && !mUserProfileVo.isIdol()) {
            tvUserName.setText("昵称：" + mUserProfileVo.getNickname());
            tvNickName.setText("个性签名：" + mUserProfileVo.getSelfSignature());
        } else {
            if (!TextUtils.isEmpty(mUserProfileVo.getRemark())) {
                tvUserName.setText(mUserProfileVo.getRemark());
                tvNickName.setText("昵称：" + mUserProfileVo.getNickname());
                tvUserSignature.setText("个性签名：" + mUserProfileVo.getSelfSignature());
            } else {
                tvUserName.setText("昵称：" + mUserProfileVo.getNickname());
                tvNickName.setText("个性签名：" + mUserProfileVo.getSelfSignature());
            }
        }
        ivGender.setImageResource(mUserProfileVo.getGender() == 1 ? R.mipmap.ic_boy_white : R.mipmap.ic_girl_white);

        tvAge.setText(mUserProfileVo.getAge());
        tvIdolCount.setText(String.valueOf(mUserProfileVo.getIdolAmount()));
        tvFanscount.setText(String.valueOf(mUserProfileVo.getFansAmount()));
        // INVISIBLE rather than GONE keeps the menu icon's space, so the header layout does not
        // shift when the blacklist flag changes.
        ivMenu.setVisibility(mUserProfileVo.isBlac() ? View.INVISIBLE : View.VISIBLE);

        // A blacklisted user gets only the single tv_single button, whose click calls
        // blackListDelete; otherwise the multi-action bar is shown.
        if (mUserProfileVo.isBlac()) {
            tvSingle.setVisibility(View.VISIBLE);
            layoutMultiHandle.setVisibility(View.GONE);
        } else {
            tvSingle.setVisibility(View.GONE);
            layoutMultiHandle.setVisibility(View.VISIBLE);
        }

        if (mUserProfileVo.isIsFriend()) {
            tvFriendship.setTextColor(getResources().getColor(R.color.sub_light));
            tvFriendship.setText(getString(R.string.already_friend));
        } else {
            tvFriendship.setTextColor(getResources().getColor(R.color.colorAccent));
            tvFriendship.setText(getString(R.string.add_friends));
        }

        if (mUserProfileVo.isIsFollow()) {
            tvCare.setText(getString(R.string.already_care));
            layoutCare.setBackgroundResource(R.drawable.bg_cared);
        } else {
            tvCare.setText(getString(R.string.care));
            layoutCare.setBackgroundResource(R.drawable.bg_care);
        }

        if (mUserProfileVo.isIsOnline())
            tvOnline.setText(getString(R.string.online));
        else tvOnline.setText(getString(R.string.offline));
        // The checkbox acts as an online indicator and mirrors the same flag as the online and
        // offline text.
        tvStatus.setChecked(mUserProfileVo.isIsOnline());

        // The worn medal image is hidden when the profile has no medal URL and loaded with Glide
        // otherwise.
        if (TextUtils.isEmpty(mUserProfileVo.getAdornMedalPictureUrl()))
            ivHonor.setVisibility(View.GONE);
        else {
            ivHonor.setVisibility(View.VISIBLE);
            Glide.with(this).load(mUserProfileVo.getAdornMedalPictureUrl()).into(ivHonor);
        }

        // Both lists are rebound from the new profile, so a later emission replaces the images the
        // earlier one showed.
        bindHotDynamic(mUserProfileVo.getTopicPictureUrls());
        bindBadges(mUserProfileVo.getMedalPictureUrls());
    }

    @Override
    protected void initImmersionBar() {
        // ImmersionBar sizes topView to the status bar height, keeping content from sliding under
        // the transparent status bar.
        ImmersionBar.with(this).statusBarView(topView).init();
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, AutoSize scales this screen so its height maps to 667dp.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public boolean isNeedTop() {
        return false;
    }

    @Override
    public TopSpaceView getTopSpaceView() {
        return null;
    }

    @OnClick({R.id.iv_menu, R.id.iv_back, R.id.layout_care, R.id.layout_fans, R.id.layout_idols,
            R.id.tv_send, R.id.tv_gift, R.id.iv_userHead, R.id.layout_dynamic, R.id.layout_honor,R.id.tv_friendship,
            R.id.tv_single})
    public void onClick(View view) {
        // Back and the friendship button are the only taps that pass before a profile arrives; the
        // friendship path opens a dialog without reading the profile.
        if (mUserProfileVo == null && view.getId() != R.id.iv_back && view.getId() != R.id.tv_friendship) return;
        switch (view.getId()) {
            case R.id.iv_menu:
                showBottomDialog();
                break;
            case R.id.layout_honor:
                // The first argument comes from gender, 2 when gender is 1 and 3 otherwise; the
                // honor, dynamic and list-item paths below all use this same mapping.
                FriendHonorAct.toHonor(NewUserInfoAct.this, mUserProfileVo.getGender() == 1 ? 2 : 3, mUserProfileVo.getId());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_care:
                // Tapping the care button only follows; unfollowing is offered through the menu's
                // cancel-care option instead.
                if (!mUserProfileVo.isIsFollow()) mUseProfileVM.attention();
                break;
            case R.id.tv_gift:
            case R.id.tv_send:
                toChat();
                break;
            case R.id.layout_fans:
                // Fans and idols share UserFansListAct and differ only in fans_type, 2002 for fans
                // and 2001 for idols; both read id and gender from the LiveData value.
                startActivity(new Intent(this, UserFansListAct.class)
                        .putExtra("user_id", mUseProfileVM.getProfileVoMutableLiveData().getValue().getId())
                        .putExtra("fans_type", 2002)
                        .putExtra("gender", mUseProfileVM.getProfileVoMutableLiveData().getValue().getGender()));
                break;
            case R.id.layout_idols:
                startActivity(new Intent(this, UserFansListAct.class)
                        .putExtra("user_id", mUseProfileVM.getProfileVoMutableLiveData().getValue().getId())
                        .putExtra("fans_type", 2001)
                        .putExtra("gender", mUseProfileVM.getProfileVoMutableLiveData().getValue().getGender()));
                break;
            case R.id.iv_userHead:
                FaceBrowseActivity.startToPhotoBrowseActivity(this, mUserProfileVo.getFaceUrl());
                break;
            case R.id.layout_dynamic:
                MyDynamicAct.toDynamicDetail(this, mUserProfileVo.getGender() == 1 ? 2 : 3, mUserProfileVo.getId());
                break;
            case R.id.tv_friendship:
                // A new dialog is built per tap with its own listener that sends the typed apply
                // text to addFriend, the same action as this activity's onPositiveClick.
                FriendApplyDialog applyDialog = new FriendApplyDialog();
                applyDialog.setFunClickLisenter(new FriendApplyDialog.funClickLisenter() {
                    @Override
                    public void onPositiveClick(String apply) {
                        mUseProfileVM.addFriend(apply);
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
                applyDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_single:
                // Removes the user from the blacklist by the profile id, the action behind the
                // single button shown for blacklisted users.
                mUseProfileVM.blackListDelete(mUseProfileVM.getProfileVoMutableLiveData().getValue().getId());
                break;
        }
    }

    /**
     * Friends open the C2C chat; everyone else goes to FansChatActivity with session type 1 when
     * the profile marks the user as an idol and 2 otherwise.
     */
    private void toChat() {
        if (mUserProfileVo.isIsFriend()) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            // The conversation id is the raw user id with the "yihou_" prefix, e.g. user 42
            // becomes "yihou_42", while the fan chat below passes the unprefixed id as "peer".
            chatInfo.setId("yihou_" + userId);
            chatInfo.setChatName(mUserProfileVo.getNickname());
            Intent intent = new Intent(BaseUtil.getContext(), ChatActivity.class);
            intent.putExtra("chat_info", chatInfo);
            // The chat is started from BaseUtil's context instead of this activity, and Android
            // requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseUtil.getContext().startActivity(intent);
        } else {
            int mSessionType;
            if (mUserProfileVo.isFans()) {
                mSessionType = mUserProfileVo.isIdol() ? 1 : 2;
            } else {
                mSessionType = mUserProfileVo.isIdol() ? 1 : 2;
            }

            startActivity(new Intent(this, FansChatActivity.class)
                    .putExtra("face_url", mUserProfileVo.getFaceUrl())
                    .putExtra("user_nick", mUseProfileVM.getProfileVoMutableLiveData().getValue().getNickname())
                    .putExtra("peer", String.valueOf(userId))
                    .putExtra("session_type", String.valueOf(mSessionType)));
        }
    }

    @Override
    public void onPositiveClick(String apply) {
        mUseProfileVM.addFriend(apply);
    }

    @Override
    public void onNegativeClick() {

    }

    private void showBottomDialog() {
        // This click path checks for a missing profile, so the menu does nothing until data has
        // loaded.
        if (mUserProfileVo == null) return;
        // Options are the care toggle and report, then either add friends or blacklist plus delete
        // friend, giving three labels for strangers and four for friends.
        List<String> reportOptions = new ArrayList<>();
        if (mUserProfileVo.isIsFollow()) reportOptions.add(getString(R.string.cancel_care));
        else reportOptions.add(getString(R.string.add_care));
        reportOptions.add(getString(R.string.report));

        if (!mUserProfileVo.isIsFriend()) {
            reportOptions.add(getString(R.string.add_friends));
        } else {
            reportOptions.add(getString(R.string.add_to_blacklist));
            reportOptions.add(getString(R.string.del_friend));
        }
        mReportOptions = new String[reportOptions.size()];
        for (int i = 0; i < reportOptions.size(); i++)
            mReportOptions[i] = reportOptions.get(i);
        mBottomDiaog = FutureBottomDialog.getInstance(mReportOptions);
        mBottomDiaog.show(getSupportFragmentManager(), "bottom");
        mBottomDiaog.setOnBottomClick(this);
    }

    @Override
    public void onOptionClick(int position, String option) {
        // Options are matched by label text, not position, because positions shift with friend
        // state: position 2 is add friends for a stranger but add to blacklist for a friend.
        if (option.equals(getString(R.string.modify_backup))) {
            startActivityForResult(new Intent(this, IMBackUpAct.class)
                    .putExtra("im_id", String.valueOf(userId)).putExtra("user_nick", mUserProfileVo.getNickname()), 5001);

        } else if (option.equals(getString(R.string.add_care))) {
            mUseProfileVM.attention();
        } else if (option.equals(getString(R.string.cancel_care))) {
            mUseProfileVM.cancelAttention();
        } else if (option.equals(getString(R.string.report))) {
            mUseProfileVM.inform(userId);
        } else if (option.equals(getString(R.string.del_friend))) {
            mUseProfileVM.deleteFriend();
        } else if (option.equals(getString(R.string.add_friends))) {
            FriendApplyDialog applyDialog = new FriendApplyDialog();
            // This path reuses the activity as the dialog listener, so a confirm reaches
            // onPositiveClick and then addFriend.
            applyDialog.setFunClickLisenter(NewUserInfoAct.this);
            applyDialog.show(getSupportFragmentManager(), null);
        } else if (option.equals(getString(R.string.add_to_blacklist))) {
            mUseProfileVM.addToBlackList(userId);
        }
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {//获取修改备注返回结果
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Request code 5001 matches the IMBackUpAct launch in onOptionClick and is read
                // only when the result is RESULT_OK with data.
                case 5001:
                    String remark = data.getStringExtra("remark");
                    break;
            }

        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_user_info_new;
    }

    /**
     * The adapter and its click listener are created once and attached to recyclerMyHonor; later
     * calls only swap the data with setNewData.
     */
    private void bindBadges(List<String> list) {
        if (mWearedBadge == null) {
            mWearedBadge = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_hot) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, String s) {
                    ImageView imageView = baseViewHolder.getView(R.id.ivSHow);
                    Glide.with(NewUserInfoAct.this).load(s).into(imageView);
                }
            };

            mWearedBadge.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any badge opens the honor screen for the whole profile; the clicked position
                    // is not used.
                    FriendHonorAct.toHonor(NewUserInfoAct.this, mUserProfileVo.getGender() == 1 ? 2 : 3, mUserProfileVo.getId());
                }
            });
            recyclerMyHonor.setAdapter(mWearedBadge);
        }
        mWearedBadge.setNewData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Mirrors bindBadges for recent dynamic pictures, sharing the item_my_hot row layout; the
     * adapter is created once and its data replaced on each bind.
     */
    private void bindHotDynamic(List<String> list) {
        if (mHotDynamicAdp == null) {
            mHotDynamicAdp = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_hot) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, String item) {
                    ImageView imageView = baseViewHolder.getView(R.id.ivSHow);
                    Glide.with(NewUserInfoAct.this).load(item).into(imageView);
                }
            };

            mHotDynamicAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any picture opens the user's dynamic list rather than a single item, reading
                    // the profile current at click time.
                    MyDynamicAct.toDynamicDetail(NewUserInfoAct.this, mUserProfileVo.getGender() == 1 ? 2 : 3, mUserProfileVo.getId());
                }
            });
            recyclerMyDynamic.setAdapter(mHotDynamicAdp);
        }
        mHotDynamicAdp.setNewData(list);
    }
}
