/*
 * Requests a coupon price and a single coupon-detail record for the VIP screen, each under its own
 * tag. Both request methods take the same steps: get the observer for the tag, build the VipApi
 * call, and subscribe it bound to the activity's PAUSE event. onSuccessHttp parses the body into
 * the bean that matches the tag, toasts any server error message and passes the bean to the view.
 * onErrorHttp only closes loading and toasts.
 */
package com.ixvorio.byhm.ui.vip.presenter.vip;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.ui.vip.api.VipApiUtils;
import com.ixvorio.byhm.ui.vip.model.bean.VipGetPriceBean;
import com.ixvorio.byhm.ui.vip.model.bean.coupondetails.CouponDetailsBean;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/**
 * VIP相关请求的presenter：getPrice 获取优惠券的价格，couponDetails 获取优惠券详情
 */

public class VipPresemter extends BasePresenter<IBaseView, BaseFragmentActivity> {
    private static final String TAG = "VipPresemter";
    public VipPresemter(IBaseView iView, BaseFragmentActivity activity) {
        super(iView, activity);
    }
    /**
     * Public tags that views receive in showResult to tell the price reply from the details reply.
     */
    public static final String GETPRICE = "getPrice";
    public static final String COUPONDETAILS = "couponDetails";
    /***
     * 获取优惠券详情（index 为 "0"，第1页，每页1条）
     */
    public void couponDetails(String token,Integer userId ){
        // The index, page and size values are fixed here, so callers cannot page through the
        // details.
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(COUPONDETAILS);
        if (mHttpRxObserver!=null){
            HttpRxObservable.getObservables(VipApiUtils.getVipApi().
                   couponDetails(token , userId,"0",1,1) ,(LifecycleProvider)getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }
    /***
     * 获取优惠券的价格
     */
    public void getPrice(int cardType,Integer userId,String token){
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(GETPRICE);
        if (mHttpRxObserver!=null){
            // cardType goes out as an int query value, and a null userId is dropped from the query
            // by Retrofit.
            HttpRxObservable.getObservables(VipApiUtils.getVipApi().
                    getPrice(cardType,userId,token) ,(LifecycleProvider)getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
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
        // Failures here are only toasted. showError is not called, so the view gets no tagged
        // error callback.
        if (getView() != null) {
            getView().closeLoading("");
                getView().showToast(e.getMsg());

        }
    }

    @Override
    protected void onSuccessHttp(Object o, String methodTag) {

        if (getView() != null) {
            try {
                // The two switches run in turn, and each tag matches a case in only one of them,
                // so each reply is parsed once.
                switch (methodTag) {
                    case COUPONDETAILS:
                        CouponDetailsBean bean = new Gson().fromJson(o.toString(), CouponDetailsBean.class);
                        if (bean.getCode() != 0) {
                            if (!TextUtils.isEmpty(bean.getErrmsg())) {
                                getView().showToast(bean.getErrmsg());
                            }
                        }
                        getView().showResult(bean, COUPONDETAILS);
                }
                switch (methodTag) {
                    case GETPRICE:
                        VipGetPriceBean vipGetPriceBean = new Gson().fromJson(o.toString(), VipGetPriceBean.class);
                        // The price reply reports failure through errno, whereas the details reply
                        // uses code.
                        if (vipGetPriceBean.getErrno() !=0){
                            if (!TextUtils.isEmpty(vipGetPriceBean.getErrmsg())) {
                                getView().showToast(vipGetPriceBean.getErrmsg());

                            }
                        }
                        // The bean is passed on even after an error toast, leaving the view to
                        // check errno.
                        getView().showResult(vipGetPriceBean, GETPRICE);
                }
            } catch (Exception e) {
            } finally {
                // Closes loading once per successful response, including when parsing throws.
                getView().closeLoading("");
            }

        }
    }
}
