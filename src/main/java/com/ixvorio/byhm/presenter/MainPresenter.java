/*
 * Fetches version information and logs the user in, either as two separately tagged requests or as
 * one zipped pair. getVersions() and getLogin() subscribe observers tagged GET_VERSIONS and
 * GETLOGIN, and onSuccessHttp routes by that tag. Versions reach the view as received, while a
 * login body is parsed into LoginBean and saved on code 0 before the bean reaches the view.
 * getVersions(password, phone) runs both calls on IO threads, waits for one item from each, stores
 * a successful login and sends the versions to the view as JSON. The view is cast to Context for
 * saving, so it must be one.
 */
package com.ixvorio.byhm.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ConmonAPI;
import com.ixvorio.byhm.http.api.LoginRegisterApi;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.http.retrofit.RetrofitUtils;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.Versions;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class MainPresenter extends BasePresenter<IBaseView, IBaseView> {
    private static final String TAG = "MainPresenter";
    /**
     * Request tags, matched in onSuccessHttp to choose how a result is handled.
     */
    public static final String GET_VERSIONS = "GET_VERSIONS";
    public static final String GETLOGIN = "GETLOGIN";

    public void getVersions() {
        HttpRxObserver httpRxObserver = getHttpRxObserver(GET_VERSIONS);
        // A Retrofit client for BASE_URL is built on each call; the result returns under
        // GET_VERSIONS.
        Retrofit retrofit = RetrofitUtils.get().retrofit(ByAPPConfig.BASE_URL);
        ConmonAPI request = retrofit.create(ConmonAPI.class);
        Observable observable = request.getVersions(1);
        HttpRxObservable.getObservables(observable).subscribe(httpRxObserver);
    }

    public void getLogin(String password, String phone) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(GETLOGIN);
        // This uses the default retrofit() client rather than one for BASE_URL, and the invite
        // code and level go out as empty strings.
        Retrofit retrofit = RetrofitUtils.get().retrofit();
        LoginRegisterApi request = retrofit.create(LoginRegisterApi.class);
        Observable observable = request.login(phone, password, "", "");
        HttpRxObservable.getObservables(observable).subscribe(httpRxObserver);
    }

    public void getVersions(String password, String phone) {
        getView().showToast(phone);
        Retrofit retrofit = RetrofitUtils.get().retrofit();
        ConmonAPI request = retrofit.create(ConmonAPI.class);
        LoginRegisterApi loginrequest = retrofit.create(LoginRegisterApi.class);

        Observable<Versions> observable1 = request.getVersions1(1).subscribeOn(Schedulers.io());
        Observable<LoginBean> observable2 = loginrequest.login1(phone, password, "", "").subscribeOn(Schedulers.io());
        // zip pairs the first item of each source. If either call fails, the error consumer runs,
        // so the view only sees a result when both succeed.
        Observable.zip(observable1, observable2, new BiFunction<Versions, LoginBean, String>() {
            @Override
            public String apply(Versions translation1, LoginBean translation2) throws Exception {

                getView().showToast("5856");
                LoginBean loginBean = translation2;
                // The login is saved only on code 0; on any other code the versions still reach
                // the view.
                if (loginBean != null && 0 == loginBean.getCode()) {
                    SharedPreferencesHelper.save((Context) getView(), loginBean);
                }
                // Only the versions object is serialized; the login bean is not part of the
                // combined result.
                return new Gson().toJson(translation1);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String combine_infro) throws Exception {
                // This runs on the main thread through observeOn, under the GET_VERSIONS tag as in
                // the plain request, but the result here is a JSON string.
                getView().showResult(combine_infro, GET_VERSIONS);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The throwable is dropped, so the view receives a null exception with the
                // GET_VERSIONS tag.
                getView().showError(null, GET_VERSIONS);
            }
        });

    }

    public MainPresenter(IBaseView view, IBaseView activity) {
        super(view, activity);
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    @Override
    protected void onErrorHttp(ApiException e, String message) {
        // Errors are only reported while a view is attached.
        if (getView() != null) {
            getView().showError(e, message);
        }
    }

    @Override
    protected void onSuccessHttp(Object result, String message) {
        if (message.equals(GET_VERSIONS)) {
            // The versions result is passed on as received, without parsing.
            getView().showResult(result, message);
        } else if (message.equals(GETLOGIN)) {
            LoginBean loginBean = new Gson().fromJson(result.toString(), LoginBean.class);
            // On code 0 the bean is saved and then LoginUtil.cleanDataBean is called; the bean
            // then goes to the view whatever its code.
            if (loginBean != null && 0 == loginBean.getCode()) {
                SharedPreferencesHelper.save((Context) getView(), loginBean);
                LoginUtil.cleanDataBean();
            }
            getView().showResult(loginBean, message);
        }
        Log.i(TAG, "onSuccessHttp: ");
    }
}
