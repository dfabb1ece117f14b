/*
 * Drives the home screen's requests: the paged home index, a popup notice, a payment status check,
 * a union-pay entry check and a voucher amount. Each request method looks up the observer for its
 * tag and subscribes, with the call bound to the activity until PAUSE; onSuccessHttp then parses
 * the reply by tag and hands it to the view. The page number of the latest getHomeIndex call is
 * kept. A successful first page is cached as raw JSON in SharedPreferences, and a failed first
 * page falls back to that cache.
 */
package com.ixvorio.byhm.ui.home.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeIsPayStatusBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeMainBean;
import com.ixvorio.byhm.ui.home.model.bean.main.UnionPayEnterBean;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 首页的主presenter
 */

public class HomePresenter extends BasePresenter<IBaseView, BaseFragmentActivity> {
    private static final String TAG = "HomePresenter";
    /**
     * This context is used only for reading the cache in gettingLocalData; the save path uses
     * getActivity() instead.
     */
    Context mContext;

    public static final String HOME_INDEX = "homeIndex";
    public static final String GET_ENDTIMEMSG = "getEndTimeMsg";  //弹窗公告
    public static final String ISPAYSTATUS = "isPayStatus";   //实名认证绑卡状态
    public static final String UNIONPAYENTER = "unionPayEnter";
    public static final String SHOWVOUCHER = "showVoucher";
    private int pageNum;//添加这个字段用来判断当前请求是第几页,第一页无网络时加载本地数据

    /**
     * @param iBaseView：IBaseView的实现类
     * @param baseActivity:  用于LifecycleProvider中传入
     */
    public HomePresenter(IBaseView iBaseView, BaseFragmentActivity baseActivity, Context context) {
        super(iBaseView, baseActivity);
        this.mContext = context;
    }

    public void getHomeIndex(String province, String city, String county, int levelId,
                             int pageNum, int pageSize, String lng, String lat) {
        // pageNum holds the page of the most recent call, so each reply is judged against that
        // value even if an earlier request answers later. For example, a page-1 reply that arrives
        // after a page-2 call is not cached.
        this.pageNum = pageNum;
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(HOME_INDEX);
        HttpRxObservable.getObservables(ApiUtils.getHomeApi().postHomeIndex(province, city, county, levelId, pageSize, pageNum, lng, lat),
                getActivity(), ActivityEvent.PAUSE)
                .subscribe(mHttpRxObserver);
    }

    public void getEndTme(int id) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(GET_ENDTIMEMSG);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getMineApi().getEndTimeMsg(id),
                    getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    public void isPayStatus(int userId, int checkAccount) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(ISPAYSTATUS);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getHomeApi().isPayStatus(userId, checkAccount),
                    getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    public void unionPayEnter(String seq, String token) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(UNIONPAYENTER);
        if (mHttpRxObserver != null) {
            // The API takes the token before seq, which is the reverse of this method's parameter
            // order.
            HttpRxObservable.getObservables(ApiUtils.getHomeApi().unionPayEnter(token, seq),
                    getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    public void showVoucher(Integer userId) {
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(SHOWVOUCHER);
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(ApiUtils.getHomeApi().showVoucher(userId),
                    getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {
    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        Log.i(TAG, "onErrorHttp: " + e.getMsg());
        // The error is shown and, when its message is non-empty, also toasted; both need a view,
        // but the cache fallback below is attempted regardless.
        if (getView() != null) {
            getView().showError(e, methodTag);
            String errmsg = e.getMsg();
            if (!TextUtils.isEmpty(errmsg)) {
                getView().showToast(errmsg);
            }
        }
        // 获取本地数据
        if (HOME_INDEX.equals(methodTag) && pageNum == 1) {
            // Only a first-page index failure reads the cache; a failure on page 2, for example,
            // shows just the error.
            gettingLocalData();
        }
    }

    @Override
    protected void onSuccessHttp(Object Text, String methodTag) {
        // Parse or view errors in any branch are printed and otherwise dropped, so the view gets
        // no result for that reply.
        try {
            switch (methodTag) {
                case HOME_INDEX:
                    if (Text != null) {
                        HomeMainBean homeMainBean = new Gson().fromJson(Text.toString(), HomeMainBean.class);
                        // 保存第一页的商家信息
                        if (pageNum == 1) {
                            // The raw reply text is stored under the key response with commit,
                            // which writes synchronously and replaces any earlier cached first
                            // page.
                            SharedPreferences preferences = SharedPreferencesHelper.getSharedPreferences(getActivity(), HomeMainBean.class);
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString("response", Text.toString());
                            edit.commit();
                        }
                        getView().showResult(homeMainBean, HOME_INDEX);
                    }
                    break;
                case GET_ENDTIMEMSG:
                    if (Text != null) {
                        // The notice reply is passed on unparsed, as the raw object.
                        getView().showResult(Text, GET_ENDTIMEMSG);
                    }
                    break;
                case ISPAYSTATUS:
                    if (Text != null) {
                        HomeIsPayStatusBean HomeIsPayStatusBean = new Gson().fromJson(Text.toString(), HomeIsPayStatusBean.class);
                        getView().showResult(HomeIsPayStatusBean, ISPAYSTATUS);
                    }
                    break;
                case UNIONPAYENTER:
                    if (Text != null) {
                        UnionPayEnterBean unionPayEnterBean = new Gson().fromJson(Text.toString(), UnionPayEnterBean.class);
                        getView().showResult(unionPayEnterBean, UNIONPAYENTER);
                    }
                    break;
                case SHOWVOUCHER:
                    if (Text != null) {
                        // Voucher replies are read with org.json; getInt throws when code is
                        // missing, and that ends in the catch below.
                        JSONObject jsonObject = new JSONObject(Text.toString());
                        Integer code = jsonObject.getInt("code");
                        if (code == 0) {
                            String money = jsonObject.getString("money");
                            // getString turns a JSON null into the text null, so that text is
                            // rejected along with an empty amount. Only code 0 with a real amount
                            // reaches the view, under showVoucher.
                            if (!TextUtils.isEmpty(money) && !"null".equals(money)) {
                                getView().showResult(money, "showVoucher");
                            }
                        }
                    }
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 获取本地缓存的信息
     */
    private void gettingLocalData() {
        // Failures while reading, parsing or showing the cache are swallowed, leaving the view
        // with only the error already shown.
        try {
            Log.i(TAG, "gettingLocalData: " + mContext);
            // The cache is looked up with the same HomeMainBean.class key used when saving; an
            // empty string means nothing was stored, and then no result is shown.
            SharedPreferences preferences = SharedPreferencesHelper.getSharedPreferences(mContext, HomeMainBean.class);
            String response = preferences.getString("response", "");
            if (!TextUtils.isEmpty(response)) {
                HomeMainBean responses = new Gson().fromJson(response, HomeMainBean.class);
                getView().showResult(responses, HOME_INDEX);
            }
        } catch (Exception e) {
        }
    }

}
