/*
 * Shows one room member's profile in a dialog pinned to the bottom of the screen and turns taps on
 * its action controls into listener callbacks. The constructor inflates the layout, sizes the
 * window and wires every action view to this class. setUserInfo fills the views, keeps the
 * profile, and picks the self panel or the other-member panel by comparing the profile id with the
 * stored "user_id" preference. onClick closes the dialog, then passes the kept profile's id to the
 * listener. setUserInfo has to run before a tap reaches a set listener, because onClick reads the
 * kept profile.
 */
package com.zego.chatroom.demo.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.widget.GenderAgeLayout;
import com.alronix.future.libcommon.widget.IconTextView;
import com.alronix.future.libdata.vo.UserProfileVo;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;

public class RoomUserInfoDialog extends Dialog implements View.OnClickListener {
    private ImageView iVhead, ivHonor, ivRoomUserMenu;
    private TextView tvName, tvId, tvSign, tvToHome, tvOffmic;
    private LinearLayout layoutOther, layoutSelf;
    private IconTextView viewFriendship, viewTick, viewCare;
    private GenderAgeLayout mGenderAgeLayout;
    /**
     * When null, a tap only closes the dialog and no callback runs.
     */
    private OnOperationClickListener mOnOperationClickListener;
    /**
     * Set by setUserInfo; onClick reads the id and the friend and follow flags from it.
     */
    private UserProfileVo mUserProfileVo;

    public RoomUserInfoDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no parent, so the window attributes set below decide the
        // dialog's size and position.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_room_user_layout, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Full width, content height and bottom gravity, with the decor padding cleared, make the
        // sheet run edge to edge along the bottom of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
        iVhead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvId = view.findViewById(R.id.tv_id);
        ivHonor = view.findViewById(R.id.iv_honor);
        mGenderAgeLayout = view.findViewById(R.id.gender_age);
        ivRoomUserMenu = view.findViewById(R.id.iv_menu);
        tvSign = view.findViewById(R.id.tv_sign);
        layoutOther = view.findViewById(R.id.layout_other);
        layoutSelf = view.findViewById(R.id.layout_self);
        viewFriendship = view.findViewById(R.id.view_friendship);
        viewTick = view.findViewById(R.id.view_tick);
        viewCare = view.findViewById(R.id.view_care);
        layoutOther = view.findViewById(R.id.layout_other);
        layoutSelf = view.findViewById(R.id.layout_self);
        tvToHome = view.findViewById(R.id.tv_toMyHome);
        tvOffmic = view.findViewById(R.id.tv_offMic);

        // All six action views share this listener, and onClick tells them apart by view id.
        ivRoomUserMenu.setOnClickListener(this);
        viewFriendship.setOnClickListener(this);
        viewCare.setOnClickListener(this);
        viewTick.setOnClickListener(this);
        tvToHome.setOnClickListener(this);
        tvOffmic.setOnClickListener(this);
    }

    /**
     * Replaces the kept profile, so later taps act on this user; isOwer only matters when the
     * profile is the signed-in user's own.
     */
    public void setUserInfo(UserProfileVo userInfo, boolean isOwer) {
        mUserProfileVo = userInfo;
        GlideEngine.loadImage(iVhead, Uri.parse(userInfo.getFaceUrl()));
        tvId.setText("ID:" + userInfo.getMemberId());
        tvSign.setText(userInfo.getSelfSignature());
        tvName.setText(userInfo.getNickname());
        // An empty or null medal URL hides the medal image instead of loading it.
        if (!TextUtils.isEmpty(userInfo.getAdornMedalPictureUrl())) {
            GlideEngine.loadImage(ivHonor, Uri.parse(userInfo.getAdornMedalPictureUrl()));
        } else {
            ivHonor.setVisibility(View.GONE);
        }
        mGenderAgeLayout.setGender(userInfo.getGender());
        // An empty or null age is shown as "18".
        mGenderAgeLayout.setAge(TextUtils.isEmpty(userInfo.getAge())?"18":userInfo.getAge());

        // The numeric id is turned into a string and compared with the saved "user_id" preference,
        // so id 42 matches a stored "42". On a match the other-member actions are hidden, and the
        // self panel shows only when isOwer is true.
        if (String.valueOf(userInfo.getId()).equals(BaseApplication.getSPUtils().getString("user_id"))) {
            if (isOwer) {
                layoutSelf.setVisibility(View.VISIBLE);
            } else {
                layoutSelf.setVisibility(View.GONE);
            }
            layoutOther.setVisibility(View.GONE);
        } else {
            layoutSelf.setVisibility(View.GONE);
            layoutOther.setVisibility(View.VISIBLE);
            // Not yet friends: add icon with orange text. Already friends: friend icon with grey
            // text, and onClick then sends no add request.
            if (!userInfo.isIsFriend()) {
                viewFriendship.getIvIcon().setImageResource(R.mipmap.ic_add);
                viewFriendship.getTvText().setText("好友");
                viewFriendship.getTvText().setTextColor(Color.parseColor("#FA7A15"));
            } else {
                viewFriendship.getIvIcon().setImageResource(R.mipmap.ic_is_friend);
                viewFriendship.getTvText().setText("已是好友");
                viewFriendship.getTvText().setTextColor(Color.parseColor("#898989"));
            }
            viewTick.setOnlyText("@TA");
            viewTick.getTvText().setTextColor(Color.parseColor("#333333"));


            // The follow control has the same two states. Only the unfollowed state lets a tap
            // send onCareuser.
            if (!userInfo.isIsFollow()) {
                viewCare.setOnlyText("关注");
                viewCare.getTvText().setTextColor(Color.parseColor("#333333"));
            } else {
                viewCare.getTvText().setText("已关注");
                viewCare.getTvText().setTextColor(Color.parseColor("#898989"));
                viewCare.getIvIcon().setImageResource(R.mipmap.ic_is_friend);
            }

        }


    }

    public void setOnOperationClickListener(OnOperationClickListener onOperationClickListener) {
        mOnOperationClickListener = onOperationClickListener;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before the null check, so every tap closes it even when no listener is
        // set.
        dismiss();
        if (mOnOperationClickListener == null) return;
        int id = view.getId();
        if (id == R.id.iv_menu) {
            mOnOperationClickListener.onUserMenuClick(mUserProfileVo.getId());
        } else if (id == R.id.view_friendship) {
            // A tap on the friendship control while already friends does nothing beyond closing
            // the dialog.
            if (!mUserProfileVo.isIsFriend()) {
                mOnOperationClickListener.onAddFriend(mUserProfileVo.getId());
            }
        } else if (id == R.id.view_tick) {
            mOnOperationClickListener.onTickPerson(mUserProfileVo.getId());
        } else if (id == R.id.view_care) {
            // Same guard for follow: an already-followed user gets no onCareuser call.
            if (!mUserProfileVo.isIsFollow()) {
                mOnOperationClickListener.onCareuser(mUserProfileVo.getId());
            }
        } else if (id == R.id.tv_offMic) {
            mOnOperationClickListener.onOffSeat(mUserProfileVo.getId());
        } else if (id == R.id.tv_toMyHome) {
            mOnOperationClickListener.toMyHome(mUserProfileVo.getId());
        }
    }

    /**
     * Each callback gets the getId value of the profile last given to setUserInfo, and it runs
     * after the dialog has been dismissed.
     */
    public interface OnOperationClickListener {
        void onUserMenuClick(long id);

        void onAddFriend(long id);

        void onTickPerson(long id);

        void onCareuser(long id);

        void onOffSeat(long id);

        void toMyHome(long id);
    }
}
