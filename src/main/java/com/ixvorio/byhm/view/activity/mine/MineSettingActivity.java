/*
 * Settings screen for the logged-in account: it shows the nickname, phone, sex and avatar, opens
 * editors for them, and logs out. onResume rereads the stored login and user data each time, so
 * edits made in the name and sex screens show on return. init requests the avatar URL once, by the
 * user's seq. A new avatar goes through SelectPictureUtils and onActivityResult: a gallery or
 * camera result leads to a crop, the cropped file is kept in file, and a handler message then
 * uploads it with seq as a multipart form.
 */
package com.ixvorio.byhm.view.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.UserDataBean;
import com.ixvorio.byhm.presenter.MineSettingPresenter;
import com.ixvorio.byhm.utils.ImageLoader;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.MyDailog;
import com.ixvorio.byhm.utils.SelectPictureUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.view.activity.mine.setting.SexSelectionActivity;
import com.ixvorio.byhm.widget.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MineSettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.rl_user_name)
    LinearLayout rl_user_name;
    /**
     * Created on the main thread during construction, so the message sent from onActivityResult
     * runs PushUserIcon there. Any message triggers the upload, whatever its what value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PushUserIcon();
        }
    };
    @BindView(R.id.rl_settingChangePassword)
    RelativeLayout rl_settingChangePassword;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.rl_user_sex)
    LinearLayout rl_user_sex;
    @BindView(R.id.rl_adress)
    RelativeLayout rl_adress;
    @BindView(R.id.rl_banklist)
    RelativeLayout rl_banklist;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.img_head_mine)
    CircleImageView imgHeadviewMine;
    /**
     * Read through LoginUtil rather than from SharedPreferences directly, and refreshed on each
     * resume.
     */
    private LoginBean userDataBean;
    private String nickname;
    MineSettingPresenter presenter=null;
    MyDailog dialogs1;
    SelectPictureUtils selectPictureUtils=null;
    /**
     * Starts as "0" and is replaced in init by LoginUtil.getSeq. It is sent both to fetch the
     * avatar URL and with each upload.
     */
    String seq="0";
    /**
     * Holds the last cropped image. It is only ever assigned, never cleared, so it stays set after
     * an upload.
     */
    File file=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Override
    protected void init() {
        presenter = new MineSettingPresenter(this, this);
        tv_title.setText("设置");

        // seq must be set before both the avatar request here and any later upload, which reads
        // the same field.
        seq=""+ LoginUtil.getSeq(this);
        presenter.getUserImgUrlBySeq(seq);

        // Must be ready before onActivityResult, whose branches skip all picture work while it is
        // null.
        selectPictureUtils=SelectPictureUtils.get(this);
    }

    @Override
    protected void initBundleData() {

    }

    private void setData() {
        // The phone number always comes from the login. Nickname and gender prefer the saved user
        // data when it exists.
        userDataBean = LoginUtil.getLoginBean(this);
        if (userDataBean != null) {
            tv_user_name.setText(userDataBean.getNickname());
            tv_phone_number.setText(userDataBean.getMobile());
            // The name and sex screens save the user data, not the login, so their changes are read from there.
            UserDataBean saved = SharedPreferencesHelper.load(this, UserDataBean.class);
            nickname = saved != null ? saved.getNickname() : userDataBean.getNickname();
            int gender = saved != null ? saved.getGender() : userDataBean.getGender();
            // Gender 0 shows 男 and 1 shows 女; any other value leaves the text as it was.
            if (gender==0){
                tv_sex.setText("男");
            }else if (gender==1){
                tv_sex.setText("女");
            }
            // An empty nickname keeps the login nickname set above instead of blanking the field.
            if (!TextUtils.isEmpty(nickname)) {
                tv_user_name.setText(nickname);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void showResult(Object object, String methodTag) {
       // Results under any other tag are ignored here, and showError does nothing.
       if ("UserIcon".equals(methodTag)){
           String url= (String) object;
           ImageLoader.loadImage(getImageLoader(),imgHeadviewMine,url,R.drawable.mine_touxiang);
       }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    @OnClick({R.id.rl_return_back, R.id.rl_banklist, R.id.rl_settingChangePassword, R.id.rl_adress, R.id.rl_user_name, R.id.rl_user_sex,R.id.tv_login_out,R.id.rl_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.rl_user_name:
                Intent intent3 = new Intent(this, ChangeNameActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_user_sex:
                Intent intent1 = new Intent(this, SexSelectionActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_settingChangePassword:
                // The password, address and bank-list entries all open WebBaseActivity and differ
                // only in the integer "action" extra.
                Intent intent2 = new Intent(this, WebBaseActivity.class);
                intent2.putExtra("action",23);
                startActivity(intent2);
                break;
            case R.id.rl_adress:
                Intent intent4 = new Intent(this, WebBaseActivity.class);
                intent4.putExtra("action",22);
                startActivity(intent4);
                break;
            case R.id.rl_banklist:
                Intent intent5 = new Intent(this, WebBaseActivity.class);
                intent5.putExtra("action",27);
                startActivity(intent5);
                break;
            case R.id.tv_login_out:
                setDeleteDailog();
                break;

            case R.id.rl_photo:

                if (selectPictureUtils!=null){
                    selectPictureUtils.showDialog();
                }
                break;
        }
    }

    private void setOut() {
        // Removes both the stored login and LoginUtil's copy before opening the login screen. This
        // activity is not finished, so it remains beneath the login screen.
        SharedPreferencesHelper.remove(this, LoginBean.class);
        LoginUtil.cleanDataBean();
        Intent intent4 = new Intent(this, LoginActivity.class);
        startActivity(intent4);
    }

    private void setDeleteDailog() {
        // The dialog object is reused across calls, but its content is inflated again on each call
        // so fresh listeners are attached.
        if (dialogs1 == null)
            dialogs1 = new MyDailog(this);
        View view2_dailog = LayoutInflater.from(this).inflate(R.layout.dialog_login, null, false);
        view2_dailog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs1.dismiss();
            }
        });
        view2_dailog.findViewById(R.id.tv_goto_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming logs out and then dismisses, while cancel only dismisses.
                setOut();
                dialogs1.dismiss();

            }
        });
        dialogs1.setContentView(view2_dailog);
        dialogs1.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code other than RESULT_OK does nothing. The gallery and crop branches need a
        // data Intent, while the camera branch does not read data.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    if(selectPictureUtils!=null){
                        //从图库选择相片此结果获得
                        selectPictureUtils.getPickFromGalleryCropActivity(data);
                    }
                }
            } else if (requestCode == 1) {
                if(selectPictureUtils!=null){
                    //照相此结果获得
                    selectPictureUtils.getCameraCropActivity();
                }
            } else if (requestCode == 69) {
                if (data != null) {
                    if(selectPictureUtils!=null){
                        //裁剪后此结果获得
                        file= selectPictureUtils.getCropResult(data);
                    }
                }
                // The upload starts only when a cropped file exists. Posting it to the handler
                // makes PushUserIcon run after this callback returns.
                if (file!=null){
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }
    /**
     * Requires file and presenter to be set. Builds a form with the image under "file", named
     * after the file, plus the seq value, then hands only the list of parts to the presenter.
     */
    protected void PushUserIcon() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file",file.getName() , body);
        builder.addFormDataPart("seq", seq);
        List<MultipartBody.Part> parts = builder.build().parts();
        presenter.PushUserIcon(parts);
    }
}
