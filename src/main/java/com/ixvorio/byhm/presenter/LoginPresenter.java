/*
 * Sends login, registration, phone-check and verification-code requests and passes their outcomes
 * to the view. Each public method builds an observer tagged with one of the four constants and,
 * only when that observer is non-null, subscribes it to the matching login API call. onSuccessHttp
 * and onErrorHttp then switch on the same tag to decide what the view receives.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<IBaseView,IBaseView> {
    /**
     * Request tags: each is used as both the observer tag and the message switched on in the
     * callbacks below.
     */
    public static final String REGISTER="register";
    public static final String LOGIN="login";
    public static final String CHECK_PHONE="check_phone";
    public static final String GET_CODE="get_code";

    public LoginPresenter(IBaseView view, IBaseView activity) {
        super(view,activity);


    }

    public void login(String mobile,String password,String inviteCode,String inviteLevel){
        HttpRxObserver httpRxObserver = getHttpRxObserver(LOGIN);
        // A null observer skips the request without any callback; the same guard appears in each
        // request method.
        if(httpRxObserver!=null){
            Observable observable = ApiUtils.getLoginApi().login(mobile,password,inviteCode, inviteLevel);
            // Only login passes the activity and ActivityEvent.PAUSE to the observable helper.
            HttpRxObservable.getObservables(observable,(LifecycleProvider)getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
        }

    }
    /**
     * The result arrives under REGISTER as the raw body, and failures are reported through
     * showError.
     */
    public void register(String mobile,String password,String code,String inviteCode,String inviteLevel){
        HttpRxObserver httpRxObserver = getHttpRxObserver(REGISTER);
        if(httpRxObserver!=null){
            Observable observable = ApiUtils.getLoginApi().register(mobile,password,code,inviteCode,inviteLevel);
            HttpRxObservable.getObservables(observable).subscribe(httpRxObserver);
        }
    }
    /**
     * The mobile number is sent on its own; the answer comes back under CHECK_PHONE.
     */
    public void checkPone(String mobile){
        HttpRxObserver httpRxObserver = getHttpRxObserver(CHECK_PHONE);
        if(httpRxObserver!=null){
            Observable observable = ApiUtils.getLoginApi().checkPone(mobile);
            HttpRxObservable.getObservables(observable).subscribe(httpRxObserver);
        }
    }
    /**
     * types is forwarded unchanged to the API, and the result is tagged GET_CODE.
     */
    public void getcode(String mobile,String types){
        HttpRxObserver httpRxObserver = getHttpRxObserver(GET_CODE);
        if(httpRxObserver!=null){
            Observable observable = ApiUtils.getLoginApi().getCode(mobile,types);
            HttpRxObservable.getObservables(observable).subscribe(httpRxObserver);
        }
    }
    @Override
    protected void onStartHttp(Disposable d, String methodTag) {
    }

    @Override
    protected void onErrorHttp(ApiException e, String message) {

        // Failures of GET_CODE are ignored, so the view gets no error for them.
        switch (message){
            case LOGIN:
                getView().showError(e,message);
                // A login failure is also logged, in addition to being reported to the view.
                LogUtils.d("TAG", "登陆失败");
                break;
            case REGISTER:
                getView().showError(e,message);
                break;
            case CHECK_PHONE:
                getView().showError(e,message);
                break;
            case GET_CODE:
                break;
        }
    }

    @Override
    protected void onSuccessHttp(Object result, String message) {
        Gson gson = new Gson();
        // Login, register and check-phone results reach the view as raw strings. Successes for
        // GET_CODE produce no callback.
        switch (message){
            case LOGIN:
                // The full login body is logged before it is handed to the view.
                LogUtils.d("TAG", result.toString());
                getView().showResult(result.toString(),LOGIN);
                break;
            case REGISTER:
                // The register result reaches the view under the same REGISTER tag that was used
                // for the request.
                getView().showResult(result.toString(),REGISTER);
                break;
            case CHECK_PHONE:
                getView().showResult(result.toString(),CHECK_PHONE);
                break;
            case GET_CODE:
                break;
        }
    }
}
