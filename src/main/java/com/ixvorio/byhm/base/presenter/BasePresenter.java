/*
 * Keeps a presenter's view and host screen. It builds HttpRxObservers that route each request's
 * start, error and success events to onStartHttp, onErrorHttp and onSuccessHttp with the tag given
 * at creation. One presenter can therefore serve several requests and tell their results apart by
 * tag.
 */
package com.ixvorio.byhm.base.presenter;

import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the screen of a presenter and hands each request's events to its three callbacks, with the
 * request's tag.
 */
public abstract class BasePresenter<V extends IBaseView, A> {
    private final V mView;
    protected A mActivity;
    protected HttpRxObserver mHttpRxObserver;

    public BasePresenter(V view, A activity) {
        mView = view;
        mActivity = activity;
    }

    protected V getView() {
        return mView;
    }

    protected A getActivity() {
        return mActivity;
    }

    protected HttpRxObserver getHttpRxObserver(String tag) {
        // Each call creates a new observer and overwrites mHttpRxObserver, so the field holds only
        // the most recent request's observer.
        mHttpRxObserver = new HttpRxObserver(tag) {
            @Override
            protected void onStart(Disposable d) {
                onStartHttp(d, getTag());
            }

            @Override
            protected void onError(ApiException e) {
                onErrorHttp(e, getTag());
            }

            @Override
            protected void onSuccess(Object response) {
                onSuccessHttp(response, getTag());
            }
        };
        return mHttpRxObserver;
    }

    protected abstract void onStartHttp(Disposable d, String tag);

    protected abstract void onErrorHttp(ApiException e, String tag);

    protected abstract void onSuccessHttp(Object response, String tag);
}
