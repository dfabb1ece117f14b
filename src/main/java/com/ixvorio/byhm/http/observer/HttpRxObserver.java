/*
 * Adapts RxJava's Observer to three callbacks and carries the tag of its request, so BasePresenter
 * subclasses can tell requests apart.
 */
package com.ixvorio.byhm.http.observer;

import com.ixvorio.byhm.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives one request's events for the presenter that made it; failures arrive as ApiException.
 */
public abstract class HttpRxObserver<T> implements Observer<T> {
    private final String tag;

    public HttpRxObserver(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        // Called once for each item the request emits.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Any error that is not already an ApiException is wrapped, so subclasses always receive a
        // code and a message.
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T response);
}
