/*
 * Reactive Streams subscriber that publishes a request's outcome as a BaseResult on its own
 * MutableLiveData. A SUCCESS status is passed through unchanged. A failing status or an error
 * becomes an ApiException via ExceptionEngine, then a new BaseResult that carries only that code
 * in msgCode and its message in msg.
 */
package com.alronix.future.libcommon.net;

import androidx.lifecycle.MutableLiveData;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 请求后结果回调
 */

public class BaseHttpSubscriber<T> implements Subscriber<BaseResult<T>> {
    private MutableLiveData<BaseResult<T>> data;
    private ApiException ex;

    public BaseHttpSubscriber() {
        this.data = new MutableLiveData<>();
    }

    public MutableLiveData<BaseResult<T>> getLiveData() {
        return this.data;
    }

    public void set(BaseResult<T> result) {
        data.setValue(result);
    }

    /**
     * Both outcomes end here, so a subclass can override this single hook. It must run on the main
     * thread because set uses setValue.
     */
    public void onFinish(BaseResult<T> result) {
        set(result);
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(1);
    }

    @Override
    public void onNext(BaseResult<T> objectReturnResult) {
        if (objectReturnResult.getStatus() == ApiConstants.Server.SUCCESS) {
            onFinish(objectReturnResult);
        }else{
            ex = ExceptionEngine.handleException(new ServerException(objectReturnResult.getStatus(), objectReturnResult.getMsg()));
            getErrorDo(ex);
        }
    }

    private void getErrorDo(ApiException e) {
        BaseResult<T> result = new BaseResult<>();
        result.setMsgCode(e.getCode());
        result.setMsg(e.getMsg());
        onFinish(result);
    }

    @Override
    public void onError(Throwable t) {
        ex = ExceptionEngine.handleException(t);
        getErrorDo(ex);
    }

    @Override
    public void onComplete() {

    }
}
