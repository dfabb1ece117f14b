/*
 * Loads one merchant's shop record by the id passed in the launching intent, fills an editable
 * form with it, and sends the edited form back through MerchantInformationPresenter.
 * initBundleData creates the presenter, dialogs and lookup tables that initView then uses to start
 * the load. Every presenter reply comes back through showResult, keyed by a method tag. A record
 * reply is parsed with Gson and handed to the Handler as INIT_DATE (plain record, errno 0) or
 * INIT_DATE_MODIFY (change request, errno 1). The Handler fills the views and sets the review
 * banner and editing lock. Picked or captured photos go through onActivityResult to an upload, and
 * imageIndex decides which slot the uploaded URL fills.
 */
package com.ixvorio.byhm.view.activity;

import android.Manifest;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.BIgImageDialog;
import com.ixvorio.byhm.dialog.BottomSlideDialog;
import com.ixvorio.byhm.dialog.CategoryWheelViewDialog;
import com.ixvorio.byhm.dialog.InvitationAreaDialog;
import com.ixvorio.byhm.dialog.TimeWheelViewDialog;
import com.ixvorio.byhm.dialog.TipsDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.map.AddressActivity;
import com.ixvorio.byhm.model.bean.AreaBean;
import com.ixvorio.byhm.model.bean.BaseBean;
import com.ixvorio.byhm.model.bean.InvitationBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.MerchantInfoBean;
import com.ixvorio.byhm.model.bean.MerchantInfoModifyBean;
import com.ixvorio.byhm.model.bean.TimeRangeBean;
import com.ixvorio.byhm.model.bean.UploadImageBean;
import com.ixvorio.byhm.presenter.MerchantInformationPresenter;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.youhui.SettingBussinessVoucherActivity;
import com.ixvorio.byhm.widget.AddImageView;
import com.ixvorio.byhm.widget.AddImageViewLinearLayout;
import com.ixvorio.byhm.widget.LinearLayoutInputView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商家信息处理
 */
public class MerchantInformationActivity extends BaseActivity implements View.OnClickListener, AddImageView.AddImageViewListener, InvitationAreaDialog.AreaSelectListener, AddImageViewLinearLayout.AddImageViewLinearLayoutListener {

    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Request code for the gallery pick; onActivityResult uploads the returned content Uri under
     * it.
     */
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_VALUE = 1;
    /**
     * Request code passed to AddressActivity; onActivityResult reads province, city, district,
     * address and LatLng under this code.
     */
    private static final int GET_ADDRESS = 3;
    /**
     * Request codes for ActivityCompat.requestPermissions when storage read (gallery) or storage
     * write (camera) permission is missing.
     */
    protected final static int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected final static int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;
    /**
     * The view fields below are injected by ButterKnife from the layout returned by
     * getContentViewId and are only usable after binding.
     */
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.tv_basetitle_ok)
    TextView tv_basetitle_ok;

    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.shop_user_name)
    LinearLayoutInputView shopUserName;
    @BindView(R.id.shop_phone)
    LinearLayoutInputView shopPhone;
    @BindView(R.id.shop_recommend_name)
    LinearLayoutInputView shopRecommendName;
    @BindView(R.id.shop_recommend_phone)
    LinearLayoutInputView shopRecommendPhone;
    @BindView(R.id.shop_name)
    LinearLayoutInputView shopName;
    @BindView(R.id.shop_tlle)
    LinearLayoutInputView shopTlle;
    @BindView(R.id.shop_category)
    TextView shopCategory;
    @BindView(R.id.shop_provice)
    TextView shopProvice;
    @BindView(R.id.shop_area)
    EditText shopArea;
    @BindView(R.id.shop_remarks)
    EditText shopRemarks;
    /**
     * Storefront photo slot; it carries tag -1, the same value imageIndex holds while a storefront
     * upload is pending.
     */
    @BindView(R.id.shop_facadePhoto)
    AddImageView shopFacadePhoto;
    /**
     * Business licence slot; it carries tag -2, matching imageIndex -2 during a licence upload.
     */
    @BindView(R.id.shop_bizLicence)
    AddImageView shopBizLicence;
    @BindView(R.id.shop_timeRange)
    TextView shopTimeRange;
    @BindView(R.id.button_sumit)
    Button buttonSumit;
    /**
     * Shop image strip, capped at 8 in initBundleData; its slot tags are indices 0 and up into
     * imageURlList.
     */
    @BindView(R.id.addImage_layout)
    AddImageViewLinearLayout addImage_layout;
    @BindView(R.id.information_examine_title)
    TextView information_examine_title;
    @BindView(R.id.information_examine_tips)
    TextView information_examine_tips;
    @BindView(R.id.information_examine_other)
    TextView information_examine_other;
    @BindView(R.id.information_examine_icon)
    ImageView information_examine_icon;
    /**
     * Review status banner; every branch of record loading makes it visible.
     */
    @BindView(R.id.info_head)
    View info_head;
    @BindView(R.id.invitation_agreement)
    ImageView invitationAgreement;
    @BindView(R.id.shop_classification)
    TextView shopClassification;
    @BindView(R.id.shop_introduce)
    EditText shopIntroduce;
    @BindView(R.id.shop_openTime)
    TextView shopOpenTime;
    @BindView(R.id.invitation_agreement_ll)
    LinearLayout invitationAgreementLL;
    /**
     * Shows the entry way derived from the record's uploader field: "1" means assisted entry,
     * anything else self entry.
     */
    @BindView(R.id.shop_way_entry)
    TextView shopWayEntry;
    @BindView(R.id.ll_basetitle)
    LinearLayout llBasetitle;
    @BindView(R.id.shop_remarks_ll)
    LinearLayout shop_remarks_ll;
    /**
     * What values for the Handler: INIT_DATE fills a plain record, INIT_DATE_MODIFY fills a change
     * request, and INIT_DATE_MODIFY_CANCEL re-enables the form and reloads.
     */
    private final int INIT_DATE = 103;
    private final int INIT_DATE_MODIFY = 104;
    private final int INIT_DATE_MODIFY_CANCEL = 105;
    /**
     * Set only when the record reply has errno 0; INIT_DATE reads its data and errmsg.
     */
    private MerchantInfoBean merchantInfoBean;//商家信息
    private BottomSlideDialog mBottomSlideDialog;
    private Uri imageUri;
    /**
     * True when the last upload came from the camera, false when it came from the gallery.
     */
    private boolean isCamare = true;
    /**
     * Target of the next upload: -1 storefront, -2 licence, 0 or more a shop image index. The
     * initial -3 matches none, so an upload before any slot is chosen goes nowhere.
     */
    private int imageIndex = -3;
    /**
     * Cleared whenever a presenter call fails.
     */
    private boolean isShowImage = false;

    /**
     * Form values copied from the views at submit time or filled from a loaded record; the submit
     * call sends them as they stand.
     */
    String province, city, county, address, contact, contactTel, inviterName, inveteMobile, name, mobile, remarks;
    int categoryId, timeRange;
    String userid;

    /**
     * Server URLs of the two single-image slots; null or "" fails submit validation.
     */
    private String facadePhoto;//图片
    private String bizLicence;//图片
    List<AddImageView> addImageViewList = new ArrayList<>();
    List<LinearLayout> addImageLinearLayout = new ArrayList<>();
    /**
     * Shop image URLs kept parallel to imageUrlthumbnailList by index; uploads replace or append
     * in both, and deletes remove from both.
     */
    List<String> imageURlList = new ArrayList<>();
    List<String> imageUrlthumbnailList = new ArrayList<>();
    /**
     * Category beans from the server; a picker position indexes this list directly, so it must
     * match the categoryList order built from it.
     */
    private List<CategoryBean> categoryEntitiesBeanList = new ArrayList<>();
    private List<String> categoryList = new ArrayList<>();
    /**
     * Loaded from string-array resources; storeType is used as a position into
     * shopClassificationList.
     */
    private List<String> shopClassificationList;
    private List<String> shopWayEntryList;
    boolean isModify = false;
    private MerchantInformationPresenter merchantInformationPresenter;
    private LoginBean loginBean;
    private CategoryWheelViewDialog categoryWheelViewDialog;
    private InvitationAreaDialog invitationAreaDialog;
    private TimeWheelViewDialog timeWheelViewDialog;
    private CategoryWheelViewDialog timeRangeWheelViewDialog;

    /**
     * Index into shopClassificationList, sent to the server as the store type.
     */
    private int storeType = 0;//店铺分类
    private String openTime;//营业时间
    private String introduce;//简介
    String categoryName;//店铺类型
    private String uploader;//人员
    private String wayEntry;
    private String classification;//店铺分类
    /**
     * 0 means no recommender; any other value makes handleSumit require recommender name and
     * phone.
     */
    int shopWay = 0;
    /**
     * -1000 is the "no id" sentinel, both as the intent default and as the guard before opening
     * voucher settings; a loaded plain record replaces it with the server id.
     */
    private int id = -1000;
    /**
     * While true, back navigation asks for confirmation first; a record under review sets it false
     * so back leaves at once.
     */
    private boolean isShowTips = true;

    private LatLng latLng;
    /**
     * Maps picker positions to the time-range codes sent to the server, and codes back to labels.
     */
    private TimeRangeBean timeRangeBean;/////时间范围
    /**
     * The logged-in mobile; an approved or rejected record stays editable only if this equals the
     * contact phone or the inviter mobile.
     */
    private String userMobile;
    Gson gson = new Gson();
    public PromptDialog promptDialog;
    private TipsDialog tipsDialog, modifycancelDialog;
    private BIgImageDialog bIgImageDialog;
    private MerchantInfoModifyBean merchantInfoModifyBean;
    /**
     * New and old versions of a pending change request; setModifyData compares them field by field
     * to highlight what changed.
     */
    private MerchantInfoModifyBean.DataBean.AfterDataBean afterDataBean;
    private MerchantInfoModifyBean.DataBean.BeforeDataBean beforeDataBean;
    /**
     * Filled from a change-request reply. errno 1 with status 0 means a change is under review,
     * which turns submit into a cancel prompt.
     */
    private int status = 0, errno = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_merchant_information;
    }

    @Override
    protected void init() {
        initView();
    }


    /**
     * Builds the presenter, dialogs, lookup tables and listeners. initView uses the presenter and
     * promptDialog created here, so this must run before it.
     */
    @Override
    protected void initBundleData() {
        //手机号
        userMobile = LoginUtil.getLoginBean(MerchantInformationActivity.this).getMobile();
        //始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        merchantInformationPresenter = new MerchantInformationPresenter(this, this);
        loginBean = SharedPreferencesHelper.load(this, LoginBean.class);
        invitationAreaDialog = new InvitationAreaDialog(this, this);
        promptDialog = new PromptDialog(this);

        // Four labels paired with codes 0 to 3. Record loading indexes timeName with the server's
        // timeRange, so a code outside 0 to 3 throws there.
        timeRangeBean = new TimeRangeBean();
        timeRangeBean.timeName = new String[]{"半年", "一年", "一年半", "两年"};
        timeRangeBean.timeRange = new int[]{0, 1, 2, 3};

        tvBasetitleTitle.setText("商家信息");
        // The strip is reset before the limit is set; at most 8 shop images can be added.
        addImage_layout.reloadAddImage();
        addImage_layout.setMaxLenght(8);

        addImage_layout.setAddImageViewListener(this);
        shopBizLicence.setAddImageViewListener(this);
        shopFacadePhoto.setAddImageViewListener(this);
        // These tags come back as addImageView_flag in deletImage, so deletion can tell the two
        // slots apart.
        shopBizLicence.setImageTag(-2);
        shopFacadePhoto.setImageTag(-1);
        shopClassificationList = Arrays.asList(getResources().getStringArray(R.array.shop_classification));
        shopWayEntryList = Arrays.asList(getResources().getStringArray(R.array.shop_way_entry));
        // Starts at 1, so submit demands recommender details unless an entry-way selection (tag 2)
        // sets position 0; a loaded inviter name or mobile also sets 1.
        shopWay = 1;
        tv_basetitle_ok.setText("优惠管理");
        tv_basetitle_ok.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化
     */
    private void initView() {
        llBasetitle.setBackgroundResource(R.drawable.shape_head_bg);

        shopRecommendName.setVisibility(View.GONE);
        shopRecommendPhone.setVisibility(View.GONE);
        shopRecommendName.getEdittextView().setEnabled(false);
        shopRecommendPhone.getEdittextView().setEnabled(false);

        shopRecommendName.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopRecommendPhone.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));

        shopUserName.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopPhone.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopWayEntry.setTextColor(getResources().getColor(R.color.text_black));
        shopClassification.setTextColor(getResources().getColor(R.color.text_black));
        shopName.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopTlle.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));

        // With no extra the request is made with -1000.
        id = getIntent().getIntExtra("data", -1000);
        merchantInformationPresenter.merchantMinfo(id);
        shop_remarks_ll.setVisibility(View.GONE);
        promptDialog.showLoading("加载中...");

    }

    /**
     * Single callback for every presenter success. The loading prompt is dismissed first, whatever
     * the tag. A wrong cast or parse error is caught and only printed, so the screen stays as it
     * was.
     */
    @Override
    public void showResult(Object object, String methodTag) {
        try {
            promptDialog.dismiss();
            switch (methodTag) {
                // Routes an uploaded URL by imageIndex. For index 0 or more, an index inside the
                // list replaces that entry and any other appends: with two URLs, index 1 replaces
                // the second and index 2 adds a third. Negative indexes go to hanldleImage.
                case "uploadImage": { //上传图片
                    UploadImageBean.DataBean uploadImageBean = (UploadImageBean.DataBean) object;
                    if (uploadImageBean.getUrl() != null) {
                        if (imageIndex >= 0) {//添加到门店图片
                            // The strip is updated before the lists, and the lists are kept in
                            // step separately.
                            addImage_layout.hanldleImage(uploadImageBean.getUrl(), uploadImageBean.getThumbnail());
                            if (imageIndex < imageURlList.size()) {
                                imageURlList.remove(imageIndex);
                                imageURlList.add(imageIndex, uploadImageBean.getUrl());
                                imageUrlthumbnailList.remove(imageIndex);
                                imageUrlthumbnailList.add(imageIndex, uploadImageBean.getThumbnail());
                            } else {
                                imageURlList.add(uploadImageBean.getUrl());
                                imageUrlthumbnailList.add(uploadImageBean.getThumbnail());
                            }

                        } else {//门头照和许可证
                            hanldleImage(uploadImageBean.getUrl(), uploadImageBean.getThumbnail());
                        }
                    }
                }
                break;
                // Rebuilds the name list in server order so wheel position p maps to
                // categoryEntitiesBeanList.get(p). The dialog is created once with tag 0 and shown
                // as soon as data arrives.
                case "category": { //分类
                    categoryEntitiesBeanList = (List<CategoryBean>) object;
                    categoryList = new ArrayList<>();
                    if (categoryEntitiesBeanList != null) {
                        for (int i = 0; i < categoryEntitiesBeanList.size(); i++) {
                            categoryList.add(categoryEntitiesBeanList.get(i).getName());
                        }
                        if (categoryWheelViewDialog == null) {
                            categoryWheelViewDialog = new CategoryWheelViewDialog(this, wheelViewSelectListener, 0);
                        }
                        categoryWheelViewDialog.show(categoryList);
                    }
                }
                break;
                // Passes the area list to the area dialog, which asked for it through getAllArea.
                case "allArea"://获取所有地区
                    List<AreaBean.DataBean> dataList = (List<AreaBean.DataBean>) object;
                    if (invitationAreaDialog != null) {
                        invitationAreaDialog.setDate(dataList);
                    }
                    break;
                // The raw JSON string is parsed twice: first as BaseBean to read errno, then as
                // the full bean that errno selects. errno 0 is a plain record and errno 1 a change
                // request. Any other errno, or missing data, leaves the form empty apart from the
                // dismissed prompt. The view work goes through the Handler message queue.
                case "merchantMinfo":
                    BaseBean baseBean = gson.fromJson((String) object, BaseBean.class);
                    if (baseBean != null) {
                        if (baseBean.errno == 0) {
                            merchantInfoBean = gson.fromJson((String) object, MerchantInfoBean.class);
                            if (merchantInfoBean.getData() != null) {
                                handler.sendEmptyMessage(INIT_DATE);
                            }
                        } else if (baseBean.errno == 1) {
                            merchantInfoModifyBean = gson.fromJson((String) object, MerchantInfoModifyBean.class);
                            if (merchantInfoModifyBean.getData() != null) {
                                handler.sendEmptyMessage(INIT_DATE_MODIFY);
                            }
                        }

                    } else {
                        showToast("请求异常");
                    }
                    break;
                // A reply code of 0 closes the screen; anything else stays and shows a failure
                // toast.
                case "postSave"://提交
                    InvitationBean invitationBean = (InvitationBean) object;
                    if (invitationBean != null && invitationBean.getCode() == 0) {
                        finish();
                    } else {
                        ToastUtils.makeText(mContext, "提交失败");
                    }
                    break;
                // A cancel reply closes the screen without checking its content.
                case "cancerModify":
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failed call only clears isShowImage and dismisses the loading prompt; no message is
     * shown.
     */
    @Override
    public void showError(ApiException e, String methodTag) {
        isShowImage = false;
        promptDialog.dismiss();
    }

    @Override
    public void finish() {
        super.finish();
        setResult(2);
    }

    /**
     * Builds a new bottom sheet with gallery, camera and dismiss buttons on each call and keeps it
     * in mBottomSlideDialog, which the gallery and camera paths dismiss before leaving the app.
     */
    public void showPortraitDialog() {
        MyOnClickListener myOnClickListener = new MyOnClickListener();
        View contentView = View.inflate(getApplicationContext(),
                R.layout.dialog_portraint, null);
        Button albumSelectionBt = (Button) contentView
                .findViewById(R.id.album_selection_bt);
        albumSelectionBt.setOnClickListener(myOnClickListener);

        Button cameraBt = (Button) contentView.findViewById(R.id.camera_bt);
        cameraBt.setOnClickListener(myOnClickListener);

        Button dismissBt = (Button) contentView.findViewById(R.id.dismiss_bt);
        dismissBt.setOnClickListener(myOnClickListener);
        mBottomSlideDialog = new BottomSlideDialog(MerchantInformationActivity.this, R.style.ActionSheetDialogStyle);
        mBottomSlideDialog.setContentView(contentView);
        mBottomSlideDialog.show();
    }

    /**
     * Click handler for the three bottom-sheet buttons.
     */
    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dismiss_bt:
                    mBottomSlideDialog.dismiss();

                    break;
                case R.id.camera_bt:
                    requestCaneraQermissions();
                    break;
                case R.id.album_selection_bt:
                    pickFromGallery();
                    break;
            }
        }

        /**
         * On API 16 and up, without storage read permission, asks for read and camera permission
         * and leaves the sheet open, so the user has to tap again after granting. Otherwise it
         * closes the sheet and opens an image picker whose result arrives as GALLERY_REQUEST_CODE.
         */
        private void pickFromGallery() {
            if (Build.VERSION.SDK_INT >= 16 && ActivityCompat.checkSelfPermission(MerchantInformationActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有读文件的权限，去申请读取文件的权限，系统会弹出权限许可对话框
                ActivityCompat.requestPermissions(MerchantInformationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                        , REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                mBottomSlideDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, GALLERY_REQUEST_CODE);
            }
        }
    }

    /**
     * Takes a photo if storage write and camera permission are held; otherwise EasyPermissions
     * asks with a rationale, and a grant calls this method again through the annotation.
     */
    @AfterPermissionGranted(CAMERA_REQUEST_CODE)
    public void requestCaneraQermissions() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, "需要开启相机权限", CAMERA_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /**
     * Path of the capture file; null until takePhoto first launches the camera, and the camera
     * result is uploaded only when it is set.
     */
    private String mTempPhotoPath;

    /**
     * Checks write permission again with ActivityCompat and asks for it if missing. Otherwise it
     * launches the camera to write a fixed photo.jpg in the external storage root, so each capture
     * overwrites the last.
     */
    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= 16
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //没有写文件的权限，去申请写文件的权限，系统会弹出权限许可对话框
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                    , REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            mBottomSlideDialog.dismiss();
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpg";

            LogUtils.e(" camare ", "---mTempPhotoPath------" + mTempPhotoPath);

            Uri imageUri;
            // From API 24 the camera app gets a content Uri from the FileProvider authority, not a
            // file Uri.
            if (Build.VERSION.SDK_INT >= 24) {//适配7.0
                imageUri = FileProvider.getUriForFile(mContext, "com.ixvorio.byhm.fileprovider", new File(mTempPhotoPath));

            } else {
                imageUri = Uri.fromFile(new File(mTempPhotoPath));
            }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * 删除保存在手机SD卡中的拍照临时文件
     */
    private void deleteTempPhotoFile() {
        // Needs mTempPhotoPath set; the File constructor throws NullPointerException on a null
        // path.
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }


    /**
     * Acts only on RESULT_OK. Camera and gallery results start an upload whose reply reaches
     * showResult under "uploadImage" and lands in the slot imageIndex names. An address result
     * fills the region fields and map position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE://拍照返回，上传图片
                    if (mTempPhotoPath != null) {
                        isCamare = true;
                        File temp = new File(mTempPhotoPath);
                        promptDialog.showLoading("提交中...");
                        // The upload uses a file Uri built from the capture path, whatever Uri the
                        // camera was given.
                        merchantInformationPresenter.Uploadimager(Uri.fromFile(temp));
                    }
                    break;
                case GALLERY_REQUEST_CODE:
                    if (data != null) {
                        isCamare = false;
                        imageUri = data.getData();
                        promptDialog.showLoading("提交中...");
                        merchantInformationPresenter.Uploadimager(imageUri);
                    }
                    break;
                case GET_ADDRESS:
                    // Reads the extras without a null check, so an OK result with no data throws
                    // here. The county is stored from the "district" key.
                    province = data.getExtras().getString("province");
                    city = data.getExtras().getString("city");
                    county = data.getExtras().getString("district");
                    address = data.getExtras().getString("address");
                    shopProvice.setText(province + " " + city + " " + county);
                    shopArea.setText(address);
                    // The LatLng is read from a Bundle nested under "bundle" and kept for the next
                    // address pick and for submit.
                    latLng = (LatLng) data.getExtras().getBundle("bundle").getParcelable("LatLng");
                    break;
            }
        }
    }


    /**
     * Click handler for the form; ButterKnife binds the listed ids.
     */
    @Override
    @OnClick({R.id.shop_category, R.id.heat_backe, R.id.shop_provice, R.id.button_sumit,
            R.id.shop_openTime, R.id.tv_basetitle_ok,
            R.id.shop_classification, R.id.shop_timeRange, R.id.shop_facadePhoto, R.id.shop_bizLicence,
            R.id.invitation_agreement, R.id.invitation_agreement_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heat_backe:
                // While the form is editable, back asks for confirmation because leaving discards
                // the edits.
                if (isShowTips) {
                    showTipsDialog();
                } else {
                    finish();
                }
                break;
            //分类
            case R.id.shop_category:
                // A non-empty cached category list is reused; otherwise the presenter fetches it
                // and showResult shows the wheel.
                if (categoryList != null && categoryList.size() > 0 && categoryWheelViewDialog != null) {
                    categoryWheelViewDialog.show(categoryList);
                } else {
                    merchantInformationPresenter.getCategory();
                }
                break;
            //时间范围
            case R.id.shop_timeRange:
                // Tag 1 makes wheelViewSelectListener store timeRangeBean.timeRange[position].
                if (timeRangeWheelViewDialog == null) {
                    timeRangeWheelViewDialog = new CategoryWheelViewDialog(this, wheelViewSelectListener, 1);
                }
                timeRangeWheelViewDialog.show(Arrays.asList(timeRangeBean.timeName), 1);
                break;
            case R.id.shop_facadePhoto://门头照片

                // The sheet is shown before imageIndex is set, which is fine because the upload
                // result only arrives after a later pick.
                showPortraitDialog();
                imageIndex = -1;
                shopFacadePhoto.setImageTag(-1);
                break;
            case R.id.shop_bizLicence://经营证照
                showPortraitDialog();
                imageIndex = -2;
                shopBizLicence.setImageTag(-2);
                break;

            case R.id.shop_provice://选择所属区域
                // Opens the address picker pre-filled with the current region and position; the
                // result returns under GET_ADDRESS.
                AddressActivity.startActivity(this, province, city, county, address, latLng, GET_ADDRESS);
                break;
            case R.id.invitation_agreement://商家入驻
            case R.id.invitation_agreement_ll://商家入驻
                // Clicking again only clears the checkbox; checking it also shows the full-size
                // image dialog.
                if (invitationAgreement.isSelected()) {
                    invitationAgreement.setSelected(false);
                } else {
                    if (bIgImageDialog == null) {
                        bIgImageDialog = new BIgImageDialog(this);
                    }
                    bIgImageDialog.show(R.drawable.shangjia);
                    invitationAgreement.setSelected(true);
                }
                break;
            case R.id.shop_openTime://营业时间
                if (timeWheelViewDialog == null) {
                    // Created once; each pick sets both the label and the openTime value that is
                    // submitted.
                    timeWheelViewDialog = new TimeWheelViewDialog(this, new TimeWheelViewDialog.WheelViewSelectListener() {
                        @Override
                        public void selectitem(String item) {
                            shopOpenTime.setText(item);
                            openTime = item;
                        }
                    });
                }
                timeWheelViewDialog.show();
                break;
            case R.id.shop_classification: //店铺分类

                // Classification selections come back with tag 3, which sets storeType to the
                // picked position.
                if (timeRangeWheelViewDialog == null) {
                    timeRangeWheelViewDialog = new CategoryWheelViewDialog(this, wheelViewSelectListener, 3);
                }
                timeRangeWheelViewDialog.show(shopClassificationList, 3);
                break;
            case R.id.button_sumit://提交
                handleSumit();
                break;
            case R.id.tv_basetitle_ok:
                // Opens voucher settings only once a real merchant id is known, stored
                // application-wide as a string.
                if (id != -1000) {
                    MyApplication.setMerid(id + "");
                    mContext.startActivity(new Intent(mContext, SettingBussinessVoucherActivity.class));
                }
                break;
        }
    }


    /**
     * Puts an uploaded URL into the single-image slot imageIndex names: -2 licence, -1 storefront.
     * Any other value is ignored.
     */
    public void hanldleImage(String url, String thumbnail) {
        //营业执照
        if (imageIndex == -2) {
            bizLicence = url;
            shopBizLicence.loadImage(bizLicence, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
        }
        //门头照片
        else if (imageIndex == -1) {
            facadePhoto = url;
            shopFacadePhoto.loadImage(facadePhoto, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
        }
    }

    /**
     * 删除图片
     *
     * @param path
     * @param addImageView_flag -2 营业执照 -1 门头照片
     */
    @Override
    public void deletImage(Object path, int addImageView_flag) {
        //营业执照
        if (addImageView_flag == -2) {
            shopBizLicence.getImageView().setImageResource(R.drawable.invitation_apply_addimg);
            bizLicence = null;
        }
        //门头照片
        if (addImageView_flag == -1) {
            shopFacadePhoto.getImageView().setImageResource(R.drawable.invitation_apply_addimg);
            facadePhoto = null;
        }
    }

    @Override
    public void getImage(int tag, int linearLayout_tag) {
        imageIndex = tag;
        showPortraitDialog();

    }

    /**
     * 删除门店图片
     *
     * @param imageURl_index 图片url索引
     */
    @Override
    public void deleteImage(int addImageView_tag, int imageURl_index, int addImage_nowIndex) {
        if (imageURl_index < imageUrlthumbnailList.size()) {
            imageUrlthumbnailList.remove(imageURl_index);
        }
        if (imageURl_index < imageURlList.size()) {
            imageURlList.remove(imageURl_index);
        }
    }

    @Override
    public void areaSelect(String provinceName, String cityName, String countyName) {
        shopProvice.setText(provinceName + " " + cityName + " " + countyName);
        province = provinceName;
        city = cityName;
        county = countyName;
    }

    @Override
    public void getAllArea(String id) {
        if (merchantInformationPresenter != null) {
            merchantInformationPresenter.getAllArea(id);
        }
    }

    //选择控件上传数据回调
    private CategoryWheelViewDialog.WheelViewSelectListener wheelViewSelectListener = new CategoryWheelViewDialog.WheelViewSelectListener() {
        @Override
        public void selectitem(String item, int position, int tag) {
            if (tag == 0) {
                // Position must be a valid index into categoryEntitiesBeanList, which holds when
                // the wheel shows categoryList built from it.
                categoryId = categoryEntitiesBeanList.get(position).getId();
                categoryName = item;
                shopCategory.setText(item);
            } else if (tag == 1) {//时间范围
                timeRange = timeRangeBean.timeRange[position];
                shopTimeRange.setText(item);
            } else if (tag == 2) {//入驻方式
                shopWayEntry.setText(item);
                wayEntry = item;
                shopWay = position;
                // Position 0 hides the recommender inputs, and shopWay 0 drops them from submit
                // validation.
                if (position == 0) {
                    shopRecommendName.setVisibility(View.GONE);
                    shopRecommendPhone.setVisibility(View.GONE);
                } else {
                    shopRecommendName.setVisibility(View.VISIBLE);
                    shopRecommendPhone.setVisibility(View.VISIBLE);
                }
            } else if (tag == 3) {//店铺分类
                storeType = position;
                shopClassification.setText(item);
                classification = item;
            }
        }
    };

    //提交
    private void handleSumit() {
        if (errno == 1 && status == 0) {//修改处理中
            if (promptDialog != null) {
                promptDialog.dismiss();
            }
            showmodifycancelDialog();
            return;
        }
        if (isEmpty(shopClassification.getText().toString())) {
            ToastUtils.makeText(this, "请选择店铺分类");
            return;
        }
        if (isEmpty(shopOpenTime.getText().toString())) {
            ToastUtils.makeText(this, "请选择营业时间");
            return;
        }
        if (isEmpty(shopUserName.getEditText())) {
            ToastUtils.makeText(this, "请输入您的姓名");
            return;
        }
        if (isEmpty(shopPhone.getEditText())) {
            ToastUtils.makeText(this, "请输入手机号码");
            return;
        }
        //推荐
        if (shopWay != 0) {
            if (isEmpty(shopRecommendName.getEditText())) {
                ToastUtils.makeText(this, "请输入推荐人姓名");
                return;
            }
            if (isEmpty(shopRecommendPhone.getEditText())) {
                ToastUtils.makeText(this, "请输入推荐人电话号码");
                return;
            }

        }
        if (isEmpty(shopName.getEditText())) {
            ToastUtils.makeText(this, "请输入店铺名称");
            return;
        }
        if (isEmpty(shopCategory.getText().toString())) {
            ToastUtils.makeText(this, "请选择店铺类型");
            return;
        }

        if (isEmpty(shopTimeRange.getText().toString())) {
            ToastUtils.makeText(this, "请选择入驻时间");
            return;
        }

        if (isEmpty(shopTlle.getEditText())) {
            ToastUtils.makeText(this, "请输入店铺服务电话");
            return;
        }

        if (isEmpty(shopProvice.getText().toString())) {
            ToastUtils.makeText(this, "请选择店铺所属地区");
            return;
        }

        if (isEmpty(shopArea.getText().toString())) {
            ToastUtils.makeText(this, "请输入详细地址");
            return;
        }
        if (isEmpty(shopIntroduce.getText().toString())) {
            ToastUtils.makeText(this, "请输入店铺介绍");
            return;
        }
        if (isEmpty(facadePhoto)) {
            ToastUtils.makeText(this, "请上传店铺门头照");
            return;
        }
        if (isEmpty(bizLicence)) {
            ToastUtils.makeText(this, "请上传店铺营业执照");
            return;
        }
        // At least two shop image URLs are required: with one uploaded, submit stops here.
        if (imageURlList.size() < 2) {
            //上传门店图片
            ToastUtils.makeText(this, "至少上传两张店铺图片");
            return;
        }

        contact = shopUserName.getEditText();
        contactTel = shopPhone.getEditText();
        name = shopName.getEditText();
        mobile = shopTlle.getEditText();
        address = shopArea.getText().toString();
        remarks = shopRemarks.getText().toString();
        introduce = shopIntroduce.getText().toString();

        // Recommender values are read even when hidden and shopWay is 0, so whatever the inputs
        // hold is sent.
        inviterName = shopRecommendName.getEditText();
        inveteMobile = shopRecommendPhone.getEditText();
        merchantInformationPresenter.merchanthelpModify(loginBean.getUserId(), contact, contactTel, inviterName, inveteMobile, name, categoryId, categoryName,
                mobile, province, city, county, address, remarks, facadePhoto, bizLicence, timeRange, imageURlList, loginBean.getToken(), id, storeType, openTime, introduce, latLng);

    }

    /**
     * Only null or "" counts as empty; a string of spaces passes.
     */
    private boolean isEmpty(String info) {
        return info == null || info.equals("");

    }

    /**
     * Lazily built; confirm closes the screen, cancel does nothing and keeps the form.
     */
    private void showTipsDialog() {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this);
            tipsDialog.setContent("\t\t若操作返回，当前的录入和修改的信息将会被清空。请谨慎操作。");
            tipsDialog.setQureListener(new TipsDialog.TipsDialogQureListener() {
                @Override
                public void qureListener() {
                    finish();
                }
            });
            tipsDialog.setCancelListener(new TipsDialog.TipsDialogCancelListener() {
                @Override
                public void cancelListener() {


                }
            });
        }
        tipsDialog.show();
    }

    /**
     * Lazily built yes/no dialog. Yes asks the presenter to cancel the change request by its id;
     * the "cancerModify" reply closes the screen.
     */
    private void showmodifycancelDialog() {
        if (modifycancelDialog == null) {
            modifycancelDialog = new TipsDialog(this);
            modifycancelDialog.setLeftText("否");
            modifycancelDialog.setRightText("是");
            modifycancelDialog.setContent("是否取消本次店铺信息更改申请");
            modifycancelDialog.setQureListener(new TipsDialog.TipsDialogQureListener() {
                @Override
                public void qureListener() {
                    if (merchantInformationPresenter != null)
                        merchantInformationPresenter.cancerModify(merchantInfoModifyBean.getData().getId());
                }
            });
            modifycancelDialog.setCancelListener(new TipsDialog.TipsDialogCancelListener() {
                @Override
                public void cancelListener() {

                }
            });
        }
        modifycancelDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (isShowTips) {
            showTipsDialog();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Turns every form input, the picker fields, the agreement row, the submit button and the
     * three image areas on or off together.
     */
    private void setEditClickbale(boolean enable) {
        shopUserName.getEdittextView().setEnabled(enable);
        shopPhone.getEdittextView().setEnabled(enable);
        shopRecommendPhone.getEdittextView().setEnabled(enable);
        shopRecommendName.getEdittextView().setEnabled(enable);
        shopName.getEdittextView().setEnabled(enable);
        shopTlle.getEdittextView().setEnabled(enable);
        shopArea.setEnabled(enable);
        shopRemarks.setEnabled(enable);
        shopIntroduce.setEnabled(enable);
        shopClassification.setEnabled(enable);

        shopTimeRange.setEnabled(enable);
        shopCategory.setEnabled(enable);
        shopProvice.setEnabled(enable);
        shopOpenTime.setEnabled(enable);

        invitationAgreementLL.setEnabled(enable);
        invitationAgreement.setEnabled(enable);
        buttonSumit.setEnabled(enable);
        shopBizLicence.setViewEnable(enable);
        shopFacadePhoto.setViewEnable(enable);
        addImage_layout.setViewEnable(enable);
        shopBizLicence.setEnabled(enable);
        shopFacadePhoto.setEnabled(enable);
    }

    /**
     * Fills the form from one side of a change request. Review state comes from the errno field
     * and the status parameter. When errno is 1 and status 0, changed fields are marked by
     * comparing afterDataBean with beforeDataBean. The banner and button text follow status: 1
     * approved, 2 rejected, 0 under review.
     */
    private void setModifyData(String contact, String contactTel, String inviterName, String inveteMobile,
                               String name, int category, String categoryName, String mobile, String province,
                               String city, String county, String address, String remarks, String facadePhoto,
                               String bizLicence, int timeRange, List<String> imgUrls, int storeType, String openTime, String introduce,
                               String errmsg, int status) {
        // Shows a blank loading prompt while filling; it is dismissed at the end, or by the
        // Handler's catch if anything throws.
        promptDialog.showLoading("");
        this.bizLicence = bizLicence;
        this.facadePhoto = facadePhoto;
        if (!isEmpty(facadePhoto)) {
            if (errno == 1 && status == 0) {//审核中
                // Under review, the storefront slot is marked modified when the loaded URL differs
                // from the old version's URL.
                if (setModifyColor(facadePhoto, beforeDataBean.getMerchant().getFacadePhoto())) {
                    shopFacadePhoto.setModify(true);
                    shopFacadePhoto.loadImage(facadePhoto, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                } else {
                    shopBizLicence.setModify(false);
                    shopFacadePhoto.loadImage(facadePhoto, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                }

            } else {
                shopBizLicence.setModify(false);
                shopFacadePhoto.loadImage(facadePhoto, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
            }
        }
        if (!isEmpty(bizLicence)) {
            if (errno == 1 && status == 0) {//审核中
                if (setModifyColor(afterDataBean.getMerchant().getBizLicence(), beforeDataBean.getMerchant().getBizLicence())) {
                    shopBizLicence.setModify(true);
                    shopBizLicence.loadImage(bizLicence, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                } else {
                    shopBizLicence.setModify(false);
                    shopBizLicence.loadImage(bizLicence, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                }
            } else {
                shopBizLicence.setModify(false);
                shopBizLicence.loadImage(bizLicence, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
            }

        }
        // A null or empty URL list leaves the current shop images untouched. Full URLs are also
        // used as thumbnails.
        if (imgUrls != null && imgUrls.size() > 0) {
            imageURlList.clear();
            imageURlList.addAll(imgUrls);
            imageUrlthumbnailList.clear();
            imageUrlthumbnailList.addAll(imgUrls);
            if (errno == 1 && status == 0) {//审核中

                // Under review, the strip gets the new URLs plus the old list, so it can compare
                // them.
                addImage_layout.setImageUrl(afterDataBean.getImgUrls(), afterDataBean.getImgUrls(), beforeDataBean.getImgUrls());
            } else {
                addImage_layout.setImageUrl(imgUrls, imageUrlthumbnailList, null);

            }
            addImage_layout.reloadAddImage();
        }
        shopUserName.getEdittextView().setText(contact);
        shopPhone.getEdittextView().setText(contactTel);
        this.inviterName = inviterName;
        this.inveteMobile = inveteMobile;
        shopName.getEdittextView().setText(name);
        shopTlle.getEdittextView().setText(mobile);
        shopArea.setText(address);
        shopRemarks.setText(remarks);
        shopIntroduce.setText(introduce);
        shopOpenTime.setText(openTime);
        if (!isEmpty(inviterName)) {
            shopRecommendName.getEdittextView().setText(inviterName);
            shopRecommendName.setVisibility(View.VISIBLE);
            shopRecommendPhone.setVisibility(View.VISIBLE);
            shopWay = 1;
        }
        if (!isEmpty(inveteMobile)) {
            shopRecommendName.setVisibility(View.VISIBLE);
            shopRecommendPhone.setVisibility(View.VISIBLE);
            shopRecommendPhone.getEdittextView().setText(inveteMobile);
            shopWay = 1;
        }
        //店铺分类
        if (storeType >= 0) {
            shopClassification.setText(shopClassificationList.get(storeType));
        }
        //营业时间
        this.openTime = openTime;
        //简介
        this.introduce = introduce;
        this.categoryId = category;
        this.categoryName = categoryName;
        shopCategory.setText(categoryName);
        this.province = province;
        this.city = city;
        this.county = county;
        this.isModify = true;
        if (!isEmpty(province) && !isEmpty(city) && !isEmpty(county)) {
            shopProvice.setText(province + " " + city + " " + county);
        }
        this.timeRange = timeRange;
        // Throws for a code outside 0 to 3, skipping the banner and highlighting below.
        shopTimeRange.setText(timeRangeBean.timeName[timeRange]);

        // Banner and button for the request outcome: approved invites a new request, and rejected
        // shows the server's reason and invites a resubmit.
        if (status == 1) {//修改成功
            tvBasetitleTitle.setText("基本信息管理");
            information_examine_icon.setImageResource(R.drawable.merchant_information_ok);
            information_examine_title.setText("店铺信息更改申请审核通过");
            information_examine_tips.setVisibility(View.GONE);
            information_examine_other.setVisibility(View.GONE);
            buttonSumit.setText("提交更改申请");
        } else if (status == 2) {//修改失败
            tvBasetitleTitle.setText("基本信息管理");
            information_examine_icon.setImageResource(R.drawable.merchant_information_not);
            information_examine_title.setText("店铺信息更改申请审核不通过!");
            info_head.setVisibility(View.VISIBLE);
            information_examine_tips.setVisibility(View.GONE);
            information_examine_other.setText("原因：" + merchantInfoModifyBean.getErrmsg());
            buttonSumit.setText("重新提交");
        } else if (status == 0) {//处理中
            tvBasetitleTitle.setText("基本信息管理");
            information_examine_icon.setImageResource(R.drawable.merchant_information_ing);
            information_examine_title.setText("店铺信息更改申请审核中!");
            information_examine_tips.setText("您的店铺入驻申请正在审核中，请耐心等候！");
            if (!StringTools.isEmpty(merchantInfoModifyBean.getErrmsg())) {
                information_examine_other.setText("审核时长：" + merchantInfoModifyBean.getErrmsg());
                information_examine_other.setVisibility(View.GONE);
            }
            setEditClickbale(false);
            isShowTips = false;
            invitationAgreementLL.setVisibility(View.GONE);
            buttonSumit.setVisibility(View.INVISIBLE);
            if (errno == 1) {
                buttonSumit.setVisibility(View.VISIBLE);
                buttonSumit.setText("取消申请");
                buttonSumit.setEnabled(true);
                buttonSumit.setClickable(true);
            }
            info_head.setVisibility(View.VISIBLE);
        }
        info_head.setVisibility(View.VISIBLE);
        // Colours each text field whose new value differs from the old one. String fields use
        // setModifyColor, and integer fields use !=.
        if (errno == 1 && status == 0) {

            if (setModifyColor(afterDataBean.getMerchant().getContact(), beforeDataBean.getMerchant().getContact())) {
                shopUserName.getEdittextView().setTextColor(getResources().getColor(R.color.by_merchant_text));
            }

            if (setModifyColor(afterDataBean.getMerchant().getContactTel(), beforeDataBean.getMerchant().getContactTel())) {
                shopPhone.getEdittextView().setTextColor(getResources().getColor(R.color.by_merchant_text));
            }

            if (setModifyColor(afterDataBean.getMerchant().getInviterName(), beforeDataBean.getMerchant().getInviterName())) {
                shopRecommendName.getEdittextView().setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
            if (setModifyColor(afterDataBean.getMerchant().getInveteMobile(), beforeDataBean.getMerchant().getInveteMobile())) {
                shopRecommendPhone.getEdittextView().setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
            if (setModifyColor(afterDataBean.getMerchant().getName(), beforeDataBean.getMerchant().getName())) {
                shopName.getEdittextView().setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
            if (setModifyColor(afterDataBean.getMerchant().getMobile(), beforeDataBean.getMerchant().getMobile())) {
                shopTlle.getEdittextView().setTextColor(getResources().getColor(R.color.by_merchant_text));
            }

            if (setModifyColor(afterDataBean.getMerchant().getAddress(), beforeDataBean.getMerchant().getAddress())) {
                shopArea.setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
            if (setModifyColor(afterDataBean.getMerchant().getRemarks(), beforeDataBean.getMerchant().getRemarks())) {
                shopRemarks.setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
            if (setModifyColor(afterDataBean.getMerchant().getIntroduce(), beforeDataBean.getMerchant().getIntroduce())) {
                shopIntroduce.setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
            if (setModifyColor(afterDataBean.getMerchant().getOpenTime(), beforeDataBean.getMerchant().getOpenTime())) {
                shopOpenTime.setTextColor(getResources().getColor(R.color.by_merchant_text));
            }

            if (afterDataBean.getMerchant().getStoreType() != beforeDataBean.getMerchant().getStoreType()) {

                shopClassification.setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
            if (afterDataBean.getMerchant().getCategory() != beforeDataBean.getMerchant().getCategory()) {
                shopCategory.setTextColor(getResources().getColor(R.color.by_merchant_text));
            }

            // The region field is coloured only when the county differs; province and city are not
            // compared.
            if (setModifyColor(afterDataBean.getMerchant().getCounty(), beforeDataBean.getMerchant().getCounty())) {
                shopProvice.setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
            if (afterDataBean.getMerchant().getTimeRange() != beforeDataBean.getMerchant().getTimeRange()) {

                shopTimeRange.setTextColor(getResources().getColor(R.color.by_merchant_text));
            }
        }
        promptDialog.dismiss();

    }

    /**
     * Resets every highlighted field to black before reuse; the last line leaves the
     * classification field in text_black.
     */
    private void setDefultColor() {
        shopUserName.getEdittextView().setTextColor(getResources().getColor(R.color.black));
        shopPhone.getEdittextView().setTextColor(getResources().getColor(R.color.black));
        shopRecommendName.getEdittextView().setTextColor(getResources().getColor(R.color.black));
        shopRecommendPhone.getEdittextView().setTextColor(getResources().getColor(R.color.black));
        shopName.getEdittextView().setTextColor(getResources().getColor(R.color.black));
        shopTlle.getEdittextView().setTextColor(getResources().getColor(R.color.black));
        shopArea.setTextColor(getResources().getColor(R.color.black));
        shopRemarks.setTextColor(getResources().getColor(R.color.black));
        shopIntroduce.setTextColor(getResources().getColor(R.color.black));
        shopOpenTime.setTextColor(getResources().getColor(R.color.black));
        shopClassification.setTextColor(getResources().getColor(R.color.black));
        shopCategory.setTextColor(getResources().getColor(R.color.black));
        shopProvice.setTextColor(getResources().getColor(R.color.black));
        shopTimeRange.setTextColor(getResources().getColor(R.color.black));
        shopClassification.setTextColor(getResources().getColor(R.color.text_black));
    }


    /**
     * Returns true when the new value differs from the old. A null new value counts as unchanged
     * only when the old one is null or "". Example: after null with before "" gives false, but
     * after "" with before null gives true, because "".equals(null) is false.
     */
    private boolean setModifyColor(String after, String befor) {
        if (after == null) {
            if (befor == null || "".equals(befor)) {
                return false;
            }
            return true;
        }
        if (after.equals(befor)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Handler created on the activity's thread, so the form updates in handleMessage run there.
     * Any exception while filling is caught, the prompt is dismissed and the form is left partly
     * filled.
     */
    private Handler handler = new Handler() {

        @Override

        public void handleMessage(Message message) {

            super.handleMessage(message);

            try {
                switch (message.what) {

                    // Fills the form from a plain record (errno 0), then sets the banner and
                    // editing lock from its status: 0 under review, 1 approved, 2 rejected.
                    case INIT_DATE://初始化商家信息
                        promptDialog.showLoading("");
                        MerchantInfoBean.DataBean.MerchantBean merchantBean = merchantInfoBean.getData().getMerchant();
                        facadePhoto = merchantInfoBean.getData().getMerchant().getFacadePhoto();

                        if (!isEmpty(facadePhoto)) {
                            shopFacadePhoto.loadImage(facadePhoto, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                        }
                        bizLicence = merchantInfoBean.getData().getMerchant().getBizLicence();
                        if (!isEmpty(bizLicence)) {
                            shopBizLicence.loadImage(bizLicence, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                        }
                        // Thumbnails are filled with the full URLs, as in setModifyData.
                        if (merchantInfoBean.getData().getImgUrls() != null && merchantInfoBean.getData().getImgUrls().size() > 0) {
                            imageURlList.clear();
                            imageURlList.addAll(merchantInfoBean.getData().getImgUrls());
                            imageUrlthumbnailList.clear();
                            imageUrlthumbnailList.addAll(merchantInfoBean.getData().getImgUrls());
                            addImage_layout.setImageUrl(imageURlList, imageUrlthumbnailList);
                            addImage_layout.reloadAddImage();
                        }
                        shopUserName.getEdittextView().setText(merchantBean.getContact());
                        shopPhone.getEdittextView().setText(merchantBean.getContactTel());
                        inviterName = merchantBean.getInviterName();
                        inveteMobile = merchantBean.getInveteMobile();
                        shopName.getEdittextView().setText(merchantBean.getName());
                        shopTlle.getEdittextView().setText(merchantBean.getMobile());
                        shopArea.setText(merchantBean.getAddress());
                        shopRemarks.setText(merchantBean.getRemarks());
                        shopIntroduce.setText(merchantBean.getIntroduce());
                        shopOpenTime.setText(merchantBean.getOpenTime());

                        // The server value is used as a position into shopClassificationList
                        // below, so it must be in range.
                        storeType = merchantBean.getStoreType();
                        if (!isEmpty(inviterName)) {
                            shopRecommendName.getEdittextView().setText(inviterName);
                            shopRecommendName.setVisibility(View.VISIBLE);
                            shopRecommendPhone.setVisibility(View.VISIBLE);
                            shopWay = 1;
                        }
                        if (!isEmpty(inveteMobile)) {
                            shopRecommendName.setVisibility(View.VISIBLE);
                            shopRecommendPhone.setVisibility(View.VISIBLE);
                            shopRecommendPhone.getEdittextView().setText(inveteMobile);
                            shopWay = 1;
                        }
                        //店铺分类
                        if (storeType >= 0) {
                            shopClassification.setText(shopClassificationList.get(storeType));
                        }
                        //营业时间
                        openTime = merchantBean.getOpenTime();
                        //简介
                        introduce = merchantBean.getIntroduce();

                        categoryId = merchantBean.getCategory();
                        categoryName = merchantBean.getCategoryName();
                        shopCategory.setText(categoryName);
                        province = merchantBean.getProvince();
                        city = merchantBean.getCity();
                        county = merchantBean.getCounty();
                        uploader = merchantBean.getUploader();
                        if ("1".equals(uploader)) {
                            shopWayEntry.setText("协助入驻");
                        } else {
                            shopWayEntry.setText("自主入驻");
                        }
                        // The server id replaces the intent id and is later used for voucher
                        // settings and submit.
                        id = merchantBean.getId();
                        isModify = true;
                        if (!isEmpty(province) && !isEmpty(city) && !isEmpty(county)) {
                            shopProvice.setText(province + " " + city + " " + county);
                        }
                        timeRange = merchantBean.getTimeRange();
                        promptDialog.dismiss();
                        // The loading prompt is already dismissed, so an out-of-range timeRange
                        // throwing here skips the position and status steps that follow.
                        shopTimeRange.setText(timeRangeBean.timeName[timeRange]);

                        // Position is set only when both strings are non-empty; otherwise latLng
                        // keeps its earlier value.
                        if (!StringTools.isEmpty(merchantBean.getLat()) && !StringTools.isEmpty(merchantBean.getLng()))
                            latLng = new LatLng(StringTools.strToDouble(merchantBean.getLat()), StringTools.strToDouble(merchantBean.getLng()));
                        //审核状态 0 审核中 1.通过  2.不通过
                        if (merchantBean.getStatus() == 1) {
                            information_examine_icon.setImageResource(R.drawable.merchant_information_ok);
                            information_examine_title.setText("店铺审核通过");
                            information_examine_tips.setText("您的店铺入驻申请已通过");
                            information_examine_other.setVisibility(View.GONE);
                            buttonSumit.setText("提交更改申请");
                            // An approved record stays editable only for the user whose login
                            // mobile is the contact phone or the inviter mobile; anyone else sees
                            // it read-only, without submit or voucher access.
                            if (!userMobile.equals(shopPhone.getEditText()) && !userMobile.equals(inveteMobile)) {
                                setEditClickbale(false);
                                buttonSumit.setVisibility(View.INVISIBLE);
                                tv_basetitle_ok.setVisibility(View.INVISIBLE);
                            }

                        } else if (merchantBean.getStatus() == 2) {
                            tvBasetitleTitle.setText("基本信息管理");
                            information_examine_icon.setImageResource(R.drawable.merchant_information_not);
                            information_examine_title.setText("店铺审核不通过!");
                            info_head.setVisibility(View.VISIBLE);
                            information_examine_tips.setText("您的店铺入驻申请审核不通过，请重新提交审核");
                            information_examine_other.setText("原因：" + merchantInfoBean.getErrmsg());
                            invitationAgreementLL.setVisibility(View.GONE);
                            buttonSumit.setText("重新提交");
                            if (!userMobile.equals(shopPhone.getEditText()) && !userMobile.equals(inveteMobile)) {
                                setEditClickbale(false);
                                buttonSumit.setVisibility(View.INVISIBLE);
                                tv_basetitle_ok.setVisibility(View.INVISIBLE);
                            }

                        } else if (merchantBean.getStatus() == 0) {
                            tvBasetitleTitle.setText("基本信息管理");
                            information_examine_icon.setImageResource(R.drawable.merchant_information_ing);
                            information_examine_title.setText("店铺审核中!");
                            information_examine_tips.setText("您的店铺入驻申请正在审核中，请耐心等候！");
                            if (!StringTools.isEmpty(merchantInfoBean.getErrmsg())) {
                                information_examine_other.setText("审核时长：" + merchantInfoBean.getErrmsg());
                            }
                            setEditClickbale(false);
                            isShowTips = false;
                            invitationAgreementLL.setVisibility(View.GONE);
                            buttonSumit.setVisibility(View.INVISIBLE);
                            info_head.setVisibility(View.VISIBLE);
                            tv_basetitle_ok.setVisibility(View.INVISIBLE);
                        }
                        info_head.setVisibility(View.VISIBLE);
                        break;
                    // Handles a change-request reply and returns early if its data is missing. It
                    // stores errno, status and both versions, then fills the form only when errno
                    // is 1.
                    case INIT_DATE_MODIFY:

                        if (merchantInfoModifyBean == null || merchantInfoModifyBean.getData() == null) {
                            return;
                        }
                        errno = merchantInfoModifyBean.getErrno();
                        status = merchantInfoModifyBean.getData().getStatus();
                        afterDataBean = merchantInfoModifyBean.getData().getAfterData();
                        beforeDataBean = merchantInfoModifyBean.getData().getBeforeData();
                        if (errno == 1) {
                            MerchantInfoModifyBean.DataBean.MerchantBean merchant;
                            // A rejected request (status 2) shows the old version with its
                            // category name. Otherwise the new version is shown, with the category
                            // name from the data level.
                            if (status == 2) {
                                merchant = beforeDataBean.getMerchant();
                                setModifyData(merchant.getContact(), merchant.getContactTel(), merchant.getInviterName(),
                                        merchant.getInveteMobile(), merchant.getName(), merchant.getCategory(), merchant.getCategoryName(),
                                        merchant.getMobile(), merchant.getProvince(), merchant.getCity(), merchant.getCounty(),
                                        merchant.getAddress(), merchant.getRemarks(), merchant.getFacadePhoto(), merchant.getBizLicence(),
                                        merchant.getTimeRange(), beforeDataBean.getImgUrls(), merchant.getStoreType(),
                                        merchant.getOpenTime(), merchant.getIntroduce(), merchantInfoModifyBean.getErrmsg(), status);
                            } else {
                                merchant = afterDataBean.getMerchant();
                                setModifyData(merchant.getContact(), merchant.getContactTel(), merchant.getInviterName(),
                                        merchant.getInveteMobile(), merchant.getName(), merchant.getCategory(), merchantInfoModifyBean.getData().categoryName,
                                        merchant.getMobile(), merchant.getProvince(), merchant.getCity(), merchant.getCounty(),
                                        merchant.getAddress(), merchant.getRemarks(), merchant.getFacadePhoto(), merchant.getBizLicence(),
                                        merchant.getTimeRange(), afterDataBean.getImgUrls(), merchant.getStoreType(),
                                        merchant.getOpenTime(), merchant.getIntroduce(), merchantInfoModifyBean.getErrmsg(), status);
                            }
                            if (!StringTools.isEmpty(merchant.getLat()) && !StringTools.isEmpty(merchant.getLng()))
                                latLng = new LatLng(StringTools.strToDouble(merchant.getLat()), StringTools.strToDouble(merchant.getLng()));
                            // The entry-way label always comes from the new version's uploader,
                            // whichever version filled the form.
                            uploader = afterDataBean.getMerchant().getUploader() + "";
                            if ("1".equals(uploader)) {
                                shopWayEntry.setText("协助入驻");
                            } else {
                                shopWayEntry.setText("自主入驻");
                            }
                        }

                        break;
                    // Restores default colours, re-enables editing, relabels submit and
                    // re-requests the record for the same id, whose reply goes through showResult
                    // again.
                    case INIT_DATE_MODIFY_CANCEL:

                        setDefultColor();
                        setEditClickbale(true);
                        buttonSumit.setText("确定修改");
                        if (promptDialog != null) {
                            promptDialog.showLoading("");
                        }
                        merchantInformationPresenter.merchantMinfo(id);

                        break;
                }
            } catch (Exception e) {
                promptDialog.dismiss();

                e.printStackTrace();
            }
        }
    };

}
