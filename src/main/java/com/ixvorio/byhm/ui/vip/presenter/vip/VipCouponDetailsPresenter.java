/*
 * Fetches one page of coupon details for a BaseActivity-hosted view and hands the parsed
 * CouponDetailsBean to it. couponDetails gets the observer registered under COUPONDETAILS and
 * subscribes it to the VipApi call, bound to the activity and its PAUSE event. The overridden
 * callbacks then drive the view: loading on start, toast and showError on failure, and parsing
 * with showResult on success. Loading is closed in both of the last two.
 */
package com.ixvorio.byhm.ui.vip.presenter.vip;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.ui.vip.api.VipApiUtils;
import com.ixvorio.byhm.ui.vip.model.bean.coupondetails.CouponDetailsBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/***
 *  优惠券详情
 */
public class VipCouponDetailsPresenter extends BasePresenter<IBaseView, BaseActivity> {

    public VipCouponDetailsPresenter(IBaseView iView, BaseActivity activity) {
        super(iView, activity);
    }

    /**
     * This tag is passed to showResult and showError, so a view can tell this reply apart from
     * others.
     */
    public static final String COUPONDETAILS = "couponDetails";

    /***
     * 获取优惠券的详情
     */
    public void couponDetails(String token, Integer userId, String index, Integer pageIndex, Integer pageSize) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(COUPONDETAILS);
        // If no observer comes back for the tag, no request is sent.
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(VipApiUtils.getVipApi().
                    couponDetails(token, userId, index, pageIndex, pageSize), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }


    @Override
    protected void onStartHttp(Disposable disposable, String methodTag) {
        if (getView() != null) {
            getView().showLoading("获取数据");
        }
    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        if (getView() != null) {
            getView().closeLoading("");
            // Uses the message carried by the ApiException, whatever the failure was.
            String mag = e.getMsg();
            getView().showToast(mag);
            getView().showError(e, methodTag);
        }
    }

    @Override
    protected void onSuccessHttp(Object o, String methodTag) {

        if (getView() != null) {
            try {
                switch (methodTag) {
                    case COUPONDETAILS:
                        CouponDetailsBean bean = new Gson().fromJson(o.toString(), CouponDetailsBean.class);
                        // A nonzero code is an error from the server. Its errmsg is toasted only
                        // if it is not empty, and the bean still reaches the view.
                        if (bean.getCode() != 0) {
                            if (!TextUtils.isEmpty(bean.getErrmsg())) {
                                getView().showToast(bean.getErrmsg());
                            }
                        }
                        getView().showResult(bean, COUPONDETAILS);
                }
            } catch (Exception e) {
            } finally {
                // Closes loading even when Gson throws on an unexpected body.
                getView().closeLoading("");
            }
        }

    }
}
