/*
 * Loads and updates data for the user's "mine" page and builds the list of invitation entries it
 * shows. Each request method subscribes an observer tagged with one of the constants, and
 * onSuccessHttp parses the reply for that tag and passes it to the view. The start and error
 * callbacks do nothing. getInvitedData is a pure calculation that needs no network call.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.SendLoginBean;
import com.ixvorio.byhm.ui.upgrade.model.bean.UpgradeBean;
import com.ixvorio.byhm.model.bean.UserDataByIdBean;
import com.ixvorio.byhm.model.bean.mine.InvitedBean;
import com.ixvorio.byhm.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view and the activity are both typed as IBaseView, so this presenter uses no
 * activity-specific members.
 */
public class MinePresenter extends BasePresenter<IBaseView, IBaseView> {
    public static final String GETUSERDATA = "getUserData";
    public static final String CONVERSIONVOUCHER = "conversionVoucher";
    public static final String UPGRADE = "upgrade";
    public static final String SENDLOGINMSG = "sendLoginMsg";
    public static final String CHANGENAME = "changeName";

    public MinePresenter(IBaseView view, IBaseView activity) {
        super(view, activity);
    }

    //获得后台数据过来的用户信息
    public void getUserData(String id) {
        // A null observer from getHttpRxObserver skips the request silently; every request method
        // here follows the same guard.
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(GETUSERDATA);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getMineApi().getUserData(id))
                    .subscribe(mHttpRxObserver);
        }
    }

    //点击"我的交易凭证，或者点击交易凭证的数量"请求数据
    public void conversionVoucher(int userId) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(CONVERSIONVOUCHER);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getMineApi().conversionVoucher(userId))
                    .subscribe(mHttpRxObserver);
        }
    }

    //保存合伙人的信息并发送消息
    public void sendLogin(int userId) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(SENDLOGINMSG);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getMineApi().sendLoginMsg(userId))
                    .subscribe(mHttpRxObserver);
        }
    }

    //升级信息
    public void upgrade(int userId) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(UPGRADE);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getMineApi().upgrade(userId))
                    .subscribe(mHttpRxObserver);
        }
    }

    //修改名字
    public void changeName(String id, String nickname) {
        // The body sent is {"id":id,"nickname":nickname}. A JSONException from put is only
        // printed, and no request is sent.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("nickname", nickname);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            HttpRxObserver mHttpRxObserver = getHttpRxObserver(CHANGENAME);
            if (mHttpRxObserver != null) {
                HttpRxObservable.getObservables(ApiUtils.getMineApi().changeName(requestBody))
                        .subscribe(mHttpRxObserver);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    /**
     * Failures are ignored here, so the view gets no error callback or toast from this presenter.
     */
    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {

    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        Gson gson = new Gson();
        switch (methodTag) {
            case GETUSERDATA:
                LogUtils.d("MineUserData",response.toString());
                //获得用户的信息数据
                UserDataByIdBean userDataBean = gson.fromJson(response.toString(), UserDataByIdBean.class);
                if (userDataBean != null) {
                    getView().showResult(userDataBean, GETUSERDATA);
                }
                break;
            case CHANGENAME:
                // This case casts response directly to String, while the other cases call
                // toString(), so a non-String response throws ClassCastException.
                String jsonResponse=(String)response;
               JsonObject json = (JsonObject) new JsonParser().parse(jsonResponse);
               if(json!=null){
                   // The reply must contain a "msg" field, and only that text reaches the view.
                   getView().showResult(json.get("msg").getAsString(),CHANGENAME);
               }
                break;
            case CONVERSIONVOUCHER:
                // Like CHANGENAME, only the reply's "msg" string is forwarded, under
                // CONVERSIONVOUCHER.
                JsonObject object= (JsonObject) new JsonParser().parse(response.toString());
                if(object!=null){
                    getView().showResult(object.get("msg").getAsString(),CONVERSIONVOUCHER);
                }
                break;
            case SENDLOGINMSG:
                SendLoginBean sendLoginBean=gson.fromJson(response.toString(), SendLoginBean.class);
                if(sendLoginBean!=null){
                    getView().showResult(sendLoginBean,SENDLOGINMSG);
                }
                break;
            case UPGRADE:
                UpgradeBean updancradeBean=gson.fromJson(response.toString(), UpgradeBean.class);
                if(updancradeBean!=null){
                    getView().showResult(updancradeBean,UPGRADE);
                }
                break;
        }
    }

    /**
     * partner 0:未合伙，是合伙人的标识
     * level_id 1 推广大使，2 运营商 3县级运营商，4市级运营商，5省级运营商
     * vip 非vip的标识
     * isFak 0,真实数据，1是展位数据
     * agencyStatus:是否开启了系统运营商
     */

    public List<InvitedBean> getInvitedData(int partner, int level_id, int vip, int isFak,int agencyStatus) {
        // Entries are added in a fixed order, highest operator tier first. Example: agencyStatus
        // 1, level_id 3, partner 0, vip 1, isFak 0 gives 县区运营商, 运营商, 推广大使, 商铺入驻, 合伙人, 自选身份 (six
        // entries).
        List<InvitedBean> temp = new ArrayList<>();
        int level=level_id;
        // Operator tiers appear only when agencyStatus is 1. Each tier at or below level_id is
        // added, so level 5 adds all four.
        if(agencyStatus==1){
            if (level >= 5) {
                temp.add(new InvitedBean(R.drawable.mine_invitation6, "省运营商"));
            }
            if (level >= 4) {
                temp.add(new InvitedBean(R.drawable.mine_invitation2, "市运营商"));
            }
            if (level >= 3) {
                temp.add(new InvitedBean(R.drawable.mine_invitation4, "县区运营商"));
            }
            if (level >= 2) {
                temp.add(new InvitedBean(R.drawable.mine_invitation3, "运营商"));
            }
        }
        // This entry needs only level 1 or higher, regardless of agencyStatus; level 0 yields an
        // empty list.
        if (level >= 1 ) {
            temp.add(new InvitedBean(R.drawable.mine_invitation4, "推广大使"));
        }
        if(agencyStatus==1) {
            if (level >= 2) {
                temp.add(new InvitedBean(R.drawable.mine_invitation5, "商铺入驻"));
            }
            // With agencyStatus 1, a non-zero partner value earns this entry even at level 1 or 2.
            if ((partner != 0) || (level >= 3)) {
                temp.add(new InvitedBean(R.drawable.my_partner, "合伙人"));
            }
        }
        if(level>=1){
            // The entry is left out only when vip is 0 and isFak is 1 together.
            if(!((vip==0)&&(isFak==1))) {
                temp.add(new InvitedBean(R.mipmap.my_identity, "自选身份"));
            }
        }


        return temp;
    }
}
