/*
 * Loads and saves a shop's profile for the shop management screen: category list, area list,
 * merchant info, image upload and delete, and the profile update. Each public method starts one
 * request with an observer tagged by a constant. onSuccessHttp switches on that tag, parses the
 * reply with Gson and passes the result to the view's showResult with the same tag. Categories
 * come from the home page JSON cached in SharedPreferences when it holds them, otherwise from the
 * server. The long update() builds the JSON body, shows the activity's loading dialog and then
 * calls update(token, json), whose reply toasts the outcome and closes the activity when errno is
 * 0.
 */
package com.ixvorio.byhm.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.api.ConmonAPI;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.http.retrofit.RetrofitUtils;
import com.ixvorio.byhm.model.bean.AreaBean;
import com.ixvorio.byhm.model.bean.ErrnoBaseBean;
import com.ixvorio.byhm.model.bean.UploadImageBean;
import com.ixvorio.byhm.ui.home.api.HomeApiUtils;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDataBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeMainBean;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.FileUtil;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.ShopMessageManageActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 商铺信息管理控制
 */

public class ShopMessageManagePresenter extends BasePresenter<IBaseView, ShopMessageManageActivity> {

    /**
     * Tag for the merchant info request; its raw response object is passed to the view unparsed.
     */
    public static final String MERCHAN_INFO = "merchanInfo";

    /**
     * Tag used both for cached categories in getCategory() and for the server reply, so the view
     * receives either under the same tag.
     */
    public static final String CATEGORY = "category";

    /**
     * Tag for getAllArea(); on success the view gets the AreaBean's data field.
     */
    public static final String ALL_AREA = "allArea";

    /**
     * Tag for the image upload; on success the view gets UploadImageBean.DataBean and the dialog
     * is dismissed.
     */
    public static final String UPLOAD_IMAGE = "uploadImage";

    /**
     * Tag for the profile update; on success it toasts and, on errno 0, finishes the activity.
     */
    public static final String UPDATE = "update";

    public ShopMessageManagePresenter(IBaseView iView, ShopMessageManageActivity activity) {
        super(iView, activity);
    }


    /**
     * 上传图片
     *
     * @param bgImageResultsUri
     */
    public void Uploadimager(final Uri bgImageResultsUri) {

        // A null Uri sends nothing and leaves the view without any callback.
        if (bgImageResultsUri != null) {
            // The Uri is turned into a file path so OkHttp can send the file. The multipart part
            // is named "file" and carries the file's own name.
            String bgimageimgPath = FileUtil.getPathFromUri(mActivity, bgImageResultsUri);
            File file = new File(bgimageimgPath);

            LogUtils.d("IMChatPresenter", "返回的图片路径是:" + file.getPath());

            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            HttpRxObserver httpRxObserver = getHttpRxObserver(UPLOAD_IMAGE);
            HttpRxObservable.getObservables(ApiUtils.getFileHandleApi().uploadImage(part))
                    .subscribe(httpRxObserver);
        }
    }

    /**
     * 获取本地分类信息
     */
    public void getCategory() {
        try {
            // Reads the home page JSON cached under the key "response". An empty cache, a parse
            // error or no category data there asks the server instead (CATEGORY).
            String json = SharedPreferencesHelper.getSharedPreferences(getActivity(), HomeMainBean.class)
                    .getString("response", "");

            // Returns early only when the cached data has a non-null category list. With a null
            // view it still returns early and sends no request.
            if (!TextUtils.isEmpty(json)) {
                HomeMainBean homeMainBean = new Gson().fromJson(json, HomeMainBean.class);
                if (homeMainBean.getData() != null && homeMainBean.getData().getCategory() != null) {
                    if (getView() != null) {
                        getView().showResult(homeMainBean.getData().getCategory(), CATEGORY);
                    }
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Reached on an empty cache, on missing category data, or on any exception in reading or
        // parsing, which the empty catch swallows.
        HttpRxObservable.getObservables(HomeApiUtils.getHomeApi().category()).subscribe(getHttpRxObserver(CATEGORY));
    }


    /**
     * 删除图片
     *
     * @param url
     */
    public void delImage(final String url) {
        // The "delImage" tag has no case in onSuccessHttp, so a successful delete reaches nothing,
        // while an error still goes to showError.
        HttpRxObservable.getObservables(ApiUtils.getFileHandleApi().delImage(url))
                .subscribe(getHttpRxObserver("delImage"));
    }


    /**
     * 获取全部区域信息
     *
     * @param area
     */
    public void getAllArea(String area) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(ALL_AREA);

        // Builds a Retrofit instance for ByAPPConfig.BASE_URL and a ConmonAPI proxy on each call
        // instead of taking an ApiUtils accessor.
        HttpRxObservable.getObservables(RetrofitUtils.get()
                .retrofit(ByAPPConfig.BASE_URL)
                .create(ConmonAPI.class)
                .getArea(area))
                .subscribe(httpRxObserver);
    }

    public void merchantInfo(String token) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(MERCHAN_INFO);

        HttpRxObservable.getObservables(ApiUtils
                .getBusinessFragmentApi().merchantInfo(token))
                .subscribe(httpRxObserver);
    }

    /**
     * @param userid        用户id
     * @param contact       商户联系人
     * @param contactTel    商户联系方式
     * @param inviterName   推荐人名称
     * @param inveteMobile  推荐人联系方式
     * @param name          商铺名称
     * @param category      类别id
     * @param categoryStr   类别名称
     * @param mobile        商铺电话
     * @param province      商铺所在省
     * @param city          商铺所在市
     * @param county        商铺所在区县
     * @param address       商铺详细地址
     * @param openTime      商铺开始时间
     * @param timeRange     营业时长
     * @param imageURlList  图片列表
     * @param token         token秘钥
     * @param id            商铺id
     * @param introduce     简介信息
     * @param imageURlOther 其他信息
     */
    public void update(int userid,
                       String contact,
                       String contactTel,
                       String inviterName,
                       String inveteMobile,
                       String name,
                       int category,
                       String categoryStr,
                       String mobile,
                       String province,
                       String city,
                       String county,
                       String address,
                       String openTime,
                       int timeRange,
                       List<String> imageURlList,
                       String token,
                       int id,
                       String introduce,
                       int storeType,
                       List<String> imageURlOther,
                       String remarks,
                       String bizLicence,
                       String facadePhoto,
                       LatLng latLng) {
        // Body shape: {"imgUrls": [...], "merchant": {...}, "otherQualication": [...]}. The two
        // image arrays sit beside merchant, not inside it.
        JsonObject jsonObject = new JsonObject();
        {
            JsonObject merchant = new JsonObject();

            merchant.addProperty("userid", userid);
            merchant.addProperty("contact", contact);
            merchant.addProperty("contactTel", contactTel);
            merchant.addProperty("inviterName", inviterName);
            merchant.addProperty("inveteMobile", inveteMobile);
            merchant.addProperty("name", name);
            merchant.addProperty("category", category);
            // The category name goes out under the key categoryName.
            merchant.addProperty("categoryName", categoryStr);
            merchant.addProperty("mobile", mobile);
            merchant.addProperty("province", province);
            merchant.addProperty("city", city);
            merchant.addProperty("county", county);
            merchant.addProperty("address", address);
            merchant.addProperty("introduce", introduce);
            merchant.addProperty("remarks", remarks);
            merchant.addProperty("facadePhoto", facadePhoto);
            merchant.addProperty("bizLicence", bizLicence);
            merchant.addProperty("openTime", openTime);
            merchant.addProperty("timeRange", timeRange);
            merchant.addProperty("id", id);
            merchant.addProperty("storeType", storeType);

            // Coordinates are sent only when a location was given, and as strings; for example,
            // latitude 30.5 becomes "30.5".
            if (latLng != null) {
                merchant.addProperty("lat", latLng.latitude + "");
                merchant.addProperty("lng", latLng.longitude + "");
            }

            JsonArray imgUrls = new JsonArray();
            // imageURlList and imageURlOther must not be null, or the for-each throws
            // NullPointerException; empty lists give empty arrays.
            for (String url : imageURlList) {
                imgUrls.add(url);
            }

            JsonArray otherQualication = new JsonArray();
            for (String url : imageURlOther) {
                otherQualication.add(url);
            }

            jsonObject.add("imgUrls", imgUrls);
            jsonObject.add("merchant", merchant);
            jsonObject.add("otherQualication", otherQualication);

        }

        // The loading dialog is shown before the request is sent; promptDialog is used here
        // without a null check.
        getActivity().promptDialog.showLoading("提交中...");
        update(token, jsonObject.toString());
    }

    /**
     * 提交上传信息json
     *
     * @param json
     */
    public void update(String token, String json) {
        // Sends the JSON as the raw request body with a UTF-8 content type. This public overload
        // can also be called directly with a prepared JSON string.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);

        HttpRxObserver httpRxObserver = getHttpRxObserver(UPDATE);

        HttpRxObservable.getObservables(ApiUtils
                .getShopMessageManageApi().shopMessageUpdate(token, requestBody))
                .subscribe(httpRxObserver);
    }

    /**
     * Does nothing, so starting a request shows no loading; only update() shows the dialog itself.
     */
    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    @Override
    protected void onErrorHttp(ApiException e, String error) {
        // Every failure, whatever the tag, goes to the view's showError with that tag, so the view
        // can tell which request failed.
        getView().showError(e, error);
    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        // Any exception while parsing or showing a result sends control to the catch, which passes
        // the raw response to the view with the same tag.
        Gson gson = new Gson();
        try {
            switch (methodTag) {
                case CATEGORY:
                    CategoryListDataBean categoryBean = gson.fromJson(response.toString(), CategoryListDataBean.class);

                    getView().showResult(categoryBean.getData().getCategory(), CATEGORY);
                    break;
                case MERCHAN_INFO:
                    getView().showResult(response, methodTag);
                    break;
                case ALL_AREA:
                    AreaBean areaBean = gson.fromJson(response.toString(), AreaBean.class);

                    getView().showResult(areaBean.data, methodTag);
                    break;
                case UPLOAD_IMAGE:
                    UploadImageBean uploadImageBean = gson.fromJson(response.toString(), UploadImageBean.class);

                    if (uploadImageBean != null) {
                        UploadImageBean.DataBean data = uploadImageBean.getData();
                        if (data != null) {
                            getView().showResult(data, UPLOAD_IMAGE);
                        }
                    }
                    // The dialog is dismissed even when the reply had no data.
                    if (getActivity().promptDialog != null)
                        getActivity().promptDialog.dismiss();
                    break;
                case UPDATE:
                    // Toast choice: {"errno":0} with no errmsg shows "修改成功"; errno 0 with a
                    // message shows that message; {"errno":2,"errmsg":"x"} shows "x"; a null bean
                    // shows "修改失败".
                    ErrnoBaseBean errnoBaseBean = gson.fromJson(response.toString(), ErrnoBaseBean.class);

                    if (errnoBaseBean != null) {
                        if (errnoBaseBean.errno == 0) {
                            if (!StringTools.isEmpty(errnoBaseBean.errmsg)) {
                                ToastUtils.makeText(getActivity(), errnoBaseBean.errmsg);
                            } else {
                                ToastUtils.makeText(getActivity(), "修改成功");
                            }
                        } else {
                            ToastUtils.makeText(getActivity(), errnoBaseBean.errmsg);
                        }
                    } else {
                        ToastUtils.makeText(getActivity(), "修改失败");
                    }
                    // The view gets the raw response; the screen closes only when errno is 0.
                    getView().showResult(response, UPDATE);
                    if (errnoBaseBean != null && errnoBaseBean.errno == 0) {
                        getActivity().finish();
                    }
                    break;
            }
        } catch (Exception e) {
            // Falls back to the unparsed response so the view still gets the reply, for example
            // when a CATEGORY reply has no data object.
            getView().showResult(response, methodTag);
            e.printStackTrace();
        }
    }
}
