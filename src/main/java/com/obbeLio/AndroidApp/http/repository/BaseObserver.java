package com.obbeLio.AndroidApp.http.repository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each result to onResult and each failure, converted by ExceptionHandle, to
 * onError(ResponeThrowable).
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onResult(T result);

    public abstract void onError(ExceptionHandle.ResponeThrowable throwable);
}
