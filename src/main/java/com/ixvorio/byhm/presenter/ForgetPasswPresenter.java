/*
 * Runs a two-step password reset. getCode asks for a verification code for a phone number.
 * updataPassw then sends the mobile, the code and the new password. Both replies go to the view
 * unparsed under their own tag, and errors are passed on with the tag.
 */
package com.ixvorio.byhm.presenter;

import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

public class ForgetPasswPresenter  extends BasePresenter<IBaseView,IBaseView>{

    /**
     * Tag for the verification code request.
     */
    public static final String GET_CODE = "getcode";
    /**
     * Tag for the password update request.
     */
    public static final String UPDATA_PASSW = "updata_passw";

    /**
     * Both arguments are IBaseView and are handed to BasePresenter as-is.
     */
    public ForgetPasswPresenter(IBaseView iBaseView, IBaseView iBaseView2) {
        super(iBaseView, iBaseView2);
    }

    public void getCode(String phone) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(GET_CODE);
        HttpRxObservable.getObservables(ApiUtils.getForgetPasswAPI().getCode(phone)).subscribe(httpRxObserver);
    }

    public void updataPassw(String mobile, String code, String password) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(UPDATA_PASSW);
        // The API takes the password before the code, so the arguments are reordered here from
        // this method's (mobile, code, password) order; keep that order if either signature
        // changes.
        HttpRxObservable.getObservables(ApiUtils.getForgetPasswAPI().updataPassw(mobile, password, code)).subscribe(httpRxObserver);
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
        // Both branches forward the raw response; an unknown tag is ignored.
        switch (methodTag){
            case GET_CODE:
                getView().showResult(response,methodTag);
                break;
            case UPDATA_PASSW:
                getView().showResult(response,methodTag);
                break;
        }
    }


}
