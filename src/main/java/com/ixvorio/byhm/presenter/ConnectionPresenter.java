/*
 * Runs three paged list requests: contacts by level, income records and withdrawal records, each
 * tied to its own tag. onStartHttp keeps only the newest request and disposes the one before it,
 * whatever its tag. Only one of the three lists can be loading at a time. Each successful reply is
 * parsed into its own bean and sent to the view under its tag, and errors are sent back under the
 * same tag.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.CashwithdrawalBean;
import com.ixvorio.byhm.model.bean.ConnectionBean;
import com.ixvorio.byhm.model.bean.IncomeBean;
import com.ixvorio.byhm.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class ConnectionPresenter extends BasePresenter<IBaseView,IBaseView> {
    /**
     * Tag for the contacts-by-level request.
     */
    public static final String GETCONNECTION = "getconnection";
    /**
     * Tag for the income records request.
     */
    public static final String GETBENEFIT = "getBenefit";
    /**
     * Tag for the withdrawal records request.
     */
    public static final String GETWITHDRAW = "getWithdraw";
    /** The list request still in flight; a new one drops it, so a switched tab or a refresh gets no stale page. */
    private Disposable listRequest;
    /**
     * The second argument is typed IBaseView here rather than as an activity, and it is handed to
     * BasePresenter as-is.
     */
    public ConnectionPresenter(IBaseView iBaseView, IBaseView activity) {
        super(iBaseView, activity);
    }

    /**
     * 获取人脉的相关接口
     * @param level
     * @param superior
     */
    public void getConnection(int level,int superior,int type, String sidx,
                              String sort,int pageNum,int pageSize) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(GETCONNECTION);
        // The request is sent only if an observer was obtained; if none was, the call does
        // nothing.
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getMineApi().getByLevel(level, superior,type,sidx,sort,pageNum,pageSize)).subscribe(mHttpRxObserver);
        }
    }
    /**
     * Pages income records for userId; pageNum and pageSize are passed to the API unchanged.
     */
    public void getBenefit(int userId,int pageNum,int pageSize) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(GETBENEFIT);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getMineApi().getBenefit(userId,pageNum,pageSize)).subscribe(mHttpRxObserver);
        }
    }
    /**
     * status is passed to the API together with the paging values to filter withdrawal records.
     */
    public void getWithdraw(int userId,int status, int pageNum, int pageSize) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(GETWITHDRAW);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getMineApi().getWithdraw(userId,status,pageNum,pageSize)).subscribe(mHttpRxObserver);
        }
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {
        // Disposes the previous request whatever its tag. Example: getBenefit starts, then
        // getWithdraw starts before it returns, so the benefit request is disposed and its result
        // never reaches the view.
        if (listRequest != null) {
            listRequest.dispose();
        }
        // The reference stays after the request completes; disposing a finished Disposable on the
        // next start has no effect.
        listRequest = d;
    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        // An unknown tag reaches no branch, so the view gets nothing.
        switch (methodTag){
            case GETCONNECTION:
                getView().showError(e,GETCONNECTION);
                break;
            case GETBENEFIT:
                getView().showError(e,GETBENEFIT);
                break;
            case GETWITHDRAW:
                getView().showError(e,GETWITHDRAW);
                break;
        }
    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        Gson gson = new Gson();
        switch (methodTag){
            case GETCONNECTION:
                // The raw response is logged under "devuser" before parsing.
                LogUtils.d("devuser",response.toString());
                ConnectionBean connectionBean =  gson.fromJson(response.toString(), ConnectionBean.class);
                // This check covers only a null parse result; a JSON exception is not caught in
                // this method and propagates out.
                if (connectionBean!=null){
                    getView().showResult(connectionBean,GETCONNECTION);
                }
                break;
            case GETBENEFIT:
                IncomeBean incomeBean = gson.fromJson(response.toString(), IncomeBean.class);
                if (incomeBean!=null){
                    getView().showResult(incomeBean,GETBENEFIT);
                }
                // Here the raw response is logged after the view has been updated, not before.
                LogUtils.d("devuser",response.toString());
                break;
            case GETWITHDRAW:
                CashwithdrawalBean cashwithdrawalBean = gson.fromJson(response.toString(), CashwithdrawalBean.class);
                if (cashwithdrawalBean!=null){
                    getView().showResult(cashwithdrawalBean,GETWITHDRAW);
                }
                break;
        }
    }
}
