/*
 * Shows a short profile card for a user given by an IM id and offers follow, friend, blacklist,
 * report and remark actions on that user. getInstance puts the id into the arguments, and initView
 * reads it back and asks UseProfileVM to load the profile using the id converted by
 * UIUtils.IMIdtoBusinessid. initView also observes the profile LiveData to fill the name, id line,
 * avatar and the follow and friend labels. Click handlers then read those labels, or the last
 * loaded profile, to choose a view-model call. mUseProfileVM comes from initViewModel, so that
 * must run before initView and before any click.
 */
package com.alronix.future.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.alronix.future.R;
import com.alronix.future.libcommon.FutureEvent;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.FutureBottomDialog;
import com.alronix.future.libdata.vo.UserProfileVo;
import com.alronix.future.view.chat.IMBackUpAct;
import com.alronix.future.view.viewmodel.UseProfileVM;
import com.alronix.future.libcommon.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class UserProfileFragment extends BaseVMFragment {


    @BindView(R.id.tv_care)
    TextView tvCare;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_addFriend)
    TextView tvAddFriend;
    @BindView(R.id.tv_addBlack)
    TextView tvAddBlack;
    @BindView(R.id.tv_addReport)
    TextView tvAddReport;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    /**
     * ViewModelProviders.of(this) scopes this view model to the fragment; every handler shares
     * this instance.
     */
    UseProfileVM mUseProfileVM;
    /**
     * Created on the first report click and reused afterwards, so its option listener is attached
     * only once.
     */
    FutureBottomDialog mBottomDiaog;

    /**
     * IM id read from the arguments in initView; every request converts it with IMIdtoBusinessid
     * instead of sending it as is.
     */
    private String mImId;
    String mReportOptions[];//举报选项
    /**
     * Stores the id under the key "id", which initView reads back, so the fragment has to be
     * created through this method for getArguments() to hold it.
     */
    public static UserProfileFragment getInstance(String id){
        UserProfileFragment fragment=new UserProfileFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @OnClick({R.id.tv_delete,R.id.tv_modify,R.id.tv_care,R.id.tv_addFriend,R.id.tv_addBlack,R.id.tv_addReport})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_delete:
                break;
            case R.id.tv_care:                          //关注/取消关注
                // The visible label picks the action: the add text means follow, and any other
                // text means cancel. renderOptions sets that label from the last loaded profile.
                if(tvCare.getText().toString().equals(getString(R.string.add_cares))){
                    mUseProfileVM.attention();
                }else{
                    mUseProfileVM.cancelAttention();
                }
                break;

            case R.id.tv_modify:

                // Does nothing until the profile LiveData holds a value. 5001 is the
                // request code for the result.
                UserProfileVo profileVo=mUseProfileVM.getProfileVoMutableLiveData().getValue();
                if(profileVo==null){
                    break;
                }
                // IMBackUpAct receives the converted id as a string together with the nickname of
                // the last loaded profile.
                startActivityForResult(new Intent(getContext(), IMBackUpAct.class)
                        .putExtra("im_id",String.valueOf(UIUtils.IMIdtoBusinessid(mImId)))
                        .putExtra("user_nick",profileVo.getNickname())
                ,5001);
                break;
            case R.id.tv_addFriend:                     //添加好友
                if(tvAddFriend.getText().toString().equals(getString(R.string.add_friends))){
                    mUseProfileVM.addFriend("");
                }
                break;

            case R.id.tv_addBlack:                      //加入黑名单
                mUseProfileVM.addToBlackList(UIUtils.IMIdtoBusinessid(mImId));

                break;
            case R.id.tv_addReport:                     //举报
                showBottomDialog();
                break;

        }
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fra_user_profile;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Loaded here so showBottomDialog can hand the option texts to the dialog.
        mReportOptions=getResources().getStringArray(R.array.report_options);
        ivCheck.setImageResource(R.mipmap.ic_my_nextstep);
        mImId=getArguments().getString("id");
        EventBus.getDefault().post(new FutureEvent(6000,null));
        // The request goes out before the observer is attached; LiveData hands its current value
        // to an observer once it is active, so a result that arrives first is still shown.
        mUseProfileVM.getUserProfile(String.valueOf(UIUtils.IMIdtoBusinessid(mImId)));
        mUseProfileVM.getProfileVoMutableLiveData().observe(this, new Observer<UserProfileVo>() {

            @Override
            public void onChanged(@Nullable UserProfileVo userProfileVo) {
                tvUserName.setText(userProfileVo.getNickname());
                // The id line shows getMemberId formatted through the idformat string resource.
                tvSign.setText(String.format(getString(R.string.idformat),userProfileVo.getMemberId()));
                if(!TextUtils.isEmpty(userProfileVo.getFaceUrl())){
                    Glide.with(getContext()).load(userProfileVo.getFaceUrl()).into(ivHead);
                }
                renderOptions(userProfileVo);
            }
        });
    }
    @OnClick(R.id.layout_check)
    public void toUserpage(View view){
        // Unlike the view-model calls in initView, this passes the converted id as a long extra.
        ARouter.getInstance().build("/app/act/profile").withLong("userId", UIUtils.IMIdtoBusinessid(mImId)).navigation();
    }

    /**
     * 增加各操作属性的展示
     */
    private void renderOptions(UserProfileVo userProfileVo) {
        // 是否关注
        if(userProfileVo.isIsFollow()){
            // Labels follow the flags both ways, switching to cancel/delete or back to add.
            tvCare.setText(getString(R.string.cancel_care));
        }else{
            tvCare.setText(getString(R.string.add_cares));
        }
        //是否好友
        if(userProfileVo.isIsFriend()){
            tvAddFriend.setText(getString(R.string.del_friend));
        }else{
            tvAddFriend.setText(getString(R.string.add_friends));
        }

    }

    @Override
    protected BaseViewModel initViewModel() {
        // Keeps the instance for the click handlers and also returns it to the base class.
        mUseProfileVM=ViewModelProviders.of(this).get(UseProfileVM.class);
        return mUseProfileVM;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    private void showBottomDialog() {
        // On the first call the dialog is built, shown and given its listener; later calls only
        // show the same instance again under the tag "bottom".
        if(mBottomDiaog==null){
            mBottomDiaog=FutureBottomDialog.getInstance(mReportOptions);
            mBottomDiaog.show(getFragmentManager(),"bottom");
            mBottomDiaog.setOnBottomClick(new FutureBottomDialog.OnBottomClick() {
                @Override
                public void onOptionClick(int pos, String content) {
                    // 选了举报理由即举报此人
                    mUseProfileVM.inform(UIUtils.IMIdtoBusinessid(mImId));
                }

                @Override
                public void onCancelClick() {
                }
            });


        }else{
            mBottomDiaog.show(getFragmentManager(),"bottom");
        }

    }

}
