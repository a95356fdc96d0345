/*
 * Observer for OptionT values. onNext hands the wrapped value t to the callback, which must be
 * non-null, and onError converts the throwable with ExceptionEngine.
 */
package com.alronix.future.libcommon.net;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Function:请求回调，onNext中拿到数据，数据包装类，和请求统一回调方法
 */

public class BaseSubscriber<T> extends DisposableObserver<OptionT<T>> {
    private BaseViewModel mViewModel;
    private RequestCallBack<T> mCallBack;
    private ApiException mException;

    public BaseSubscriber(RequestCallBack<T> callBack, BaseViewModel viewModel) {
        mCallBack = callBack;
        mViewModel = viewModel;
    }

    @Override
    public void onNext(OptionT<T> o) {
        mCallBack.onSuccess(o.t);
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        mException = ExceptionEngine.handleException(t);
        // Unlike BaseResultSubscriber, the view model is told first and then onFail or a toast
        // still follows, so both can react to one error.
        if (mViewModel != null)
            mViewModel.onApiException(mException);
        if (mCallBack instanceof RequestMultiplyCallBack) {
            ((RequestMultiplyCallBack) mCallBack).onFail(mException);
        } else {
            // Uses getMessage(), not getMsg() as the other subscribers do.
            UIUtils.toastLongMessage(mException.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }
}
