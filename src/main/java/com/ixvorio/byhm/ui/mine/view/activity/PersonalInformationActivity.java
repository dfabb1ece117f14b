/*
 * Shows the user's profile and lets them replace the avatar. init fetches the avatar URL from the
 * presenter by seq, and showResult loads it into the circular image when the tag is "UserIcon".
 * onResume reloads the text fields from the UserDataBean stored in SharedPreferences. The name and
 * sex rows open their own edit screens. For the avatar, a picker dialog starts gallery or camera,
 * and onActivityResult passes each result on to cropping. A crop file then sends a handler
 * message, which calls PushUserIcon to upload the file with seq through the presenter.
 */
package com.ixvorio.byhm.ui.mine.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.UserDataBean;
import com.ixvorio.byhm.ui.mine.presenter.PersonalInformationPresenter;
import com.ixvorio.byhm.utils.ImageLoader;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SelectPictureUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.view.activity.mine.ChangeNameActivity;
import com.ixvorio.byhm.view.activity.mine.setting.SexSelectionActivity;
import com.ixvorio.byhm.widget.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述:     个人信息
 */
public class PersonalInformationActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head_mine)
    CircleImageView imgHeadMine;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_recommender_name)
    TextView tvRecommenderName;
    @BindView(R.id.tv_referrer_mobile_phone)
    TextView tvReferrerMobilePhone;
    @BindView(R.id.tv_recommendation_level)
    TextView tvRecommendationLevel;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_detailed_address)
    TextView tvDetailedAddress;
    SelectPictureUtils selectPictureUtils = null;
    /**
     * Defaults to "0" until init replaces it with LoginUtil's seq; the same value is used for
     * fetching and for uploading the avatar.
     */
    String seq = "0";
    UserDataBean userDataBean = null;
    /**
     * Holds the latest crop result, set in onActivityResult before the handler message is sent, so
     * PushUserIcon reads this file.
     */
    File file = null;
    /**
     * Created during activity construction, this Handler uses the main thread's looper. Every
     * message it receives, whatever its what value, triggers an upload.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PushUserIcon();
        }
    };
    PersonalInformationPresenter presenter = null;
    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        tvTitle.setText("个人信息");
        presenter = new PersonalInformationPresenter(this,this);
        selectPictureUtils = SelectPictureUtils.get(this);
        seq = ""+LoginUtil.getSeq(this);
        presenter.getUserImgUrlBySeq(seq);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling setData here rather than in init refreshes the fields from stored data each time
        // the screen returns to the foreground, for example after the name or sex screens close.
        setData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_information_layout;
    }

    @Override
    public void showResult(Object object, String methodTag) {
        // Only the "UserIcon" tag is handled; the result object is cast to String as the image
        // URL, with mine_touxiang passed as the drawable argument.
        if ("UserIcon".equals(methodTag)){
            String str = (String) object;
            ImageLoader.loadImage(getImageLoader(), imgHeadMine,str, R.drawable.mine_touxiang);
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    @OnClick({R.id.heat_backe, R.id.rl_photo, R.id.rl_user_name, R.id.rl_user_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heat_backe:
                finish();
                break;
            case R.id.rl_photo:
                if (selectPictureUtils != null) {
                    selectPictureUtils.showDialog();
                }
                break;
            case R.id.rl_user_name:
                Intent intent = new Intent(this, ChangeNameActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user_sex:
                Intent intent1 = new Intent(this, SexSelectionActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void setData(){
        userDataBean = SharedPreferencesHelper.load(this,UserDataBean.class);
        if (userDataBean != null){
            String name;
            // A null or empty nickname is shown as a single space.
            if (TextUtils.isEmpty(userDataBean.getNickname())){
                name = " ";
            }else {
                name = userDataBean.getNickname();
            }
            tvUserName.setText(name);
            tvPhoneNumber.setText(userDataBean.getMobile());
            tvRecommenderName.setText(userDataBean.getSuperiorName());
            tvReferrerMobilePhone.setText(userDataBean.getInviterMobile());
            tvRecommendationLevel.setText(userDataBean.getInviterLevelName());
            tvLocation.setText(userDataBean.getRegion());
            tvDetailedAddress.setText(userDataBean.getAddress());
            // Gender 0 shows 男 and 1 shows 女; any other value leaves tvSex with whatever text it
            // already had.
            if (userDataBean.getGender() == 0){
                tvSex.setText("男");
            }else if (userDataBean.getGender() == 1){
                tvSex.setText("女");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored entirely.
        if (resultCode == RESULT_OK) {
            // 0: picked from gallery, 1: taken with camera, 69: crop result
            if (requestCode == 0) {
                // The gallery branch needs the returned intent, while the camera branch calls
                // SelectPictureUtils without it.
                if (data != null) {
                    if (selectPictureUtils != null) {
                        selectPictureUtils.getPickFromGalleryCropActivity(data);
                    }
                }
            } else if (requestCode == 1) {
                if (selectPictureUtils != null) {
                    selectPictureUtils.getCameraCropActivity();
                }
            } else if (requestCode == 69) {
                if (data != null) {
                    if (selectPictureUtils != null) {
                        file = selectPictureUtils.getCropResult(data);
                    }
                }
                // This check is outside the data check, so the upload runs whenever file is
                // non-null at this point.
                if (file != null){
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    protected void PushUserIcon() {
        // Builds a FORM multipart body with a "file" part named after the cropped file and a "seq"
        // text part; only its parts list is passed to the presenter.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestFile);
        builder.addFormDataPart("seq", seq);
        List<MultipartBody.Part> parts = builder.build().parts();
        presenter.PushUserIcon(parts);
    }
}
