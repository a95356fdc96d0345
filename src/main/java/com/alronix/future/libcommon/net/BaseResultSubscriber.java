/*
 * Observer for BaseResult responses. SUCCESS hands getData() to the callback. Any other status, or
 * a thrown error, becomes an ApiException and goes to the onFail of a RequestMultiplyCallBack if
 * the callback is one, otherwise to the view model's onApiException, otherwise to a long toast.
 */
package com.alronix.future.libcommon.net;

import com.alronix.future.libcommon.base.BaseViewModel;
import com.alronix.future.libcommon.utils.UIUtils;

import io.reactivex.observers.DisposableObserver;

/**
 *订阅者，复写了基本的onNext,onError()
 */
public class BaseResultSubscriber<T> extends DisposableObserver<BaseResult<T>> {
    private BaseViewModel mViewModel;
    private RequestCallBack<T> mCallBack;
    private ApiException mException;

    public BaseResultSubscriber(RequestCallBack<T> callBack, BaseViewModel viewModel) {
        mCallBack = callBack;
        mViewModel = viewModel;
    }

    @Override
    public void onNext(BaseResult<T> objectReturnResult) {
        if (objectReturnResult.getStatus() == ApiConstants.Server.SUCCESS) {
            if (mCallBack != null)
                mCallBack.onSuccess(objectReturnResult.getData());
        } else {
            mException = ExceptionEngine.handleException(objectReturnResult);
            // With a view model, token expiry ends here, with no onFail and no toast. Without one
            // it falls through to the normal failure path.
            if (objectReturnResult.getStatus() == ApiConstants.Server.TOKEN_EXPIRE) {
                if (mViewModel != null) {
                    mViewModel.onTokenExpire();
                    return;
                }
            }
            if (mCallBack != null && mCallBack instanceof RequestMultiplyCallBack) {
                ((RequestMultiplyCallBack) mCallBack).onFail(mException);
                // For a status failure a RequestMultiplyCallBack gets both onFail and a toast,
                // while in onError it gets onFail only.
                UIUtils.toastLongMessage(mException.getMsg());
            } else {
                if (mViewModel != null)
                    mViewModel.onApiException(mException);
                else
                    UIUtils.toastLongMessage(mException.getMsg());

            }
        }

    }


    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        mException = ExceptionEngine.handleException(t);
        if (mCallBack != null && mCallBack instanceof RequestMultiplyCallBack) {
            ((RequestMultiplyCallBack) mCallBack).onFail(mException);
        } else {
            // Without a view model, the toast text is the message with "onError" appended.
            if (mViewModel != null)
                mViewModel.onApiException(mException);
            else
                UIUtils.toastLongMessage(mException.getMsg() + "onError");
        }
    }

    @Override
    public void onComplete() {

    }

}
