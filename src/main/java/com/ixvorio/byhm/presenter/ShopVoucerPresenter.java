/*
 * Presenter for the shop voucher screen. It fetches voucher info, deletes a voucher and updates a
 * voucher's discount list through the shop voucher API. Each request's observer is created with
 * one of three string tags, and the success and error callbacks switch on that same tag. Replies
 * are parsed from the response text with Gson. An errno of 0 goes to the view. Any other errno, an
 * empty reply or a parse failure shows a toast or logs the error, then closes the activity's
 * promptDialog.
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
import com.ixvorio.byhm.model.bean.VoucherBean;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.ShopVoucherActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopVoucerPresenter extends BasePresenter<IBaseView,ShopVoucherActivity>{
    /**
     * The tag values also reach the view as the second argument of showResult and showError, so
     * the view can tell which request answered.
     */
    public final static String  MINFO="minfo";
    public final static String  DELETE="delete";
    public final static String  UPDATE="update";
    public ShopVoucerPresenter(IBaseView iBaseView,ShopVoucherActivity activity) {
        super(iBaseView, activity);
    }

    /**
     * Asks for voucher info for the token; the reply is parsed as a VoucherBean under the MINFO
     * tag.
     */
    public void voucherMinfo(String token ){
        HttpRxObserver mHttpRxObserver=getHttpRxObserver(MINFO);
        HttpRxObservable.getObservables(ApiUtils.getShopVoucherApi().voucherMinfo(token)).subscribe(mHttpRxObserver);
    }

    /**
     * Uses the same MINFO tag as voucherMinfo, so both replies take the same parsing path and the
     * view cannot tell them apart by tag.
     */
    public void anoInfo(String token,int merid){
        HttpRxObserver mHttpRxObserver=getHttpRxObserver(MINFO);
        HttpRxObservable.getObservables(ApiUtils.getShopVoucherApi().anoInfo(token,merid)).subscribe(mHttpRxObserver);
    }
    /**
     * Deletes the voucher with id ids; on success a toast is shown and the parsed ErrnoBaseBean
     * goes to the view under DELETE.
     */
    public void voucherDelete(String token, int ids){
        HttpRxObserver mHttpRxObserver=getHttpRxObserver(DELETE);
        HttpRxObservable.getObservables(ApiUtils.getShopVoucherApi().voucherDelete(token,ids)).subscribe(mHttpRxObserver);
    }

    /**
     * Sends the whole discount list as a JSON array, one object per discount with id, type, name
     * and detail; e.g. two discounts give a two-element array, and an empty list sends "[]".
     */
    public void voucherUpdate(String token, List<VoucherBean.DataBean.DiscountBean> discountBeanList, int userId,boolean isSelft){

        JsonArray jsonArray=new JsonArray();
        JsonObject jsonObject=new JsonObject();

        for (VoucherBean.DataBean.DiscountBean bean:discountBeanList){
            // A new object per discount keeps the array entries separate; adding one shared object
            // would repeat the last discount's values in every entry.
            jsonObject=new JsonObject();
            jsonObject.addProperty("id",bean.id);
            jsonObject.addProperty("type",bean.type);
            jsonObject.addProperty("name",bean.name);
            jsonObject.addProperty("detail",bean.detail);
            jsonArray.add(jsonObject);
        }


        RequestBody bodyCard = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonArray.toString());
        HttpRxObserver mHttpRxObserver=getHttpRxObserver(UPDATE);
        HttpRxObservable.getObservables(ApiUtils.getShopVoucherApi().voucherUpdate(token,bodyCard)).subscribe(mHttpRxObserver);

    }
    @Override
    protected void onStartHttp(Disposable d, String methodTagString) {

    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTagString) {
        // Every tag reaches the default branch, so each failure goes to the view unchanged and the
        // prompt dialog is left for the view to close.
        switch (methodTagString){
            default:
                getView().showError(e,methodTagString);
                break;
        }
    }

    /**
     * Closes the activity's prompt dialog if it exists; called on every path that does not end in
     * showResult.
     */
    private void dissPrompt(){
        if(getActivity().promptDialog!=null){
            getActivity().promptDialog.dismiss();
        }
    }
    @Override
    protected void onSuccessHttp(Object dataObjc, String methodTagString) {
        try {
            Gson gson=new Gson();
            switch (methodTagString){
                case MINFO:
                    // Gson returns null for an empty reply text, which the null check below turns
                    // into just closing the dialog.
                    VoucherBean bean=gson.fromJson(dataObjc.toString(),VoucherBean.class);
                    if(bean==null){
                        dissPrompt();
                    } else {
                        // On errno 0 the dialog is not closed here; the view receives the bean and
                        // handles the rest.
                        if (bean.errno==0){
                            getView().showResult(bean,methodTagString);
                        }else {
                            ToastUtils.makeText(getActivity(), bean.errmsg);
                            dissPrompt();
                        }
                    }

                    break;
                case DELETE:
                    // Delete and update replies carry only errno and errmsg, so both parse into
                    // ErrnoBaseBean.
                    ErrnoBaseBean bean1=gson.fromJson(dataObjc.toString(),ErrnoBaseBean.class);
                    if(bean1==null){
                        dissPrompt();
                    } else {

                        if (bean1.errno==0){
                            ToastUtils.makeText(getActivity(), "删除成功");
                            getView().showResult(bean1,methodTagString);
                        }else {
                            ToastUtils.makeText(getActivity(), bean1.errmsg);
                            dissPrompt();
                        }
                    }
                    break;
                case UPDATE:
                    ErrnoBaseBean bean2=gson.fromJson(dataObjc.toString(),ErrnoBaseBean.class);
                    if(bean2==null){
                        dissPrompt();
                    } else {
                        if (bean2.errno==0){
                            ToastUtils.makeText(getActivity(), "更新成功");
                            getView().showResult(bean2,methodTagString);
                        }else {
                            ToastUtils.makeText(getActivity(), bean2.errmsg);
                            dissPrompt();
                        }
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            dissPrompt();
        }



    }
}
