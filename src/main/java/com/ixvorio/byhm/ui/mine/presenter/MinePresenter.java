/*
 * Drives the personal-center screen. Three network calls each subscribe an observer tagged with
 * one of the public keys. onSuccessHttp switches on that tag, parses the body and passes the
 * result to the view under the same key. The list builders below make no network calls; they
 * return icon-and-label entries, some chosen by level and status flags.
 */
package com.ixvorio.byhm.ui.mine.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.UpDataPhoto;
import com.ixvorio.byhm.model.bean.UserDataBean;
import com.ixvorio.byhm.model.bean.mine.InvitedBean;
import com.ixvorio.byhm.ui.mine.api.MineApiUtils;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.LogUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MinePresenter extends BasePresenter<IBaseView, IBaseView> {


    /**
     * These keys tag each request and the matching showResult call, so the view must compare
     * against the same constants.
     */
    public static final String GETUSERDATA = "getUserData";
    public static final String CONVERSIONVOUCHER = "conversionVoucher";
    /**
     * Same string as PersonalInformationPresenter.USERICON, so both presenters deliver photo URLs
     * under one key.
     */
    public static final String USERIMG = "UserIcon";

    public MinePresenter(IBaseView view, IBaseView activity) {
        super(view, activity);

    }

    /**
     * Start and error events are both ignored here, so no request shows a loading message, and a
     * failed request leaves the view unchanged.
     */
    @Override
    protected void onStartHttp(Disposable d, String callBack) {

    }

    @Override
    protected void onErrorHttp(ApiException response, String callBack) {


    }

    @Override
    protected void onSuccessHttp(Object object, String callBack) {
        Gson gson = new Gson();
        switch (callBack) {

            case GETUSERDATA:
                LogUtils.d("devuser",object.toString());

                // The body is logged, then parsed whole into UserDataBean; only a non-null result
                // reaches the view.
                UserDataBean userDataBean = gson.fromJson(object.toString(), UserDataBean.class);
                if (userDataBean != null) {
                    getView().showResult(userDataBean, GETUSERDATA);
                }
                break;
            case USERIMG:
                if (object != null) {
                    UpDataPhoto bean = new Gson().fromJson(object.toString(), UpDataPhoto.class);
                    if (bean != null) {
                        // Only status 200 forwards the data string as the photo URL; any other
                        // status is dropped without telling the view.
                        if (bean != null && bean.getStatus() == 200) {
                            String photo = bean.getData();
                            getView().showResult(photo, USERIMG);
                        }
                    }
                }
                break;
            case CONVERSIONVOUCHER:
                if (object != null) {
                    // The voucher reply is forwarded unparsed, so the view receives the raw
                    // response object.
                    getView().showResult(object, CONVERSIONVOUCHER);
                }
                break;
        }

    }

    //跟据seq 拿到url
    public void getUserImgUrlBySeq(String seq) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(USERIMG);
        HttpRxObservable.getObservables(ApiUtils.getConmonAPI(ByAPPConfig.PHOTO).getUserImgUrlBySeq(seq)).subscribe(httpRxObserver);
    }


    //当前渲染数据
    public void getUserData(String userId, String invitationCode) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(GETUSERDATA);
        if (httpRxObserver != null) {
            // The cast requires the activity to be a BaseFragmentActivity, or it throws
            // ClassCastException; the invitationCode argument is sent as the "type" query value.
            HttpRxObservable.getObservables(MineApiUtils.getMineApi()
                    .getUserData(userId, invitationCode), (BaseFragmentActivity) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);

        }
    }


    //兑换券
    public void conversionVoucher(int userId) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(CONVERSIONVOUCHER);
        if (httpRxObserver != null) {
            HttpRxObservable.getObservables(MineApiUtils.getMineApi().conversionVoucher(userId)).subscribe(httpRxObserver);
        }
    }

    //按等级、游客状态和运营商状态组装邀请入口
    public List<InvitedBean> getInvitedData(int partnerlevel,int level_id, int fullVipNum, int isFake, int agencyStatus) {
        // Entries are appended in a fixed order. For example, partnerlevel 0, level_id 3,
        // fullVipNum 0, isFake 0 and agencyStatus 1 give seven entries: two operator tiers, the
        // two promotion entries, the shop entry, the partner entry and the identity entry.
        List<InvitedBean> list = new ArrayList<>();
        // Operator tiers are added highest first: level_id 5 or more adds all four, level_id 2
        // adds only the lowest, and any agencyStatus other than 1 adds none.
        if (agencyStatus == 1) {
            if (level_id >= 5) {
                list.add(new InvitedBean(R.drawable.mine_invitation6, "省运营商"));        //6
            }
            if (level_id >= 4) {
                list.add(new InvitedBean(R.drawable.mine_invitation2, "市运营商"));          //2
            }
            if (level_id >= 3) {
                list.add(new InvitedBean(R.drawable.mine_invitation4, "县区运营商"));        //4
            }
            if (level_id >= 2) {
                list.add(new InvitedBean(R.drawable.mine_invitation3, "运营商"));          //3
            }
        }
        // A guest with isFake 1 gets these two entries even at level_id 0.
        if (level_id >= 1 || isFake == 1) {
            list.add(new InvitedBean(R.drawable.mine_invitation4, "推广大使")); //4
            list.add(new InvitedBean(R.mipmap.grzx_icon_tyk_hmvip, "惠盟VIP"));
        }
        if (agencyStatus == 1) {
            if (level_id >= 2) {
                list.add(new InvitedBean(R.drawable.mine_invitation5, "商铺入驻"));       //5
            }
            // A non-zero partnerlevel grants this entry below level 3, but only when agencyStatus
            // is 1.
            if (partnerlevel != 0 || level_id >= 3) {
                list.add(new InvitedBean(R.drawable.my_partner, "合伙人"));
            }
        }
        if (level_id >= 1) {
            // Level 1+ users who are not guests see this; guests see it only when fullVipNum is
            // non-zero.
            if (fullVipNum != 0 || isFake != 1) {
                list.add(new InvitedBean(R.mipmap.my_identity, "自选身份"));
            }
        }

        return list;
    }


    public List<InvitedBean> getTools() {
        // Builds a new list on each call, so callers may change it without affecting later calls.
        List<InvitedBean> list = new ArrayList<>();
        list.add(new InvitedBean(R.drawable.mine_problem, "常见问题"));
        list.add(new InvitedBean(R.drawable.mine_kefu, "专属客服"));
        list.add(new InvitedBean(R.drawable.mine_yijianfankui, "意见反馈"));
        list.add(new InvitedBean(R.drawable.mine_about, "关于我们"));
        return list;
    }

    public List<InvitedBean> getUserBenefits(int level_id) {

        List<InvitedBean> list = new ArrayList<>();
        list.add(new InvitedBean(R.drawable.icon_order, "分享爱之家\n商城给好友"));
        list.add(new InvitedBean(R.drawable.icon_order, "爱之家消费劵\n使用专场"));
        // The check is strictly greater, so level 1 gets two entries and level 2 or above gets
        // three.
        if (level_id > 1) {
            list.add(new InvitedBean(R.drawable.icon_order, "邀请供应商\n为爱之家供货"));
        }
        return list;
    }


    //        我的人脉
    public List<InvitedBean> getNetworkManagement() {
        List<InvitedBean> list = new ArrayList<>();
        list.add(new InvitedBean(R.drawable.mine_renmai1, "潜在人脉"));
        list.add(new InvitedBean(R.drawable.mine_renmai2, "直接人脉"));
        list.add(new InvitedBean(R.drawable.mine_renmai3, "间接人脉"));
        return list;
    }
}
