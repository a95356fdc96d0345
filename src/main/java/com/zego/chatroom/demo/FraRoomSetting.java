/*
 * Edits a room's settings. It shares RoomHandleVM with the background picker opened in the same
 * activity, loads the room by roomId, and fills the form from getRoomInfoLive. Changes to the name
 * and notice, a password from RoomPwdSetDialog and a picked background are all stored on the view
 * model. The top bar's save sends them with modifyRoomInfo. When getModifyLive reports success,
 * the page posts event 9960 with the room id, which FutureChatroomActivity handles by reloading
 * the room, and then closes its activity.
 */
package com.zego.chatroom.demo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.vo.RoomInfoVO;
import com.zego.chatroom.demo.view.RoomPwdSetDialog;
import com.zego.chatroom.demo.viewmodel.RoomHandleVM;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间设置: 名称、公告、密码、背景，管理员和VIP列表; 保存后房间里的人刷新房间
 */
@Route(path = "/chatroom/modify")
public class FraRoomSetting extends BaseVMFragment implements View.OnClickListener {
    /**
     * Filled from the "roomId" route argument during injection; it is 0 if the argument is absent.
     */
    @Autowired(name = "roomId")
    long roomId;

    /*与背景选择页共用(同一个 activity), 选中的背景经 getBgLive 回来*/
    RoomHandleVM mRoomHandleVM;
    EditText etName, etNotice;
    TextView tvPwd;
    ImageView ivBg;
    /**
     * Once true, showRoom only updates the background preview.
     */
    boolean filled;

    @Override
    protected BaseViewModel initViewModel() {
        // The view model is scoped to the holding activity, not this fragment. That way the
        // background picker and the lists added to the same container see the same instance and
        // its pending values.
        mRoomHandleVM = ViewModelProviders.of(getHoldingActivity()).get(RoomHandleVM.class);
        return mRoomHandleVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_room_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        FutureTopBar topBar = getView(R.id.topBar);
        // Save sends whatever has been set on the view model. The result comes back through
        // getModifyLive, and nothing happens here on failure.
        topBar.setTitle("房间设置").setRightText("保存").setLeftClick(this::popFragment)
                .setRightClick(() -> mRoomHandleVM.modifyRoomInfo());
        etName = getView(R.id.et_name);
        etNotice = getView(R.id.et_notice);
        tvPwd = getView(R.id.tv_pwd);
        ivBg = getView(R.id.iv_bg);
        tvPwd.setOnClickListener(this);
        getView(R.id.layout_bg).setOnClickListener(this);
        getView(R.id.tv_managers).setOnClickListener(this);
        getView(R.id.tv_vip).setOnClickListener(this);
        // true marks the name field and false the notice field. Each edit pushes the field's full
        // text into the view model.
        etName.addTextChangedListener(new Watcher(true));
        etNotice.addTextChangedListener(new Watcher(false));

        mRoomHandleVM.getRoomInfoLive().observe(this, this::showRoom);
        // A picked background is accepted only after the room has loaded; a null value is ignored.
        mRoomHandleVM.getBgLive().observe(this, bg -> {
            if (mRoomHandleVM.getRoomInfoVO() != null && bg != null) {
                mRoomHandleVM.setModifyRoomBg(bg);
            }
        });
        mRoomHandleVM.getModifyLive().observe(this, ok -> {
            if (ok) {
                UIUtils.toastShortMessage("修改成功");
                // 9960 is the code FutureChatroomActivity.onMusicEvent handles by reloading the
                // room locally and telling everyone in it to do the same.
                EventBus.getDefault().post(new FutureEvent<>(9960, roomId));
                // This finishes the whole activity, not just this fragment, so the user returns to
                // the room.
                getHoldingActivity().finish();
            }
        });
        // The answer arrives through getRoomInfoLive and reaches showRoom through the observer
        // registered above.
        mRoomHandleVM.getRoomInfo(roomId);
    }

    private void showRoom(RoomInfoVO room) {
        // 名称、公告和密码只在读到房间时填入: 选了背景后的刷新不盖掉正在改的(它们只在待保存的参数里)
        if (!filled) {
            filled = true;
            etName.setText(room.getChatRoomName());
            etNotice.setText(room.getNotification());
            // The label only says whether a password exists; the password itself is never shown.
            tvPwd.setText(room.isIsVerify() ? "已设置密码" : "未设置密码");
        }
        // The preview follows every room update, so a picked background appears as soon as the
        // room info changes.
        ivBg.setImageResource(RoomConfig.getMiniBackground(room.getBackground()));
    }

    @Override
    public void onClick(View v) {
        RoomInfoVO room = mRoomHandleVM.getRoomInfoVO();
        // Every action needs the loaded room, so taps before it arrives do nothing.
        if (room == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_pwd) {
            RoomPwdSetDialog dialog = new RoomPwdSetDialog();
            Bundle args = new Bundle();
            // The dialog receives the current password as its "pwd" argument. A new password is
            // stored on the view model and the label changes right away, before any save.
            args.putString("pwd", room.getPassword());
            dialog.setArguments(args);
            dialog.setPwdChagneListener(pwd -> {
                mRoomHandleVM.setRomPwd(pwd);
                tvPwd.setText("已设置密码");
            });
            dialog.show(getChildFragmentManager(), "pwd");
        } else if (id == R.id.layout_bg) {
            String bg = room.getBackground();
            // checkType is the current background as a number, or 3 when none is set, so bg must
            // be empty or a decimal number. choose=1 opens the picker in this activity's
            // container, where its choice returns through getBgLive.
            addFragment((BaseFragment) ARouter.getInstance().build("/chatroom/choosebg")
                    .withInt("checkType", TextUtils.isEmpty(bg) ? 3 : Integer.parseInt(bg))
                    .withInt("choose", 1).navigation(), R.id.container);
        } else if (id == R.id.tv_managers || id == R.id.tv_vip) {
            // Both lists receive the same two arguments: the room id and this user's role in the
            // room.
            addFragment((BaseFragment) ARouter.getInstance().build(id == R.id.tv_vip ? "/chatroom/vip" : "/chatroom/managers")
                    .withLong("roomId", roomId).withInt("role", room.getRoleType()).navigation(), R.id.container);
        }
    }

    /**
     * Sends one EditText's text, after each change, to either the room name or the notice on the
     * view model.
     */
    private class Watcher implements TextWatcher {
        private final boolean name;

        Watcher(boolean name) {
            this.name = name;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (name) {
                mRoomHandleVM.setChatName(s.toString());
            } else {
                mRoomHandleVM.setNotification(s.toString());
            }
        }
    }
}
