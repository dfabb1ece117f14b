/*
 * Sends four network requests for an operating-center screen, turns their raw replies into typed
 * beans for the view, and builds the screen's function menu. Each request method first asks the
 * base class for an observer bound to its string tag and subscribes it to an OCApi call; the
 * onStartHttp, onSuccessHttp and onErrorHttp overrides receive that tag back. onSuccessHttp
 * switches on the tag to pick the bean class, so a tag constant, its request method and its switch
 * case must stay matched. The view comes from getView() and may be null, which the success and
 * error paths check before using it.
 */
package com.ixvorio.byhm.ui.operatingcenter.presenter.operatingcenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.ui.operatingcenter.api.OCApiUtils;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.EarningsBean;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.FunctionBean;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.OperatingCenterInfoBean;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.PartnersPrincipalsTypeBean;
import com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter.RolserBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class OperatingCenterPresenter extends BasePresenter<IBaseView, BaseFragmentActivity> {
    /**
     * Tags naming each request; each is handed to getHttpRxObserver and compared again in the
     * callbacks, so the values must stay distinct.
     */
    public static final String OPT = "getOpType";
    public static final String INFO = "getInfo";
    public static final String PROFIT = "getprofit";
    public static final String LEVEL = "getLevel";
    private static final String TAG = "OperatingCenterPresente";

    public OperatingCenterPresenter(IBaseView iView, BaseFragmentActivity activity) {
        super(iView, activity);
    }

    /**
     * The user id from the login bean goes through Integer.valueOf before the call; the observer
     * is subscribed only when getHttpRxObserver left mHttpRxObserver non-null, otherwise the
     * request is skipped without notice.
     */
    public void getOpType(LoginBean bean) {
        getHttpRxObserver(OPT);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(
                    OCApiUtils.getOCApi().getOpType(Integer.valueOf(bean.getUserId()), bean.getToken()),
                    getActivity(),
                    ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }

    /**
     * Same request pattern as getOpType, but id, opeType and token come straight from the caller
     * instead of a login bean.
     */
    public void getInfo(Integer id, int opeType, String token) {
        getHttpRxObserver(INFO);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(
                    OCApiUtils.getOCApi().getInfo(id, opeType, token),
                    getActivity(),
                    ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }

    public void getprofit(Integer id, int opeType, String token) {
        getHttpRxObserver(PROFIT);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(
                    OCApiUtils.getOCApi().getprofit(id, opeType, token),
                    getActivity(),
                    ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }

    public void getLevel(Integer id, int opeType, String token) {
        getHttpRxObserver(LEVEL);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(
                    OCApiUtils.getOCApi().getLevel(id, opeType, token),
                    getActivity(),
                    ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
        }
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {
        // Only the earnings request shows a loading indicator; the other three start without one.
        if (methodTag.equals(PROFIT)) {
            getView().showLoading("");
        }
    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        if (getView() == null) {
            return;
        }
        // Shows the error text and closes loading for every tag, including the three that never
        // opened it.
        String msg = e.getMsg();
        getView().showToast(msg);
        getView().closeLoading("");
    }

    @Override
    protected void onSuccessHttp(Object o, String methodTag) {
        if (o == null) {
            return;
        }
        if (getView() == null) {
            return;
        }
        switch (methodTag) {
            case OPT:
                // The reply is parsed from o.toString() as JSON, so the success object's string
                // form must be the raw JSON body.
                Gson gson = new Gson();
                PartnersPrincipalsTypeBean typeBean = gson.fromJson(o.toString(), PartnersPrincipalsTypeBean.class);
                // A non-zero code only adds a toast with errmsg when one is present; the bean is
                // still passed to showResult, so the view must check getCode itself.
                if (typeBean.getCode() != 0) {
                    String errMsg = typeBean.getErrmsg();
                    if (!TextUtils.isEmpty(errMsg)) {
                        getView().showToast(errMsg);
                    }
                }
                getView().showResult(typeBean, methodTag);
                break;
            case INFO:
                Gson infoGson = new Gson();
                OperatingCenterInfoBean infoBean = infoGson.fromJson(o.toString(), OperatingCenterInfoBean.class);
                if (infoBean.getCode() != 0) {
                    String errMsg = infoBean.getErrmsg();
                    if (!TextUtils.isEmpty(errMsg)) {
                        getView().showToast(errMsg);
                    }
                }
                getView().showResult(infoBean, methodTag);
                break;
            case PROFIT:
                Gson earningGson = new Gson();
                EarningsBean earningsBean = earningGson.fromJson(o.toString(), EarningsBean.class);
                if (earningsBean.getCode() != 0) {
                    String errMsg = earningsBean.getErrmsg();
                    if (!TextUtils.isEmpty(errMsg)) {
                        getView().showToast(errMsg);
                    }
                }
                getView().showResult(earningsBean, methodTag);
                break;
            case LEVEL:
                Gson rolserGson = new Gson();
                RolserBean rolserBean = rolserGson.fromJson(o.toString(), RolserBean.class);
                if (rolserBean.getCode() != 0) {
                    String errMsg = rolserBean.getErrmsg();
                    if (!TextUtils.isEmpty(errMsg)) {
                        getView().showToast(errMsg);
                    }
                }
                getView().showResult(rolserBean, methodTag);
                break;
            // Tags other than the four constants are ignored without telling the view.
            default:
                break;
        }
    }

    /**
     * Builds menu entries in a fixed order, with three entries interleaved for type 1 only: type 1
     * gives 任务, 订单, 收益明细, 人脉管理, 运营信息, 升级审核 (six items), while any other value such as 2 gives 任务,
     * 收益明细, 运营信息 (three items).
     */
    public List<FunctionBean> getFunctionBeans(int operatingCenterType) {
        List<FunctionBean> functionBeans = new ArrayList<>();
        functionBeans.add(new FunctionBean(R.mipmap.yyzx_icon_misson, "任务"));
        if (operatingCenterType == 1) {
            functionBeans.add(new FunctionBean(R.mipmap.yyzx_icon_order, "订单"));
        }
        functionBeans.add(new FunctionBean(R.mipmap.yyzx_icon_earnings, "收益明细"));
        if (operatingCenterType == 1) {
            functionBeans.add(new FunctionBean(R.mipmap.yyzx_icon_contacts, "人脉管理"));
        }
        functionBeans.add(new FunctionBean(R.mipmap.yyzx_icon_operation, "运营信息"));
        if (operatingCenterType == 1) {
            functionBeans.add(new FunctionBean(R.mipmap.yyzx_icon_enter, "升级审核"));
        }
        return functionBeans;
    }
}
