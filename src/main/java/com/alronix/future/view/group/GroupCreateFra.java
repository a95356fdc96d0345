/*
 * Collects the inputs for a new group and submits them through GroupVM. The user must first pick
 * and upload an avatar: the picker result comes back through onActivityResult, and uploadHead
 * sends the file. uploadHead then stores the returned URL both in mGroupFaceUrl and in the shared
 * GroupCreateParam, and mHandler loads it into the avatar view. The type and join-option grids
 * write their checked positions into the same GroupCreateParam, and addGroup copies the text
 * fields in before calling GroupVM.addGroup. A true value on the view model's operate LiveData
 * shows a toast and finishes the activity after a short delay.
 */
package com.alronix.future.view.group;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.adapter.GroupTypeAdapter;
import com.alronix.future.adapter.JoinStypeAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.BaseUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CircleImageView;
import com.alronix.future.libcommon.widget.FutureTopBar;
import com.alronix.future.libdata.param.GroupCreateParam;
import com.alronix.future.libdata.utils.UploadUtils;
import com.alronix.future.view.viewmodel.GroupVM;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GroupCreateFra extends BaseVMFragment implements View.OnClickListener, PopActionClickListener {
    @BindView(R.id.topBar)
    FutureTopBar topBar;
    @BindView(R.id.typeArrow)
    ImageView typeArrow;
    @BindView(R.id.etGroupName)
    EditText etGroupName;
    @BindView(R.id.etGroupDesc)
    EditText etGroupDesc;
    @BindView(R.id.etGroupNotice)
    EditText etGroupNotice;
    @BindView(R.id.ivGroup)
    CircleImageView ivGroup;
    @BindView(R.id.tvGroupTypeVal)
    TextView tvGroupTypeVal;
    @BindView(R.id.tvHeadTip)
    TextView tvHeadTip;
    @BindView(R.id.tvTypeTip)
    TextView tvTypeTip;
    @BindView(R.id.tvNameTip)
    TextView tvNameTip;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.recycler_style)
    RecyclerView recyclerStyle;

    GroupVM mGroupVM;

    /**
     * This is the single request object, built in initView and changed by the grid listeners, the
     * upload callback and addGroup. It is assigned only once, so values set earlier carry over to
     * a repeated submit.
     */
    GroupCreateParam mGroupCreateParam;
    ListView mGroupJoinStyle;
    ListView mGroupSize;
    private PopupWindow mJoinPopWindow;
    private PopDialogAdapter mJoinPopAdapter;
    List<PopMenuAction> mCreateActions = new ArrayList<>();
    List<PopMenuAction> mJoinTypeActions = new ArrayList<>();
    private PopDialogAdapter mCreatePopAdapter;
    private PopupWindow mCreatePopWindow;
    GroupTypeAdapter mGroupTypeAdapter;
    JoinStypeAdapter mJoinStyleAdapter;
    private String mGroupFaceUrl;

    /**
     * This is the highest group-type position the user may pick, read from stored preferences
     * under "group_grade". Positions above it are rejected in both type-selection paths.
     */
    int mAvailableSize;

    @Override
    protected BaseViewModel initViewModel() {
        mGroupVM = ViewModelProviders.of(this).get(GroupVM.class);
        return mGroupVM;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setTitle(getString(R.string.create_group))
                .setLeftClick(new FutureTopBar.OnLeftClick() {
                    @Override
                    public void clickLeft() {
                        getHoldingActivity().finish();
                    }
                });
        mAvailableSize = FutureApplication.getSpUtils().getInt("group_grade");
        mGroupCreateParam = new GroupCreateParam();
        // The join option starts at position 0, so a submit without touching the join grid still
        // sends a value.
        mGroupCreateParam.setApplyJoinOption(0);
        typeArrow.setOnClickListener(this);
        ivQuestion.setOnClickListener(this);
        mGroupVM.getOperateLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only true is acted on; the 300 ms delay lets the toast be posted before the
                // activity closes.
                if (aBoolean) {
                    UIUtils.toastLongMessage("创建成功！");
                    BackgroundTasks.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getActivity().finish();
                        }
                    }, 300);
                }
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerType.setLayoutManager(manager);
        recyclerType.setHasFixedSize(true);
        recyclerType.setNestedScrollingEnabled(false);
        mGroupTypeAdapter = new GroupTypeAdapter();
        recyclerType.setAdapter(mGroupTypeAdapter);
        mGroupTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with mAvailableSize 1, positions 0 and 1 toggle, and a tap on position
                // 2 returns here, so a type above the limit never becomes checked.
                if (position > mAvailableSize) {
                    return;
                }
                mGroupTypeAdapter.toggle(position);
                // The adapter's checked position is stored, not the tapped one, so the param
                // matches whatever toggle left checked.
                mGroupCreateParam.setGroupType(mGroupTypeAdapter.getCheckPosti());
            }
        });
        mGroupTypeAdapter.setUserLevel(mAvailableSize);
        GridLayoutManager manager0 = new GridLayoutManager(getContext(), 3);
        recyclerStyle.setLayoutManager(manager0);
        mJoinStyleAdapter = new JoinStypeAdapter();
        recyclerStyle.setHasFixedSize(true);
        recyclerStyle.setNestedScrollingEnabled(false);
        recyclerStyle.setAdapter(mJoinStyleAdapter);
        mJoinStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No level check here, so every join-option position can be toggled.
                mJoinStyleAdapter.toggle(position);
                mGroupCreateParam.setApplyJoinOption(mJoinStyleAdapter.getCheckPosti());
            }
        });
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @OnClick(R.id.ivGroup)
    @SuppressLint("CheckResult")
    void onGroupHeadClick(View view){
        RxPermissions rxPermissions = new RxPermissions(getHoldingActivity());
        // The Boolean is true only if all three permissions were granted; otherwise a toast asks
        // for the camera permission.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            // The picker is started from the activity, so the result with request
                            // code 6002 reaches the host activity, and GroupAct passes it on to
                            // onActivityResult here. Capture uses the FileProvider authority made
                            // of the package name plus ".future.provider", which must match a
                            // provider declared in the manifest.
                            Matisse.from(mActivity)
                                    .choose(MimeType.ofImage())
                                    .countable(true)//显示已经选择几张
                                    .maxSelectable(1)//最大能选几张图片
                                    .capture(true)//显示拍照按钮
                                    .captureStrategy(new CaptureStrategy(true, getActivity().getPackageName() + ".future.provider"))
                                    .imageEngine(new GlideEngine())
                                    .forResult(6002);
                        }else {
                            UIUtils.toastLongMessage(getString(R.string.camera_permission_request));
                        }
                    }
                });


    }



    @OnClick(R.id.btnAddGroup)
    void addGroup(View view) {
        // The avatar is checked first, so with no avatar and an empty name only the avatar message
        // appears.
        if (TextUtils.isEmpty(mGroupFaceUrl)) {
            UIUtils.toastLongMessage("请先上传头像");
            return;
        }
        // The name is the only required text field; description and notice may be empty.
        if (TextUtils.isEmpty(etGroupName.getText().toString())) {
            UIUtils.toastLongMessage("请输入群组名称");
            return;
        }
        mGroupCreateParam.setGroupName(etGroupName.getText().toString().trim());
        mGroupCreateParam.setIntroduction(etGroupDesc.getText().toString().trim());
        mGroupCreateParam.setNotification(etGroupNotice.getText().toString().trim());
        // The outcome is handled by the observer on getOperateLive set up in initView.
        mGroupVM.addGroup(mGroupCreateParam);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving any earlier avatar in
        // place.
        if (requestCode == 6002 && resultCode == Activity.RESULT_OK) {
            uploadHead(Matisse.obtainPathResult(data));
        }
    }

    /**
     * Uploads the picked files with the "group" argument and, on success, takes the first returned
     * URL as the avatar. On failure it only hides the loading indicator, so mGroupFaceUrl keeps
     * its previous value and addGroup still refuses to submit if none was set.
     */
    private void uploadHead(List<String> result) {
        showLoading();
        new UploadUtils(getHoldingActivity(), new UploadUtils.UploadProgressListener() {
            @Override
            public void onUploadOk(List<String> picUrls) {
                dismissLoading();
                // The upload callback may arrive off the UI thread, so the field updates and the
                // handler message are posted to the UI thread.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGroupFaceUrl = picUrls.get(0);
                        mGroupCreateParam.setGroupFaceUrl(mGroupFaceUrl);
                        // The message content is not read; any message makes mHandler load
                        // mGroupFaceUrl into ivGroup.
                        mHandler.sendEmptyMessage(0);
                    }
                });
            }

            @Override
            public void onUploadFail() {
                dismissLoading();
            }
        }).uoloadFiles(result, "group", true);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Glide.with(BaseUtil.getContext()).load(mGroupFaceUrl).into(ivGroup);
        }
    };

    @Override
    public void onActionClick(int position, Object data) {
        // This uses the same limit as the grid, so position 2 with mAvailableSize 1 is ignored. An
        // accepted position also shows the action's name in tvGroupTypeVal.
        if (position <=mAvailableSize) {
            mGroupCreateParam.setGroupType(position);
            PopMenuAction action = (PopMenuAction) data;
            tvGroupTypeVal.setText(action.getActionName());
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivQuestion) {
            // Shows the explanation fragment in R.id.container, the same container id GroupAct
            // uses for this fragment.
            addFragment(new GroupIntroduceFra(), R.id.container);
            return;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_group_create;
    }
}
