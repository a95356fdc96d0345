/*
 * Base activity whose onCreate runs a fixed setup sequence before the subclass's initView. It
 * implements IBaseViewMode, so loading, toast, pop and error events from view models land in one
 * place. Its fragment helpers are also static package methods that BaseFragment reuses to route
 * adds and pops through the holding activity's manager. Every transaction commits with
 * commitAllowingStateLoss, and each activity is registered with AppActivityManager for its
 * lifetime.
 */
package com.alronix.future.libcommon.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alronix.future.libcommon.net.ApiException;
import com.alronix.future.libcommon.utils.UIUtils;
import com.alronix.future.libcommon.widget.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类: setContentView(getLayout()) -> butterknife 绑定 -> 沉浸式状态栏 -> initView()；
 * 加载框、提示、fragment 的添加/替换/出栈
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseViewMode {
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    public abstract int getLayout();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 路由参数(@Autowired)注入
        ARouter.getInstance().inject(this);
        AppActivityManager.getInstance().addActivity(this);
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        // Created even when the bar is disabled so subclasses always have an instance;
        // initImmersionBar replaces it.
        mImmersionBar = ImmersionBar.with(this);
        if (isImmersionBarEnable()) {
            initImmersionBar();
        }
        // beforeInitView is package-private, so only classes in this package, such as
        // BaseVMActivity, can override it.
        beforeInitView();
        initView();
    }

    /*initView 之前(BaseVMActivity 在此监听 viewmodel)*/
    void beforeInitView() {
    }

    /**
     * Return false to keep the window's own status bar styling.
     */
    protected boolean isImmersionBarEnable() {
        return true;
    }

    /*默认: 白色状态栏、深色字体，内容在状态栏之下*/
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarColor(android.R.color.white)
                .statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
    }

    /**
     * Returns null when the id is not in the content view.
     */
    public View getView(@IdRes int id) {
        return findViewById(id);
    }

    /*加入回退栈*/
    protected void addFragment(Fragment fragment, @IdRes int id) {
        addFragment(fragment, id, true);
    }

    protected void addFragment(Fragment fragment, @IdRes int id, boolean addToBackStack) {
        addFragment(getSupportFragmentManager(), fragment, id, addToBackStack);
    }

    /*替换容器内的 fragment，不入回退栈*/
    protected void replaceFrgment(Fragment fragment, @IdRes int id) {
        // The tag is the simple class name, so two instances of one class share a tag.
        // commitAllowingStateLoss lets this run after onSaveInstanceState, but the change is lost
        // if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(id, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /*回退栈多于一个时出栈，否则关闭页面*/
    public void popFragment() {
        popFragment(this);
    }

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    static void addFragment(FragmentManager manager, Fragment fragment, @IdRes int id, boolean addToBackStack) {
        // The tag doubles as the back-stack name, which BaseFragment.popUp passes to popBackStack.
        String tag = fragment.getClass().getSimpleName();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction().add(id, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    static void popFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // With only one entry, popping would leave the container empty, so the activity finishes
        // instead; for example, a count of 2 pops to 1, and a count of 1 finishes.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Avoids showing a dialog on the window of an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        // Created lazily and reused, so repeated calls update the message of the one dialog rather
        // than stacking new dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages, such as an ApiException without msg, show no toast.
        if (!TextUtils.isEmpty(msg)) {
            UIUtils.toastShortMessage(msg);
        }
    }

    @Override
    public void pop() {
        popFragment();
    }

    /*登录失效: 业务层的基类负责重新登录*/
    @Override
    public void onTokenExpire() {
    }

    /*请求异常: 提示服务端的信息*/
    @Override
    public void onApiException(ApiException apiException) {
        // Null exceptions are ignored; otherwise only the message is shown, and code and tag are
        // left to subclasses.
        if (apiException != null) {
            showToast(apiException.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window. Unbinding
        // clears ButterKnife's view references, and the removal keeps AppActivityManager limited
        // to live activities.
        dismissLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
