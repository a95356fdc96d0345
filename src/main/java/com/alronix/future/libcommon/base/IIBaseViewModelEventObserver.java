/*
 * Abstract helper for an activity or fragment that maps BaseViewModel action events onto its own
 * IBaseViewMode methods. A subclass supplies the view models, lifecycle owner and context.
 * initViwModelEvent picks the view models and registers one observer per view model, and
 * startAcitivty opens another activity from getContext().
 */
package com.alronix.future.libcommon.base;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alronix.future.libcommon.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

/*activity or fragment 实现，并设置回调*/
public abstract class IIBaseViewModelEventObserver implements IBaseViewMode {

    abstract List<BaseViewModel> initViewModelList();

    abstract BaseViewModel initViewModel();

    abstract LifecycleOwner getLifecycleOwner();

    abstract Context getContext();

    /**
     * initViewModelList and initViewModel may each be called twice here, so they should return the
     * same result on every call.
     */
    void initViwModelEvent() {
        List<BaseViewModel> baseViewModels = new ArrayList<>();
        if (ValidateUtil.isBlack(initViewModelList())) {
            if (initViewModel() != null)
                baseViewModels.add(initViewModel());
        } else {
            baseViewModels = initViewModelList();
        }
        // Guards the case where initViewModel returned null and the list stayed empty.
        if (!ValidateUtil.isBlack(baseViewModels))
            obserEvent(baseViewModels);
    }


    /**
     * Unlike BaseVMFragment, there is no exception observer, so API exceptions are ignored here.
     */
    void obserEvent(List<BaseViewModel> baseViewModelList) {
        for (BaseViewModel baseViewModel : baseViewModelList) {
            // There is no replay check as in BaseVMFragment, so the last stored event is
            // dispatched again to each newly registered observer.
            baseViewModel.getBaseActionEvent().observe(getLifecycleOwner(), new Observer<BaseViewModelEvent>() {
                @Override
                public void onChanged(@Nullable BaseViewModelEvent event) {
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
        }

    }

    void startAcitivty(Class<?> cls) {
        // Builds an explicit Intent for the target class with no extras or flags.
        Intent intent = new Intent(getContext(), cls);
        getContext().startActivity(intent);
    }

}
