/*
 * Lets a merchant view and edit their shop's registration record, including uploading the photos
 * it needs, and send the changes back through ShopMessageManagePresenter. initBundleData creates
 * the presenter, reads the saved LoginBean and asks for the category list; initView then requests
 * the merchant record with the login token. Every presenter reply arrives in showResult, keyed by
 * a method tag. The merchant record is posted to the handler, which copies it into the form, and
 * an uploaded image URL is routed by the shared imageIndex and addImageType fields, which the
 * image callbacks set before the picker sheet opens. handleSumit checks the form field by field
 * and then calls update with the collected values.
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
import android.support.v7.widget.GridLayoutManager;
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
import com.ixvorio.byhm.adapter.ImageSwipRecyclerViewAdapter;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.dialog.BottomSlideDialog;
import com.ixvorio.byhm.dialog.CategoryWheelViewDialog;
import com.ixvorio.byhm.dialog.InvitationAreaDialog;
import com.ixvorio.byhm.dialog.TimeWheelViewDialog;
import com.ixvorio.byhm.dialog.TipsDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.map.AddressActivity;
import com.ixvorio.byhm.model.bean.AreaBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.MerchantInfoBean;
import com.ixvorio.byhm.model.bean.TimeRangeBean;
import com.ixvorio.byhm.model.bean.UploadImageBean;
import com.ixvorio.byhm.presenter.ShopMessageManagePresenter;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.youhui.SettingBussinessVoucherActivity;
import com.ixvorio.byhm.widget.AddImageView;
import com.ixvorio.byhm.widget.AddImageViewLinearLayout;
import com.ixvorio.byhm.widget.LinearLayoutInputView;
import com.ixvorio.byhm.widget.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides the view clicks, it receives the callbacks of the area dialog, the single-image views,
 * the multi-image rows and the swipe image adapter, so widget events from every picker land in
 * this one activity.
 */
public class ShopMessageManageActivity extends BaseActivity implements View.OnClickListener, InvitationAreaDialog.AreaSelectListener, AddImageViewLinearLayout.AddImageViewLinearLayoutListener, AddImageView.AddImageViewListener,ImageSwipRecyclerViewAdapter.ImageSwipListener{
    @BindView(R.id.shop_classification)
    TextView shopClassification;//店铺分类
    @BindView(R.id.shop_name)
    LinearLayoutInputView shopName;//店铺名称
    @BindView(R.id.shop_category)
    TextView shopCategory;//店铺类型
    @BindView(R.id.shop_provice)
    TextView shopProvice;//区域选取
    @BindView(R.id.shop_timeRange)
    TextView shopTimeRange;//入住时间
    @BindView(R.id.shop_area)
    EditText shopArea;//详细地址
    @BindView(R.id.shop_user_name)
    LinearLayoutInputView shopUserName;//创建用户名称
    @BindView(R.id.shop_phone)
    LinearLayoutInputView shopPhone;//创建用户手机号
    @BindView(R.id.shop_tlle)
    LinearLayoutInputView shopTlle;//店铺客服电话
    @BindView(R.id.shop_recommend_name)
    LinearLayoutInputView shopRecommendName;//推荐人
    @BindView(R.id.shop_recommend_phone)
    LinearLayoutInputView shopRecommendPhone;//推荐人电话
    @BindView(R.id.shop_openTime)
    TextView shopOpenTime;//营业时间
    @BindView(R.id.shop_way_entry)
    TextView shopWay;//入驻方式
    @BindView(R.id.shop_introduce)
    EditText shopIntroduce;//店铺介绍
    @BindView(R.id.shop_remarks)
    EditText shopRemarks;//备注
    @BindView(R.id.shop_bizLicence)
    AddImageView shopBizLicence;//营业执照
    @BindView(R.id.shop_facadePhoto)
    AddImageView shopFacadePhoto;//门头照片
    @BindView(R.id.addImage_shopImage)
    AddImageViewLinearLayout addImageShopImage;//店铺图片
    @BindView(R.id.addImage_otherImage)
    AddImageViewLinearLayout addImageOtherImage;//资质图片
    @BindView(R.id.swipmenrecycerview)
    SwipeMenuRecyclerView swipmenrecycerview;
    private ShopMessageManagePresenter shopMessageManagePresenter;
    private  String mTempPhotoPath;//拍照临时图片
    /**
     * The message code the handler uses to fill the form once the merchant record has been parsed.
     */
    private final int INIT_DATE =103;
    private TipsDialog tipsDialog;//提示dialog
    private LoginBean loginBean;
    private TimeRangeBean timeRangeBean;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int GET_ADDRESS = 3;
    private static final int CAMERA_VALUE = 1;
    private BottomSlideDialog mBottomSlideDialog;
    private boolean isCamare =true;
    /**
     * Targets the next uploaded image. -2 means the business licence view, -1 the facade view, and
     * 0 or more a slot in the row chosen by addImageType. It starts at -3, which matches no
     * target.
     */
    private int imageIndex = -3;//用来区分是否是单个图片
    private boolean isShowImage =false;
    private Uri imageUri;//相册选取图片的Uri
    List<AddImageView> addImageViewList = new ArrayList<>();
    List<LinearLayout> addImageLinearLayout = new ArrayList<>();
    /**
     * URLs of the shop images, sent on submit. Submission needs at least two. Upload results
     * replace an entry at imageIndex or append one.
     */
    List<String> imageURlList = new ArrayList<>();
    List<String> imageUrlthumbnailList = new ArrayList<>();
    /**
     * URLs of the qualification images, filled the same way as imageURlList when addImageType is
     * 1.
     */
    List<String> imageURlOtherList = new ArrayList<>();
    List<String> imageUrlthumbnailOtherList = new ArrayList<>();
    /**
     * Holds the category beans in the same order as the names in categoryList. The picker returns
     * a position in the name list, and that position is used to look up the bean's id here.
     */
    private List<CategoryBean> categoryEntitiesBeanList = new ArrayList<>();
    private List<String> categoryList = new ArrayList<>();
    private CategoryWheelViewDialog categoryWheelViewDialog;
    private  CategoryWheelViewDialog timeRangeWheelViewDialog;
    private InvitationAreaDialog invitationAreaDialog;
    /**
     * categoryId and categoryName come from the loaded record and are replaced when the user picks
     * a category. Both are sent on submit.
     */
    int categoryId;
    String categoryName;
    private int addImageType = 0;//0是店铺，1是资质
    String province;
    String city;
    String county;
    String address;
    String inviterName;
    String inveteMobile;
    String remarks;
    private String introduce;
    private String facadePhoto;
    private String bizLicence;
    private String openTime;
    LatLng latLng;
    /**
     * A position in timeRangeBean.timeName (0 to 3). The handler uses it as an array index, so it
     * must stay in that range.
     */
    int timeRange;
    /**
     * A position in shopClassificationList, set from the record or from the classification picker.
     */
    private int storeType = 0;
    String  contact;
    String  contactTel;
    String  name;
    String mobile;
    String userid;
    /**
     * The merchant id from the loaded record. It is passed to update and stored in MyApplication
     * before the voucher screen opens.
     */
    private int id;
    private List<String> shopClassificationList;
    private TimeWheelViewDialog timeWheelViewDialog;
    private MerchantInfoBean merchantInfoBean;
    private Gson gson = new Gson();
    public PromptDialog promptDialog;// 提示Dialog
    /**
     * Request codes for storage permission, used by pickFromGallery and takePhoto when a
     * permission is missing.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION =102;
    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ll_basetitle)
    LinearLayout llBasetitle;
    @BindView(R.id.tv_basetitle_ok)
    TextView tv_basetitle_ok;
    private ImageSwipRecyclerViewAdapter imageSwipRecyclerViewAdapter;
    @BindView(R.id.info_head)
    View info_head;
   @BindView(R.id.information_examine_icon)
    ImageView information_examine_icon;
   @BindView(R.id.information_examine_title)
    TextView information_examine_title;
    @BindView(R.id.information_examine_tips)
    TextView information_examine_tips;
    @BindView(R.id.shop_remarks_ll)
    LinearLayout shop_remarks_ll;
    /**
     * Fills the form on the thread that created the activity, from the merchantInfoBean that
     * showResult has just checked. Any exception, such as an index outside a lookup array, is
     * caught, the loading dialog is dismissed and the remaining fields stay unfilled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case INIT_DATE:
                        promptDialog.showLoading("");
                        MerchantInfoBean.DataBean.MerchantBean merchantBean = merchantInfoBean.getData().getMerchant();
                        // A row is replaced only when the server list is non-empty, so an empty
                        // list keeps the rows set up in initView. The same list is passed as both
                        // the full URLs and the thumbnails.
                        if (merchantInfoBean.getData().getImgUrls()!=null&&merchantInfoBean.getData().getImgUrls().size()>0){
                            imageURlList.clear();
                            imageURlList.addAll(merchantInfoBean.getData().getImgUrls());
                            addImageShopImage.setImageUrl(merchantInfoBean.getData().getImgUrls(),merchantInfoBean.getData().getImgUrls());
                            addImageShopImage.reloadAddImage();
                        }
                        if (merchantInfoBean.getData().getOtherQualication()!=null&&merchantInfoBean.getData().getOtherQualication().size()>0){
                            imageURlOtherList.clear();
                            imageURlOtherList.addAll(merchantInfoBean.getData().getOtherQualication());
                            addImageOtherImage.setImageUrl(imageURlOtherList,imageURlOtherList);
                            addImageOtherImage.reloadAddImage();
                        }
                       // These are read into fields as well as shown, because handleSumit
                       // validates the fields rather than the image views.
                       facadePhoto = merchantInfoBean.getData().getMerchant().getFacadePhoto();
                        if (!isEmpty(facadePhoto)){
                            shopFacadePhoto.loadImage(facadePhoto,R.drawable.invitation_apply_addimg,R.drawable.invitation_apply_addimg);
                        }
                        bizLicence = merchantInfoBean.getData().getMerchant().getBizLicence();
                        if (!isEmpty(bizLicence)){
                            shopBizLicence.loadImage(bizLicence,R.drawable.invitation_apply_addimg,R.drawable.invitation_apply_addimg);
                        }
                        timeRange = merchantBean.getTimeRange();
                        // The time range maps to a label by index. For example, 2 gives
                        // timeName[2], the third label set in initBundleData.
                        if (timeRange>=0){
                            shopTimeRange.setText(timeRangeBean.timeName[timeRange]);
                        }
                        shopUserName.getEdittextView().setText(merchantBean.getContact());
                        shopPhone.getEdittextView().setText(merchantBean.getContactTel());
                        shopOpenTime.setText(merchantBean.getOpenTime());
                        shopIntroduce.setText(merchantBean.getIntroduce());
                        shopRemarks.setText(merchantBean.getRemarks());
                        storeType = merchantBean.getStoreType();
                        inviterName = merchantBean.getInviterName();
                        inveteMobile = merchantBean.getInveteMobile();
                        // If either referrer field is non-empty, both referrer rows are shown and
                        // the entry-way label changes from the default set in initBundleData.
                        if (!isEmpty(inviterName)) {
                            shopRecommendName.getEdittextView().setText(inviterName);
                            shopRecommendName.setVisibility(View.VISIBLE);
                            shopRecommendPhone.setVisibility(View.VISIBLE);
                            shopWay.setText("协助入驻");
                        }
                        if (!isEmpty(inveteMobile)) {
                            shopRecommendPhone.getEdittextView().setText(inveteMobile);
                            shopRecommendName.setVisibility(View.VISIBLE);
                            shopRecommendPhone.setVisibility(View.VISIBLE);
                            shopWay.setText("协助入驻");
                        }
                        shopName.getEdittextView().setText(merchantBean.getName());
                        shopTlle.getEdittextView().setText(merchantBean.getMobile());
                        shopArea.setText(merchantBean.getAddress());
                        categoryId = merchantBean.getCategory();
                        categoryName = merchantBean.getCategoryName();
                        shopCategory.setText(categoryName);
                        province = merchantBean.getProvince();
                        city = merchantBean.getCity();
                        county = merchantBean.getCounty();
                        id = merchantBean.getId();
                        openTime = merchantBean.getOpenTime();
                        // The area text is built only when province is present. city or county may
                        // still be null and would then be printed as "null".
                        if (!isEmpty(province)) {
                            shopProvice.setText(province + " " + city + " " + county);
                        }
                        // The location is rebuilt only when both coordinate strings are non-empty.
                        // Otherwise latLng keeps its previous value, which may be null.
                        if (!StringTools.isEmpty(merchantBean.getLat())&&!StringTools.isEmpty(merchantBean.getLng())){
                            latLng = new LatLng(StringTools.strToDouble(merchantBean.getLat()),StringTools.strToDouble(merchantBean.getLng()));
                        }
                        if (storeType>=0){
                            shopClassification.setText(shopClassificationList.get(storeType));
                        }
                        if (!isEmpty(openTime)) {
                            shopOpenTime.setText(openTime);
                        }
                        // Only status 1 changes the header to the approved icon and texts. Any
                        // other status keeps the layout's defaults.
                        if (merchantBean.getStatus()==1){
                            information_examine_icon.setImageResource(R.drawable.merchant_information_ok);
                            information_examine_title.setText("店铺审核通过");
                            information_examine_tips.setText("您的店铺入驻申请已通过");
                        }
                        promptDialog.dismiss();
                        break;
                }
            } catch (Exception e) {
                promptDialog.dismiss();
                e.printStackTrace();
            }
        }
    };
    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_messge_manage;
    }

    @Override
    protected void init() {
        initView();

    }
    @Override
    protected void initBundleData() {
        // Keeps the soft keyboard hidden when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        shopMessageManagePresenter = new ShopMessageManagePresenter(this,this);
        loginBean = SharedPreferencesHelper.load(this,LoginBean.class);
        invitationAreaDialog = new InvitationAreaDialog(this,this);
        promptDialog = new PromptDialog(this);
        timeRangeBean = new TimeRangeBean();
        // The names and values are parallel, and each value equals its index. The time-range
        // picker relies on this when it turns a position into timeRange.
        timeRangeBean.timeName = new String[]{"半年","一年","一年半","两年"};
        timeRangeBean.timeRange = new int[]{0,1,2,3};
        tvBasetitleTitle.setText("店铺管理信息");
        shopWay.setText("自主入驻");
        tv_basetitle_ok.setText("优惠管理");
        tv_basetitle_ok.setVisibility(View.VISIBLE);
        // The referrer fields are read-only and hidden. They appear only when the loaded record
        // has referrer data, but handleSumit still reads their text.
        shopRecommendName.getEdittextView().setEnabled(false);
        shopRecommendPhone.getEdittextView().setEnabled(false);
        shopRecommendName.setVisibility(View.GONE);
        shopRecommendPhone.setVisibility(View.GONE);
        shopRecommendName.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopRecommendPhone.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopUserName.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopPhone.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopWay.setTextColor(getResources().getColor(R.color.text_black));
        shopClassification.setTextColor(getResources().getColor(R.color.text_black));
        shopName.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        shopTlle.getEdittextView().setTextColor(getResources().getColor(R.color.text_black));
        // Classification names come from a string array resource and are indexed by storeType.
        shopClassificationList = Arrays.asList(getResources().getStringArray(R.array.shop_classification));
        shopMessageManagePresenter.getCategory();
    }
    private void initView(){
        // The shop row holds at most 8 images and the qualification row at most 4. Each row is
        // given a type (0 shop, 1 qualification), which it reports back in getImage and
        // deleteImage.
        addImageShopImage.setMaxLenght(8);
        addImageOtherImage.setMaxLenght(4);
        addImageOtherImage.setType(1);
        addImageShopImage.setType(0);
        addImageOtherImage.setAddImageViewListener(this);
        addImageShopImage.setAddImageViewListener(this);
        addImageShopImage.reloadAddImage();
        addImageOtherImage.reloadAddImage();
        shopBizLicence.setAddImageViewListener(this);
        shopFacadePhoto.setAddImageViewListener(this);
        // The tags -2 and -1 are what deletImage receives, so it can tell the licence view from
        // the facade view.
        shopBizLicence.setImageTag(-2);
        shopFacadePhoto.setImageTag(-1);
        llBasetitle.setBackgroundResource(R.drawable.shape_head_bg);
        // Requests the merchant record. The reply comes back to showResult under the tag
        // "merchanInfo".
        shopMessageManagePresenter.merchantInfo(loginBean.getToken());
        shop_remarks_ll.setVisibility(View.GONE);
    }

    @Override
    public void showResult(Object object, String methodTag) {
        // The loading dialog is dismissed first for every tag. Exceptions, including a failed cast
        // or JSON parse, are only printed.
        try {
            promptDialog.dismiss();
            switch (methodTag){
                case "uploadImage":
                    UploadImageBean.DataBean dataBean = (UploadImageBean.DataBean) object;
                    // When imageIndex is a slot index and that slot already has a URL, the URL is
                    // replaced in place; otherwise it is appended. For example, with [a, b], index
                    // 1 gives [a, new] and index 2 gives [a, b, new].
                    if (imageIndex >=0) {
                        if (addImageType==0){
                            addImageShopImage.hanldleImage(dataBean.getUrl(),dataBean.getThumbnail());
                            if (imageIndex < imageURlList.size()) {
                                 imageURlList.remove(imageIndex);
                                 imageURlList.add(imageIndex,dataBean.getUrl());
                            } else {
                                imageURlList.add(dataBean.getUrl());
                            }
                        }else {
                            addImageOtherImage.hanldleImage(dataBean.getUrl(),dataBean.getThumbnail());
                            if (imageIndex < imageURlOtherList.size()) {
                                 imageURlOtherList.remove(imageIndex);
                                 imageURlOtherList.add(imageIndex,dataBean.getUrl());
                            } else {
                                imageURlOtherList.add(dataBean.getUrl());
                            }
                        }
                    }else {
                        // A negative imageIndex goes to hanldleImage, which handles only -2 and
                        // -1.
                        hanldleImage(dataBean.getUrl(),dataBean.getThumbnail());
                    }
                    break;
                case "category":
                    categoryEntitiesBeanList = (List<CategoryBean>) object;
                    // Rebuilds the name list in the same order as the beans, so a picker position
                    // can index categoryEntitiesBeanList.
                    categoryList = new ArrayList<>();
                    if (categoryEntitiesBeanList !=null){
                        for (int i=0;i<categoryEntitiesBeanList.size();i++){
                            categoryList.add(categoryEntitiesBeanList.get(i).getName());
                        }
                        // The category and classification pickers share this dialog field.
                        // Whichever path creates it first supplies the constructor's last
                        // argument, and each show call passes its own tag.
                        if (categoryWheelViewDialog == null){
                            categoryWheelViewDialog = new CategoryWheelViewDialog(this,wheelViewSelectListener,0);
                        }
                    }
                    break;
                case "merchanInfo":
                    // The reply is parsed from its string form. If errno is not 0 or data is
                    // missing, the user gets a toast and the screen closes.
                    merchantInfoBean = gson.fromJson(object.toString(), MerchantInfoBean.class);
                    if (merchantInfoBean !=null&&merchantInfoBean.getErrno()== 0&&merchantInfoBean.getData()!=null) {
                        handler.sendEmptyMessage(INIT_DATE);
                    }else {
                        ToastUtils.makeText(ShopMessageManageActivity.this, "请求异常");
                        finish();
                    }
                    break;
                case "allArea":
                    // Area lists requested through getAllArea are passed to the area dialog, if it
                    // exists.
                    List<AreaBean.DataBean> dataBeanList = (List<AreaBean.DataBean>) object;
                    if (invitationAreaDialog !=null){
                        invitationAreaDialog.setDate(dataBeanList);
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void showError(ApiException e, String methodTag) {
        // A failed request clears the flag and removes the loading dialog. No message is shown.
        isShowImage = false;
        promptDialog.dismiss();
    }
    /**
     * 显示弹出式底部对话框
     */
    public void showPortraitDialog() {
        // A new bottom sheet is created on each call and stored in mBottomSlideDialog. The
        // gallery, camera and cancel paths dismiss whichever sheet was stored last.
        MyOnClickListener onClickListener = new MyOnClickListener();
        View view = View.inflate(getApplicationContext(), R.layout.dialog_portraint, null);
        Button album_selection_bt = (Button) view.findViewById(R.id.album_selection_bt);
        album_selection_bt.setOnClickListener(onClickListener);
        Button camera_bt = (Button) view.findViewById(R.id.camera_bt);
        camera_bt.setOnClickListener(onClickListener);
        Button dismiss_bt = (Button) view.findViewById(R.id.dismiss_bt);
        dismiss_bt.setOnClickListener(onClickListener);
        mBottomSlideDialog = new BottomSlideDialog(ShopMessageManageActivity.this, R.style.ActionSheetDialogStyle);
        mBottomSlideDialog.setContentView(view);
        mBottomSlideDialog.show();
    }
    /**
     * The annotation's CAMERA_VALUE matches the request below, so EasyPermissions calls this
     * method again once both permissions are granted, and the photo is then taken.
     */
    @AfterPermissionGranted(CAMERA_VALUE)
    public void  requestCaneraQermissions(){
        if (EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            takePhoto();
        } else {
            EasyPermissions.requestPermissions(this, "需要开启相机权限",
                    CAMERA_VALUE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }
    /**
     * Handles the three sheet buttons: gallery, camera after a permission check, and cancel.
     */
    class  MyOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.album_selection_bt:
                    pickFromGallery();
                    break;
                case R.id.camera_bt:
                    requestCaneraQermissions();
                    break;
                case R.id.dismiss_bt:
                    mBottomSlideDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
        private void pickFromGallery() {
            // On API 16 and above, without read-storage permission, this requests storage and
            // camera access and returns without opening the picker, so the sheet stays open.
            // Otherwise the sheet closes and the gallery picker starts with GALLERY_REQUEST_CODE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && ActivityCompat.checkSelfPermission(ShopMessageManageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ShopMessageManageActivity.this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            } else {
                mBottomSlideDialog.dismiss();
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
            }
        }

    }
    private void takePhoto() {
        // Same guard for write-storage permission. When it is granted, the camera writes to one
        // fixed file at the external storage root, so each capture overwrites the previous one.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                && (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        } else {
            mBottomSlideDialog.dismiss();
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpg";
            LogUtils.e(" camare ","---mTempPhotoPath------"+mTempPhotoPath);
            Uri uri;
            // From API 24 the file is shared through FileProvider, whose authority string must
            // match the provider declared for the app. Older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext,"com.ixvorio.byhm.fileprovider",new File(mTempPhotoPath));
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // 开启一个带有返回值的Activity，请求码为CAMERA_REQUEST_CODE
            startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
        }
    }
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Each accepted image is uploaded at once, and the result
        // comes back to showResult as "uploadImage".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    if (data != null) {
                        isCamare = false;
                        imageUri = data.getData();
                        promptDialog.showLoading("提交中...");
                        shopMessageManagePresenter.Uploadimager(imageUri);
                    }
                    break;
                // The camera result is read from mTempPhotoPath, set in takePhoto, rather than
                // from the returned intent. It is uploaded as a file URI.
                case CAMERA_REQUEST_CODE:
                    if (mTempPhotoPath != null) {
                        isCamare = true;
                        File temp = new File(mTempPhotoPath);
                        promptDialog.showLoading("提交中...");
                        shopMessageManagePresenter.Uploadimager(Uri.fromFile(temp));
                    }
                    break;
                // Reads the address picked in AddressActivity from the keys "province", "city",
                // "district" and "address", and the coordinates from the nested bundle "bundle"
                // under "LatLng". This branch assumes data and its extras are present.
                case GET_ADDRESS:
                    province = data.getExtras().getString("province");
                    city =   data.getExtras().getString("city");
                    county =   data.getExtras().getString("district");
                    address = data.getExtras().getString("address");
                    shopProvice.setText(province+" "+city+" "+county);
                    shopArea.setText(address);
                    latLng = data.getExtras().getBundle("bundle").getParcelable("LatLng");
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.button_sumit,R.id.shop_classification,R.id.shop_openTime,R.id.shop_provice,R.id.heat_backe,
            R.id.shop_bizLicence,R.id.shop_facadePhoto,R.id.shop_category,R.id.tv_basetitle_ok,R.id.shop_timeRange})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shop_category:
                // The category picker opens only after the category reply has filled the name list
                // and created the dialog.
                if (categoryList!=null&&categoryList.size()>0){
                    if (categoryWheelViewDialog!=null){
                        categoryWheelViewDialog.show(categoryList,0);
                    }
                }
                break;
            case R.id.shop_timeRange:
                if (timeRangeWheelViewDialog == null){
                    timeRangeWheelViewDialog = new CategoryWheelViewDialog(this,wheelViewSelectListener,2);
                }
                // The picker gets the time-range labels and tag 2, and the listener turns the
                // chosen position into timeRange.
                timeRangeWheelViewDialog.show(Arrays.asList(timeRangeBean.timeName),2);
                break;
            case R.id.button_sumit:
                handleSumit();
                break;
            case R.id.shop_classification:
                if (categoryWheelViewDialog == null){
                    categoryWheelViewDialog = new CategoryWheelViewDialog(this,wheelViewSelectListener,1);
                }
                categoryWheelViewDialog.show(shopClassificationList,1);
                break;
            case R.id.shop_openTime:
                if (timeWheelViewDialog == null){
                    timeWheelViewDialog = new TimeWheelViewDialog(this, new TimeWheelViewDialog.WheelViewSelectListener() {
                        @Override
                        public void selectitem(String s) {
                            shopOpenTime.setText(s);
                            openTime = s;
                        }
                    });
                }
                timeWheelViewDialog.show();
                break;
            case R.id.shop_provice:
                AddressActivity.startActivity(this,province,city,county,address,latLng,GET_ADDRESS);
                break;
            case R.id.heat_backe:
                showTipsDialog();
                break;
            case R.id.tv_basetitle_ok:
                // The merchant id is stored as a string in MyApplication before the voucher
                // settings screen opens.
                if (id!=-1000){
                    MyApplication.setMerid(id+"");
                    mContext.startActivity(new Intent(mContext,SettingBussinessVoucherActivity.class));
                }
                break;
            case R.id.shop_bizLicence:
                // imageIndex is set right after the sheet is shown but before the user can choose,
                // so the upload result is routed to the licence (-2) or facade (-1) image.
                showPortraitDialog();
                imageIndex = -2;
                shopBizLicence.setImageTag(-2);
                break;
            case R.id.shop_facadePhoto:
                showPortraitDialog();
                imageIndex = -1;
                shopFacadePhoto.setImageTag(-1);
                break;
        }
    }
    /**
     * Updates the single image matching imageIndex and keeps the server URL for submission. The
     * thumbnail argument is not used here, and other indexes change nothing.
     */
    public void hanldleImage(String serviceUrl,String thumbnail){
        if (imageIndex == -2){
            bizLicence = serviceUrl;
            shopBizLicence.loadImage(bizLicence,R.drawable.invitation_apply_addimg,R.drawable.invitation_apply_addimg);
        }else if (imageIndex == -1){
            facadePhoto = serviceUrl;
            shopFacadePhoto.loadImage(facadePhoto,R.drawable.invitation_apply_addimg,R.drawable.invitation_apply_addimg);
        }
    }

    @Override
    public void deletImage(Object o, int tag) {
        if (tag ==-2){
            shopBizLicence.getImageView().setImageResource(R.drawable.invitation_apply_addimg);
            bizLicence = null;
        }
        if (tag == -1){
            shopFacadePhoto.getImageView().setImageResource(R.drawable.invitation_apply_addimg);
            facadePhoto = null;
        }
    }
    /**
     * Handles picker selections by tag: 0 sets the category from the bean at that position, 1
     * stores the position as storeType, and 2 maps the position through timeRangeBean.timeRange.
     */
    private CategoryWheelViewDialog.WheelViewSelectListener wheelViewSelectListener = new CategoryWheelViewDialog.WheelViewSelectListener() {
        @Override
        public void selectitem(String s, int position,int tag) {
            if (tag == 0){
                categoryId = categoryEntitiesBeanList.get(position).getId();
                categoryName = s;
                shopCategory.setText(s);
            }else if (tag == 1){
                storeType = position;
                shopClassification.setText(s);
            }else if (tag == 2){
                timeRange = timeRangeBean.timeRange[position];
                shopTimeRange.setText(s);
            }

        }
    };

    @Override
    public void getImage(int tag,int type) {
        imageIndex = tag;
        addImageType = type;
        showPortraitDialog();
    }

    @Override
    public void deleteImage(int tag,int index,int type) {
        addImageType = type;
        if (type == 0){
            if (index < imageURlList.size()){
                imageURlList.remove(index);
            }
        }else if (type ==1){
            if (index < imageURlOtherList.size()){
                imageURlOtherList.remove(index);
            }
        }
    }

    @Override
    public void areaSelect(String province, String city, String count) {
        shopProvice.setText(province+" "+city+" "+count);
        this.province = province;
        this.city = city;
        this.county = count;
    }

    @Override
    public void getAllArea(String parentId) {
        if (shopMessageManagePresenter!=null){
            shopMessageManagePresenter.getAllArea(parentId);
        }
    }
    private void handleSumit(){
        // Checks run in screen order, and the first empty field shows a toast and stops. The
        // photos are checked through their URL fields, and at least two shop images are required.
        if (isEmpty(shopClassification.getText().toString())){
            ToastUtils.makeText(this,"请选择店铺分类");
            return;
        }
        if (isEmpty(shopUserName.getEditText())){
            ToastUtils.makeText(this,"请输入您的姓名");
            return;
        }
        if (isEmpty(shopPhone.getEditText())){
            ToastUtils.makeText(this,"请输入手机号码");
            return;
        }
        if (isEmpty(shopName.getEditText())){
            ToastUtils.makeText(this,"请输入店铺名称");
            return;
        }

        if (isEmpty(shopCategory.getText().toString())){
            ToastUtils.makeText(this,"请选择店铺类型");
            return;
        }
        if (isEmpty(shopTimeRange.getText().toString())){
            ToastUtils.makeText(this,"请选择入驻时间");
            return;
        }

        if (isEmpty(shopTlle.getEditText())){
            ToastUtils.makeText(this,"请输入店铺服务电话");
            return;
        }
        if (isEmpty(shopProvice.getText().toString())){
            ToastUtils.makeText(this,"请选择店铺所属地区");
            return;
        }
        if (isEmpty(shopArea.getText().toString())){
            ToastUtils.makeText(this,"请输入详细地址");
            return;
        }
        if (isEmpty(shopIntroduce.getText().toString())){
            ToastUtils.makeText(this,"请输入店铺介绍");
            return;
        }
        if (isEmpty(facadePhoto)){
            ToastUtils.makeText(this,"请上传店铺门头照");
            return;
        }
        if (isEmpty(bizLicence)){
            ToastUtils.makeText(this,"请上传店铺营业执照");
            return;
        }
        if (imageURlList.size()<2){
            ToastUtils.makeText(this,"至少上传两张店铺图片");
            return;
        }
        // Values are read from the widgets only after validation. openTime, latLng and the
        // referrer fields are not validated and are passed as they are, possibly null or empty.
        contact = shopUserName.getEditText();
        contactTel = shopPhone.getEditText();
        name = shopName.getEditText();
        mobile  = shopTlle.getEditText();
        address = shopArea.getText().toString();
        inviterName = shopRecommendName.getEditText();
        inveteMobile = shopRecommendPhone.getEditText();
        remarks =shopRemarks .getText().toString();
        introduce = shopIntroduce.getText().toString();
        shopMessageManagePresenter.update(loginBean.getUserId(),contact,contactTel,inviterName,inveteMobile,name, categoryId,categoryName
                ,mobile,province,city,county,address,openTime,timeRange,imageURlList,loginBean.getToken(),id,introduce,storeType,imageURlOtherList,remarks,bizLicence,facadePhoto,latLng);
    }
    /**
     * Only null and "" count as empty. A string of spaces, such as "  ", returns false and passes
     * validation.
     */
    private boolean  isEmpty(String str){
        if ((str==null)||str.equals("")){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 弹出提示框需要
     */
    private void showTipsDialog() {
        // The dialog is built once and reused. Confirming closes the screen; cancelling runs an
        // empty listener. The header back icon and the system back button both come here.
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
    private void initswipmenrecycerview(){
        // A two-column grid that does not scroll vertically and supports drag on long press, with
        // an adapter of type 0 and at most 8 items.
        swipmenrecycerview.setLongPressDragEnabled(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        swipmenrecycerview.setLayoutManager(gridLayoutManager);
        swipmenrecycerview.addItemDecoration(new SpaceItemDecoration(20,0));
        imageSwipRecyclerViewAdapter = new ImageSwipRecyclerViewAdapter(swipmenrecycerview,this,0,8);
        swipmenrecycerview.setAdapter(imageSwipRecyclerViewAdapter);
    }

    @Override
    public void deletSwipImage(int tag, int type) {
        // Only type 0 is handled. The in-range URL at tag is removed and the adapter gets the
        // updated list.
        if (type == 0){
            if (tag<imageURlList.size()){
                imageURlList.remove(tag);
            }
            imageSwipRecyclerViewAdapter.setImageList(imageURlList);
        }

    }

    @Override
    public void refreshSwipImage(Object o, int type, boolean isReMove) {
        // Rebuilds imageURlList from the adapter's current items, which arrive as a Collection,
        // skipping entries equal to "-1" or "0".
        if (type == 0){
            imageURlList.clear();
            for (String string:(Collection<String>)o){
                if (!"-1".equals(string)&&!"0".equals(string)){
                    imageURlList.add(string);
                }
            }
        }
    }

    @Override
    public void getSwipImage(int tag, int type) {
        // Same as getImage: the slot and row type are recorded before the picker sheet opens.
        imageIndex = tag;
        addImageType = type;
        showPortraitDialog();
    }
    @Override
    public void onBackPressed() {
        showTipsDialog();
    }
}
