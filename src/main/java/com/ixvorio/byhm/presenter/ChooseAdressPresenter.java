/*
 * Loads the areas under a parent id for the address picker screen. The request is tied to the
 * activity's lifecycle up to the PAUSE event. A successful reply is parsed into an AreaBean, and
 * its data list goes to the view. An empty reply shows a failure toast instead, and request errors
 * go to showError.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ConmonAPI;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.http.retrofit.RetrofitUtils;
import com.ixvorio.byhm.model.bean.AreaBean;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.ChooseAdressActivity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class ChooseAdressPresenter extends BasePresenter<IBaseView,ChooseAdressActivity>{

    /**
     * Tag that links getAllArea's observer to the ALL_AREA branch in onSuccessHttp.
     */
    public static final String ALL_AREA = "allArea";

    public void getAllArea(String parentId) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(ALL_AREA);
        // The activity is cast to LifecycleProvider, so ChooseAdressActivity must implement it or
        // this cast throws; ActivityEvent.PAUSE is passed as the lifecycle event to bind the
        // stream to.
        HttpRxObservable.getObservables(RetrofitUtils.get().retrofit(ByAPPConfig.BASE_URL).create(ConmonAPI.class).getArea(parentId),(LifecycleProvider)getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }

    /**
     * Both arguments go straight to BasePresenter, which supplies getView and getActivity.
     */
    public ChooseAdressPresenter(IBaseView iBaseView, ChooseAdressActivity chooseAdressActivity) {
        super(iBaseView, chooseAdressActivity);
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    /**
     * Errors are forwarded to the view.
     */
    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        getView().showError(e, methodTag);
    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        // There is no try/catch here, so a JSON parse exception propagates out of this callback.
        Gson gson = new Gson();
        switch (methodTag){
            case ALL_AREA:
                AreaBean areaBean = gson.fromJson(response.toString(), AreaBean.class);
                // Shows a result only when both the bean and its data list are non-null; otherwise
                // the user gets a toast.
                if(areaBean !=  null && areaBean.data != null){
                    getView().showResult(areaBean.data,methodTag);
                }else {
                    ToastUtils.makeText(getActivity(),"获取失败");
                }
                break;

        }
    }

}
