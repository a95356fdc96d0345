/*
 * Shows one chatroom user's profile card (avatar, nickname, member ID, medal, gender and age,
 * follow state) with a grid of operation codes chosen from the viewer's room role and the target's
 * role type. The caller fills it with adaptBySeatInfo for a seated user or adaptByAudienceInfo for
 * a listener. Each of these rebuilds the shared mSeatsMenus list, sets the bottom action text and
 * stores a fresh mSeatInfo. Grid taps, the tip button, the follow button and the bottom action all
 * reach the OnOperationItemClickListener as a seat position, an operation code and mSeatInfo.
 * Follow changes go through UserProfileDataSource first and are reported only on success, so an
 * adapt method must run before any click is handled.
 */
package com.zego.chatroom.demo.view;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.libcommon.BaseApplication;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.net.RequestMultiplyCallBack;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libcommon.widget.GenderAgeLayout;
import com.alronix.future.libdata.datasource.remote.UserProfileDataSource;
import com.alronix.future.libdata.vo.ChatroomSeatInfo;
import com.alronix.future.libdata.vo.RoomUserVO;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.zego.chatroom.demo.R;
import com.zego.chatroom.demo.adapter.SeatUserHandleAdpater;
import com.zego.chatroom.demo.bean.UserSeatHandle;
import com.zego.chatroom.demo.listener.OnOperationItemClickListener;
import com.zego.chatroom.entity.ZegoChatroomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:座位用户操作弹窗
 */
public class SeatUserOperationDialog extends Dialog implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    private CircleImageView mIvHead;
    private TextView mTvName;
    private TextView mTvId;
    private ImageView mIvWear;
    private GenderAgeLayout mGenderAge;
    private RecyclerView mRecyclerOperation;
    private Button mBtnTip;
    private Button mBtnCare;
    private TextView mTvhandle;
    private ImageView mIvClose;
    private RelativeLayout mLayoutSeatHandle;
    private OnOperationItemClickListener mOnOperationItemClickListener;
    /**
     * Seat index given to adaptBySeatInfo and echoed as the first argument of every listener
     * callback. adaptByAudienceInfo does not change it, so audience callbacks carry the last seat
     * index set, or 0 if none was set.
     */
    private int mPosition;
    /**
     * Entries shown in the grid. The list is created lazily, then cleared and refilled by each
     * adapt call. onItemClick looks up the tapped entry here by adapter position, so the grid
     * order must match this list's order.
     */
    private List<UserSeatHandle> mSeatsMenus;
    SeatUserHandleAdpater seatUserHandleAdpater;
    private UserProfileDataSource mUserProfileDataSource;
    /**
     * 对方座位详细信息
     */
    private ChatroomSeatInfo mSeatInfo;
    /**
     * Read once when the dialog is built and compared with the target's id as a string, to tell
     * when the viewer is looking at their own card.
     */
    private String loginId;

    public SeatUserOperationDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        loginId = BaseApplication.getSPUtils().getString("user_id");
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_seat_user_operation_layout, null);
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // The dialog takes 95% of the screen width; for example, a 1080 px wide screen gives 1026
        // px.
        params.width = (int) (displayMetrics.widthPixels * 0.95);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // Clears the decor view's padding so the content fills the computed width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);

        mIvHead = findViewById(R.id.iv_head);
        mTvName = findViewById(R.id.tv_name);
        mTvId = findViewById(R.id.tv_id);
        mIvWear = findViewById(R.id.iv_wear);
        mGenderAge = findViewById(R.id.gender_age);
        mRecyclerOperation = findViewById(R.id.recycler_operation);
        mIvClose = findViewById(R.id.iv_close);
        mBtnTip = findViewById(R.id.btn_tip);
        mBtnCare = findViewById(R.id.btn_care);
        mTvhandle = findViewById(R.id.tv_handle);
        mLayoutSeatHandle = findViewById(R.id.layout_seat_handle);

        mBtnCare.setOnClickListener(this);
        mBtnTip.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mLayoutSeatHandle.setOnClickListener(this);

        // Starts with four columns; each adapt call replaces this with a span count that fits the
        // entry count.
        mRecyclerOperation.setLayoutManager(new GridLayoutManager(context, 4));
        seatUserHandleAdpater = new SeatUserHandleAdpater();
        mRecyclerOperation.setAdapter(seatUserHandleAdpater);
        seatUserHandleAdpater.setOnItemClickListener(this);
    }

    public void setOnOperationItemClickListener(OnOperationItemClickListener onOperationItemClickListener) {
        mOnOperationItemClickListener = onOperationItemClickListener;
    }

    /**
     * 根据座位信息和当前用户的房间角色生成操作菜单
     *
     * @param position
     * @param info
     */
    public void adaptBySeatInfo(int position, ChatroomSeatInfo info, int roomRole) {
        // info.mRoomUser must be non-null, because the card and every role check read from it.
        RoomUserVO mRoomSeatUser = info.mRoomUser;
        showUserBaseInfo(mRoomSeatUser);
        int type = mRoomSeatUser.getRoleType();
        if (mSeatsMenus == null) {
            mSeatsMenus = new ArrayList<>();
        }
        mSeatsMenus.clear();
        // Every seated target starts with the gift (12) and profile (13) entries, including
        // invalid seats and the viewer's own seat.
        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(12));
        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(13));
        // On an invalid seat, only those two entries appear and there is no bottom action.
        if (info.isInvalid) {
            mLayoutSeatHandle.setVisibility(View.GONE);
        } else {
            // On the viewer's own seat, the tip and follow buttons are hidden and no more entries
            // are added. The bottom action reads "下麦旁听", which onClick maps to code 4.
            if (String.valueOf(mRoomSeatUser.getId()).equals(loginId)) {
                mBtnTip.setVisibility(View.GONE);
                mBtnCare.setVisibility(View.GONE);
                mLayoutSeatHandle.setVisibility(View.VISIBLE);
                mTvhandle.setText("下麦旁听");
            } else {
                mBtnTip.setVisibility(View.VISIBLE);
                mBtnCare.setVisibility(View.VISIBLE);
                mSeatsMenus.add(UserSeatHandle.getHandleByOperation(14));
                // Role 2 viewer: an admin target (type 1) adds 16 and 15, an svip target (type 3)
                // adds 21, and an ordinary target (type 0) adds 16 and 8. Example: a role 2
                // viewer, an ordinary non-VIP target and an unmuted seat give 12, 13, 14, 16, 8,
                // 22, 5, 9, which is eight entries in two rows of four.
                if (roomRole == 2) {
                    if (type == 1) {
                        //点击管理员
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(16));
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(15));
                    } else if (type == 3) {
                        //点击的svip
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(21));
                    } else if (type == 0) {
                        //点击普通用户
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(16));
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(8));
                    }
                } else if (roomRole == 3) {
                    if (type == 1) {
                        //点击管理员
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(15));
                    } else if (type == 0) {
                        //点击普通用户
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(8));
                    }
                }
                // Roles above 1 get a VIP toggle: 23 when the target already has the VIP flag, 22
                // otherwise.
                if (roomRole > 1) {
                    if (mRoomSeatUser.isChatRoomVipFlag()) {
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(23));
                    } else {
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(22));
                    }
                }

                // Role 1 and above get the mute entry (5) only when the seat is not already muted,
                // and the "抱ta下麦" bottom action. Role 0 gets no bottom action.
                if (roomRole >= 1) {
                    if (!info.isMute) {
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(5));
                    }
                    mLayoutSeatHandle.setVisibility(View.VISIBLE);
                    mTvhandle.setText("抱ta下麦");
                } else {
                    mLayoutSeatHandle.setVisibility(View.GONE);
                }

                // Kick-from-room (9) goes last: role 2 gets it for any target, role 3 for any type
                // except 2, and role 1 only when the target's type is at most 1.
                if (roomRole == 2) {
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(9));
                } else if (roomRole == 3) {
                    if (type != 2) {
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(9));
                    }
                } else if (roomRole == 1) {
                    if (roomRole >= type) {
                        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(9));
                    }
                }
            }

        }

        // Each field is assigned by reference, so mUser and mRoomUser are the caller's objects. A
        // follow toggle in onClick therefore also changes the follow flag the caller sees.
        mSeatInfo = new ChatroomSeatInfo();
        mSeatInfo.mStatus = info.mStatus;
        mSeatInfo.isMute = info.isMute;
        mSeatInfo.emojiFilter = info.emojiFilter;
        mSeatInfo.gameIndex = info.gameIndex;
        mSeatInfo.isFree = info.isFree;
        mSeatInfo.mUser = info.mUser;
        mSeatInfo.mRoomUser = info.mRoomUser;
        mSeatInfo.mSoundLevel = info.mSoundLevel;
        mSeatInfo.mDelay = info.mDelay;
        mSeatInfo.mLiveStatus = info.mLiveStatus;
        mSeatInfo.isInvalid = info.isInvalid;
        mSeatInfo.oWnerCharm = info.oWnerCharm;

        mPosition = position;
        // Span count is the smaller of the entry count and 4; two entries give two columns, eight
        // give four. Both adapt methods always add at least one entry, so the count is never 0.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseUtil.getContext(),
                mSeatsMenus.size() < 4 ? mSeatsMenus.size() : 4);
        mRecyclerOperation.setLayoutManager(gridLayoutManager);
        mRecyclerOperation.setAdapter(seatUserHandleAdpater);
        seatUserHandleAdpater.setNewData(mSeatsMenus);
    }

    private void showUserBaseInfo(RoomUserVO mRoomSeatUser) {
        GlideEngine.loadImage(mIvHead, Uri.parse(mRoomSeatUser.getFaceUrl()));
        mTvName.setText(mRoomSeatUser.getNickname());
        // The medal is shown only for a non-empty URL and hidden otherwise, so a previous user's
        // medal does not stay when the dialog is reused.
        if (!TextUtils.isEmpty(mRoomSeatUser.getAdornMedalPictureUrl())) {
            mIvWear.setVisibility(View.VISIBLE);
            GlideEngine.loadImage(mIvWear, Uri.parse(mRoomSeatUser.getAdornMedalPictureUrl()));
        } else {
            mIvWear.setVisibility(View.GONE);
        }
        mTvId.setText("ID账号:" + mRoomSeatUser.getMemberId());
        mGenderAge.setGender(mRoomSeatUser.getGender());
        mGenderAge.setAge(mRoomSeatUser.getAge());
        mBtnCare.setText(mRoomSeatUser.isFollow() ? "已关注" : "关注");
    }

    /**
     * Fills the card for a listener who is not on a seat. The menu starts with profile (13) only
     * and has no gift, VIP or mute entries, and the bottom action becomes "抱ta上麦", which maps to
     * code 19.
     */
    public void adaptByAudienceInfo(RoomUserVO mRoomSeatUser, int roomRole) {
        showUserBaseInfo(mRoomSeatUser);
        int type = mRoomSeatUser.getRoleType();
        if (mSeatsMenus == null) {
            mSeatsMenus = new ArrayList<>();
        }
        mSeatsMenus.clear();
        mSeatsMenus.add(UserSeatHandle.getHandleByOperation(13));
        // On the viewer's own card, the list stays at the single entry 13, which is laid out in
        // one column, and no buttons or bottom action are shown.
        if (String.valueOf(mRoomSeatUser.getId()).equals(loginId)) {
            mBtnTip.setVisibility(View.GONE);
            mBtnCare.setVisibility(View.GONE);
            mLayoutSeatHandle.setVisibility(View.GONE);
        } else {
            mBtnTip.setVisibility(View.VISIBLE);
            mBtnCare.setVisibility(View.VISIBLE);
            mSeatsMenus.add(UserSeatHandle.getHandleByOperation(14));

            if (roomRole == 2) {
                // As in the seated case, role 2 on an svip target offers 21.
                if (type == 3) {
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(21));
                } else if (type == 1) {
                    //点击管理员
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(16));
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(15));
                } else if (type == 0) {
                    //点击普通用户
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(16));
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(8));
                }
            } else if (roomRole == 3) {
                if (type == 1) {
                    //点击管理员
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(15));
                } else if (type == 0) {
                    //点击普通用户
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(8));
                }
            }

            // Role 1 and above may pull the listener onto a seat; role 0 sees no bottom action.
            if (roomRole >= 1) {
                mLayoutSeatHandle.setVisibility(View.VISIBLE);
                mTvhandle.setText("抱ta上麦");
            } else {
                mLayoutSeatHandle.setVisibility(View.GONE);
            }

            if (roomRole == 2) {
                mSeatsMenus.add(UserSeatHandle.getHandleByOperation(9));
            } else if (roomRole == 3) {
                if (type != 2) {
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(9));
                }
            } else if (roomRole == 1) {
                if (roomRole >= type) {
                    mSeatsMenus.add(UserSeatHandle.getHandleByOperation(9));
                }
            }
        }

        // There is no seat here, so the info carries only a user built from the id and nickname
        // plus the room user. Other fields keep their defaults.
        mSeatInfo = new ChatroomSeatInfo();
        ZegoChatroomUser mUser = new ZegoChatroomUser();
        mUser.userID = String.valueOf(mRoomSeatUser.getId());
        mUser.userName = mRoomSeatUser.getNickname();

        mSeatInfo.mUser = mUser;
        mSeatInfo.mRoomUser = mRoomSeatUser;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseUtil.getContext(),
                mSeatsMenus.size() < 4 ? mSeatsMenus.size() : 4);
        mRecyclerOperation.setLayoutManager(gridLayoutManager);
        mRecyclerOperation.setAdapter(seatUserHandleAdpater);
        seatUserHandleAdpater.setNewData(mSeatsMenus);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog closes before the listener check, so a tap always dismisses it, even with no
        // listener set.
        dismiss();
        if (mOnOperationItemClickListener == null) {
            return;
        }
        // The adapter position indexes mSeatsMenus, and the entry's handle field is the operation
        // code passed on.
        UserSeatHandle seatHandle = mSeatsMenus.get(position);
        mOnOperationItemClickListener.onOperationItemClick(mPosition, seatHandle.handle, mSeatInfo);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, no button reacts at all.
        if (mOnOperationItemClickListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_tip) {
            dismiss();
            mOnOperationItemClickListener.onOperationItemClick(mPosition, OPERATION_TYPE_TIP_SEAT, mSeatInfo);
        } else if (id == R.id.btn_care) {
            if (mUserProfileDataSource == null) {
                // Created on the first follow tap and reused for later taps.
                mUserProfileDataSource = new UserProfileDataSource(null);
            }
            // The request is chosen from the current follow flag, which each success flips, so
            // repeated taps alternate between follow and unfollow.
            if (mSeatInfo.mRoomUser.isFollow()) {
                mUserProfileDataSource.cancelAttention(mSeatInfo.mRoomUser.getId(),
                        new RequestMultiplyCallBack<Boolean>() {
                            @Override
                            public void onFail(ApiException e) {
                                UIUtils.toastShortMessage(e.getMsg());
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // On success, the label, the flag and the callback (code 24)
                                // update together. On failure, only a toast is shown and the state
                                // is unchanged.
                                mBtnCare.setText("关注");
                                mSeatInfo.mRoomUser.setFollow(false);
                                mOnOperationItemClickListener.onOperationItemClick(mPosition, OPERATION_TYPE_CANCEL_CARE, mSeatInfo);
                            }
                        });
            } else {
                mUserProfileDataSource.attention(mSeatInfo.mRoomUser.getId(), new RequestMultiplyCallBack<Boolean>() {
                    @Override
                    public void onFail(ApiException e) {
                        UIUtils.toastShortMessage(e.getMsg());
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        mBtnCare.setText("已关注");
                        mSeatInfo.mRoomUser.setFollow(true);
                        mOnOperationItemClickListener.onOperationItemClick(mPosition, OPERATION_TYPE_CARE, mSeatInfo);
                    }
                });
            }

        } else if (id == R.id.layout_seat_handle) {
            dismiss();
            // The operation is chosen from the label text set by the adapt methods. Both
            // leave-seat labels send 4, "抱ta上麦" sends 19, and any other text only dismisses the
            // dialog.
            if (mTvhandle.getText().equals("下麦旁听") || mTvhandle.getText().equals("抱ta下麦")) {
                mOnOperationItemClickListener.onOperationItemClick(mPosition, OPERATION_TYPE_KIT_OUT, mSeatInfo);
            } else if (mTvhandle.getText().equals("抱ta上麦")) {
                mOnOperationItemClickListener.onOperationItemClick(mPosition, OPERATION_TYPE_PICK_UP_AUDIENCE, mSeatInfo);
            }
        }
    }

    /**
     * 点击头像为自己
     */
    public static final int OPERATION_TYPE_TAKE_SEAT = 0;
    /**
     * 用户更换座位
     */
    public static final int OPERATION_TYPE_CHANGE_SEAT = 1;
    /**
     * 用户离开座位
     */
    public static final int OPERATION_TYPE_LEAVE_SEAT = 2;
    /**
     * 用户被抱上麦操作
     */
    public static final int OPERATION_TYPE_PICK_UP = 3;
    /**
     * 将用户从座位上踢出
     */
    public static final int OPERATION_TYPE_KIT_OUT = 4;
    /**
     * 将用户进行禁麦操作
     */
    public static final int OPERATION_TYPE_MUTE_SEAT = 5;
    /**
     * 将用户座位进行关闭操作
     */
    public static final int OPERATION_TYPE_CLOSE_SEAT = 6;
    /**
     * 对房间内座位进行全部禁麦操作
     */
    public static final int OPERATION_TYPE_MUTE_ALL_SEATS = 7;
    /**
     * 将普通用户设为房管的操作
     */
    public static final int OPERATION_TYPE_SET_MANAGER = 8;
    /**
     * 将用户踢出房间操作
     */
    public static final int OPERATION_TYPE_KIT_OUT_ROOM = 9;
    /**
     * 释放座位
     */
    public static final int OPERATION_TYPE_SET_SEAT_FREE = 10;
    /**
     * 座位开放给点击用户
     */
    public static final int OPERATION_TYPE_SET_SEAT_TO_ME = 11;
    /**
     * 查阅座位用户  送座位礼物
     */
    public static final int OPERATION_TYPE_SEAT_GIFT = 12;
    /**
     * 查阅旁听用户  仅做用户信息查看
     */
    public static final int OPERATION_TYPE_WATCH_PROFILE = 13;
    /**
     * 打招呼
     */
    public static final int OPERATION_TYPE_HI = 14;
    /**
     * 撤销管理员
     */
    public static final int OPERATION_TYPE_CANCEL_MANAGER = 15;
    /**
     * 设为夙夜官人
     */
    public static final int OPERATION_TYPE_SET_SVIP = 16;

    /**
     * 解除禁麦
     */
    public static final int OPERATION_TYPE_CANCEL_MUTE_SEAT = 17;
    /**
     * 敲击亲热
     */
    public static final int OPERATION_TYPE_TIP_SEAT = 18;
    /**
     * 抱人上麦
     */
    public static final int OPERATION_TYPE_PICK_UP_AUDIENCE = 19;
    /**
     * 关注
     */
    public static final int OPERATION_TYPE_CARE = 20;
    /**
     * 取消夙夜官人
     */
    public static final int OPERATION_TYPE_CANCEL_SVIP = 21;
    /**
     * 设置VIP
     */
    public static final int OPERATION_TYPE_SET_VIP = 22;
    /**
     * 取消VIP
     */
    public static final int OPERATION_TYPE_CANCEL_VIP = 23;

    /**
     * 取消关注
     */
    public static final int OPERATION_TYPE_CANCEL_CARE = 24;
}
