/*
 * Sends the two upgrade requests and turns their responses into view calls. Each public method
 * picks its observer by tag, builds the call from the cached UpgradeApi and subscribes. The base
 * class then routes the start, error and success callbacks back here with the same tag. Success
 * bodies are parsed with Gson into one bean type per tag, and only a code of 0 reaches showResult.
 */
package com.ixvorio.byhm.ui.upgrade.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.ui.upgrade.api.UpgradeApi;
import com.ixvorio.byhm.ui.upgrade.api.UpgradeApiUtils;
import com.ixvorio.byhm.ui.upgrade.model.bean.UpgradeBean;
import com.ixvorio.byhm.ui.upgrade.model.bean.UpgredeResultBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * MVP P层
 */

public class UpgradePresenter extends BasePresenter<IBaseView, BaseFragmentActivity> {
    private static final String TAG = "UpgradePresenter";
   /**
    * These tags key the observer and choose the branch in each callback, so they must match the
    * cases in the view's showResult.
    */
   public static final String UPGRADE ="upgrade";
    public  static final  String  APPLY="saveAgencyApply";

    public UpgradePresenter(IBaseView iView, BaseFragmentActivity activity) {
        super(iView, activity);
    }

    public void upgrade(int userId) {
        // 1、 getHttpRxObserver(code),根据code名获取HttpRxObserver
        getHttpRxObserver(UPGRADE);
        // 2、如果获取HttpRxObserver
        if (null != mHttpRxObserver) {
            // The request is sent only if getHttpRxObserver left mHttpRxObserver non-null, and the
            // cast below needs the host activity to be a LifecycleProvider or it throws
            // ClassCastException.
            UpgradeApi ocApi = UpgradeApiUtils.getMineApi();
            //3、获取Api Service方法
            Observable<ResponseBody> observable = ocApi.upgrade(userId);
            //4、 添加到请求队列， 并开始请求。
            HttpRxObservable.getObservables(observable, (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }
    public void saveAgencyApply(int userId,int level) {
        // 1、 getHttpRxObserver(code),根据code名获取HttpRxObserver
        getHttpRxObserver(APPLY);
        // 2、如果获取HttpRxObserver
        if (null != mHttpRxObserver) {
            UpgradeApi ocApi = UpgradeApiUtils.getMineApi();
            //3、获取Api Service方法
            Observable<ResponseBody> observable = ocApi.saveAgencyApply(userId,level);
            //4、 添加到请求队列， 并开始请求。
            HttpRxObservable.getObservables(observable, (LifecycleProvider) getActivity(),
                    ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }


    /**
     * Only the two known tags show a loading message; a request with any other tag starts without
     * one.
     */
    @Override
    protected void onStartHttp(Disposable d, String methodTag) {
        if (getView() != null) {
            switch (methodTag) {
                case UPGRADE :
                    getView().showLoading("加载数据...");
                    break;
                  case  APPLY:
                    getView().showLoading("正在提交...");
                    break;
            }
        }
    }

    /**
     * Error handling ignores the tag: it closes loading with an empty tag and toasts the error
     * message.
     */
    @Override
    protected void onErrorHttp(ApiException error, String methodTag) {
        //关闭loading，显示错误提示
        if (getView() != null) {
            getView().closeLoading("");
            String msg = error.getMsg();
            getView().showToast(msg);
        }
    }
    @Override
    protected void onSuccessHttp(Object object, String methodTag) {
        if (getView() != null) {
            switch (methodTag) {
                case  UPGRADE:
                    // Example: a body with code 0 goes to showResult; a body with code 3 and an
                    // empty msg shows nothing, though loading is still closed below.
                    UpgradeBean bean= new Gson().fromJson(object.toString(), UpgradeBean.class);
                    if(bean.getCode()==0){
                        getView().showResult(bean, methodTag);
                    }else{
                        String esString=bean.getMsg();
                        if(!TextUtils.isEmpty(esString)){
                            getView().showToast(esString);
                        }
                    }
                    break;
                case  APPLY:
                    UpgredeResultBean  resultBean= new Gson().fromJson(object.toString(), UpgredeResultBean.class);
                    if(resultBean.getCode()==0) {
                        getView().showResult(resultBean, methodTag);
                    }else{
                        String essageString=resultBean.getMsg();
                        if(!TextUtils.isEmpty(essageString)){
                            getView().showToast(essageString);
                        }
                    }
                    break;
            }
            // Runs after either branch and for unknown tags too, so each success that reaches the
            // view closes the loading shown in onStartHttp.
            getView().closeLoading(methodTag);
        }
    }
}
