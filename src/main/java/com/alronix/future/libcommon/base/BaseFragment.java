/*
 * Base fragment mirroring BaseActivity: onViewCreated runs injection, view binding and status bar
 * setup, then initView and initData. Loading, token-expiry and pop events go up to the holding
 * activity when it implements IBaseViewMode, so the fragment and its activity share one loading
 * dialog; otherwise the fragment uses a dialog of its own. Adding and popping go through the
 * activity's FragmentManager via BaseActivity's static helpers, not through the child manager, so
 * fragments added here become siblings in the activity's container.
 */
package com.alronix.future.libcommon.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类: inflate(setLayoutId()) -> butterknife 绑定 -> 沉浸式状态栏 -> initView(view) -> initData()；
 * 加载框和登录失效交给所在的 activity(它不是 IBaseViewMode 时自己显示加载框)，
 * fragment 的添加和出栈走所在 activity 的 FragmentManager
 */
public abstract class BaseFragment extends Fragment implements IBaseViewMode, View.OnTouchListener {
    protected FragmentActivity mActivity;
    protected View mRootView;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    protected abstract int setLayoutId();

    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached here because getHoldingActivity and the fragment helpers read it; nothing here
        // clears it after detach.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        mRootView.setOnTouchListener(this);
        return mRootView;
    }

    /*根布局消费触摸, 叠加(add)的 fragment 不把点击漏给下面的页面*/
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Injection happens here rather than in onCreate, so @Autowired fields are ready just
        // before initView; binding uses the created view as its root.
        super.onViewCreated(view, savedInstanceState);
        // 路由参数(@Autowired)注入
        ARouter.getInstance().inject(this);
        mUnbinder = ButterKnife.bind(this, view);
        if (isImmersionBarEnable()) {
            initImmersionBar();
        }
        initView(view);
        initData();
    }

    protected boolean isImmersionBarEnable() {
        return true;
    }

    protected void initImmersionBar() {
        // Uses the same default style as BaseActivity but is bound to the fragment; subclasses
        // return false from isImmersionBarEnable to leave the activity's bar untouched.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
    }

    protected FragmentActivity getHoldingActivity() {
        return mActivity;
    }

    /*根布局里按 id 找 view*/
    protected <T extends View> T getView(@IdRes int id) {
        // Valid only after onCreateView, because mRootView is null before then.
        return mRootView.findViewById(id);
    }

    /*加到所在 activity 的容器并入回退栈*/
    protected void addFragment(BaseFragment fragment, @IdRes int id) {
        addFragment(fragment, id, true);
    }

    protected void addFragment(BaseFragment fragment, @IdRes int id, boolean addToBackStack) {
        // Uses the activity's manager, so the container id must belong to the activity's layout.
        BaseActivity.addFragment(getHoldingActivity().getSupportFragmentManager(), fragment, id, addToBackStack);
    }

    /*回退栈多于一个时出栈，否则关闭所在 activity*/
    protected void popFragment() {
        BaseActivity.popFragment(getHoldingActivity());
    }

    /*出栈到以 tag(fragment 的类名)加入的那一层，它仍在栈顶*/
    protected void popUp(String tag) {
        // Flag 0 pops only the entries above the named one; for example, stack [Home, List,
        // Detail] with popUp("List") leaves [Home, List].
        getHoldingActivity().getSupportFragmentManager().popBackStack(tag, 0);
    }

    protected void showFragment(Fragment fragment) {
        getHoldingActivity().getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        getHoldingActivity().getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    private IBaseViewMode host() {
        // Any BaseActivity qualifies, since it implements IBaseViewMode.
        return getActivity() instanceof IBaseViewMode ? (IBaseViewMode) getActivity() : null;
    }

    @Override
    public void showLoading(String msg) {
        // Delegating lets the activity's single dialog serve both the fragment and its host. The
        // fragment's own dialog is used only when the host is not an IBaseViewMode and the
        // fragment is still attached.
        if (host() != null) {
            host().showLoading(msg);
        } else if (getActivity() != null) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getActivity());
            }
            mLoadingDialog.setMessage(msg);
            mLoadingDialog.show();
        }
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void dismissLoading() {
        if (host() != null) {
            // Dismisses the host's dialog, which the activity or another fragment may also have
            // opened.
            host().dismissLoading();
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            UIUtils.toastShortMessage(msg);
        }
    }

    @Override
    public void pop() {
        popFragment();
    }

    @Override
    public void onTokenExpire() {
        // Without an IBaseViewMode host, the event is dropped.
        if (host() != null) {
            host().onTokenExpire();
        }
    }

    @Override
    public void onApiException(ApiException apiException) {
        if (apiException != null) {
            showToast(apiException.getMsg());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the fragment's own dialog is dismissed here; a dialog held by the host activity
        // stays open.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Unbinding after the view is destroyed clears the bound view references, since the
        // fragment instance can outlive its view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
