/*
 * Sends one request for the given url and passes the raw response to the view under the
 * GET_CODE_URL tag. The start and error callbacks do nothing, so a failed request never reaches
 * the view.
 */
package com.ixvorio.byhm.presenter;

import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

public class CodePresenter extends BasePresenter<IBaseView, BaseFragmentActivity> {

    /**
     * Tag linking geturlcode's observer to the matching success branch.
     */
    public static final String GET_CODE_URL = "get_code_url";

    public CodePresenter(IBaseView iBaseView, BaseFragmentActivity baseFragmentActivity) {
        super(iBaseView, baseFragmentActivity);
    }

    /**
     * The url string is passed to getcodeurl unchanged and unchecked.
     */
    public void geturlcode(String url){
        HttpRxObserver httpRxObservable = getHttpRxObserver(GET_CODE_URL);
        HttpRxObservable.getObservables(ApiUtils.getCodeApi().getcodeurl(url)).subscribe(httpRxObservable);
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    /**
     * Errors are dropped: the view gets no showError call and no signal that the request failed.
     */
    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {

    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        try {
            switch (methodTag){
                case GET_CODE_URL:
                    // Passed on unparsed; the view has to interpret the response itself.
                    getView().showResult(response,methodTag);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            // Exceptions from the view are printed and dropped.
            e.printStackTrace();
        }
    }
}
