/*
 * Runs the create-chat-room screen: it collects a room name, notice, type, cover image and
 * background, checks them, and asks the view model to create the room. The view model comes from
 * the holding activity, so its live data are shared with other fragments of that activity, such as
 * the background chooser this screen adds to its container. A cover goes through a permission
 * request, the Matisse picker, onActivityResult, an upload, then a UI-thread post and a Handler
 * that loads the image. Success arrives through getCreateLive, which joins the new room and closes
 * the activity.
 */
package com.zego.chatroom.demo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.alronix.future.libcommon.base.BaseFragment;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.KeyBoardUtils;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libcommon.widget.FutureBottomDialog;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.RoomCreateParam;
import com.alronix.future.libdata.utils.RoomHelper;
import com.alronix.future.libdata.utils.UploadUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.zego.chatroom.demo.viewmodel.RoomHandleVM;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * 创建聊天室
 */
public class ChatRoomCreateFra extends BaseVMFragment implements View.OnClickListener
{

    FutureTopBar topBar;
    CircleImageView headView;
    TextView mTvType;
    Button mBtnCreate;
    EditText mEtRoomName;
    EditText mEtRoomNotice;
    TextView tvTitleLimit, tvNoticeLimit;
    /**
     * Request built up over the screen's life: defaults in initView, type from the dialog,
     * background from the bgLive observer, cover after upload, and name and notice only when
     * Create is clicked.
     */
    RoomCreateParam mRoomCreateParam;
    FutureBottomDialog mBottomDialog;
    RoomHandleVM mCreateVM;
    ImageView ivRoomBg;
    LinearLayout mLayoutTip;

    @Override
    protected BaseViewModel initViewModel()
    {
        // Scoped to the activity rather than the fragment, so every fragment of the same activity
        // gets this same instance.
        mCreateVM = ViewModelProviders.of(getHoldingActivity())
                                      .get(RoomHandleVM.class);
        return mCreateVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner()
    {
        // Observers registered with this owner follow the activity's lifecycle, not the fragment's
        // view.
        return getHoldingActivity();
    }

    @Override
    protected int setLayoutId()
    {
        return R.layout.fra_chat_room_create;
    }

    @Override
    protected void initView(View rootView)
    {
        super.initView(rootView);
        topBar = getView(R.id.topBar);
        headView = getView(R.id.ivCover);
        mTvType = getView(R.id.tv_chat_type);
        mBtnCreate = getView(R.id.btnCreate);
        mEtRoomName = getView(R.id.et_name);
        mEtRoomNotice = getView(R.id.et_notice);
        tvTitleLimit = getView(R.id.tv_title_limit);
        tvNoticeLimit = getView(R.id.tv_notice_limit);
        ivRoomBg = getView(R.id.iv_room_bg);
        mLayoutTip = getView(R.id.layout_tip);
        headView.setOnClickListener(this);
        mBtnCreate.setOnClickListener(this);
        getView(R.id.layout_type).setOnClickListener(this);
        getView(R.id.layout_room_bg).setOnClickListener(this);
        addTextWatcher();

        topBar.setTitle(getString(R.string.create_chat_room))
              .setLeftClick(() -> {
                  KeyBoardUtils.hideKeyboard(getHoldingActivity());
                  getHoldingActivity().finish();
              });
        // Defaults are type 0 and background "3"; the background click parses this value with
        // Integer.parseInt, so it must stay a digit string.
        mRoomCreateParam = new RoomCreateParam();
        mRoomCreateParam.setType(0);
        mRoomCreateParam.setBackground("3");
        mCreateVM.getCreateLive()
                 .observe(getLifecycleOwner(), info -> {
                     // Ends the loading shown before ceateRoom, then joins the created room by its
                     // id and name and closes the activity.
                     dismissLoading();
                     UIUtils.toastLongMessage(getString(R.string.create_room_ok));
                     //创建成功登录房间
                     RoomHelper.joinRoom(info.getId(), info.getChatRoomName(), false, true);
                     getHoldingActivity().finish();
                 });
        //背景选择更改
        mCreateVM.getBgLive()
                 .observe(getLifecycleOwner(), bgPic -> {
                     // Maps the chosen background value to a small drawable for the preview; the
                     // raw value goes into the request.
                     int mini = RoomConfig.getMiniBackground(bgPic);
                     ivRoomBg.setBackgroundResource(mini);
                     mRoomCreateParam.setBackground(bgPic);
                 });
    }

    private void addTextWatcher()
    {
        // Caps the room name at 15 characters and keeps the counter below the field up to date.
        mEtRoomName.addTextChangedListener(new TextWatcher()
        {
            CharSequence mInputContent;
            int           selctionStart;
            int           selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                mInputContent = s;
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                selctionStart = mEtRoomName.getSelectionStart();
                selectionEnd = mEtRoomName.getSelectionEnd();
                int maxRoomNameLen = 15;
                // When too long, deletes from one before the cursor up to the selection end. For
                // example, with 15 characters and a 16th typed at the end, start and end are 16,
                // so delete(15, 16) removes the new character.
                if (mInputContent.length() > maxRoomNameLen)
                {
                    s.delete(selctionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtRoomName.setText(s);
                    mEtRoomName.setSelection(tempSelection);
                    tvTitleLimit.setText(String.format(getString(R.string.textLimit), maxRoomNameLen, maxRoomNameLen));
                }
                // Runs on every change, passing the current length and the 15 limit to the
                // textLimit format.
                tvTitleLimit.setText(String.format(getString(R.string.textLimit), mInputContent.length(), maxRoomNameLen));
            }
        });
        mEtRoomNotice.addTextChangedListener(new TextWatcher()
        {
            CharSequence mInputContent;
            int           selctionStart;
            int           selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                mInputContent = s;
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Hides the tip that the Create check shows when the notice is empty.
                if (s.length() > 0)
                {
                    mLayoutTip.setVisibility(View.GONE);
                }
                selctionStart = mEtRoomNotice.getSelectionStart();
                selectionEnd = mEtRoomNotice.getSelectionEnd();
                // The notice uses the same trimming steps as the room name, with a 600-character
                // limit.
                int maxLen = 600;
                if (mInputContent.length() > maxLen)
                {
                    s.delete(selctionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEtRoomNotice.setText(s);
                    mEtRoomNotice.setSelection(tempSelection);
                    tvNoticeLimit.setText(String.format(getString(R.string.textLimit), maxLen, maxLen));
                }
                tvNoticeLimit.setText(String.format(getString(R.string.textLimit), mInputContent.length(), maxLen));
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v)
    {
        // Chooses the action by view id: cover, room type, background or Create.
        if (v.getId() == R.id.ivCover)
        {
            // RxPermissions emits true only when all three permissions are granted; otherwise a
            // toast asks for camera permission.
            new RxPermissions(getHoldingActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                             Manifest.permission.READ_EXTERNAL_STORAGE,
                             Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted)
                        {
                            // Opens the picker for a single image, with camera capture saved
                            // through the FileProvider authority built from the package name; the
                            // result comes back to onActivityResult with request code 6002.
                            Matisse.from(mActivity)
                                   .choose(MimeType.ofImage())
                                   .countable(true)
                                   .maxSelectable(1)
                                   .capture(true)
                                   .captureStrategy(new CaptureStrategy(true,
                                                                        getHoldingActivity().getPackageName() + ".future.provider"))
                                   .imageEngine(new GlideEngine())
                                   .forResult(6002);
                        } else
                        {
                            UIUtils.toastLongMessage(getString(R.string.camera_permission_request));
                        }
                    });
        } else if (v.getId() == R.id.layout_type)
        {
            // Options come from the room_type array, and the clicked position is stored as the
            // type, so the array's order sets the type codes.
            mBottomDialog = FutureBottomDialog.getInstance(getResources()
                                                                   .getStringArray(R.array.room_type), true);
            mBottomDialog.setOnBottomClick(new FutureBottomDialog.OnBottomClick()
            {
                @Override
                public void onOptionClick(int position, String tag)
                {
                    mTvType.setText(tag);
                    mRoomCreateParam.setType(position);
                }

                @Override
                public void onCancelClick()
                {

                }
            });
            mBottomDialog.show(getChildFragmentManager(), null);
        } else if (v.getId() == R.id.layout_room_bg)
        {
            // An empty background falls back to "3"; a non-numeric value makes Integer.parseInt
            // throw NumberFormatException.
            String bgPic = mRoomCreateParam.getBackground();
            int type = Integer.parseInt(TextUtils.isEmpty(bgPic) ? "3" : mRoomCreateParam.getBackground());
            // Builds the chooser fragment through ARouter, passing the current background as
            // checkType and choose as 0, and adds it into R.id.container on top of this screen.
            BaseFragment fragment = (BaseFragment) ARouter.getInstance().build("/chatroom/choosebg")
                                                          .withInt("checkType", type)
                                                          .withInt("choose", 0)
                                                          .navigation();
            addFragment(fragment, R.id.container);
        } else if (v.getId() == R.id.btnCreate)
        {
            // Checks run in order (name, uploaded cover, notice), and the first failure shows a
            // toast and stops. Only a failed notice check shows the tip layout.
            if (TextUtils.isEmpty(mEtRoomName.getText()
                                             .toString()))
            {
                UIUtils.toastLongMessage(getString(R.string.input_room_name));
                return;
            }
            // roomFaceUrl is set only after a successful upload, so choosing an image is not
            // enough.
            if (TextUtils.isEmpty(roomFaceUrl))
            {
                UIUtils.toastLongMessage("请先上传房间封面");
                return;
            }
            if (TextUtils.isEmpty(mEtRoomNotice.getText()
                                               .toString()))
            {
                UIUtils.toastLongMessage("请输入房间公告");
                mLayoutTip.setVisibility(View.VISIBLE);
                return;
            }
            // Loading is dismissed by the getCreateLive observer once creation succeeds.
            showLoading();
            mRoomCreateParam.setChatRoomName(mEtRoomName.getText()
                                                        .toString()
                                                        .trim());
            mRoomCreateParam.setNotification(mEtRoomNotice.getText()
                                                          .toString());
            mCreateVM.ceateRoom(mRoomCreateParam);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 6002 matches the request code given to the picker; a cancelled pick does nothing.
        if (requestCode == 6002 && resultCode == Activity.RESULT_OK)
        { //选择图片成功后
            List<String> paths = Matisse.obtainPathResult(data);
            uploadHead(paths);
        }
    }

    /**
     * URL of the uploaded cover, written on the UI thread by the upload callback and read by the
     * Create check and the Handler.
     */
    String roomFaceUrl;

    /** 上传头像成功-handler */
    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Glide.with(BaseUtil.getContext())
                 .load(roomFaceUrl)
                 .into(headView);
        }
    };

    /**
     * Uploads the picked image paths and, on success, saves the first returned URL as the cover.
     */
    private void uploadHead(List<String> path)
    {
        showLoading();
        //头像上传
        UploadUtils uploadUtils = new UploadUtils(getHoldingActivity(), new UploadUtils.UploadProgressListener()
        {
            @Override
            public void onUploadOk(List<String> pathList)
            {
                // Loading is dismissed on success and on failure; a failed upload leaves
                // roomFaceUrl and the cover as they were.
                dismissLoading();
                // The URL is stored on the UI thread before the message is queued, so the Handler
                // sees the new value. pathList must hold at least one entry, or get(0) throws.
                BackgroundTasks.getInstance()
                               .runOnUiThread(new Runnable()
                               {
                                   @Override
                                   public void run()
                                   {
                                       roomFaceUrl = pathList.get(0);
                                       mRoomCreateParam.setCover(roomFaceUrl);
                                       mHandler.sendEmptyMessage(0);
                                   }
                               });
            }

            @Override
            public void onUploadFail()
            {
                dismissLoading();
            }
        });
        // Starts the upload of the selected paths; completion is reported only through the
        // listener above.
        uploadUtils.uoloadFiles(path, "group", true);
    }


}
