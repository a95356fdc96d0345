/*
 * Runs Retrofit observables for a BaseViewModel. Each request is subscribed on the io scheduler,
 * delivered on the Android main thread and shown with a loading dialog unless run quietly. It is
 * then handed to a BaseResultSubscriber that routes success and failure to a RequestCallBack or
 * the view model. Every subscription goes into one CompositeDisposable, so dispost can cancel all
 * of them together.
 */
package com.alronix.future.libcommon.net;

import com.alronix.future.libcommon.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 基本请求包装类
 */
public class BaseRemoteDataSource {
    private BaseViewModel mViewModel;
    private CompositeDisposable mDisposable;

    public BaseRemoteDataSource(BaseViewModel viewModel) {
        mViewModel = viewModel;
        mDisposable = new CompositeDisposable();
    }

    /**
     * Shows the loading dialog; executeQuietly1 runs the same chain without it.
     */
    protected <T> void execute1(Observable<BaseResult<T>> method, RequestCallBack<T> callBack) {
        execute1(method, new BaseResultSubscriber(callBack, mViewModel), false);
    }

    protected <T> void executeQuietly1(Observable<BaseResult<T>> method, RequestCallBack<T> callBack) {
        execute1(method, new BaseResultSubscriber(callBack, mViewModel), true);
    }

    private <T> void execute1(Observable<BaseResult<T>> method, BaseResultSubscriber<T> baseSubscriber, boolean quietly) {
        addDisposable(method.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe fires on the thread that calls execute1, not the io
                        // thread, and showLoading uses LiveData.setValue, so requests must be
                        // started from the main thread.
                        if (!quietly)
                            showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Dismisses even for quiet requests, and runs after completion, an error
                        // or disposal.
                        dismissLoading();
                    }
                }).flatMap(new Function<BaseResult<T>, ObservableSource<BaseResult<T>>>() {

                    @Override
                    public ObservableSource<BaseResult<T>> apply(BaseResult<T> tBaseResult) throws Exception {

                        // Each result is re-emitted unchanged from its own source; if emitting it
                        // throws, the exception is printed and sent downstream as an error.
                        return new ObservableSource<BaseResult<T>>() {
                            @Override
                            public void subscribe(Observer<? super BaseResult<T>> observer) {

                                try {
                                    observer.onNext(tBaseResult);
                                    observer.onComplete();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    observer.onError(e);
                                }
                            }
                        };
                    }
                })
                .subscribeWith(baseSubscriber));
    }

    /*保存请求的disposable，便于统一清除*/
    private void addDisposable(Disposable d) {
        mDisposable.add(d);
    }

    /*清除所有请求*/
    public void dispost() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so requests
        // started after dispost are cancelled straight away.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

    }


    /**
     * Wraps one value in an Observable that emits it and then completes.
     */
    private <T> ObservableSource<OptionT<T>> crateData(final OptionT<T> t) {
        return Observable.create(new ObservableOnSubscribe<OptionT<T>>() {
            @Override
            public void subscribe(ObservableEmitter<OptionT<T>> emitter) {

                try {
                    emitter.onNext(t);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    private void dismissLoading() {
        // A null view model simply means no loading dialog.
        if (mViewModel != null)
            mViewModel.dismissLoading();
    }

    private void showLoading() {
        if (mViewModel != null)
            mViewModel.showLoading();
    }

    /**
     * Lets callers outside a request report token expiry to the view model; with no view model it
     * does nothing.
     */
    public void tokenExpire() {
        if (mViewModel != null)
            mViewModel.onTokenExpire();
    }


}
