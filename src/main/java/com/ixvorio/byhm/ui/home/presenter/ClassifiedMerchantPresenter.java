/*
 * Loads merchant categories and the merchant list for a chosen category, and passes each parsed
 * reply to the IBaseView. Each request method clears its done flag, looks up the observer for its
 * tag and subscribes, with the request tied to the activity until PAUSE. Replies come back through
 * onStartHttp, onSuccessHttp and onErrorHttp, which switch on the same tag to set the matching
 * flag and update the view.
 */
package com.ixvorio.byhm.ui.home.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.ui.home.api.HomeApiUtils;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDataBean;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDisplayDataBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

public class ClassifiedMerchantPresenter extends BasePresenter<IBaseView, BaseActivity> {
    private static final String TAG = "ClassifiedMerchantPrese";
    // 查询分类
    public final String CATEGORY = "ClassifiedMerchantPrese_category";
    // 根据商家分类查询商家列表与商家的筛选项等
    public final String QMBC = "queryMerchantByCategory";

    //  分类状态
    boolean categoryDone = false;
    /**
     * Each flag is set false when its request starts and true once a reply or an error for that
     * tag arrives.
     */
    boolean displayDone = false;

    /**
     * @param iBaseView：IBaseView的实现类
     * @param baseActivity:      用于LifecycleProvider中传入
     */
    public ClassifiedMerchantPresenter(IBaseView iBaseView, BaseActivity baseActivity) {
        super(iBaseView, baseActivity);
    }

    /**
     * 查询分类
     */
    public void category() {
        categoryDone = false;
        getHttpRxObserver(CATEGORY);
        // The category request is sent only when mHttpRxObserver is non-null after the lookup;
        // otherwise nothing happens and categoryDone stays false.
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(HomeApiUtils.getHomeApi().category(),
                    getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }


    public void queryMerchantByCategory(Integer ategory, String name, String lng, String lat,
                                        String dist, String province, String city, String county,
                                        String sidx, String order, String levelId,
                                        String pageNum, String pageSize) {
        displayDone = false;
        getHttpRxObserver(QMBC);
        // As in category(), nothing is sent when mHttpRxObserver is null, and displayDone then
        // stays false.
        if (mHttpRxObserver != null) {
            HttpRxObservable.getObservables(HomeApiUtils.getHomeApi().queryMerchantByCategory(ategory, name, lng,
                    lat, dist, province, city, county, sidx, order, levelId, pageNum, pageSize),
                    getActivity(), ActivityEvent.PAUSE)
                    .subscribe(mHttpRxObserver);
        }
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {
        if (getView() == null) {
            return;
        }
        // This switch compiles because QMBC and CATEGORY are final fields with literal values,
        // which makes them constant expressions usable as case labels. Only QMBC shows the loading
        // text.
        switch (methodTag) {
            case QMBC:
                getView().showLoading("正在加载...");
                break;
            default:

                break;
        }
    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        // An error for either tag marks that request done, then closes loading and shows the error
        // under that tag.
        switch (methodTag) {
            case CATEGORY:
                categoryDone = true;
                break;
            case QMBC:
                displayDone = true;
                break;
            default:

                break;
        }
        getView().closeLoading(methodTag);
        getView().showError(e, methodTag);
    }

    @Override
    protected void onSuccessHttp(Object Text, String methodTag) {
        // Any exception in parsing or in the view callbacks is caught here. The loading indicator
        // is then closed and an error toast is shown.
        try {
            // A null reply or a missing view returns before closeLoading, so the indicator is left
            // as it is.
            if (Text == null) {
                return;
            }
            if (getView() == null) {
                return;
            }
            String errmsg = "";
            switch (methodTag) {
                case CATEGORY:
                    categoryDone = true;
                    CategoryListDataBean dataBean = new Gson().fromJson(Text.toString(), CategoryListDataBean.class);
                    if (dataBean == null) {
                        break;
                    }
                    // The categories are shown only when errno is 0 and both the data and its
                    // category list are present; otherwise the server's errmsg is toasted. A null
                    // parse result skips both and goes straight to closeLoading.
                    if (dataBean.getErrno() == 0 && dataBean.getData() != null && dataBean.getData().getCategory() != null) {
                        getView().showResult(dataBean, methodTag);
                    } else {
                        errmsg = dataBean.getErrmsg();
                        getView().showToast(errmsg);
                    }
                    break;
                case QMBC:
                    displayDone = true;
                    CategoryListDisplayDataBean categoryListDisplayDataBean = new Gson().fromJson(Text.toString(), CategoryListDisplayDataBean.class);
                    // Any failure, for example code 1 or a missing page, toasts a fixed network
                    // message and still passes null to showResult under QMBC.
                    if (categoryListDisplayDataBean == null || categoryListDisplayDataBean.getCode() != 0 || categoryListDisplayDataBean.getPage() == null) {
                        errmsg = "网络出错，稍后重试";
                        getView().showToast(errmsg);
                        getView().showResult(null, methodTag);
                    } else {
                        getView().showResult(categoryListDisplayDataBean, methodTag);
                    }
                    break;
                default:

                    break;
            }
            // On success closeLoading gets an empty tag, while the error paths pass methodTag.
            getView().closeLoading("");
        } catch (Exception e) {
            if (getView() != null) {
                getView().closeLoading(methodTag);
                getView().showToast("网络出错，稍后重试");
            }
            return;
        }
    }


}
