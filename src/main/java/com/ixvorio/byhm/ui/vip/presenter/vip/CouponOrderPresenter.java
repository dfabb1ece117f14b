/*
 * Lists coupon orders and cancels an order through VipApi for a BaseFragmentActivity-hosted view.
 * Each request method looks up an HttpRxObserver by a tag string and subscribes it to the VipApi
 * call, passing the activity and ActivityEvent.PAUSE so the call is tied to that lifecycle. The
 * overridden callbacks receive the same tag. onSuccessHttp switches on it to choose the bean type
 * for the JSON. The view shows loading when a request starts and closes it on error and after a
 * non-null successful response.
 */
package com.ixvorio.byhm.ui.vip.presenter.vip;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.ui.vip.api.VipApiUtils;
import com.ixvorio.byhm.ui.vip.model.bean.order.OrderCancelBean;
import com.ixvorio.byhm.ui.vip.model.bean.order.VipCouponOrderListBean;
import com.ixvorio.byhm.ui.vip.model.entity.OrderCancel;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

/***
 * 获取优惠券订单列表    取消优惠券订单
 * ORDERLIST  获取订单列表
 * CANCEL    取消优惠券的订单
 */
public class CouponOrderPresenter extends BasePresenter<IBaseView, BaseFragmentActivity> {

    public CouponOrderPresenter(IBaseView iView, BaseFragmentActivity activity) {
        super(iView, activity);
    }
    /**
     * These tags pick the observer for a request and the branch in onSuccessHttp that parses its
     * reply.
     */
    private static final String ORDERLIST = "orderList";
    private static final String CANCEL = "cancel";
    private static final String TAG = "CouponOrderPresenter";

    /***
     * 获取order订单列表
     */
    public void getPrice(String orderStatus, String limit, int page, Integer userId, String token) {
        // If no observer comes back for the tag, no request is sent.
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(ORDERLIST);
        if (mHttpRxObserver != null) {
            // The page number is sent as text, so page 2 becomes "2". The cast throws if the
            // activity is not a LifecycleProvider.
            HttpRxObservable.getObservables(VipApiUtils.getVipApi().
                    orderList(orderStatus, limit, page + "", userId, token), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }
   /***
     * 取消订单
     */
    public void cancel(OrderCancel orderCancel ,String token){
       HttpRxObserver mHttpRxObserver = getHttpRxObserver(CANCEL);
       if (mHttpRxObserver!=null){
           HttpRxObservable.getObservables( VipApiUtils.getVipApi().cancel(orderCancel,token) ,(LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
       }
   }


    @Override
    protected void onStartHttp(Disposable disposable, String methodTag) {
        // The view may already be detached, so each callback checks it before use.
        if (getView() != null) {
            getView().showLoading("正在加载");
        }
    }


    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {

        // Failures are toasted, loading is closed, then the exception and its tag go to the view
        // so it can tell which request failed.
        if (getView() != null) {
            getView().showToast(e.getMsg());
            getView().closeLoading("");
            getView().showError(e, methodTag);
        }

    }

    @Override
    protected void onSuccessHttp(Object o, String methodTag) {
        if (o != null ) {
            if ( getView() != null) {
                try {
                    switch (methodTag) {
                        case ORDERLIST:
                            // The body is parsed from its toString text into the order list bean.
                            VipCouponOrderListBean  bean = new Gson().fromJson(o.toString(), VipCouponOrderListBean.class);
                            getView().showResult(bean, ORDERLIST);
                            break;
                        case CANCEL:
                            OrderCancelBean orderCancelBean = new Gson().fromJson(o.toString(), OrderCancelBean.class);
                            // A nonzero code means the server rejected the cancel. Its message is
                            // toasted, but the bean still goes to the view so the screen can react
                            // to either outcome.
                            if (orderCancelBean.getCode()!=0 ){
                                getView().showToast(orderCancelBean.getMsg());
                            }
                            getView().showResult(orderCancelBean,CANCEL);
                            break;
                }
                } catch (Exception e) {
                } finally {
                    // Runs after parsing whether it succeeded or threw, so a malformed body still
                    // closes the indicator.
                    getView().closeLoading("");
                }
            }
        }
    }
}
