/*
 * Requests an invitation poster and hands the parsed reply to the view. inviter() subscribes an
 * observer tagged "inviter", and the base class routes start, error and success events back to the
 * three overrides with that tag. Those overrides show a loading message, report the error text, or
 * parse the body and then close the loading message.
 */
package com.ixvorio.byhm.ui.mine.presenter;

import com.google.gson.Gson;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.base.presenter.BasePresenter;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.http.observer.HttpRxObservable;
import com.ixvorio.byhm.http.observer.HttpRxObserver;
import com.ixvorio.byhm.ui.mine.api.MineApiUtils;
import com.ixvorio.byhm.ui.mine.model.bean.CreditUnionInvitedBean;

import io.reactivex.disposables.Disposable;

public class CreditUnionInvitedPresenter extends BasePresenter<IBaseView, IBaseView> {
    private static final String INVITER = "inviter";
    private static final String TAG = "CreditUnionInvitedPrese";


    public CreditUnionInvitedPresenter(IBaseView view, IBaseView activity) {
        super(view, activity);

    }

    @Override
    protected void onStartHttp(Disposable d, String callBack) {
        if (getView() != null) {
            getView().showLoading("正在获取数据...");
        }
    }

    @Override
    protected void onErrorHttp(ApiException response, String callBack) {
        if (getView() != null) {
            getView().closeLoading("");
            String msg = response.getMsg();
            getView().showToast(msg);
        }
    }

    @Override
    protected void onSuccessHttp(Object object, String callBack) {
        try {

            // Any other tag, a null body or a detached view skips parsing, but the finally block
            // still closes loading.
            if (getView() != null && callBack.equals(INVITER) && object != null) {

                CreditUnionInvitedBean bean = new Gson().fromJson(object.toString(), CreditUnionInvitedBean.class);

                // A non-zero code shows the server message, but the bean is still passed on, so
                // the view must check the code itself.
                if (bean.getCode() != 0) {
                    getView().showToast(bean.getMsg());
                }

                getView().showResult(bean, INVITER);
            }
        } catch (Exception e) {
        } finally {
            // Runs after parse failures too, so a reply that cannot be parsed still closes the
            // loading message.
            if (getView() != null) {
                getView().closeLoading("");
            }
        }

    }


    //获取邀请海报
    public void inviter(String inviteCode, Integer inviteType,String levelId) {
        HttpRxObserver httpRxObserver = getHttpRxObserver(INVITER);
        // A null observer means no request is sent and no loading message appears.
        if (httpRxObserver != null) {
            HttpRxObservable.getObservables(MineApiUtils.getMineApi()
                    .inviter(inviteCode,inviteType,levelId)).subscribe(httpRxObserver);
        }
    }


}
