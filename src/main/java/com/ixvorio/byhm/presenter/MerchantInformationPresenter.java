/*
 * Drives the merchant information screen by sending network requests and routing their replies
 * back to the screen. Each request method wraps an API call with HttpRxObservable and subscribes
 * an observer built from a string tag. That tag comes back as methodTag in onSuccessHttp or
 * onErrorHttp, where a switch parses the JSON with Gson and passes the result to the view or
 * activity. The activity's promptDialog is shown before the merchant submission and dismissed when
 * any reply succeeds. The cancel and submission replies share the baseBean field.
 */
package com.ixvorio.byhm.presenter;

import android.content.SharedPreferences;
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
import com.ixvorio.byhm.model.bean.BaseBean;
import com.ixvorio.byhm.model.bean.InvitationBean;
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
import com.ixvorio.byhm.view.activity.MerchantInformationActivity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The second type parameter is the concrete activity, so mActivity exposes promptDialog,
 * showResult and finish.
 */
public class MerchantInformationPresenter extends BasePresenter<IBaseView,MerchantInformationActivity> {
    /**
     * Each tag is passed to getHttpRxObserver and comes back as methodTag, so it must equal a case
     * label in onSuccessHttp or the reply is dropped.
     */
    public static final String UPLOAD_IMAGE = "uploadImage";
    public static final String MERCHANT_MINTO = "merchantMinfo";
    public static final String MERCHANT_HELPmODIFY = "merchanthelpModify";
    public static final String CATEGORY = "category";
    public static final String ALL_AREA = "allArea";
    public static final String CANCER_MODIFY = "cancerModify";
    public static final String POST_SAVE = "postSave";

    public MerchantInformationPresenter(IBaseView view, MerchantInformationActivity activity) {
        super(view, activity);
    }


    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
       // Every failed request, whatever its tag, goes to the view with its tag and also shows the
       // same generic toast.
       getView().showError(e, methodTag);
       ToastUtils.makeText(getActivity(),"请求异常");
    }

    /**
     * Holds the last parsed reply of either CANCER_MODIFY or MERCHANT_HELPmODIFY, whichever
     * arrived most recently.
     */
    private BaseBean baseBean;
    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        // Dismissed before the switch so the loading shown by merchanthelpModify clears whichever
        // tag succeeds.
        if (mActivity.promptDialog != null) {
            mActivity.promptDialog.dismiss();
        }
        Gson gson =new Gson();
        try {
            switch(methodTag){
                case UPLOAD_IMAGE:
                    // A null bean or null data shows a failure toast; otherwise the view gets the
                    // DataBean under the literal "uploadImage", which equals UPLOAD_IMAGE.
                    UploadImageBean uploadImageBean = gson.fromJson(response.toString(), UploadImageBean.class);
                    if (uploadImageBean!=null){
                        UploadImageBean.DataBean  data = uploadImageBean.getData();
                        if (data!=null){
                            getView().showResult(data, "uploadImage");
                        }else {
                            ToastUtils.makeText(getActivity(),"图片获取失败");
                        }
                    }else {
                        ToastUtils.makeText(getActivity(),"图片获取失败");
                    }
                    if (mActivity.promptDialog != null) {
                        mActivity.promptDialog.dismiss();
                    }
                    break;

                    case CATEGORY:
                        CategoryListDataBean categoryBean =gson.fromJson(response.toString(),CategoryListDataBean.class);
                        // If getData() returns null, the chained call throws, and the catch below
                        // absorbs it, so the view gets nothing.
                        getView().showResult(categoryBean.getData().getCategory(),CATEGORY);
                        break;
                case ALL_AREA:
                    AreaBean areaBean =gson.fromJson(response.toString(),AreaBean.class);
                    // The raw data field is forwarded with the incoming tag, which is ALL_AREA
                    // here.
                    getView().showResult(areaBean.data,methodTag);
                    break;
                case CANCER_MODIFY:
                    baseBean = gson.fromJson(response.toString(), BaseBean.class);
                    if (baseBean != null) {
                        // errno 0 counts as success, and the view then gets the unparsed response
                        // rather than the bean.
                        if(baseBean.errno == 0){
                            ToastUtils.makeText(getActivity(), "取消成功");
                            getView().showResult(response, methodTag);
                        }else {
                            ToastUtils.makeText(getActivity(),"取消失败");
                        }
                    } else {
                        ToastUtils.makeText(getActivity(), "取消失败");
                    }
                    break;
                case POST_SAVE:

                    InvitationBean invitationBean = gson.fromJson(response.toString(), InvitationBean.class);
                    // This tag's result goes to the activity's showResult, not to the view's.
                    getActivity().showResult(invitationBean, methodTag);
                    break;
                /**
                 * 返回商户信息
                 */
                case MERCHANT_MINTO:{
                    // The merchant record is passed to the view unparsed, so the view must parse
                    // it.
                    getView().showResult(response, methodTag);
                    break;
                }
                /**
                 * 投放申请
                 */
                case MERCHANT_HELPmODIFY:
                    baseBean = gson.fromJson(response.toString(), BaseBean.class);
                    if (baseBean != null) {
                        // A non-empty errmsg takes precedence over msg, so at most one toast
                        // shows. The activity closes only on errno 0, whether or not a toast was
                        // shown.
                        if(!StringTools.isEmpty(baseBean.errmsg)){
                            ToastUtils.makeText(getActivity(),baseBean.errmsg);
                        }else if(!StringTools.isEmpty(baseBean.msg)){
                            ToastUtils.makeText(getActivity(),baseBean.msg);
                        }
                        if (baseBean.errno == 0) {
                            getActivity().finish();
                        }
                    }else {
                        ToastUtils.makeText(getActivity(),"请求异常");
                    }
                    break;
            }
        }catch (Exception e){
            if (mActivity.promptDialog != null) {
                mActivity.promptDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    public void Uploadimager(Uri uri) {
        // A null uri sends nothing, so no reply or callback follows.
        if (uri == null) {
            //当前用户没选中图片
        } else {
            //有选中图片
            //通过URI来获得该图片的String型路径
            String imgPath = FileUtil.getPathFromUri(mActivity, uri);
            //将string类型转换成file类型
            File file = new File(imgPath);
            LogUtils.d("IMChatPresenter", "返回的图片路径是:" + file.getPath());

            //创建包含该文件的请求体
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //将请求到服务器的包含该文件流的对象实体
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            HttpRxObserver mHttpRxObserver = getHttpRxObserver(UPLOAD_IMAGE);
            HttpRxObservable.getObservables(ApiUtils.getFileHandleApi().uploadImage(body))
                    .subscribe(mHttpRxObserver);
        }
    }

    /**
     * 删除图片
     * @param imageUrl
     */
    public void delImage(String imageUrl) {
        HttpRxObservable.getObservables(ApiUtils.getFileHandleApi().delImage(imageUrl))
                .subscribe(getHttpRxObserver("delImage"));
    }

    /**
     * 获取分类列表
     */
    public void getCategory() {
        try{
            // Categories are read first from the preferences cache keyed by HomeMainBean, where a
            // stored "response" JSON may hold them.
            SharedPreferences preferences = SharedPreferencesHelper.getSharedPreferences(getActivity(), HomeMainBean.class);
            String response = preferences.getString("response", "");
            // A missing or empty cache entry yields a null bean, which falls through to the
            // network request.
            HomeMainBean bean = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, HomeMainBean.class);
                // Cached categories reach the view synchronously under CATEGORY, so the same view
                // code handles cache and network results.
                if (bean != null && bean.getData() != null && bean.getData().getCategory() != null) {
                    if (getView()!=null){
                        getView().showResult(bean.getData().getCategory(), CATEGORY);
                    }
                }else{
                    HttpRxObserver mHttpRxObserver = getHttpRxObserver(CATEGORY);
                    if (mHttpRxObserver!=null) {
                        // The request is bound to the activity lifecycle and disposed when the
                        // activity pauses, so a reply arriving after PAUSE is never delivered.
                        HttpRxObservable.getObservables(HomeApiUtils.getHomeApi().category(),
                                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(mHttpRxObserver);
                    }
                }
        }catch (Exception e){

        }

    }

    public void getAllArea(String parentId) {
        // The literal "allArea" equals ALL_AREA, so the reply is handled by that case.
        HttpRxObserver httpRxObserver =getHttpRxObserver("allArea");
        // A ConmonAPI instance is created against BASE_URL on every call, and parentId selects
        // which level of areas is returned.
        HttpRxObservable.getObservables(RetrofitUtils.get().retrofit(ByAPPConfig.BASE_URL)
                .create(ConmonAPI.class).getArea(parentId)).subscribe(httpRxObserver);
    }

    /**
     * 查询
     * @param userId
     */
    public void merchantMinfo(int userId){
        // The reply goes unparsed to the view under MERCHANT_MINTO.
        HttpRxObservable.getObservables(ApiUtils.getShopMessageManageApi().queryModify(userId))
        .subscribe(getHttpRxObserver(MERCHANT_MINTO));

    }


    /**
     * 取消投放操作
     * @param merchantId
     */
    public void cancerModify(int merchantId) {
        HttpRxObservable.getObservables(ApiUtils.getShopMessageManageApi().cancerModify(merchantId))
                .subscribe(getHttpRxObserver(CANCER_MODIFY));
    }

    public void merchanthelpModify(int userid , String contact, String contactTel,
                                   String inviterName, String inveteMobile, String name,int categoryId, String categoryName, String mobile,
                                   String province, String city, String county, String address, String remarks,  String facadePhoto,
                                   String bizLicence , int timeRange , List<String> imageURlList, String token , int id , int storeType , String openTime,
                                    String introduce , LatLng latLng
    ) {


        // The body has the shape {"imgUrls":[...],"merchant":{...}}; jsonObject1 holds the
        // merchant fields.
        JsonObject jsonObject =new JsonObject();
        JsonObject jsonObject1 =new JsonObject();

        jsonObject1.addProperty("userid", userid);
        jsonObject1.addProperty("contact", contact);
        jsonObject1.addProperty("contactTel", contactTel);
        jsonObject1.addProperty("inviterName", inviterName);
        jsonObject1.addProperty("inveteMobile",inveteMobile);
        jsonObject1.addProperty("name", name);
        // The category id is sent under the key "category", not "categoryId".
        jsonObject1.addProperty("category", categoryId);
        jsonObject1.addProperty("categoryName", categoryName);
        jsonObject1.addProperty("mobile", mobile);
        jsonObject1.addProperty("province", province);
        jsonObject1.addProperty("city", city);
        jsonObject1.addProperty("county", county);
        jsonObject1.addProperty("address", address);
        jsonObject1.addProperty("remarks", remarks);
        jsonObject1.addProperty("timeRange", timeRange);
        jsonObject1.addProperty("storeType", storeType);
        jsonObject1.addProperty("openTime", openTime);
        jsonObject1.addProperty("introduce", introduce);
        jsonObject1.addProperty("bizLicence", bizLicence);
        jsonObject1.addProperty("facadePhoto", facadePhoto);
        // uploader is always sent as 0, whatever the caller passes.
        jsonObject1.addProperty("uploader",0);
        jsonObject1.addProperty("id",id);

        // Coordinates are sent only when latLng is non-null, as strings built by concatenation;
        // for example, latitude 39.9 becomes "39.9".
        if (latLng!=null) {
            jsonObject1.addProperty("lat", latLng.latitude + "");
            jsonObject1.addProperty("lng", latLng.longitude + "");
        }
        JsonArray jsonArray =new JsonArray();
        // imageURlList must be non-null for the loop; an empty list sends "imgUrls":[].
        for(String imageURl :imageURlList){
            jsonArray.add(imageURl);
        }
        jsonObject.add("imgUrls", jsonArray);
        jsonObject.add("merchant",jsonObject1);

        // promptDialog must be non-null here; onSuccessHttp dismisses it when the reply arrives.
        mActivity.promptDialog.showLoading("提交中...");
       // The user id travels in the query string as well as the body; for example, userid 42 gives
       // "/api/merchant/helpModify?userId=42".
       String   url ="/api/merchant/helpModify?userId="+userid;
        merchanthelpModify(token,jsonObject.toString(),url);
    }


    public void merchanthelpModify(String token , String content , String url){

        // The serialized JSON string is sent as the request body, with the token and the relative
        // url passed separately to the API call.
        RequestBody requestBody =RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),content);

        HttpRxObserver httpRxObserver =getHttpRxObserver(MERCHANT_HELPmODIFY);
        HttpRxObservable.getObservables(ApiUtils.getShopMessageManageApi().merchanthelpModify(token,requestBody,url)).subscribe(httpRxObserver);
    }


}
