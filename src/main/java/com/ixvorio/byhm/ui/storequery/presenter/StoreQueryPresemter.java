/*
 * Runs the store query screen's requests and turns their JSON replies into view calls. Each
 * request is tagged with a name constant; the tag picks an observer from getHttpRxObserver, and
 * the same tag comes back in onStartHttp, onErrorHttp and onSuccessHttp, which switch on it. The
 * merchant filter query shows a loading indicator at start and closes it on error or success. Area
 * and category requests run silently. Categories come from the cached home response when it holds
 * them, and from the network otherwise.
 */
package com.ixvorio.byhm.ui.storequery.presenter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.ui.home.api.HomeApiUtils;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDataBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeMainBean;
import com.ixvorio.byhm.ui.storequery.api.StoreQueryApiUtils;
import com.ixvorio.byhm.ui.storequery.model.bean.home.LocationBean;
import com.ixvorio.byhm.ui.storequery.model.bean.home.MerchantDateListBean;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class StoreQueryPresemter extends BasePresenter<IBaseView,BaseFragmentActivity>{
    /**
     * These strings are the routing keys shared by the request methods and the three callbacks.
     * They must match exactly, or a reply falls through every switch case.
     */
    public static final String FILTERQUERY="filterQuery";//商户列表
    public static final String CHECKAREA="checkArea";//查询区域
    public static final String CATEGORY="getegory";//种类


    private static final String TAG = StoreQueryPresemter.class.getSimpleName();
    public StoreQueryPresemter(IBaseView view, BaseFragmentActivity mActivity) {
        super(view, mActivity);
    }

    /**
     * 获取区域
     */
    public void getLocation(Integer userId) {
        // A null observer means the request is skipped and no callback follows.
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(CHECKAREA);
        if (mHttpRxObserver != null) {
            Observable observable = StoreQueryApiUtils.getStoreQueryApi().checkArea(userId);
            // The activity is cast to LifecycleProvider and passed with ActivityEvent.PAUSE as the
            // lifecycle bound. An activity that does not implement LifecycleProvider throws
            // ClassCastException here.
            HttpRxObservable.getObservables(observable,
                    (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    /**
     * 商户列表
     * @param userId 用户ID
     * @param keywords 关键词
     * @param index 首页
     * @param page 分页
     * @param size 每页总条数
     */
    public void filterQuery(int userId,
                            String status,
                            String storeStatus,
                            String category,
                            String keywords,
                            Integer index,
                            Integer page,
                            Integer size,
                            String city,
                            String county){
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(FILTERQUERY);
        if (mHttpRxObserver != null) {
            // Arguments are forwarded in the same order as the API declaration. Null boxed values
            // such as page or size are left out of the URL.
            Observable observable = StoreQueryApiUtils.getStoreQueryApi().filterQuery(
                    userId,
                    status,
                    storeStatus,
                    category,
                    keywords,
                    index,
                    page,
                    size,
                    city,
                    county);
            HttpRxObservable.getObservables(observable,
                    (LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    /**
     * 获取首页种类数据
     */
    public void getCategory(){
        // Shows the category list from the home response cached in SharedPreferences without a
        // network call. The request runs when no cached response exists or when it lacks category
        // data. Parse errors are swallowed.
        try{
            HomeMainBean homeMainBean=null;
            // The preferences file is picked by HomeMainBean.class, and the key "response" holds
            // the whole home reply as JSON.
            SharedPreferences mSharedPreferences = SharedPreferencesHelper.getSharedPreferences(getActivity(), HomeMainBean.class);
            String str = mSharedPreferences.getString("response", "");
            if (!TextUtils.isEmpty(str)) {
                // A malformed cached string throws here and reaches the empty catch, so in that
                // case neither the cache nor the network supplies categories.
                homeMainBean = new Gson().fromJson(str, HomeMainBean.class);
                if (homeMainBean.getData() != null && homeMainBean.getData().getCategory()!=null) {
                    if (getView() != null) {
                        getView().showResult(homeMainBean.getData().getCategory(), CATEGORY);
                    }
                }else {
                    requestCategory();
                }
            } else {
                requestCategory();
            }
        }catch (Exception e) {
        }
    }

    //获取首页菜单种类数据
    private void requestCategory(){
        // This calls the home module's category endpoint but uses the CATEGORY tag, so its reply
        // is handled by the CATEGORY case in onSuccessHttp.
        HttpRxObserver httpRxObserver = getHttpRxObserver(CATEGORY);
        if(httpRxObserver!=null){
            Observable observable = HomeApiUtils.getHomeApi().category();
            HttpRxObservable.getObservables(observable,(LifecycleProvider) getActivity(), ActivityEvent.PAUSE)
                    .subscribe(httpRxObserver);
        }
    }


    @Override
    protected void onStartHttp(Disposable d, String methodsName) {
        // Only the merchant query shows a loading indicator. Other tags start silently, which is
        // why only FILTERQUERY closes one later.
        switch (methodsName) {
            case FILTERQUERY:
                if (getView() != null) {
                    getView().showLoading("正在加载....");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onErrorHttp(ApiException e, String methodsName) {
        // Every failed request reports the error to the view. Only FILTERQUERY also closes the
        // indicator it opened in onStartHttp.
        if (getView() != null) {
            getView().showError(e, methodsName);//显示错误信息
            switch (methodsName) {
                case FILTERQUERY:
                    getView().closeLoading("");
                    break;
            }
        }
    }

    @Override
    protected void onSuccessHttp(Object o, String methodsName) {
        try {
            if (getView() != null) {
                // o.toString() is parsed as JSON into the bean type chosen by the tag. With no
                // view attached, the reply is discarded except for the cleanup in finally.
                switch (methodsName) {
                    case FILTERQUERY:
                        MerchantDateListBean merchantListBean = new Gson().fromJson(o.toString(), MerchantDateListBean.class);
                        // A nonzero errno shows errmsg as a toast, but the bean is still passed to
                        // showResult, so the view receives failed replies too.
                        if(merchantListBean.getErrno()!=0){
                            getView().showToast(merchantListBean.getErrmsg());
                        }
                        getView().showResult(merchantListBean, methodsName);
                        break;

                    case CHECKAREA:
                        LocationBean locationBean = new Gson().fromJson(o.toString(), LocationBean.class);
                        // Gson returns null only for empty or null JSON input. In that case the
                        // view is simply not told.
                        if (locationBean != null) {
                            getView().showResult(locationBean, methodsName);
                        }
                        break;
                    case CATEGORY:
                        CategoryListDataBean listDataBean = new Gson().fromJson(o.toString(), CategoryListDataBean.class);
                        if (listDataBean != null) {
                            // Categories reach the view only when errno is 0 and both data and the
                            // category list are present. Any other reply shows errmsg, which may
                            // itself be null.
                            if (listDataBean.getErrno() == 0 && listDataBean.getData()!=null
                                    && listDataBean.getData().getCategory()!=null) {
                                getView().showResult(listDataBean.getData().getCategory(), CATEGORY);
                            }else{
                                String msg=  listDataBean.getErrmsg();
                                getView().showToast(msg);
                            }
                        }
                        break;


                }
            }
        } catch (Exception e) {

        } finally {
            // finally runs even when parsing throws and the exception is swallowed, so the
            // merchant query's loading indicator is closed on every success path.
            switch (methodsName) {
                case FILTERQUERY:
                    if (getView() != null) {
                        getView().closeLoading("");
                    }
                    break;

            }
        }
    }
}
