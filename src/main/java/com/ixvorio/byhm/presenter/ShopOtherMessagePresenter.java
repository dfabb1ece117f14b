/*
 * Submits a merchant's qualification images for the shop qualification screen: image upload and
 * delete, merchant info, and an update. The update's JSON body carries only the image fields that
 * are filled in. Each public method starts one request with an observer tagged by a constant.
 * onSuccessHttp switches on that tag, parses with Gson and passes results to the view's
 * showResult, while errors go to the activity's showError. update() shows the activity's loading
 * dialog before calling update(token, json); upload failures and exceptions dismiss it.
 */
package com.ixvorio.byhm.presenter;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.ErrnoBaseBean;
import com.ixvorio.byhm.model.bean.UploadImageBean;
import com.ixvorio.byhm.utils.FileUtil;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.ShopOtherMessageActivity;

import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShopOtherMessagePresenter extends BasePresenter<IBaseView, ShopOtherMessageActivity> {

    /**
     * Tag for merchant info; the raw response goes to the view unparsed.
     */
    public static final String MERCHAN_INFO = "merchanInfo";

    /**
     * Tag for the image upload; success passes UploadImageBean.DataBean to the view.
     */
    public static final String UPLOAD_IMAGE = "uploadImage";

    /**
     * Tag for the qualification update; success toasts the outcome and passes the raw response on.
     */
    public static final String UPDATE = "update";

    public ShopOtherMessagePresenter(IBaseView iView, ShopOtherMessageActivity activity) {
        super(iView, activity);
    }

    public void merchantInfo(String token) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(MERCHAN_INFO);

        HttpRxObservable.getObservables(ApiUtils
                .getBusinessFragmentApi().merchantInfo(token))
                .subscribe(httpRxObserver);
    }

    /**
     * 上传图片
     *
     * @param bgImageResultsUri
     */
    public void Uploadimager(final Uri bgImageResultsUri) {

        // A null Uri sends nothing; otherwise the file is sent as a multipart part named "file".
        if (bgImageResultsUri != null) {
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
     * 删除图片
     *
     * @param url
     */
    public void delImage(final String url) {
        // The "delImage" tag has no case in onSuccessHttp, so a successful delete reaches nothing.
        HttpRxObservable.getObservables(ApiUtils.getFileHandleApi().delImage(url))
                .subscribe(getHttpRxObserver("delImage"));
    }

    /**
     * 提交资质信息
     */
    public void update(int msid,
                       int id,
                       String token,
                       String frontIdCard,
                       String reverseIdCard,
                       String handinIdCard,
                       String bizLicence,
                       String permitsAccounts,
                       String facadePhoto,
                       String checkoutCounterPhoto,
                       String businessPhoto) {

        try {
            // Body shape: {"merchant": {userid, id, bizLicence, facadePhoto}, "qualification":
            // {...}}, with msid sent as userid.
            JsonObject jsonObject = new JsonObject();
            {
                JsonObject merchant = new JsonObject();
                merchant.addProperty("userid", msid);
                merchant.addProperty("id", id);
                // bizLicence and facadePhoto go into merchant even when empty, and into
                // qualification only when non-empty.
                merchant.addProperty("bizLicence", bizLicence);
                merchant.addProperty("facadePhoto", facadePhoto);

                JsonObject qualification = new JsonObject();

                // Each image field is added only when StringTools.isEmpty reports it non-empty.
                // For example, with only frontIdCard and bizLicence set, qualification holds those
                // two keys.
                if (!StringTools.isEmpty(frontIdCard)) {
                    qualification.addProperty("frontIdCard", frontIdCard);
                }

                if (!StringTools.isEmpty(reverseIdCard)) {
                    qualification.addProperty("reverseIdCard", reverseIdCard);
                }

                if (!StringTools.isEmpty(handinIdCard)) {
                    qualification.addProperty("handinIdCard", handinIdCard);
                }

                if (!StringTools.isEmpty(bizLicence)) {
                    qualification.addProperty("bizLicence", bizLicence);
                }

                if (!StringTools.isEmpty(permitsAccounts)) {
                    qualification.addProperty("permitsAccounts", permitsAccounts);
                }

                if (!StringTools.isEmpty(facadePhoto)) {
                    qualification.addProperty("facadePhoto", facadePhoto);
                }

                if (!StringTools.isEmpty(checkoutCounterPhoto)) {
                    qualification.addProperty("checkoutCounterPhoto", checkoutCounterPhoto);
                }

                if (!StringTools.isEmpty(businessPhoto)) {
                    qualification.addProperty("businessPhoto", businessPhoto);
                }


                jsonObject.add("merchant", merchant);
                // With no image field set, the qualification key is left out entirely rather than
                // sent as an empty object.
                if (qualification.size() > 0) {
                    jsonObject.add("qualification", qualification);
                }
            }

            // The dialog is shown before the request is sent; onSuccessHttp and the catch below
            // rely on it existing to dismiss it.
            getActivity().promptDialog.showLoading("提交中...");

            update(token, jsonObject.toString());
        } catch (Exception e) {
            // Any exception while building or sending dismisses the dialog; no toast or view call
            // follows.
            getActivity().promptDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 提交上传信息json
     *
     * @param json
     */
    public void update(String token, String json) {
        // Sends the JSON as the raw request body with a UTF-8 content type under the UPDATE tag.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);

        HttpRxObserver httpRxObserver = getHttpRxObserver(UPDATE);

        HttpRxObservable.getObservables(ApiUtils
                .getShopMessageManageApi().shopMessageUpdate(token, requestBody))
                .subscribe(httpRxObserver);
    }


    /**
     * Does nothing; the dialog is shown only by update().
     */
    @Override
    protected void onStartHttp(Disposable d, String methodTag) {

    }

    @Override
    protected void onErrorHttp(ApiException e, String error) {
        // Errors go to the activity's showError, not through getView(), with the tag naming the
        // failed request.
        getActivity().showError(e, error);
    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        Gson gson = new Gson();
        try {
            switch (methodTag) {
                case MERCHAN_INFO:
                    getView().showResult(response, methodTag);
                    break;
                // On success the parsed DataBean goes to the view and the dialog stays open. Both
                // failure branches dismiss it and toast "图片获取失败".
                case UPLOAD_IMAGE:
                    UploadImageBean uploadImageBean = gson.fromJson(response.toString(), UploadImageBean.class);

                    if (uploadImageBean != null) {
                        UploadImageBean.DataBean data = uploadImageBean.getData();
                        if (data != null)
                            getView().showResult(data, UPLOAD_IMAGE);
                        else {
                            getActivity().promptDialog.dismiss();
                            ToastUtils.makeText(getActivity(), "图片获取失败");
                        }
                    } else {
                        getActivity().promptDialog.dismiss();
                        ToastUtils.makeText(getActivity(), "图片获取失败");
                    }
                    break;
                // errno 0 always toasts "修改成功" and ignores errmsg. The activity is not finished
                // here, and the raw response goes to the view in every case.
                case UPDATE:
                    ErrnoBaseBean errnoBaseBean = gson.fromJson(response.toString(), ErrnoBaseBean.class);

                    if (errnoBaseBean != null) {
                        if (errnoBaseBean.errno == 0) {
                            ToastUtils.makeText(getActivity(), "修改成功");
                        } else {
                            ToastUtils.makeText(getActivity(), errnoBaseBean.errmsg);
                        }
                    } else {
                        ToastUtils.makeText(getActivity(), "修改失败");
                    }
                    getView().showResult(response, methodTag);
                    break;
            }
        } catch (Exception e) {
            // On any exception the view gets nothing; only the dialog is dismissed.
            getActivity().promptDialog.dismiss();
            e.printStackTrace();
        }
    }
}
