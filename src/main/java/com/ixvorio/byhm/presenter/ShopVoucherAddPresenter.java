/*
 * Presenter for adding a shop voucher. voucherSave wraps a single voucher (type, detail, name,
 * merchant id) in a JSON array and posts it. A flag picks between the voucherSave and helpSave
 * endpoints, and both are tagged ADD. The ADD reply is parsed as an ErrnoBaseBean. Errno 0 goes to
 * the view; any other errno shows errmsg in a toast and closes the activity's promptDialog.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.ErrnoBaseBean;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.ShopVoucherAddActivity;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopVoucherAddPresenter extends BasePresenter<IBaseView,ShopVoucherAddActivity>{
    /**
     * This is the only tag; it is used both to create the observer and as the one case in
     * onSuccessHttp.
     */
    public final static String  ADD="add";
    public ShopVoucherAddPresenter(IBaseView iBaseView,ShopVoucherAddActivity activity) {
        super(iBaseView, activity);
    }
    /**
     * Both branches build the same body and the same ADD observer; isSelft only chooses
     * voucherSave when true and helpSave when false.
     */
    public void voucherSave(String token, int type, String detail, String name, int merid,boolean isSelft){
        JsonArray jsonArray=new JsonArray();
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("detail",detail);
        jsonObject.addProperty("name",name);
        jsonObject.addProperty("merid",merid);
        // The server gets an array even for one voucher, e.g.
        // [{"type":1,"detail":"d","name":"n","merid":7}].
        jsonArray.add(jsonObject);
        RequestBody bodyCard = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonArray.toString());
        if(isSelft){
            HttpRxObserver mHttpRxObserver=getHttpRxObserver(ADD);
            HttpRxObservable.getObservables(ApiUtils.getShopVoucherApi().voucherSave(token,bodyCard)).subscribe(mHttpRxObserver);
        } else {
            HttpRxObserver mHttpRxObserver=getHttpRxObserver(ADD);
            HttpRxObservable.getObservables(ApiUtils.getShopVoucherApi().helpSave(token,bodyCard)).subscribe(mHttpRxObserver);
        }
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTagString) {

    }

    /**
     * Errors are forwarded to the view.
     */
    @Override
    protected void onErrorHttp(ApiException e, String methodTagString) {
        // If the view is gone, the error is dropped instead of causing a NullPointerException.
        if (getView() != null) {
            getView().showError(e, methodTagString);
        }
    }

    @Override
    protected void onSuccessHttp(Object dataObjc, String methodTagString) {
        try {
            Gson gson=new Gson();
            switch (methodTagString){
                case ADD:
                    ErrnoBaseBean bean=gson.fromJson(dataObjc.toString(),ErrnoBaseBean.class);
                    if(bean==null){
                        dissPrompt();
                    } else {
                        // The dialog is not closed on success; closing it is left to the view's
                        // showResult.
                        if ( bean.errno==0){
                            getView().showResult(bean,methodTagString);
                        }else {
                            ToastUtils.makeText(getActivity(), bean.errmsg);
                            dissPrompt();
                        }
                    }

                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Closes the activity's prompt dialog when one has been created.
     */
    private void dissPrompt(){
        if(getActivity().promptDialog!=null){
            getActivity().promptDialog.dismiss();
        }
    }
}
