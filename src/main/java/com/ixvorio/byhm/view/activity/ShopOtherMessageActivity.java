/*
 * Lets a merchant view, replace and submit eight qualification images, such as ID card sides and
 * shop photos. On startup initBundleData loads the saved login and requests merchant info;
 * handleResult parses the reply and posts it to the handler, which fills the eight image slots,
 * their URL fields and the merchant id. Tapping a slot records its index in imageIndex and opens a
 * bottom dialog; a gallery pick or camera shot comes back in onActivityResult and is uploaded
 * through the presenter. The upload result is written to whichever slot imageIndex names when it
 * arrives. The submit button sends all eight URLs together with the merchant id.
 */
package com.ixvorio.byhm.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.BottomSlideDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.MerchantInfoBean;
import com.ixvorio.byhm.model.bean.UploadImageBean;
import com.ixvorio.byhm.presenter.ShopOtherMessagePresenter;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.widget.AddImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ShopOtherMessageActivity extends BaseActivity implements View.OnClickListener, AddImageView.AddImageViewListener {


    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_basetitle_title)
    TextView basetitleTitle;
    @BindView(R.id.ll_basetitle)
    LinearLayout llBasetitle;
    /**
     * The eight image slots use tags 0 to 7 in declaration order, and the same number indexes
     * addImageViewList and picks the matching URL field.
     */
    @BindView(R.id.shop_frontIdCard)
    AddImageView shop_frontIdCard;
    @BindView(R.id.shop_reverseIdCard)
    AddImageView shop_reverseIdCard;
    @BindView(R.id.shop_handinIdCard)
    AddImageView shop_handinIdCard;
    @BindView(R.id.shop_bizLicence)
    AddImageView shop_bizLicence;
    @BindView(R.id.shop_permitsAccounts)
    AddImageView shop_permitsAccounts;
    @BindView(R.id.shop_facadePhoto)
    AddImageView shop_facadePhoto;
    @BindView(R.id.shop_checkoutCounterPhoto)
    AddImageView shop_checkoutCounterPhoto;
    @BindView(R.id.shop_businessPhoto)
    AddImageView shop_businessPhoto;
    //获取相机的意图code
    private static final int CAMERA_REQUEST_CODE = 1;
    //获取相册的意图code
    private static final int GALLERY_REQUEST_CODE = 0;
    /**
     * This is the permission request code that ties EasyPermissions to requestCaneraQermissions,
     * not an activity result code.
     */
    private static final int CAMERA_VALUE = 1;
    //底部弹出对话框
    private BottomSlideDialog mBottomSlideDialog;
    /**
     * Set by takePhoto, read in onActivityResult, and deleted after the upload succeeds or fails.
     */
    private String mTempPhotoPath;
    private ShopOtherMessagePresenter shopOtherMessagePresenter;
    private MerchantInfoBean merchantInfoBean;
    /**
     * Each slot's uploaded or loaded image URL, where null means the slot is empty; submit sends
     * all eight as they are.
     */
    private String frontIdCard;
    private String reverseIdCard;
    private String handinIdCard;
    private String bizLicence;
    private String permitsAccounts;
    private String facadePhoto;
    private String checkoutCounterPhoto;
    private String businessPhoto;
    /**
     * Message code that makes the handler apply the loaded merchant info to the views.
     */
    private final int INIT_DATE = 103;
    private LoginBean loginBean;
    /**
     * The slot that the next upload result is written to, set by onClick when a slot is tapped and
     * by deletImage.
     */
    int imageIndex = 0;
    List<AddImageView> addImageViewList = new ArrayList<>();
    private Uri imageUri;
    /**
     * Records whether the last upload came from the camera, so the temp photo file is deleted only
     * in that case.
     */
    private boolean isCamare = true;
    private Gson gson = new Gson();
    /**
     * -1000 marks that the merchant id has not loaded yet, and submit is refused while it keeps
     * this value.
     */
    private int id = -1000;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_other_message;
    }

    @Override
    public void showResult(Object object, String methodTag) {
        handleResult(object, methodTag);
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // Only the merchant info and image upload requests are handled. Errors with other tags are ignored here.
        switch (methodTag) {
            // Without merchant data the screen has nothing to edit, so it shows a toast and
            // closes.
            case "merchanInfo":
                ToastUtils.makeText(this, "请求异常");
                finish();
                break;
            case "uploadImage":
                // Dismisses the loading dialog shown in onActivityResult; the camera temp file is
                // removed on failure too.
                promptDialog.dismiss();
                if (isCamare && mTempPhotoPath != null) {
                    deleteTempPhotoFile();
                }
                ToastUtils.makeText(this, "请求异常");
                break;
        }
    }

    @Override
    protected void initBundleData() {
        shopOtherMessagePresenter = new ShopOtherMessagePresenter(this, this);
        llBasetitle.setBackgroundResource(R.drawable.shape_head_bg);
        basetitleTitle.setText("资质信息管理");
        shop_frontIdCard.setAddImageViewListener(this);
        shop_reverseIdCard.setAddImageViewListener(this);
        shop_handinIdCard.setAddImageViewListener(this);
        shop_bizLicence.setAddImageViewListener(this);
        shop_permitsAccounts.setAddImageViewListener(this);
        shop_facadePhoto.setAddImageViewListener(this);
        shop_checkoutCounterPhoto.setAddImageViewListener(this);
        shop_businessPhoto.setAddImageViewListener(this);

        // Tags must match the order of the list adds below, because deletImage and handleResult
        // index the list by tag.
        shop_frontIdCard.setImageTag(0);
        shop_reverseIdCard.setImageTag(1);
        shop_handinIdCard.setImageTag(2);
        shop_bizLicence.setImageTag(3);
        shop_permitsAccounts.setImageTag(4);
        shop_facadePhoto.setImageTag(5);
        shop_checkoutCounterPhoto.setImageTag(6);
        shop_businessPhoto.setImageTag(7);

        addImageViewList.add(shop_frontIdCard);
        addImageViewList.add(shop_reverseIdCard);
        addImageViewList.add(shop_handinIdCard);
        addImageViewList.add(shop_bizLicence);
        addImageViewList.add(shop_permitsAccounts);
        addImageViewList.add(shop_facadePhoto);
        addImageViewList.add(shop_checkoutCounterPhoto);
        addImageViewList.add(shop_businessPhoto);

        // With no saved login no request is made, id stays -1000, and submit later shows a toast
        // instead of updating.
        loginBean = SharedPreferencesHelper.load(this, LoginBean.class);
        if (loginBean != null) {
            shopOtherMessagePresenter.merchantInfo(loginBean.getToken());
        }
    }

    @Override
    protected void init() {

    }

    /**
     * A new dialog is built on every call and replaces mBottomSlideDialog; its three buttons are
     * handled by MyOnClickListener.
     */
    public void showPortraitDialog() {
        MyOnClickListener onClickListener = new MyOnClickListener();
        View view = View.inflate(getApplicationContext(), R.layout.dialog_portraint, null);
        Button album_selection_bt = (Button) view.findViewById(R.id.album_selection_bt);
        album_selection_bt.setOnClickListener(onClickListener);
        Button camera_bt = (Button) view.findViewById(R.id.camera_bt);
        camera_bt.setOnClickListener(onClickListener);
        Button dismiss_bt = (Button) view.findViewById(R.id.dismiss_bt);
        dismiss_bt.setOnClickListener(onClickListener);
        mBottomSlideDialog = new BottomSlideDialog(this, R.style.ActionSheetDialogStyle);
        mBottomSlideDialog.setContentView(view);
        mBottomSlideDialog.show();
    }


    //请求相机和文件读写io
    @AfterPermissionGranted(CAMERA_VALUE)
    public void requestCaneraQermissions() {
        // The annotation value must equal the request code passed to requestPermissions, so that
        // EasyPermissions calls this method again once both permissions are granted.
        if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE", Manifest.permission.CAMERA)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, "需要开启相机权限", CAMERA_VALUE,
                    "android.permission.WRITE_EXTERNAL_STORAGE", Manifest.permission.CAMERA);
        }
    }


    /**
     * If write storage access is still missing, it requests it with code 102 and returns without
     * opening the camera, leaving the dialog open.
     */
    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // 提示用户开启权限
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", Manifest.permission.CAMERA},
                    REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            mBottomSlideDialog.dismiss();
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is fixed, so each capture overwrites the same file.
            mTempPhotoPath = Environment.getExternalStorageDirectory()
                    + File.separator + "photo.jpg";
            LogUtils.e(" camare ", "---mTempPhotoPath------" + mTempPhotoPath);
            Uri uri = null;
            //使用Fileprovider方式适配7.0以上,传入的授权要与清单文件中的一致
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(mContext, "com.ixvorio.byhm.fileprovider", new File(mTempPhotoPath));
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            // The camera writes the full image to this Uri, so onActivityResult reads the file at
            // mTempPhotoPath rather than the result intent.
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * mTempPhotoPath must be non-null, because new File(null) throws a NullPointerException; both
     * callers check this first.
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or capture is ignored, so the slot and its URL stay as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case GALLERY_REQUEST_CODE: // 相册
                if (data != null) {
                    // Clearing isCamare stops the later success or error path from deleting a
                    // camera file that was not used.
                    isCamare = false;
                    imageUri = data.getData();
                    promptDialog.showLoading("提交中...");
                    shopOtherMessagePresenter.Uploadimager(imageUri);                }
                break;
            case CAMERA_REQUEST_CODE: // 相机
                if (mTempPhotoPath != null) {
                    isCamare = true;
                    File temp = new File(mTempPhotoPath);
                    promptDialog.showLoading("提交中...");
                    // A file Uri for the captured photo is passed to the presenter, not the
                    // FileProvider Uri given to the camera.
                    shopOtherMessagePresenter.Uploadimager(Uri.fromFile(temp));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the slot's URL and restores the placeholder image. It also moves imageIndex to this
     * slot, so the next upload result lands here.
     */
    @Override
    public void deletImage(Object object, int tag) {
        imageIndex = tag;
        switch (tag) {
            case 0:
                frontIdCard = null;
                break;
            case 1:
                reverseIdCard = null;
                break;
            case 2:
                handinIdCard = null;
                break;
            case 3:
                bizLicence = null;
                break;
            case 4:
                permitsAccounts = null;
                break;
            case 5:
                facadePhoto = null;
                break;
            case 6:
                checkoutCounterPhoto = null;
                break;
            case 7:
                businessPhoto = null;
                break;
        }

        // The list holds eight slots with tags 0 to 7, so an unknown tag only clears nothing and
        // skips the image reset.
        if (tag < addImageViewList.size()) {
            addImageViewList.get(tag).getImageView().setImageResource(R.drawable.invitation_apply_addimg);
        }

    }

    private void handleResult(Object object, String methodTag) {
        try {
            // The loading dialog is dismissed for every tag before dispatch, including ones not
            // handled below.
            promptDialog.dismiss();

            switch (methodTag) {
                case "uploadImage":
                    if (isCamare && mTempPhotoPath != null) {
                        deleteTempPhotoFile();
                    }
                    // A reply that is not a DataBean throws ClassCastException, which the catch
                    // below swallows, leaving the slot unchanged.
                    UploadImageBean.DataBean dataBean = (UploadImageBean.DataBean) object;
                    if (dataBean.getUrl() != null) {
                        addImageViewList.get(imageIndex).loadImage(dataBean.getUrl(), R.drawable.invitation_apply_addimg, R.drawable.background_filletr_gray);
                        // For example, with imageIndex 3 the URL is shown in shop_bizLicence and
                        // stored in bizLicence.
                        switch (imageIndex) {
                            case 0:
                                frontIdCard = dataBean.getUrl();
                                break;
                            case 1:
                                reverseIdCard = dataBean.getUrl();
                                break;
                            case 2:
                                handinIdCard = dataBean.getUrl();
                                break;
                            case 3:
                                bizLicence = dataBean.getUrl();
                                break;
                            case 4:
                                permitsAccounts = dataBean.getUrl();
                                break;
                            case 5:
                                facadePhoto = dataBean.getUrl();
                                break;
                            case 6:
                                checkoutCounterPhoto = dataBean.getUrl();
                                break;
                            case 7:
                                businessPhoto = dataBean.getUrl();
                                break;
                        }

                    }
                    break;
                case "merchanInfo":
                    // The reply is turned into text with toString and parsed as JSON; only errno 0
                    // with non-null data counts as success.
                    merchantInfoBean = gson.fromJson(object.toString(), MerchantInfoBean.class);
                    if (merchantInfoBean != null && merchantInfoBean.getErrno() == 0 && merchantInfoBean.getData() != null) {
                        // Applying the data is posted to the handler, so the views are updated in
                        // a later message.
                        handler.sendEmptyMessage(INIT_DATE);
                    } else {
                        ToastUtils.makeText(this, "请求异常");
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, so
     * handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case INIT_DATE:
                        if (merchantInfoBean != null && merchantInfoBean.getData() != null) {
                            MerchantInfoBean.DataBean.QualificationBean qualificationBean = merchantInfoBean.getData().getQualification();
                            // A null merchant throws here; the catch swallows it, id keeps -1000,
                            // and submit stays blocked.
                            id = merchantInfoBean.getData().getMerchant().getId();
                            if (qualificationBean != null) {
                                shop_frontIdCard.loadImage(qualificationBean.getFrontIdCard(), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                                shop_reverseIdCard.loadImage(qualificationBean.getReverseIdCard(), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                                shop_handinIdCard.loadImage(qualificationBean.getHandinIdCard(), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                                shop_bizLicence.loadImage(qualificationBean.getBizLicence(), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                                shop_permitsAccounts.loadImage(qualificationBean.getPermitsAccounts(), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                                shop_facadePhoto.loadImage(qualificationBean.getFacadePhoto(), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                                shop_checkoutCounterPhoto.loadImage(qualificationBean.getCheckoutCounterPhoto(), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                                shop_businessPhoto.loadImage(qualificationBean.getBusinessPhoto(), R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                                frontIdCard = qualificationBean.getFrontIdCard();
                                reverseIdCard = qualificationBean.getReverseIdCard();
                                handinIdCard = qualificationBean.getHandinIdCard();
                                bizLicence = qualificationBean.getBizLicence();
                                permitsAccounts = qualificationBean.getPermitsAccounts();
                                facadePhoto = qualificationBean.getFacadePhoto();
                                checkoutCounterPhoto = qualificationBean.getCheckoutCounterPhoto();
                                businessPhoto = qualificationBean.getBusinessPhoto();
                            }
                            // The merchant record's licence and facade photo override the
                            // qualification values and reload those two slots, even when the
                            // qualification is null.
                            bizLicence = merchantInfoBean.getData().getMerchant().getBizLicence();
                            facadePhoto = merchantInfoBean.getData().getMerchant().getFacadePhoto();
                            shop_bizLicence.loadImage(bizLicence, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                            shop_facadePhoto.loadImage(facadePhoto, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                        }
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Tapping a slot stores that slot's tag in imageIndex before opening the chooser, for example
     * 7 for shop_businessPhoto.
     */
    @Override
    @OnClick({R.id.heat_backe, R.id.button_sumit, R.id.shop_frontIdCard, R.id.shop_reverseIdCard, R.id.shop_handinIdCard, R.id.shop_bizLicence, R.id.shop_permitsAccounts, R.id.shop_facadePhoto, R.id.shop_businessPhoto, R.id.shop_checkoutCounterPhoto})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.heat_backe:
                    finish();
                    break;
                case R.id.shop_businessPhoto:
                    imageIndex = 7;
                    showPortraitDialog();
                    break;
                case R.id.shop_checkoutCounterPhoto:
                    imageIndex = 6;
                    showPortraitDialog();
                    break;
                case R.id.shop_facadePhoto:
                    imageIndex = 5;
                    showPortraitDialog();
                    break;
                case R.id.shop_permitsAccounts:
                    imageIndex = 4;
                    showPortraitDialog();
                    break;
                case R.id.shop_bizLicence:
                    imageIndex = 3;
                    showPortraitDialog();
                    break;
                case R.id.shop_handinIdCard:
                    imageIndex = 2;
                    showPortraitDialog();
                    break;
                case R.id.shop_reverseIdCard:
                    imageIndex = 1;
                    showPortraitDialog();
                    break;
                case R.id.shop_frontIdCard:
                    imageIndex = 0;
                    showPortraitDialog();
                    break;
                case R.id.button_sumit:
                    // Reloads the saved login if it was missing at startup, but the merchant id
                    // must still have loaded from the earlier request.
                    if (loginBean == null) {
                        loginBean = SharedPreferencesHelper.load(this, LoginBean.class);
                    }
                    if (loginBean != null && id != -1000) {
                        // All eight URLs are sent as they stand, including null for any cleared or
                        // never-filled slot.
                        shopOtherMessagePresenter.update(loginBean.getUserId(), id, loginBean.getToken(), frontIdCard, reverseIdCard, handinIdCard, bizLicence, permitsAccounts, facadePhoto, checkoutCounterPhoto, businessPhoto);
                    } else {
                        ToastUtils.makeText(this, "登录超时");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the three chooser dialog buttons: gallery, camera and dismiss.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.album_selection_bt:
                    pickFromGallery();
                    break;
                case R.id.camera_bt:
                    // The camera path goes through EasyPermissions, which reruns
                    // requestCaneraQermissions after both permissions are granted.
                    requestCaneraQermissions();
                    break;
                case R.id.dismiss_bt:
                    mBottomSlideDialog.dismiss();
                    break;
            }
        }

        /**
         * If read storage access is missing, it requests it together with camera access using code
         * 101 and leaves the dialog open.
         */
        private void pickFromGallery() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ActivityCompat.checkSelfPermission(ShopOtherMessageActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // 提示用户开启权限
                ActivityCompat.requestPermissions(ShopOtherMessageActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", Manifest.permission.CAMERA},
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                mBottomSlideDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // Opens the image picker; the chosen image's Uri comes back in onActivityResult
                // under GALLERY_REQUEST_CODE.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, GALLERY_REQUEST_CODE);
            }
        }

    }
}
