/*
 * In the beforeInitView hook, subscribes to each view model's action LiveData and exception
 * LiveData with the activity as lifecycle owner. Subscriptions therefore end when the activity is
 * destroyed, and events arrive only while it is started. Each action maps onto an IBaseViewMode
 * method inherited from BaseActivity.
 */
package com.alronix.future.libcommon.base;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.net.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听 viewmodel 事件的 activity 基类: initView 之前取得 viewmodel 并把它的
 * 加载框、提示、出栈、登录失效和请求异常交给本页处理
 */
public abstract class BaseVMActivity extends BaseActivity {

    /*一个viewmodel*/
    protected abstract BaseViewModel initViewModel();

    /*可复写此方法进行多个viewmodel*/
    protected List<BaseViewModel> initViewModelList() {
        return null;
    }

    @Override
    void beforeInitView() {
        List<BaseViewModel> viewModels = initViewModelList();
        // A non-empty list from initViewModelList takes priority, and initViewModel is then never
        // called. Otherwise the single model is used, and if it is null nothing is observed.
        if (ValidateUtil.isBlack(viewModels)) {
            viewModels = new ArrayList<>();
            BaseViewModel viewModel = initViewModel();
            if (viewModel != null) {
                viewModels.add(viewModel);
            }
        }
        for (BaseViewModel viewModel : viewModels) {
            // Because observation starts before initView, any latest value already held by the
            // LiveData is delivered once the activity starts, after initView has run.
            viewModel.getBaseActionEvent().observe(this, new Observer<BaseViewModelEvent>() {
                @Override
                public void onChanged(@Nullable BaseViewModelEvent event) {
                    // Events not listed fall through to default and are ignored.
                    switch (event.getModelEvent()) {
                        case SHOW_LOADING_DIALOG:
                            showLoading(event.getMsg());
                            break;
                        case DISS_LOADING_DIALOG:
                            dismissLoading();
                            break;
                        case SHOW_TOAST:
                            showToast(event.getMsg());
                            break;
                        case POP:
                            pop();
                            break;
                        case TOKEN_EXPIRE:
                            onTokenExpire();
                            break;
                        default:
                            break;
                    }
                }
            });
            viewModel.getExceptionMutableLiveData().observe(this, new Observer<ApiException>() {
                @Override
                public void onChanged(@Nullable ApiException e) {
                    // Forwarded as-is, including null, which BaseActivity.onApiException ignores.
                    onApiException(e);
                }
            });
        }
    }
}
