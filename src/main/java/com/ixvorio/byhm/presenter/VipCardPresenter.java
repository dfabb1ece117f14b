/*
 * Presenter for membership card actions: looks up a card by number, gets a card's fee, loads card
 * records, submits a card order, requests a code URL and loads renewal info. Each request method
 * builds a tagged observer and subscribes it only when getHttpRxObserver returns non-null.
 * onSuccessHttp switches on the tag. It parses replies into the matching bean, or passes the raw
 * object for the fee and renewal calls, and gives the result to the view under the tag's string
 * value. Errors reach the view only for four of the six tags.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.CardRecordBean;
import com.ixvorio.byhm.model.bean.ConsumptionBean;
import com.ixvorio.byhm.model.bean.SubmitBean;
import com.ixvorio.byhm.model.bean.VipCardBean;
import com.ixvorio.byhm.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class VipCardPresenter extends BasePresenter<IBaseView,IBaseView> {
   public final static String QUERYBYCARDNO="queryByCardNo";
   public  final static String GETPRICE="getPrice";
   public  final static String GET_CARD_RECORD="get_card_record";

    public final static String  SUBMIT_ORDER="submit_Order";
    public final static String  GET_CODE_URL="get_code_url";
    public final static String GET_RENEWALCARD="get_Renewalcard";
    /**
     * The second IBaseView fills the base class's second type parameter, which the shop presenters
     * fill with an activity.
     */
    public VipCardPresenter(IBaseView iBaseView,IBaseView iBaseView2) {
        super(iBaseView,iBaseView2);
    }

    /**
     * 根据会员卡号获取会员信息
     * @param cardNo
     */
    public void queryByCardNo(int cardNo) {
        HttpRxObserver mHttpRxObserver =   getHttpRxObserver(QUERYBYCARDNO);
        // If no observer is returned, nothing is sent and the view gets no callback.
        if (mHttpRxObserver!=null){
            HttpRxObservable.getObservables(ApiUtils.getMineApi().queryByCardNo(cardNo)).subscribe(mHttpRxObserver);
        }

    }

    /**
     * 获取工本费
     * @param id
     * @param cardType
     * @param token
     *
     */
    public void getPrice(Long id, Integer cardType,String token) {
        // Any exception while building or subscribing the request is only logged, so the view gets
        // neither a result nor an error.
        try {
            HttpRxObserver mHttpRxObserver = getHttpRxObserver(GETPRICE);
            if (mHttpRxObserver != null) {
                HttpRxObservable.getObservables(ApiUtils.getMineApi().getPrice( id, cardType, token)).subscribe(mHttpRxObserver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getcardRecord(int cardNo) {
        HttpRxObserver mHttpRxObserver =   getHttpRxObserver(GET_CARD_RECORD);
        if (mHttpRxObserver!=null){
            HttpRxObservable.getObservables(ApiUtils.getMineApi().getcardRecord(cardNo)).subscribe(mHttpRxObserver);
        }

    }
    /**
     * 提交办理的订单
     * @param id 用户id
     * @param cardType 卡类型
     * @param token 用户token
     */
    public void submitOrder(int id, int cardType, String token){
        JSONObject json=new JSONObject();
        try {
            RequestBody bodyCard = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            HttpRxObserver mHttpRxObserver=getHttpRxObserver(SUBMIT_ORDER);
            if (mHttpRxObserver!=null){
                // The order's user id, card type and token are sent as call arguments of
                // submitOrder.
                HttpRxObservable.getObservables(ApiUtils.getMineApi().submitOrder( id, cardType, token)).subscribe(mHttpRxObserver);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 获取urlcode
     */
    public void geturlcode(String json) {
        HttpRxObserver mHttpRxObserver=getHttpRxObserver(GET_CODE_URL);
        if (mHttpRxObserver!=null){
            // The json text is passed through as given to the code API's getcodeurl call.
            HttpRxObservable.getObservables(ApiUtils.getCodeApi().getcodeurl(json)).subscribe(mHttpRxObserver);
        }
    }

    /**
     * 根据会员卡号获取续办会员卡信息
     * @param cardNo
     */
    public void getRenewalcard(int cardNo) {
        HttpRxObserver mHttpRxObserver =   getHttpRxObserver(GET_RENEWALCARD);
        if (mHttpRxObserver!=null){
            HttpRxObservable.getObservables(ApiUtils.getMineApi().getRenewalCard(cardNo)).subscribe(mHttpRxObserver);
        }
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTagString) {

    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTagString) {
        // GET_CARD_RECORD and GET_RENEWALCARD fall to the empty default branch, so their failures
        // give the view no callback at all.
        switch (methodTagString) {
            case SUBMIT_ORDER:{
                getView().showError(e, methodTagString);
            }
            break;
            case QUERYBYCARDNO:{
                getView().showError(e, methodTagString);
            }
            break;
            case GET_CODE_URL:{
                getView().showError(e,methodTagString);
            }
            break;
            case GETPRICE:{
                getView().showError(e, methodTagString);
            }
            break;

            default:{
            }break;

        }
    }

    @Override
    protected void onSuccessHttp(Object dataObjc, String methodTagString) {
        try{
            Gson gson= new Gson();
            switch (methodTagString){
                case QUERYBYCARDNO:
                    VipCardBean vipCardBean=gson.fromJson(dataObjc.toString(), VipCardBean.class);
                    if (vipCardBean!=null){
                        // The literal equals the QUERYBYCARDNO value, so the view sees the same
                        // tag as the constant.
                        getView().showResult(vipCardBean,"queryByCardNo");
                    }
                break;
                case GET_CARD_RECORD:
                    CardRecordBean bean=gson.fromJson(dataObjc.toString(), CardRecordBean.class);
                    if (bean!=null){
                        getView().showResult(bean,"get_card_record");
                    }
                    break;
                case GET_CODE_URL:
                    // The raw reply is logged before parsing so it can be seen even if parsing
                    // fails.
                    LogUtils.d("TAG",dataObjc.toString());
                    ConsumptionBean consumptionBean=gson.fromJson(dataObjc.toString(), ConsumptionBean.class);
                    if (consumptionBean!=null){
                        getView().showResult(consumptionBean,"get_code_url");
                    }
                    break;
                case GETPRICE:
                    // The fee reply goes to the view unparsed; the view must handle the raw
                    // object's type itself.
                    getView().showResult(dataObjc,"getPrice");
                break;
                case SUBMIT_ORDER:
                    SubmitBean submitBean=gson.fromJson(dataObjc.toString(),SubmitBean.class);
                    if (submitBean!=null){
                        // The bean goes to the view even when errno is non-zero; the toast with
                        // errmsg then follows, so the view gets both.
                        getView().showResult(submitBean,"submit_Order");
                        if (submitBean.getErrno()!=0){
                            String msg=submitBean.getErrmsg();
                            getView().showToast(msg);
                        }
                    }
                    break;
                case GET_RENEWALCARD:
                    // Renewal info is also passed raw, like the fee reply.
                    getView().showResult(dataObjc,"get_Renewalcard");
                    break;
                default:
                break;


            }
        }catch (Exception e){
            // Parse errors are only logged; the view receives no result for that tag.
            e.printStackTrace();
        }
    }
}
