/*
 * Shows the profile passed in as a UserHomeVO and lets each field be changed, with results flowing
 * through a MyInfoVM scoped to the host activity. For nickname and signature, the current value is
 * stored in preferences under nick_name and sign before the editor fragment opens, and the view
 * model's LiveData brings the new value back here. Gender, birthday and face go straight to the
 * view model; a new face is uploaded first. Nickname and face success are posted on EventBus as
 * FutureEvents. The page also sets the activity title whenever it is the only back stack entry.
 */
package com.alronix.future.view.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.alronix.future.FutureApplication;
import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureBottomDialog;
import com.alronix.future.libdata.utils.UploadUtils;
import com.alronix.future.libdata.vo.UserHomeVO;
import com.alronix.future.view.viewmodel.MyInfoVM;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料: 头像、昵称、性别、生日、签名, 各项在此修改; 改名和改签名各开一页(入 MyInfoAct 的回退栈)
 */
public class MyBaseInfoFra extends BaseVMFragment {
    /**
     * Request code that onActivityResult matches to pick out the face picker's result.
     */
    private static final int REQUEST_FACE = 6003;

    MyInfoVM mViewModel;
    UserHomeVO mUserHome;
    ImageView ivFace;
    TextView tvNickname, tvGender, tvBirthday, tvSign;

    public static MyBaseInfoFra getInstance(UserHomeVO userHome) {
        MyBaseInfoFra fra = new MyBaseInfoFra();
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_info", userHome);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_my_base_info;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to mActivity, not to this fragment, so the view model and its LiveData outlive
        // this page and are shared with anything that gets MyInfoVM from the same activity.
        mViewModel = ViewModelProviders.of(mActivity).get(MyInfoVM.class);
        return mViewModel;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        // Observers are bound to the activity, so they keep running while an editor page covers
        // this one and are removed only when the activity is destroyed.
        return mActivity;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Requires creation through getInstance, which stores the UserHomeVO under my_info.
        mUserHome = (UserHomeVO) getArguments().getSerializable("my_info");
        ivFace = getView(R.id.ivFace);
        tvNickname = getView(R.id.tvNickname);
        tvGender = getView(R.id.tvGender);
        tvBirthday = getView(R.id.tvBirthday);
        tvSign = getView(R.id.tvSign);
        ((TextView) getView(R.id.tvMemberId)).setText(mUserHome.getMemberId());
        loadFace(mUserHome.getFaceUrl());
        tvNickname.setText(mUserHome.getNickname());
        showGender(mUserHome.getGender());
        tvBirthday.setText(mUserHome.getBirthday());
        tvSign.setText(mUserHome.getSelfSignature());
        // Seeds the gender the view model keeps, which chooseGender uses to skip a change to the
        // same value and the gender observer uses to redraw after a rejection.
        mViewModel.setCurrentGender(mUserHome.getGender());
        showTitle();
        // 改名、改签名的页面出栈后, 标题回到本页
        mActivity.getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // A count of 1 means only this page's entry is left, so an editor was just popped;
            // isAdded stops the listener from acting once this fragment is detached.
            if (isAdded() && mActivity.getSupportFragmentManager().getBackStackEntryCount() == 1) showTitle();
        });

        getView(R.id.layoutFace).setOnClickListener(v -> pickFace());
        getView(R.id.layoutNick).setOnClickListener(v -> {
            // Taken from the view, so the stored value includes a nickname already changed on this
            // page.
            FutureApplication.getSpUtils().put("nick_name", tvNickname.getText().toString());
            addFragment(NickModifyFra.getInstance(), R.id.container);
        });
        getView(R.id.layoutSign).setOnClickListener(v -> {
            FutureApplication.getSpUtils().put("sign", tvSign.getText().toString());
            addFragment(SignModifyFra.getInstance(), R.id.container);
        });
        getView(R.id.layoutGender).setOnClickListener(v -> chooseGender());
        getView(R.id.layoutBirthday).setOnClickListener(v -> chooseBirthday());

        mViewModel.getNickName().observe(getLifecycleOwner(), nick -> {
            tvNickname.setText(nick);
            // Runs for each value the shared LiveData emits, including one it already holds when
            // the observer attaches.
            EventBus.getDefault().post(new FutureEvent<>(1201, nick));
        });
        mViewModel.getSing().observe(getLifecycleOwner(), tvSign::setText);
        // -1: 服务端拒绝(改性别次数已满)
        mViewModel.getGenderLive().observe(getLifecycleOwner(), gender -> showGender(gender == -1 ? mViewModel.getCurrentGender() : gender));
    }

    private void showTitle() {
        mViewModel.setCurrentTitle(getString(R.string.my_info));
    }

    /* the home data's gender is 1 男 0 女, the one just sent to modifyGender 1 男 2 女 */
    private void showGender(int gender) {
        // Only 1 shows male, so any other value, for example 0 or 2, shows female.
        tvGender.setText(gender == 1 ? R.string.male : R.string.female);
    }

    private void loadFace(String url) {
        if (TextUtils.isEmpty(url)) {
            // The default avatar follows the gender the profile arrived with, not one changed on
            // this page.
            ivFace.setImageResource(mUserHome.getGender() == 1 ? R.mipmap.ic_default_boy : R.mipmap.ic_default_gril);
        } else {
            new HeadHelper().loadHead(url, ivFace);
        }
    }

    private void chooseGender() {
        String[] options = {getString(R.string.male), getString(R.string.female)};
        FutureBottomDialog dialog = FutureBottomDialog.getInstance(options);
        dialog.show(getChildFragmentManager(), "gender");
        dialog.setOnBottomClick(new FutureBottomDialog.OnBottomClick() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOptionClick(int position, String option) {
                // 1 男 2 女
                if (position + 1 != mViewModel.getCurrentGender()) mViewModel.modifyGender(position + 1);
            }
        });
    }

    private void chooseBirthday() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mActivity, (picker, year, month, day) -> {
            // DatePickerDialog months count from 0, hence month + 1, so month index 0 becomes
            // "01", and a single-digit day is padded with a zero.
            String birthday = String.format("%04d-%02d-%02d", year, month + 1, day);
            // modifyBitrh 每次换一个新的 LiveData, 先改再观察
            mViewModel.modifyBitrh(birthday);
            // The shown date changes only when this request's result is true, so a rejected change
            // keeps the old text.
            mViewModel.getBirthModify().observe(getLifecycleOwner(), ok -> {
                if (ok) tvBirthday.setText(birthday);
            });
        }, calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickFace() {
        // 结果经 MyInfoAct.onActivityResult 转到本页
        Matisse.from(mActivity).choose(MimeType.ofImage()).maxSelectable(1)
                .imageEngine(new Glide4Engine()).forResult(REQUEST_FACE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code is ignored, and only RESULT_OK with
        // REQUEST_FACE starts an upload.
        if (requestCode == REQUEST_FACE && resultCode == Activity.RESULT_OK) {
            showLoading();
            // Uploads the chosen paths while a loading view shows, and both callbacks dismiss it.
            new UploadUtils(mActivity, new UploadUtils.UploadProgressListener() {
                @Override
                public void onUploadOk(List<String> urls) {
                    dismissLoading();
                    // Only the first URL is used, matching maxSelectable(1).
                    modifyFace(urls.get(0));
                }

                @Override
                public void onUploadFail() {
                    dismissLoading();
                    UIUtils.toastLongMessage(getString(R.string.modify_fail));
                }
            }).uoloadFiles(Matisse.obtainPathResult(data), "face", true);
        }
    }

    private void modifyFace(String url) {
        // modifyFaceurl 同样换新的 LiveData
        mViewModel.modifyFaceurl(url);
        mViewModel.getFaceModify().observe(getLifecycleOwner(), ok -> {
            if (ok) {
                // Stored, redrawn and posted only after the server accepts it, so a failed change
                // leaves both the stored and the shown face as they were.
                FutureApplication.getSpUtils().put("faceUrl", url);
                loadFace(url);
                EventBus.getDefault().post(new FutureEvent<>(1200, url));
            }
        });
    }
}
