/*
 * Shows the accounts tied to one login attempt and finishes the login with the account the user
 * taps. The list comes from the activity-scoped LoginViewModel: type 1 reads getLoginbeforeLive,
 * and any other type reads getPhoneLoginSuccessLive. A tap sends the chosen member id back through
 * loging on the password path or noteLogin on the verification-code path. The ViewModel's
 * firstSelectAccoutObserve flag is set in initView and cleared on a tap, so the error observers
 * only toast failures that follow a selection made here.
 */
package com.alronix.future.view.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronix.future.R;
import com.alronix.future.adapter.SelectAccoutAdapter;
import com.alronix.future.libcommon.base.BaseVMFragment;
import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.StatusBarUtil;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.CommonItemDecoration;
import com.alronix.future.libdata.datasource.remote.PhoneLoginResult;
import com.alronix.future.view.viewmodel.LoginViewModel;

import java.util.List;

public class SelectAccoutFra extends BaseVMFragment {
    /**
     * Path chosen by the caller: 1 selects the password-based login call, and any other value
     * selects the verification-code call; read from the arguments in initView.
     */
    private int type;
    @BindView(R.id.perch)
    LinearLayout perch;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    private LoginViewModel mLoginViewModel;
    /**
     * Packs every login input into the arguments bundle, and initView reads them back by the same
     * keys, so the fragment has to be created here for getArguments to return a bundle. Values
     * that the chosen path does not use are still stored.
     */
    public static SelectAccoutFra getInstance(int type, String mobile, String password, String verificationCode, String internatCode){
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("mobile", mobile);
        bundle.putString("password", password);
        bundle.putString("verificationCode", verificationCode);
        bundle.putString("internatCode", internatCode);
        SelectAccoutFra fra = new SelectAccoutFra();
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected BaseViewModel initViewModel() {
        // Scoped to the holding activity, so this fragment shares the account lists, the error
        // LiveData and the first-observe flag with the other screens of that activity.
        mLoginViewModel = ViewModelProviders.of(getHoldingActivity()).get(LoginViewModel.class);
        return mLoginViewModel;
    }

    @Override
    protected LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtil.setPaddingTop(getHoldingActivity(), perch);
        // Set before the observers attach, so error values the shared ViewModel still holds from
        // earlier attempts are not toasted. LiveData hands those values to a new observer as soon
        // as it subscribes.
        mLoginViewModel.setFirstSelectAccoutObserve(true);
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is missing, which takes the non-1 path.
        type = bundle.getInt("type");
        String mobile = bundle.getString("mobile");
        String password = bundle.getString("password");
        String verificationCode = bundle.getString("verificationCode");
        String internatCode = bundle.getString("internatCode");
        rcvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置分隔线
        rcvContent.addItemDecoration(new CommonItemDecoration(getContext(), 1, 17, 0, Color.parseColor("#F8F8F8")));
        SelectAccoutAdapter selectAccoutAdapter = new SelectAccoutAdapter();
        if(type == 1){
            // Reads the current value once, so later changes to the LiveData do not refresh this
            // list. The raw List cast lets the adapter accept it whatever the LiveData's declared
            // type is.
            selectAccoutAdapter.setNewData((List) mLoginViewModel.getLoginbeforeLive().getValue());
        }else {
            selectAccoutAdapter.setNewData((List) mLoginViewModel.getPhoneLoginSuccessLive().getValue());
        }
        rcvContent.setAdapter(selectAccoutAdapter);
        selectAccoutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to PhoneLoginResult on both paths, so both LiveData values must
                // hold that type.
                PhoneLoginResult item = (PhoneLoginResult) selectAccoutAdapter.getItem(position);
                // Cleared before the request, so any error it produces reaches the toasts in
                // subscribeData.
                mLoginViewModel.setFirstSelectAccoutObserve(false);
                if(type == 1){
                    mLoginViewModel.loging(item.getMemberId(), password, true);
                }else {
                    mLoginViewModel.noteLogin(mobile, verificationCode, internatCode, item.getMemberId());
                }
            }
        });
        // Runs after the flag was set to true, so the first delivery of stale errors is ignored.
        subscribeData();
    }

    public void subscribeData(){
        // Both error observers are bound to this fragment and are removed with it. Each one toasts
        // only after the user has tapped an account.
        mLoginViewModel.getPhoneLoginError().observe(this, new Observer<ApiException>() {
            @Override
            public void onChanged(ApiException apiException) {
                if(!mLoginViewModel.isFirstSelectAccoutObserve()){
                    UIUtils.toastShortMessage(apiException.getMsg());
                }
            }
        });

        mLoginViewModel.getLogingError().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if(!mLoginViewModel.isFirstSelectAccoutObserve()){
                    UIUtils.toastShortMessage(msg);
                }
            }
        });
    }

    /**
     * Only iv_left is bound, and tapping it calls popFragment.
     */
    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                popFragment();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fra_selectaccout;
    }
}
