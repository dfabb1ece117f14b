/*
 * Sends two payment requests, one with a PaymentEntity and one with a BalanceEntity, and routes
 * each reply back to the PaymentView. Each request method gets an observer tagged with its event
 * constant. The callbacks onStartHttp, onErrorHttp and onSuccessHttp switch on that tag. Only the
 * balance request shows a loading message when it starts. Errors close loading and toast the
 * server message for either tag. Successes parse the reply's toString() with Gson into PaymentBean
 * or PayRequestBean and pass it to showResult with the same tag.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.BalanceEntity;
import com.ixvorio.byhm.model.bean.PayRequestBean;
import com.ixvorio.byhm.model.bean.PaymentBean;
import com.ixvorio.byhm.model.bean.PaymentEntity;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.view.activity.PaymentInterfaceActivity;
import com.ixvorio.byhm.view.iface.PaymentView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class PaymentPresenter extends BasePresenter<PaymentView, PaymentInterfaceActivity> {


    private final String TAG = PaymentPresenter.class.getSimpleName();
    /**
     * 去支付
     */
    public static final String PAYMENT = "Payment";
    /**
     * 余额去支付
     */
    public static final String OPREATIONBALANCE = "opreationBalance";


    private HttpRxObserver mHttpRxObserver;

    public PaymentPresenter(PaymentView iView, PaymentInterfaceActivity activity) {
        super(iView, activity);

    }

    /**
     * Uses the PAYMENT tag, so no loading message appears at start and the reply is parsed into
     * PaymentBean.
     */
    public void payment(PaymentEntity address) {

        LogUtils.e("", "zwjonSuccess " + "body获取余额:" + address.toString());
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(PAYMENT);
        // The activity is cast to LifecycleProvider and passed with ActivityEvent.PAUSE, so it
        // must implement that interface or the cast throws ClassCastException.
        HttpRxObservable.getObservables(ApiUtils.getPaymentApi().Payment(address), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);

    }



    /**
     * Uses the OPREATIONBALANCE tag, so "支付中" is shown at start and the reply is parsed into
     * PayRequestBean.
     */
    public void opreationBalance(BalanceEntity balanceEntity) {

        LogUtils.e("", "zwjonSuccess " + "body去支付:" + balanceEntity.toString());
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(OPREATIONBALANCE);
        HttpRxObservable.getObservables(ApiUtils.getPaymentApi().opreationBalance(balanceEntity), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);

    }

    @Override
    protected void onStartHttp(Disposable d, String event) {
        // getView() may return null, so every view call in the callbacks sits behind this kind of
        // check.
        if (getView() != null) {
            switch (event) {
                /**
                 * 去支付
                 */
                case PAYMENT:
                    // The PAYMENT request starts without any loading indicator.
                    break;
                /**
                 * 余额去支付
                 */
                case OPREATIONBALANCE:
                    getView().showLoading("支付中");
                    break;
            }
        }
    }


    @Override
    protected void onErrorHttp(ApiException apiException, String event) {
        LogUtils.w("", "zwjonError " + "code:" + apiException.getCode() + " msg:" + apiException.getMsg());
        if (getView() != null) {
            // Runs for both tags, including PAYMENT, for which onStartHttp showed no loading.
            getView().closeLoading(event);
            getView().showToast(apiException.getMsg());
        }
    }

    @Override
    protected void onSuccessHttp(Object response, String event) {
        LogUtils.e("", "zwjonSuccess " + "response:" + response.toString());
        PaymentBean paymentBean;
        PayRequestBean payRequestBean;
        switch (event) {
            /**
             * 去支付
             */
            case PAYMENT:
                // Assumes response.toString() yields JSON. An event tag other than the two
                // constants falls through the switch, and nothing reaches the view.
                paymentBean = new Gson().fromJson(response.toString(), PaymentBean.class);
                if (getView() != null) {
                    getView().closeLoading(event);
                    getView().showResult(paymentBean, event);
                }
                break;
            /**
             * 余额去支付
             */
            case OPREATIONBALANCE:
                payRequestBean = new Gson().fromJson(response.toString(), PayRequestBean.class);
                if (getView() != null) {
                    getView().closeLoading(event);
                    getView().showResult(payRequestBean, event);

                }
                break;
        }
    }
}
