/*
 * Fetches a merchant's info and the category list with a token, and routes each reply to the view
 * by its tag. The merchant info reply is passed on raw. The category reply is parsed into a
 * CategoryBean, and only its entities go to the view, and only when the code is 0. Errors from
 * either request reach the view with their own tag, so one view can tell them apart.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.CategoryBean;

import io.reactivex.disposables.Disposable;

public class BusinessFragmentPresenter extends BasePresenter<IBaseView, BaseFragmentActivity> {

    /**
     * Tag for the merchant info request; it selects the raw-forwarding branch in onSuccessHttp.
     */
    public static final String MERCHAN_INFO = "merchantInfo";
    /**
     * Tag for the category request; it selects the parsing branch in onSuccessHttp.
     */
    public static final String CATEGORY = "category";

    public BusinessFragmentPresenter(IBaseView iBaseView, BaseFragmentActivity baseFragmentActivity) {
        super(iBaseView, baseFragmentActivity);
    }

    /**
     * The token is passed to the API as given, with no check here.
     */
    public void merchantInfo(String token) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(MERCHAN_INFO);
        HttpRxObservable.getObservables(ApiUtils.getBusinessFragmentApi().merchantInfo(token)).subscribe(httpRxObserver);
    }
    public void getCategory(String token) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(CATEGORY);
        HttpRxObservable.getObservables(ApiUtils.getConmonAPI().getCategory(token)).subscribe(httpRxObserver);
    }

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
            // A new Gson is made for every response; only the CATEGORY branch uses it.
            Gson gson = new Gson();
            switch (methodTag){
                case MERCHAN_INFO:
                    // Forwarded without parsing, so the view must handle the raw response type.
                    getView().showResult(response,methodTag);
                    break;
                case CATEGORY:
                    CategoryBean categoryBean = gson.fromJson(response.toString(), CategoryBean.class);
                    // Any code other than 0 ends here with no result and no error sent to the
                    // view.
                    if(categoryBean.code == 0){
                        getView().showResult(categoryBean.categoryEntities,CATEGORY);
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            // Parse and view exceptions are printed and dropped.
            e.printStackTrace();
        }
    }
}
