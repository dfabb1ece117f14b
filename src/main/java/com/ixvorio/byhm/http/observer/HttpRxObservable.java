package com.ixvorio.byhm.http.observer;

import com.ixvorio.byhm.http.function.ServerResultFunction;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Turns a request into the body's text, fetched on an io thread and delivered on the main thread.
 */
public class HttpRxObservable {

    public static Observable getObservables(Observable<ResponseBody> apiObservable) {
        return apiObservable.map(new ServerResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As above, and the request is dropped when the screen reaches the given event.
     */
    public static Observable getObservables(Observable<ResponseBody> apiObservable, LifecycleProvider lifecycle, ActivityEvent event) {
        return getObservables(apiObservable).compose(lifecycle.bindUntilEvent(event));
    }
}
