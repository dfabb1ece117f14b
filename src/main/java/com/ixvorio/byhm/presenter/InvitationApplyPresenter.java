/*
 * Drives the merchant settlement application screen: uploading and deleting images, loading
 * categories and areas, and submitting the application by one of two endpoints. Each request
 * method subscribes an observer from getHttpRxObserver with a tag constant, and onSuccessHttp
 * switches on that same tag to parse the JSON body with Gson into the matching bean and pass it to
 * the view's showResult. The activity's promptDialog is shared state: shopSave shows a loading
 * prompt, while the upload case, onErrorHttp and the exception path dismiss it. The two submission
 * cases do not dismiss it here.
 */
package com.ixvorio.byhm.presenter;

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
import com.ixvorio.byhm.model.bean.BaseBean;
import com.ixvorio.byhm.model.bean.InvitationBean;
import com.ixvorio.byhm.model.bean.UploadImageBean;
import com.ixvorio.byhm.ui.home.api.HomeApiUtils;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDataBean;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeMainBean;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

public class InvitationApplyPresenter extends BasePresenter<IBaseView, InvitationApplyActivity> {
    /**
     * Request tags: each string is both the observer tag and the message switched on in
     * onSuccessHttp, so they must stay distinct.
     */
    public static final String UPLOAD_IMAGE = "uploadImage";
    public static final String CATEGORY = "category";
    public static final String ALL_AREA = "allArea";
    public static final String POST_SAVE = "postSave";
    public static final String ASSIST_MRECHANTO_SETTLE = "assistMerchantToSettle";

    public InvitationApplyPresenter(IBaseView view, InvitationApplyActivity activity) {
        super(view, activity);
    }

    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    @Override
    protected void onErrorHttp(ApiException e, String message) {
        // Every failed request is reported to the view, and the loading prompt is closed when the
        // activity has one.
        getView().showError(e, message);
        if (getActivity().promptDialog != null) {
            getActivity().promptDialog.dismiss();
        }

    }

    @Override
    protected void onSuccessHttp(Object result, String message) {
        Gson gson = new Gson();

        // Any parse or view exception in the cases below is caught here, so the prompt is
        // dismissed and the trace printed, and the failure never reaches onErrorHttp.
        try {
            switch (message) {
                case UPLOAD_IMAGE:
                    // The raw body is parsed from result.toString(). A missing bean or missing
                    // data shows a toast instead of a result, and in every branch the prompt is
                    // dismissed afterwards.
                    UploadImageBean imageBean = gson.fromJson(result.toString(), UploadImageBean.class);
                    if (imageBean != null) {
                        UploadImageBean.DataBean dataBean = imageBean.getData();
                        if (dataBean != null) {
                            getView().showResult(dataBean, UPLOAD_IMAGE);
                        } else {
                            ToastUtils.makeText(getActivity(), "图片获取失败");
                        }
                    } else {
                        ToastUtils.makeText(getActivity(), "图片获取失败");
                    }
                    if (getActivity().promptDialog != null) {
                        getActivity().promptDialog.dismiss();
                    }

                    break;
                case CATEGORY://获取品类
                    CategoryListDataBean category = gson.fromJson(result.toString(), CategoryListDataBean.class);
                    // There is no null check: missing data or category throws, which the catch
                    // below handles.
                    getView().showResult(category.getData().getCategory(), CATEGORY);
                    break;
                case ALL_AREA://获取区域列表
                    AreaBean areaBean = gson.fromJson(result.toString(), AreaBean.class);
                    // A null body or null data shows a toast and skips the view, so the view only
                    // receives non-null area data.
                    if(areaBean == null || areaBean.data == null){
                        ToastUtils.makeText(getActivity(),"获取失败");
                        break;
                    }
                    getView().showResult(areaBean.data, message);
                    break;
                case POST_SAVE://获取申请提交结果
                    InvitationBean invitationBean = gson.fromJson(result.toString(), InvitationBean.class);
                    // The bean is passed even if null, and unlike the upload case the prompt is
                    // not dismissed here.
                    getView().showResult(invitationBean, message);
                    break;
                case ASSIST_MRECHANTO_SETTLE: //商家管家，手工报单成功
                    BaseBean baseBean = gson.fromJson(result.toString(), BaseBean.class);
                    // The result is parsed only as BaseBean, and it is handed to the view without
                    // any checks.
                    getView().showResult(baseBean, message);
                    break;
            }
        } catch (Exception e) {
            if (getActivity().promptDialog != null) {
                getActivity().promptDialog.dismiss();
            }
            e.printStackTrace();
        }

    }

    /**
     * 图片上传
     */
    public void Uploadimager(File f) {

        // A null file sends nothing and produces no callback.
        if (f != null) {
            LogUtils.d("IMChatPresenter", "返回的图片路径是:" + f.getPath());
            // The file goes out as a multipart part under the form field "file", keeping its own
            // file name; the result comes back under UPLOAD_IMAGE.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), f);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", f.getName(), requestFile);

            HttpRxObserver httpRxObserver = getHttpRxObserver(UPLOAD_IMAGE);
            Observable observable = ApiUtils.getFileHandleApi().uploadImage(body);
            HttpRxObservable.getObservables(observable).subscribe(httpRxObserver);

        }
    }

    public void delImage(String url) {
        Observable observable = ApiUtils.getFileHandleApi().delImage(url);
        // The tag "delImage" matches no case in onSuccessHttp, so a successful delete gives the
        // view no callback; failures still go through onErrorHttp.
        HttpRxObservable.getObservables(observable).subscribe(getHttpRxObserver("delImage"));
    }

    /**
     * 获取品类
     */
    public void getCategory() {
        // Categories are read from the cached home response in preferences. With no cache, an
        // unreadable one or one without category data, they are asked of the server (CATEGORY).
        try {
            // The cache is read under the key "response" in the preferences tied to HomeMainBean;
            // the empty default means there is no cache.
            String response = SharedPreferencesHelper.getSharedPreferences(getActivity(), HomeMainBean.class).getString("response", "");
            if (!TextUtils.isEmpty(response)) {
                Gson gson = new Gson();
                HomeMainBean homeBean = gson.fromJson(response, HomeMainBean.class);
                if (homeBean.getData() != null && homeBean.getData().getCategory() != null) {
                    // With cached categories the method returns without a network call even when
                    // no view is attached.
                    if (getView() != null) {
                        getView().showResult(homeBean.getData().getCategory(), CATEGORY);
                    }
                    return;
                }
            }
        } catch (Exception e) {

        }
        HttpRxObservable.getObservables(HomeApiUtils.getHomeApi().category()).subscribe(getHttpRxObserver(CATEGORY));
    }

    /**
     * 获取区域列表
     */
    public void getAllArea(String parentId) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(ALL_AREA);
        // A Retrofit client for BASE_URL is built on each call and asked for the children of
        // parentId; results arrive under ALL_AREA.
        Retrofit retrofit = RetrofitUtils.get().retrofit(ByAPPConfig.BASE_URL);
        ConmonAPI request = retrofit.create(ConmonAPI.class);
        Observable observable = request.getArea(parentId);

        HttpRxObservable.getObservables(observable).subscribe(httpRxObserver);
    }

    /**
     * 提交商家入驻申请
     */
    public void shopSave(int userid, String contact, String contactTel,
                         String inviterName, String inviteMobile, String name, int categoryId, String categoryName,
                         String mobile, String province, String city, String county, String address,
                         String remarks,
                         String facadePhoto, String bizLicence,
                         int timeRange, List<String> imgUrls, String token,
                         boolean isEdit,int editId,
                         int storeType,
                         String openTime,String introduce,int uploader,LatLng latLng) {


        // The body takes the shape {"imgUrls": [...], "merchant": {...}}, with the fields
        // collected in objectMessage and the URLs in jsonArray.
        JsonObject jsonObject = new JsonObject();
        JsonObject objectMessage = new JsonObject();

        // For uploader 1, the value that routes to assistMerchantToSettle, userid is left out;
        // every other value includes it.
        if(uploader != 1){
            objectMessage.addProperty("userid", userid);
        }
        objectMessage.addProperty("contact", contact);
        objectMessage.addProperty("contactTel", contactTel);
        objectMessage.addProperty("inviterName", inviterName);
        objectMessage.addProperty("inveteMobile", inviteMobile);
        objectMessage.addProperty("name", name);
        objectMessage.addProperty("category", categoryId);
        objectMessage.addProperty("categoryName", categoryName);
        objectMessage.addProperty("mobile", mobile);
        objectMessage.addProperty("province", province);
        objectMessage.addProperty("city", city);
        objectMessage.addProperty("county", county);
        objectMessage.addProperty("address", address);
        objectMessage.addProperty("remarks", remarks);
        objectMessage.addProperty("timeRange", timeRange);
        objectMessage.addProperty("storeType",storeType);
        objectMessage.addProperty("openTime",openTime);
        objectMessage.addProperty("introduce",introduce);
        objectMessage.addProperty("bizLicence", bizLicence);
        objectMessage.addProperty("facadePhoto", facadePhoto);
        objectMessage.addProperty("uploader", uploader);
        // Coordinates are sent as strings, so a latitude of 39.9 becomes "39.9"; with no location
        // both keys are omitted.
        if(latLng!= null){
            objectMessage.addProperty("lat",""+latLng.latitude);
            objectMessage.addProperty("lng",""+latLng.longitude);
        }
        // id is only added when editing; a new application carries no id.
        if (isEdit) {
            objectMessage.addProperty("id", editId);
        }

        JsonArray jsonArray = new JsonArray();
        // imgUrls must not be null; an empty list yields an empty array.
        for (String str : imgUrls) {
            jsonArray.add(str);
        }
        jsonObject.add("imgUrls", jsonArray);
        jsonObject.add("merchant", objectMessage);

        // promptDialog must exist here, because it is used without the null check found in the
        // other paths.
        getActivity().promptDialog.showLoading("提交中...");

        // uploader picks the endpoint: 0 posts through postSave and 1 through
        // assistMerchantToSettle. Any other value shows the loading prompt but sends nothing.
        if(uploader == 0){
            postSave(token, jsonObject.toString());
        }else if(uploader == 1){
            assistMerchantToSettle(token,jsonObject.toString());
        }

    }

    /**
     * //用户提交商家入驻申请
     */
    public void postSave(String token, String json) {

        // The JSON string is sent unchanged as a UTF-8 JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        HttpRxObserver httpRxObserver = getHttpRxObserver(POST_SAVE);
        // This path is passed to the API with an empty cardNo query value; the result returns
        // under POST_SAVE as an InvitationBean.
        String url = "/api/merchant/save?cardNo=";

        Observable observable = ApiUtils.getInvitationApplyApi().postSave(token, requestBody, url);
        HttpRxObservable.getObservables(observable).subscribe(httpRxObserver);
    }

    /**
     * 商家管家，手工报单
     */
    public void assistMerchantToSettle(String token,String json){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        // The same body as postSave goes to the assist endpoint, and its result is parsed as a
        // BaseBean under ASSIST_MRECHANTO_SETTLE.
        Observable observable = ApiUtils.getInvitationApplyApi().assistMerchantToSettle(token,requestBody);
        HttpRxObservable.getObservables(observable).subscribe(getHttpRxObserver(ASSIST_MRECHANTO_SETTLE));
    }

}
