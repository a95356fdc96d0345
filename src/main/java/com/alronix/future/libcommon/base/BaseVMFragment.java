/*
 * Fragment base that, once its view exists, connects one or more BaseViewModel instances to UI
 * actions. The view models come from initViewModelList, or from initViewModel when that list is
 * blank. For each one, an observer turns BaseViewModelEvent values into showLoading,
 * dismissLoading, showToast, pop or onTokenExpire calls, and a second observer passes ApiException
 * values to onApiException. mHandledEvents maps each view model to the exact event object last
 * dispatched and lives as long as the fragment instance, so it outlasts a recreated view and lets
 * a fresh observer skip an event already handled.
 */
package com.alronix.future.libcommon.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alronix.future.libcommon.ValidateUtil;
import com.alronix.future.libcommon.net.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 继承viewmodel的自动监听基类BaseViewModel，
 */
public abstract class BaseVMFragment extends BaseFragment {
    /*每个viewmodel最后处理过的事件，视图重建时不重复处理*/
    private final Map<BaseViewModel, BaseViewModelEvent> mHandledEvents = new HashMap<>();

    /*可复写此方法进行多个viewmodel*/
    protected List<BaseViewModel> initViewModelList(){
        // Returning null or a blank list makes initViewModelEvent fall back to initViewModel; if
        // that returns null too, nothing is observed.
        return null;
    };

    /*一个viewmodel*/
    protected abstract BaseViewModel initViewModel();

    /**
     * Every observer is registered against this owner, so LiveData stops delivering to them and
     * removes them once it is destroyed.
     */
    protected abstract LifecycleOwner getLifecycleOwner();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViewModelEvent();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViewModelEvent() {
        List<BaseViewModel> baseViewModels = initViewModelList();
        if (!ValidateUtil.isBlack(baseViewModels)) {
            obserEvent(baseViewModels);
        } else {
            BaseViewModel baseViewModel = initViewModel();
            if (baseViewModel != null) {
                List<BaseViewModel> baseViewModelList = new ArrayList<>();
                baseViewModelList.add(baseViewModel);
                obserEvent(baseViewModelList);
            }
        }
    }


    void obserEvent(List<BaseViewModel> baseViewModelList) {
        for (BaseViewModel baseViewModel : baseViewModelList) {
            //监听viewmodel是否有事件回调
            baseViewModel.getBaseActionEvent().observe(getLifecycleOwner(), new Observer<BaseViewModelEvent>() {
                // Each observer has its own flag, so only the first delivery after each
                // registration is checked for a replay.
                private boolean mFirst = true;

                @Override
                public void onChanged(@Nullable BaseViewModelEvent event) {
                    // LiveData hands a newly registered observer its last stored value; when that
                    // first value is the same object, by identity, already recorded for this view
                    // model, the previous view handled it. Example: a SHOW_TOAST event is handled
                    // and stored, the view is recreated, and the new observer first gets that same
                    // object and returns, so no second toast appears.
                    boolean replay = mFirst && mHandledEvents.containsKey(baseViewModel)
                            && event == mHandledEvents.get(baseViewModel);
                    mFirst = false;
                    if (replay) {
                        return;
                    }
                    mHandledEvents.put(baseViewModel, event);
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
            //监听请求异常
            baseViewModel.getExceptionMutableLiveData().observe(getLifecycleOwner(), new Observer<ApiException>() {
                // This observer has no replay check, so each newly registered observer also
                // receives the last stored exception.
                @Override
                public void onChanged(@Nullable ApiException e) {
                    onApiException(e);
                }

            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean isImmersionBarEnable() {
        return false;
    }

}
