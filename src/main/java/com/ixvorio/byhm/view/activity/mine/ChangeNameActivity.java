/*
 * Lets the user edit their nickname. A click on tv_change sends the entered text and the user id
 * through MinePresenter.changeName. showResult, for the changeName tag, toasts the returned
 * message, writes the sent nickname into the saved UserDataBean and closes the screen. ningCheng
 * carries the nickname from the click to the result.
 */
package com.ixvorio.byhm.view.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.UserDataBean;
import com.ixvorio.byhm.presenter.MinePresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;

public class ChangeNameActivity extends BaseActivity {
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_nick_name)
    EditText ed_nick_name;
    @BindView(R.id.tv_change)
    TextView tv_change;

    /**
     * Read once in init; stays 0 when no LoginBean is saved, and is sent as the decimal string of
     * the number.
     */
    private int userid;

    /**
     * Set at click time; showResult stores this value rather than whatever the field holds when
     * the result comes in.
     */
    String ningCheng="";
    private MinePresenter minePresenter =new MinePresenter(this,this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        tv_title.setText("修改昵称");

        LoginBean load = SharedPreferencesHelper.load(this, LoginBean.class);
        if (load!=null){
            userid = load.getUserId();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag){
            case "changeName":
                // The result object is cast to String for the toast, so a non-String changeName
                // result would throw ClassCastException here.
                showToast((String) object);
                ed_nick_name.getText().toString();
                UserDataBean userDataBean = SharedPreferencesHelper.load(this, UserDataBean.class);
                userDataBean.setNickname(ningCheng);
                SharedPreferencesHelper.save(this,userDataBean);
                finish();
                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }


    @OnClick({R.id.rl_return_back,  R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;

            case R.id.tv_change:
                // TextUtils.isEmpty rejects only an empty field; text made only of spaces passes
                // and is sent.
                if (TextUtils.isEmpty(ed_nick_name.getText().toString())){
                    showToast("请正确输入昵称");

                }else{
                     ningCheng= ed_nick_name.getText().toString();
                     minePresenter.changeName(String.valueOf(userid),ningCheng);
                }
                break;
        }
    }
}
