/*
 * Loads the list of areas under a given parent id and hands it to the view. getAllArea sends the
 * request through an observer tagged ALL_AREA, and the reply comes back into onSuccessHttp under
 * that tag. There it is parsed with Gson into an AreaBean, and its data list goes to the view. A
 * failed request goes to the view's showError instead.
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
import com.ixvorio.byhm.map.AddressActivity;
import com.ixvorio.byhm.model.bean.AreaBean;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class AddressPresenter extends BasePresenter<IBaseView,AddressActivity> {

    /**
     * The tag given to getHttpRxObserver; the same string comes back as methodTag and picks the
     * matching switch branch in the callbacks.
     */
    public static final String ALL_AREA = "allArea";

    /**
     * Kept across responses; onSuccessHttp builds it again if it is ever null.
     */
    private Gson gson = new Gson();

    public AddressPresenter(IBaseView iBaseView, AddressActivity mActivity) {
        super(iBaseView, mActivity);
    }

    /**
     * Builds a ConmonAPI service against BASE_URL on every call and subscribes at once, so each
     * call sends its own request.
     */
    public void getAllArea(String parentId) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(ALL_AREA);
        HttpRxObservable.getObservables(RetrofitUtils.get().retrofit(ByAPPConfig.BASE_URL).create(ConmonAPI.class).getArea(parentId)).subscribe(httpRxObserver);
    }

    /**
     * Nothing is done when a request starts, so the Disposable is not kept and the request cannot
     * be cancelled from here.
     */
    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        getView().showError(e,methodTag);
    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        try {
            if (gson == null){
                gson = new Gson();
            }
            switch (methodTag){
                case ALL_AREA:
                    // Assumes the response's toString() is the JSON for an AreaBean; a parse
                    // failure goes to the catch below.
                    AreaBean areaBean = gson.fromJson(response.toString(), AreaBean.class);
                    // A null bean or a missing data list shows a failure toast and does not call
                    // the view.
                    if(areaBean == null || areaBean.data == null){
                        ToastUtils.makeText(getActivity(),"获取失败");
                        break;
                    }
                    getView().showResult(areaBean.data,methodTag);
                    break;

            }
        }catch (Exception e){
            // Any exception, including one thrown by the view, is printed and dropped, so the
            // callback never throws.
            e.printStackTrace();
        }
    }
}
