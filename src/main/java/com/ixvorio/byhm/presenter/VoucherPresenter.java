/*
 * Presenter for voucher add, list, delete and update requests through the voucher API. The add and
 * update methods turn a bean into JSON with Gson and post it. The list and delete methods pass
 * plain parameters. Each call passes the activity, cast to LifecycleProvider, together with
 * ActivityEvent.PAUSE to getObservables. onStartHttp keeps the Disposable of the latest list
 * request and disposes the previous one. Each non-empty reply goes to the view as raw text under
 * its tag, and parsing is left to the view.
 */
package com.ixvorio.byhm.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.ChangeNewVoucherBean;
import com.ixvorio.byhm.model.bean.NewVoucherBean;
import com.ixvorio.byhm.utils.LogUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VoucherPresenter extends BasePresenter<IBaseView,IBaseView> {
    /**
     * Tag values match the literals passed to showResult in onSuccessHttp.
     */
    public static final String ADD_VOUCHER = "add_voucher";
    public static final String GET_VOUCHER = "get_voucher";
    public static final String DELETE_VOUCHER = "delete_voucher";
    public static final String UPDATE_VOUCHER = "update_voucher";
    /** The list request still in flight; a new one drops it, so a switched tab or a refresh gets no stale page. */
    private Disposable voucherRequest;

    public VoucherPresenter(IBaseView iBaseView,IBaseView mContext) {
        super(iBaseView,mContext);
    }

    /**
     * 优惠券-添加：
     * @param newVoucherBean
     */
    public void saveVoucher(NewVoucherBean newVoucherBean){
        try{
            Gson gson=new Gson();
            // Gson's default settings leave out null fields, so unset bean fields are not sent.
            String userDatasString=gson.toJson(newVoucherBean);
            LogUtils.d("TAG","提交的数据"+userDatasString);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userDatasString);
            HttpRxObserver mHttpRxObserver=getHttpRxObserver(ADD_VOUCHER);
            if(mHttpRxObserver!=null){
                // The cast throws ClassCastException if the activity does not implement
                // LifecycleProvider; here the surrounding catch only logs it.
                HttpRxObservable.getObservables(ApiUtils.getVoucherApi().saveVoucher(body), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                        .subscribe(mHttpRxObserver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取优惠券列表
     */
    public void getVoucher(int type,int condition,String merId,int page,int size){
        // This method has no try block, so a failing LifecycleProvider cast reaches the caller.
        HttpRxObserver mHttpRxObserver=getHttpRxObserver(GET_VOUCHER);
        if(mHttpRxObserver!=null){
            HttpRxObservable.getObservables(ApiUtils.getVoucherApi().getVoucher(type,condition,merId,page,size), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    /**
     * 优惠券-删除
     * @param id
     */
    public void deleteVoucher(int id){
        HttpRxObserver mHttpRxObserver=getHttpRxObserver(DELETE_VOUCHER);
        if(mHttpRxObserver!=null){
            // Like getVoucher, a failing cast here is not caught.
            HttpRxObservable.getObservables(ApiUtils.getVoucherApi().deleteVoucher(id), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    /**
     * 优惠券-修改
     * @param newVoucherBean
     */
    public void changeVoucher(ChangeNewVoucherBean  newVoucherBean){
        try{
            Gson gson=new Gson();
            String userDatasString=gson.toJson(newVoucherBean);
            LogUtils.d("TAG","提交的数据"+userDatasString);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userDatasString);
            HttpRxObserver mHttpRxObserver=getHttpRxObserver(UPDATE_VOUCHER);
            if(mHttpRxObserver!=null){
                HttpRxObservable.getObservables(ApiUtils.getVoucherApi().updataVoucher(body), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                        .subscribe(mHttpRxObserver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onStartHttp(Disposable d, String methodTagString) {
        // Only list requests are tracked; add, delete and update requests are never disposed here.
        // Disposing a list request that has already finished has no effect, so the stored
        // reference can stay set after it completes.
        if (GET_VOUCHER.equals(methodTagString)) {
            if (voucherRequest != null) {
                voucherRequest.dispose();
            }
            voucherRequest = d;
        }

    }
    @Override
    protected void onErrorHttp(ApiException e, String methodTagString) {
        // Every failure goes to the view with its tag, with no per-tag handling.
        getView().showError(e,methodTagString);
    }
    @Override
    protected void onSuccessHttp(Object dataObjc, String methodTagString) {
        try{
            switch (methodTagString){
                case ADD_VOUCHER:
                    // An empty reply text gives the view no callback; a non-empty one goes through
                    // unparsed, as a String.
                    if (!TextUtils.isEmpty(dataObjc.toString())){
                        getView().showResult(dataObjc.toString(),"add_voucher");
                    }
                    break;
                case GET_VOUCHER:
                    if (!TextUtils.isEmpty(dataObjc.toString())){
                        getView().showResult(dataObjc.toString(),"get_voucher");
                    }
                    break;
                case DELETE_VOUCHER:
                    if (!TextUtils.isEmpty(dataObjc.toString())){
                        getView().showResult(dataObjc.toString(),"delete_voucher");
                    }
                    break;
                case UPDATE_VOUCHER:
                    if (!TextUtils.isEmpty(dataObjc.toString())){
                        getView().showResult(dataObjc.toString(),"update_voucher");
                    }
                    break;
            }
        }catch (Exception e){
            // Covers, for example, a NullPointerException when dataObjc is null; it is only
            // logged.
            e.printStackTrace();
        }
    }
}
