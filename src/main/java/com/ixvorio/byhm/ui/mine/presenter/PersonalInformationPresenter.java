/*
 * Loads and uploads the user's avatar. Both request methods subscribe an observer tagged with
 * their key and hand the activity and ActivityEvent.PAUSE to the observable helper. The overrides
 * show a loading message only for the upload and toast the error text on failure. On success they
 * parse the photo URL and pass it to the view.
 */
package com.ixvorio.byhm.ui.mine.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.api.ApiUtils;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.model.bean.UpDataPhoto;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MultipartBody;

public class PersonalInformationPresenter extends BasePresenter<IBaseView, BaseActivity> {


    private static final String USERIMG = "getUserImgUrlBySeq";
    /**
     * Both keys are reported to the view as USERICON on success, while closeLoading receives the
     * real tag.
     */
    private static final String USERICON = "UserIcon";


    public PersonalInformationPresenter(IBaseView view, BaseActivity activity) {
        super(view, activity);

    }

    @Override
    protected void onStartHttp(Disposable d, String callBack) {
        // Fetching a URL by seq shows no loading message; only the upload does.
        if (USERICON.equals(callBack)) {
            if (getView() != null) {
                getView().showLoading("正在提交");
            }
        }
    }

    @Override
    protected void onErrorHttp(ApiException response, String callBack) {
        if (getView() != null) {
            // Called for both tags, even though only the upload showed a loading message.
            getView().closeLoading(callBack);

            if (response != null) {
                String msg = response.getMsg();

                getView().showToast(msg);
            }
        }
    }

    @Override
    protected void onSuccessHttp(Object object, String callBack) {
        if (getView() != null) {
            getView().closeLoading(callBack);
            switch (callBack) {

                // The two tags share one branch and both report under USERICON, so the view cannot
                // tell a fetched URL from an uploaded one by tag; only status 200 delivers the
                // URL.
                case USERIMG:
                case USERICON:
                    if (object != null) {
                        UpDataPhoto bean = new Gson().fromJson(object.toString(), UpDataPhoto.class);
                        if (bean != null && bean.getStatus() == 200) {
                            String photo = bean.getData();
                            getView().showResult(photo, USERICON);
                        }
                    }
            }

        }
    }

    //    跟据seq 拿到url
    public void getUserImgUrlBySeq(String seq) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(USERIMG);
        // The cast requires the activity to implement LifecycleProvider, or it throws
        // ClassCastException.
        HttpRxObservable.getObservables(ApiUtils.getConmonAPI(ByAPPConfig.PHOTO)
                .getUserImgUrlBySeq(seq), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }


    //提交用户头像
    public void PushUserIcon(List<MultipartBody.Part> parts) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(USERICON);
        HttpRxObservable.getObservables(ApiUtils.getConmonAPI(ByAPPConfig.PHOTO)
                .pushUserIcon(parts), (LifecycleProvider) getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }


}
