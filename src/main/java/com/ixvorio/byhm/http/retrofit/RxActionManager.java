/*
 * Tracks RxJava Disposables by tag so requests can be dropped or cancelled.
 */
package com.ixvorio.byhm.http.retrofit;

import io.reactivex.disposables.Disposable;

/**
 * 网络请求受管理接口
 */

public interface RxActionManager<T> {

    void add(T msg, Disposable disposable);

    void remove(T tag);

    void cancel(T tag);
}
