/*
 * Uploads the user's avatar and looks up an image URL by sequence number, both against the
 * ByAPPConfig.PHOTO service. A loading indicator shows only for the upload. Both callbacks close
 * the loading for their tag, and both replies are parsed the same way and reported to the view
 * under the USERICON tag.
 */
package com.ixvorio.byhm.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.UpDataPhoto;
import com.ixvorio.byhm.utils.ByAPPConfig;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class MineSettingPresenter extends BasePresenter<IBaseView, IBaseView> {
    private static final String TAG = "MineSettingPresenter";
    private static final String USERICON = "UserIcon";
    private static final String USERIMG = "getUserImgUrlBySeq";

    public MineSettingPresenter(IBaseView view, IBaseView activity) {
        super(view, activity);
    }

    public void PushUserIcon(List<MultipartBody.Part> part) {
        //上传头像
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(USERICON);
        // The caller builds the multipart parts; they are sent unchanged to the pushUserIcon
        // endpoint.
        HttpRxObservable.getObservables(ApiUtils.getConmonAPI(ByAPPConfig.PHOTO).pushUserIcon(part))
                .subscribe(mHttpRxObserver);
    }
    public void getUserImgUrlBySeq(String seq){
        HttpRxObserver mHttpRxObserver = getHttpRxObserver(USERIMG);
        HttpRxObservable.getObservables(ApiUtils.getConmonAPI(ByAPPConfig.PHOTO).getUserImgUrlBySeq(seq))
                .subscribe(mHttpRxObserver);
    }
    @Override
    protected void onStartHttp(Disposable d, String methodTag) {
        // Only the avatar upload shows a loading indicator; the seq lookup starts silently.
        if (USERICON.equals(methodTag)) {
                if (getView()==null){
                    return;
                }
                getView().showLoading("正在提交");
        }
    }

    @Override
    protected void onErrorHttp(ApiException e, String methodTag) {
        if (getView()==null){
            return;
        }
        // Loading is closed before the toast, and the toast text comes from the exception's
        // message.
        getView().closeLoading(methodTag);
        if (e!=null){
            String s=e.getMsg();
            getView().showToast(s);
        }
    }

    @Override
    protected void onSuccessHttp(Object response, String methodTag) {
        if (getView()==null){
            return;
        }
        getView().closeLoading(methodTag);
        switch (methodTag) {
            // Both tags fall through to the same parsing, and the result is reported under
            // USERICON, so the view cannot tell an upload reply from a lookup reply.
            case USERICON:
            case USERIMG:
                if (response==null){
                    return;
                }
                Gson gson = new Gson();
                UpDataPhoto bean = gson.fromJson(response.toString(), UpDataPhoto.class);
                // Only a status of exactly 200 forwards the photo string; any other status ends
                // without notifying the view.
                if (bean!=null&&bean.getStatus()==200){
                    String photo=bean.getData();
                    getView().showResult(photo, USERICON);
                }
                break;
        }
    }


}
