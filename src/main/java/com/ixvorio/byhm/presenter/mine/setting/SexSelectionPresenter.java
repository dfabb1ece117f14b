/*
 * Sends the user's chosen gender to the server and reports the outcome to the view. updateSex
 * takes an observer for the "updateSex" tag from the base presenter and subscribes it to the
 * updateBasicInfo request, which is tied to the activity's lifecycle. The overridden hooks then
 * handle the request's stages: onStartHttp shows a loading message, onErrorHttp closes it and
 * toasts the error text, and onSuccessHttp parses the reply and toasts success or failure.
 */
package com.ixvorio.byhm.presenter.mine.setting;

import android.util.Log;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.model.bean.mine.SelectionSexBean;
import com.ixvorio.byhm.model.entity.setting.UpdateBasicGender;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class SexSelectionPresenter extends BasePresenter<IBaseView, BaseActivity> {
    private static final String TAG = "SexSelectionPresenter";
    /**
     * Tag used to obtain the observer for this request; the hooks receive it back as methodTag,
     * and the success path hands it to showResult and closeLoading.
     */
    private static final String UPDATESEX = "updateSex";

    public SexSelectionPresenter(IBaseView view, BaseActivity activity) {
        super(view, activity);
    }

    /**
     * Requires a non-null gender, since its fields are read for the log before any request is
     * made.
     */
    public void updateSex(UpdateBasicGender gender){
        Log.i(TAG,"updateSex: " + gender.id +"   " +gender.getGender());
        getHttpRxObserver(UPDATESEX);
        // If getHttpRxObserver leaves mHttpRxObserver null, the request is silently skipped and no
        // hook runs.
        if (mHttpRxObserver != null) {
            // The activity is cast to LifecycleProvider and passed with ActivityEvent.PAUSE, so it
            // must implement that interface or the cast throws.
            HttpRxObservable.getObservables(ApiUtils.getCommonAPI()
                    .updateBasicInfo(gender), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {
        getView().showLoading("正在修改...");
    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        // The loading indicator is closed first, so it goes away even when e is null and no toast
        // follows.
        getView().closeLoading("");
        if (e != null) {
            String msg = e.getMsg();
            getView().showToast(msg);
        }
    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        Log.i(TAG,"onSuccessHttp: " + response);
        // With the view gone, the method returns early, and nothing is shown or closed.
        if (getView() == null) {
            return;
        }
        // A null response skips everything below, including closeLoading, so the loading indicator
        // stays up.
        if (null != response) {
            // The response is turned back into text with toString and parsed as JSON, and a code
            // of 0 counts as success.
            SelectionSexBean result = new Gson().fromJson(response.toString(), SelectionSexBean.class);
            if (result != null && result.getCode() == 0) {
                getView().showResult(result, methodTag);
                getView().showToast("修改成功！");
            } else {
                getView().showToast("修改失败，稍后重试！");
            }
            // Runs after both the success and failure toasts, so loading closes once any non-null
            // reply is parsed.
            getView().closeLoading(methodTag);
        }
    }
}
