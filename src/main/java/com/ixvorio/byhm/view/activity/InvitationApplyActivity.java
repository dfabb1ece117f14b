/*
 * Runs the merchant entry application form. It fills the fields from a MerchantInfoBean passed in
 * the intent, or else from a draft saved in SharedPreferences, and lets the user choose category,
 * term, store type, opening hours, address and photos. It then validates the form and submits it
 * through InvitationApplyPresenter, which reports back through showResult or showError keyed by a
 * method tag. Upload results are routed by the shared imageIndex, which is set before the photo
 * chooser is used. Drafts are kept per entry mode (uploader 0 versus any other value) and tied to
 * the logged-in mobile; they are saved on back or before submit and cleared after a successful
 * submit.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.ixvorio.byhm.R;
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
import com.ixvorio.byhm.model.bean.InvitationHelperBean;
import com.ixvorio.byhm.model.bean.InvitationSelftBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.MerchantInfoBean;
import com.ixvorio.byhm.model.bean.TimeRangeBean;
import com.ixvorio.byhm.model.bean.UploadImageBean;
import com.ixvorio.byhm.presenter.InvitationApplyPresenter;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.PhotoUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.widget.AddImageView;
import com.ixvorio.byhm.widget.AddImageViewLinearLayout;
import com.ixvorio.byhm.widget.LinearLayoutInputView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商家邀请申请
 */
public class InvitationApplyActivity extends BaseActivity implements View.OnClickListener, AddImageView.AddImageViewListener, InvitationAreaDialog.AreaSelectListener, AddImageViewLinearLayout.AddImageViewLinearLayoutListener {
    /**
     * Title bar text; set to a fixed title in initBundleData and replaced when loaded data has
     * review status 0 or 2.
     */
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.ll_basetitle)
    LinearLayout llBasetitle;
    /**
     * Contact name and contact phone rows, both required on submit; for self entry the phone is
     * prefilled from the login.
     */
    @BindView(R.id.shop_user_name)
    LinearLayoutInputView shopUserName;
    @BindView(R.id.shop_phone)
    LinearLayoutInputView shopPhone;
    /**
     * Recommender name and phone rows. Self entry hides them. Assisted entry shows them read-only
     * and prefilled from the login. They are also shown when restored data carries an inviter.
     */
    @BindView(R.id.shop_recommend_name)
    LinearLayoutInputView shopRecommendName;
    @BindView(R.id.shop_recommend_phone)
    LinearLayoutInputView shopRecommendPhone;
    @BindView(R.id.shop_name)
    LinearLayoutInputView shopName;
    /**
     * Store service phone; saved and sent as the merchant mobile field and required on submit.
     */
    @BindView(R.id.shop_tlle)
    LinearLayoutInputView shopTlle;
    @BindView(R.id.shop_category)
    TextView shopCategory;
    @BindView(R.id.shop_timeRange)
    TextView shopTimeRange;
    @BindView(R.id.shop_provice)
    TextView shopProvice;
    /**
     * Detailed address text; the map picker result also overwrites it.
     */
    @BindView(R.id.shop_area)
    EditText shopArea;
    @BindView(R.id.shop_remarks)
    EditText shopRemarks;
    /**
     * Single-image pickers tagged -1 (facade) and -2 (licence), so that their delete callbacks and
     * upload results can be told apart.
     */
    @BindView(R.id.shop_facadePhoto)
    AddImageView shopFacadePhoto;
    @BindView(R.id.shop_bizLicence)
    AddImageView shopBizLicence;
    /**
     * Agreement checkbox; its selected state is the consent flag that handleSumit checks last.
     */
    @BindView(R.id.invitation_agreement)
    ImageView invitationAgreement;
    @BindView(R.id.button_sumit)
    Button buttonSumit;
    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    /**
     * Multi-image grid for store photos, given a limit of 8 in initBundleData; its positions (0
     * and up) become imageIndex.
     */
    @BindView(R.id.addImage_layout)
    AddImageViewLinearLayout addImage_layout;
    @BindView(R.id.shop_classification)
    TextView shopClassification;
    @BindView(R.id.shop_way_entry)
    TextView shopWayEntry;
    @BindView(R.id.shop_introduce)
    EditText shopIntroduce;
    @BindView(R.id.shop_openTime)
    TextView shopOpenTime;
    @BindView(R.id.invitation_agreement_ll)
    LinearLayout invitationAgreementLL;
    @BindView(R.id.information_examine_title)
    TextView information_examine_title;
    @BindView(R.id.information_examine_tips)
    TextView information_examine_tips;
    @BindView(R.id.information_examine_other)
    TextView information_examine_other;
    @BindView(R.id.information_examine_icon)
    ImageView information_examine_icon;
    /**
     * Review-status banner, made visible only when loaded data has status 0, 1 or 2.
     */
    @BindView(R.id.info_head)
    View info_head;
    /**
     * Uploaded URLs of the facade photo and business licence; a null or empty value means not
     * uploaded, which blocks submit.
     */
    private String facadePhoto, bizLicence, classification;
    /**
     * Lists read from string-array resources; shopClassificationList is indexed directly by
     * storeType.
     */
    private List<String> shopClassificationList, shopWayEntryList;

    private static final int CAMERA_VALUE = 0x01;
    private TimeWheelViewDialog timeWheelViewDialog;
    /**
     * Opening hours and introduction as sent to the presenter; openTime is set by the time wheel
     * and by restored data.
     */
    private String openTime, introduce;
    /**
     * Permission request codes: 101 for the gallery path and 102 for the camera path, which
     * EasyPermissions also watches through an annotation.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    protected static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;

    private BottomSlideDialog mBottomSlideDialog;
    private LoginBean loginBean;
    /**
     * Loading indicator shown during restore and uploads, and dismissed at the start of every
     * presenter callback.
     */
    public PromptDialog promptDialog;

    /**
     * The first wheel is created with tag 0 once categories load; the second instance is shared by
     * the term list and the store-type list.
     */
    private CategoryWheelViewDialog categoryWheelViewDialog;
    private CategoryWheelViewDialog timeRangeWheelViewDialog;

    private InvitationAreaDialog invitationAreaDialog;

    private InvitationApplyPresenter invitationApplyPresenter;

    private Uri imageUri;
    /**
     * Handler message code that triggers filling the form from merchantInfoBean.
     */
    private final int INIT_DATE = 103;

    /**
     * Request codes for startActivityForResult; GET_ADDRESS belongs to the map address picker.
     */
    private static final int CAMERA_REQUEST_CODE = 0x1;
    private static final int GALLERY_REQUEST_CODE = 0x0;
    private static final int GET_ADDRESS = 0x3;
    /**
     * Path where the camera writes the full-size photo; onActivityResult reads it back from here.
     */
    private String mTempPhotoPath;
    private boolean isCamare = true;
    /**
     * Target of the next upload result: -1 is the facade photo, -2 the licence, and 0 or more a
     * grid position. The initial -3 matches none of these, so a result arriving in that state
     * changes nothing in hanldleImage.
     */
    private int imageIndex = -3;
    /**
     * Server id of the chosen category, looked up by wheel position in categoryEntitiesBeanList.
     */
    int categoryId;
    private boolean isShowImage = false;
    List<AddImageView> addImageViewList = new ArrayList<>();
    List<LinearLayout> addImageLinearLayout = new ArrayList<>();
    /**
     * Parallel lists of full and thumbnail URLs for the grid; an index removes or replaces the
     * same entry in both.
     */
    List<String> imageURlList = new ArrayList<>(), imageUrlthumbnailList = new ArrayList<>();
    private BIgImageDialog bIgImageDialog;
    private List<CategoryBean> categoryEntitiesBeanList = new ArrayList<>();
    private List<String> categoryList = new ArrayList<>();
    private MerchantInfoBean merchantInfoBean;
    /**
     * True only when a MerchantInfoBean came in the intent; it is passed to shopSave, and restored
     * drafts leave it false.
     */
    boolean isModify = false;
    private TimeRangeBean timeRangeBean;
    /**
     * Index into shopClassificationList, sent as the store type.
     */
    private int storeType = 0;
    /**
     * 0 means submit does not require a recommender; any other value makes both recommender fields
     * mandatory.
     */
    int shopWay = 0;
    /**
     * Entry mode from the intent: 0 is self entry and anything else is assisted entry. It selects
     * the draft bean type and what happens after a successful submit.
     */
    int uploader = 0;
    String categoryName;
    //    邀请人姓名、电话
    String inviterName, inveteMobile;
    //  联系人信息
    String contact, contactTel, name, mobile, address, province, city, county, remarks;
    private String wayEntry;
    String userid;
    /**
     * Term code taken from timeRangeBean.timeRange; when data is restored it is also used as an
     * index into timeName.
     */
    int timeRange;
    /**
     * Merchant id from loaded data, sent with the submission.
     */
    private int id;
    private TipsDialog tipsDialog;
    /**
     * When true, back opens the save-or-discard dialog. Review status 0 sets it false, after which
     * the back arrow saves and finishes while the system back simply finishes.
     */
    boolean isShowTips = true;
    /**
     * Store coordinates from restored data or the map picker; passed to the picker, the draft and
     * shopSave.
     */
    LatLng latLng;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invitation_apply;
    }

    @Override
    protected void init() {
        initView();
    }

    @Override
    protected void initBundleData() {
        // The presenter is built first because the category request at the end of this method and
        // every result path go through it.
        invitationApplyPresenter = new InvitationApplyPresenter(this, this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Login data is loaded once here and then read by setHandlerWayEntry, handleLocalData,
        // saveLocalMessage and handleSumit.
        loginBean = SharedPreferencesHelper.load(this, LoginBean.class);
        invitationAreaDialog = new InvitationAreaDialog(this, this);
        promptDialog = new PromptDialog(this);
        // Term labels and the codes sent for them are parallel arrays: wheel position 2 shows the
        // third label and yields code 2.
        timeRangeBean = new TimeRangeBean();
        timeRangeBean.timeName = new String[]{"半年", "一年", "一年半", "两年"};
        timeRangeBean.timeRange = new int[]{0, 1, 2, 3};
        tvBasetitleTitle.setText("邀请申请表");
        // Sets up the photo grid with a limit of 8 and routes its add and delete callbacks to this
        // activity.
        addImage_layout.reloadAddImage();
        addImage_layout.setMaxLenght(8);
        addImage_layout.setAddImageViewListener(this);
        shopBizLicence.setAddImageViewListener(this);
        shopFacadePhoto.setAddImageViewListener(this);
        // Fixed tags let deletImage tell the licence (-2) from the facade photo (-1).
        shopBizLicence.setImageTag(-2);
        shopFacadePhoto.setImageTag(-1);
        // Arrays.asList gives fixed-size views over the resource arrays; they are only read by
        // index and handed to wheels.
        shopClassificationList = Arrays.asList(getResources().getStringArray(R.array.shop_classification));
        shopWayEntryList = Arrays.asList(getResources().getStringArray(R.array.shop_way_entry));
        shopWay = 0;
        // Requests categories; the answer arrives in showResult under the tag "category" and
        // builds the category wheel.
        invitationApplyPresenter.getCategory();
    }

    private void initView() {
        try {
            llBasetitle.setBackgroundResource(R.drawable.shape_head_bg);
            // A missing extra defaults to 0, which is self entry.
            uploader = getIntent().getIntExtra("uploader", 0);
            // Runs before any restore, so restored inviter fields can later override the mode text
            // and row visibility.
            setHandlerWayEntry();
            // A merchant record passed in the intent takes precedence; the local draft is
            // consulted only when none was passed.
            merchantInfoBean = (MerchantInfoBean) getIntent().getSerializableExtra("MerchantInfoBean");
            if (merchantInfoBean != null) {
                isModify = true;
                // The fill is posted to the handler instead of running inline, so it happens on a
                // later pass of the looper.
                handler.sendEmptyMessage(INIT_DATE);
            } else {
                handleLocalData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理本地数据
     */
    private void handleLocalData() {
        // Each mode reads its own draft type, so self-entry and assisted drafts are kept apart.
        if (uploader == 0) {
            InvitationSelftBean invitationSelftBean = SharedPreferencesHelper.load(this, InvitationSelftBean.class);
            // A draft is restored only when it has data and was saved under the same mobile as the
            // current login, so a draft from another account is ignored.
            if (invitationSelftBean != null && invitationSelftBean.dataBean != null
                    && loginBean != null && !StringTools.isEmpty(loginBean.getMobile())
                    && loginBean.getMobile().equals(invitationSelftBean.mobile)) {
                merchantInfoBean = new MerchantInfoBean();
                merchantInfoBean.setData(invitationSelftBean.dataBean);
                List<String> urlString = new ArrayList<>();
                // Image URLs were saved joined by commas; splitting "a,b" gives [a, b], and an
                // empty string leaves the list empty.
                if (!StringTools.isEmpty(invitationSelftBean.imgeUrl)) {
                    String[] strings = invitationSelftBean.imgeUrl.split(",");
                    for (int i = 0; i < strings.length; i++) {
                        urlString.add(strings[i]);
                    }
                }
                merchantInfoBean.getData().setImgUrls(urlString);
                handler.sendEmptyMessage(INIT_DATE);
            }
        } else {
            InvitationHelperBean invitationHelperBean = SharedPreferencesHelper.load(this, InvitationHelperBean.class);
            if (invitationHelperBean != null && invitationHelperBean.dataBean != null && loginBean != null && !StringTools.isEmpty(loginBean.getMobile())
                    && loginBean.getMobile().equals(invitationHelperBean.mobile)) {
                merchantInfoBean = new MerchantInfoBean();
                merchantInfoBean.setData(invitationHelperBean.dataBean);
                List<String> urlString = new ArrayList<>();
                if (!StringTools.isEmpty(invitationHelperBean.imgeUrl)) {
                    String[] strings = invitationHelperBean.imgeUrl.split(",");
                    for (int i = 0; i < strings.length; i++) {
                        urlString.add(strings[i]);
                    }
                }
                merchantInfoBean.getData().setImgUrls(urlString);
                handler.sendEmptyMessage(INIT_DATE);
            }
        }
    }

    /**
     * 设置入驻方式
     */
    private void setHandlerWayEntry() {
        // Self entry hides the recommender rows and prefills the contact phone when a login
        // exists. Assisted entry shows the logged-in user's nickname and mobile as the
        // recommender, with editing disabled.
        if (uploader == 0) {
            shopWayEntry.setText("自主入驻");
            shopRecommendName.setVisibility(View.GONE);
            shopRecommendPhone.setVisibility(View.GONE);
            if (loginBean != null)
                shopPhone.getEdittextView().setText(loginBean.getMobile());
        } else {
            shopWayEntry.setText("协助入驻");
            shopRecommendName.getEdittextView().setEnabled(false);
            shopRecommendPhone.getEdittextView().setEnabled(false);
            shopRecommendName.setVisibility(View.VISIBLE);
            shopRecommendPhone.setVisibility(View.VISIBLE);
            shopRecommendName.getEdittextView().setText(loginBean.getNickname());
            shopRecommendPhone.getEdittextView().setText(loginBean.getMobile());
        }
    }

    @Override
    public void showResult(Object object, String methodTag) {
        try {
            // The loading dialog is dismissed first, whatever the tag.
            if (promptDialog != null)
                promptDialog.dismiss();
            switch (methodTag) {
//                上传图片
                case "uploadImage":
                    UploadImageBean.DataBean dataBean = (UploadImageBean.DataBean) object;
                    // Grid uploads (imageIndex 0 or more) update the grid view and both URL lists;
                    // negative indexes go to the facade and licence handler.
                    if (imageIndex >= 0) {
                        if (dataBean.getUrl() != null) {
                            addImage_layout.hanldleImage(dataBean.getUrl(), dataBean.getThumbnail());
                            // An index inside the list replaces that slot, so index 1 in a
                            // two-item list replaces the second image; an index at or past the end
                            // appends.
                            if (imageIndex < imageURlList.size()) {
                                imageURlList.remove(imageIndex);
                                imageURlList.add(imageIndex, dataBean.getUrl());
                                imageUrlthumbnailList.remove(imageIndex);
                                imageUrlthumbnailList.add(imageIndex, dataBean.getThumbnail());
                            } else {
                                imageURlList.add(dataBean.getUrl());
                                imageUrlthumbnailList.add(dataBean.getThumbnail());
                            }
                        }
                    } else {
                        hanldleImage(dataBean.getUrl(), dataBean.getThumbnail());
                    }
                    break;
//                获取类型
                case "category":
                    // Names are collected in the same order as the beans, so a wheel position maps
                    // straight back to a bean and its id.
                    categoryEntitiesBeanList = (List<CategoryBean>) object;
                    categoryList = new ArrayList<>();
                    if (categoryEntitiesBeanList != null) {
                        for (int i = 0; i < categoryEntitiesBeanList.size(); i++) {
                            categoryList.add(categoryEntitiesBeanList.get(i).getName());
                        }
                        // Created only once; tag 0 sends its selection to the category branch of
                        // the listener.
                        if (categoryWheelViewDialog == null)
                            categoryWheelViewDialog = new CategoryWheelViewDialog(this, wheelViewSelectListener, 0);
                    }
                    break;
//                地址信息
                case "allArea":
                    // Area data is forwarded to the area dialog that asked for it through
                    // getAllArea.
                    List<AreaBean.DataBean> dataBeanList = (List<AreaBean.DataBean>) object;
                    if (invitationAreaDialog != null)
                        invitationAreaDialog.setDate(dataBeanList);
                    break;
                case "assistMerchantToSettle":
                    BaseBean baseBean = (BaseBean) object;
                    if (baseBean != null) {
                        // errno 0 means success: the server's data string is shown, the draft is
                        // cleared and the screen closes. Any other value shows errmsg.
                        if (baseBean.errno == 0) {
                            showToast((String) baseBean.data);
                            removeLocalData();
                            finish();
                        } else {
                            showToast(baseBean.errmsg);
                        }
                    } else {
                        showToast("提交失败");
                    }
                    break;
                case "postSave":
                    InvitationBean baseBean1 = (InvitationBean) object;
//                    提交成功后
                    if (baseBean1 != null && baseBean1.getCode() == 0) {
                        // For self entry the stored login is reloaded, its type is set to 6 and
                        // saved, cached data is cleared, and HomeActivity opens with mIndex 4
                        // before this screen finishes.
                        if (uploader == 0) {
                            loginBean = SharedPreferencesHelper.load(this, LoginBean.class);
                            loginBean.setType(6);
                            SharedPreferencesHelper.save(this, loginBean);
                            LoginUtil.cleanDataBean();
                            startActivity(new Intent(this, HomeActivity.class).putExtra("mIndex", 4));
                        }
                        // The draft is cleared only here on success; on failure the draft saved in
                        // handleSumit remains.
                        removeLocalData();
                        ToastUtils.makeText(this, "提交成功，待审核！");
                        finish();
                    } else {
                        ToastUtils.makeText(mContext, "提交失败");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // Resets the image flag and hides the loading dialog; no message is shown to the user
        // here.
        isShowImage = false;
        promptDialog.dismiss();
    }

    /**
     * Handler bound to the thread that creates the activity; INIT_DATE is the only message it
     * handles.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case INIT_DATE:
                        promptDialog.showLoading("");
                        // Both callers set merchantInfoBean before posting, so it is populated
                        // here; every field below is copied from its merchant record.
                        MerchantInfoBean.DataBean.MerchantBean merchantBean = merchantInfoBean.getData().getMerchant();
                        // Facade and licence images are loaded only when their URLs are non-empty,
                        // leaving the add placeholder otherwise.
                        facadePhoto = merchantInfoBean.getData().getMerchant().getFacadePhoto();
                        if (!isEmpty(facadePhoto)) {
                                shopFacadePhoto.loadImage(facadePhoto, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
                        }
                        bizLicence = merchantInfoBean.getData().getMerchant().getBizLicence();
                        if (!isEmpty(bizLicence)) {
                                shopBizLicence.loadImage(bizLicence, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);

                        }
                        // Only full URLs are available here, so the thumbnail list is filled with
                        // the same URLs, and the grid is rebuilt from both lists.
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
                        storeType = merchantBean.getStoreType();

                        // A non-empty inviter name or phone switches to assisted mode (shopWay 1),
                        // so submit then requires both recommender fields.
                        if (!isEmpty(inviterName)) {
                            shopRecommendName.getEdittextView().setText(inviterName);
                            shopRecommendName.setVisibility(View.VISIBLE);
                            shopRecommendPhone.setVisibility(View.VISIBLE);
                            shopWay = 1;
                            shopWayEntry.setText("协助入驻");
                        }
                        if (!isEmpty(inveteMobile)) {
                            shopRecommendName.setVisibility(View.VISIBLE);
                            shopRecommendPhone.setVisibility(View.VISIBLE);
                            shopRecommendPhone.getEdittextView().setText(inveteMobile);
                            shopWay = 1;
                            shopWayEntry.setText("协助入驻");
                        }
                        // storeType and timeRange are used as array positions; for example,
                        // timeRange 1 shows the second term label.
                        if (storeType >= 0) {
                            shopClassification.setText(shopClassificationList.get(storeType));
                        }

                        // Coordinates are rebuilt only when both latitude and longitude strings
                        // are non-empty.
                        if(!StringTools.isEmpty(merchantBean.getLat())&&!StringTools.isEmpty(merchantBean.getLng())){
                            latLng=new LatLng(StringTools.strToDouble(merchantBean.getLat()),StringTools.strToDouble(merchantBean.getLng()));
                        }

                        openTime = merchantBean.getOpenTime();
                        introduce = merchantBean.getIntroduce();
                        categoryId = merchantBean.getCategory();
                        categoryName = merchantBean.getCategoryName();
                        shopCategory.setText(categoryName);

                        province = merchantBean.getProvince();
                        city = merchantBean.getCity();
                        county = merchantBean.getCounty();
                        id = merchantBean.getId();

                        // The region text is shown only when all three parts are present.
                        if (!isEmpty(province) && !isEmpty(city) && !isEmpty(county)) {
                            shopProvice.setText(province + " " + city + " " + county);
                        }

                        timeRange = merchantBean.getTimeRange();
                        // The loading dialog closes once the fields are filled, before the status
                        // banner is chosen.
                        promptDialog.dismiss();
                        if (timeRange >= 0) {
                            shopTimeRange.setText(timeRangeBean.timeName[timeRange]);
                        }

                        // Status 1 shows the approved banner. Status 2 shows the rejected banner,
                        // with errmsg as the reason and a modify label on submit. Status 0 shows
                        // the pending banner, locks the form, hides the agreement and submit, and
                        // turns off the back prompt. Drafts are saved with status -1 and match
                        // none of these.
                        if (merchantBean.getStatus() == 1) {
                            information_examine_icon.setImageResource(R.drawable.merchant_information_ok);
                            information_examine_title.setText("店铺审核通过!");
                            info_head.setVisibility(View.VISIBLE);
                        } else if (merchantBean.getStatus() == 2) {
                            tvBasetitleTitle.setText("基本信息管理");
                            information_examine_icon.setImageResource(R.drawable.merchant_information_not);
                            information_examine_title.setText("店铺审核不通过!");
                            info_head.setVisibility(View.VISIBLE);
                            information_examine_tips.setText("您的店铺入驻申请审核不通过，请重新提交审核");
                            information_examine_other.setText("原因：" + merchantInfoBean.getErrmsg());
                            buttonSumit.setText("确定修改");
                        } else if (merchantBean.getStatus() == 0) {
                            info_head.setVisibility(View.VISIBLE);
                            tvBasetitleTitle.setText("基本信息管理");
                            information_examine_icon.setImageResource(R.drawable.merchant_information_ing);
                            information_examine_title.setText("店铺审核中!");
                            information_examine_tips.setText("您的店铺入驻申请正在审核中，请耐心等候！");
                            // For a pending review, errmsg is shown as the review duration line
                            // only when it is non-empty.
                            if(!StringTools.isEmpty(merchantInfoBean.getErrmsg()))
                            information_examine_other.setText("审核时长：" + merchantInfoBean.getErrmsg());
                            setEditClickbale(false);
                            isShowTips=false;
                            invitationAgreementLL.setVisibility(View.GONE);
                            buttonSumit.setVisibility(View.INVISIBLE);
                            info_head.setVisibility(View.VISIBLE);

                        }
                        break;
                }
            } catch (Exception e) {
                promptDialog.dismiss();
                e.printStackTrace();
            }
        }
    };

    /**
     * 照片选择
     */
    public void showPortraitDialog() {
        // Builds a new bottom sheet on each call. Where the chosen image goes depends on
        // imageIndex, which the caller sets around this call but before the user picks.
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

    /**
     * Routes the three sheet buttons: album, camera (via the permission check) and dismiss.
     */
    class MyOnClickListener implements View.OnClickListener {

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

        /**
         * Without read permission it requests read and camera permissions under code 101 and
         * returns without opening the picker. With permission it closes the sheet and opens the
         * system image picker.
         */
        private void pickFromGallery() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN//读写sd卡权限
                    && ActivityCompat.checkSelfPermission(
                    InvitationApplyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(
                        InvitationApplyActivity.this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, REQUEST_STORAGE_READ_ACCESS_PERMISSION
                );
            } else {
                mBottomSlideDialog.dismiss();
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
            }
        }
    }

    /**
     * Checks write-storage and camera permission together; if either is missing it requests both
     * under 102. The annotation lets EasyPermissions run this method again once 102 is granted.
     */
    @AfterPermissionGranted(REQUEST_STORAGE_WRITE_ACCESS_PERMISSION)
    public void requestCaneraQermissions() {
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)) {
            takePhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}, REQUEST_STORAGE_WRITE_ACCESS_PERMISSION);
        }
    }

    /**
     * Checks write permission again, then points the camera at a fixed photo.jpg in the external
     * storage root, so each capture overwrites the previous one.
     */
    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN//读写sd卡权限
                && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, REQUEST_STORAGE_WRITE_ACCESS_PERMISSION
            );
        } else {
            mBottomSlideDialog.dismiss();
            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "photo.jpg";
            LogUtils.e(" camare ", "---mTempPhotoPath------" + mTempPhotoPath);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                uri = FileProvider.getUriForFile(mContext, "com.ixvorio.byhm.fileprovider", new File(mTempPhotoPath));
            } else {
                uri = Uri.fromFile(new File(mTempPhotoPath));
            }
            takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Deletes the temp capture only if it exists and is a regular file; mTempPhotoPath must
     * already be set, because new File(null) throws.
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
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //相册返回
                case GALLERY_REQUEST_CODE:
                    // The chosen image is copied to a file by PhotoUtils and uploaded. A read
                    // failure shows a toast and stops before the loading dialog appears.
                    if (data != null) {
                        isCamare = false;
                        imageUri = data.getData();
                        File file = null;
                        try {
                            file = PhotoUtils.saveBitmapFile(this, imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.makeText(this, "图片读取失败");
                            break;
                        }
                        promptDialog.showLoading("提交中...");
                        invitationApplyPresenter.Uploadimager(file);
                    }
                    break;
                //拍照返回
                case CAMERA_REQUEST_CODE:
                    // Reads the photo that the camera wrote to mTempPhotoPath. The loading dialog
                    // is already showing at that point, so the failure path has to dismiss it.
                    if (mTempPhotoPath != null) {
                        isCamare = true;
                        File file;
                        File temp = new File(mTempPhotoPath);
                        promptDialog.showLoading("提交中...");
                        file = null;
                        try {
                            file = PhotoUtils.saveBitmapFile(this, temp);
                        } catch (IOException e) {
                            e.printStackTrace();
                            promptDialog.dismiss();
                            ToastUtils.makeText(this, "图片读取失败");
                            break;
                        }
                        invitationApplyPresenter.Uploadimager(file);
                    }
                    break;
                // Takes the region parts, the detailed address and the coordinates (nested in a
                // bundle named "bundle") from the map picker and updates both text views.
                case GET_ADDRESS:
                    province = data.getExtras().getString("province");
                    city = data.getExtras().getString("city");
                    county = data.getExtras().getString("district");
                    address = data.getExtras().getString("address");
                    shopProvice.setText(province + " " + city + " " + county);
                    shopArea.setText(address);
                    latLng = data.getExtras().getBundle("bundle").getParcelable("LatLng");
                default:
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.button_sumit, R.id.shop_facadePhoto, R.id.shop_bizLicence, R.id.invitation_agreement, R.id.heat_backe, R.id.shop_category, R.id.shop_timeRange, R.id.shop_classification, R.id.shop_openTime, R.id.shop_provice, R.id.invitation_agreement_ll})
    public void onClick(View v) {
        switch (v.getId()) {
//            返回
            case R.id.heat_backe:
                // With the prompt enabled, back asks whether to save; otherwise the draft is saved
                // silently and the screen closes.
                if(isShowTips){
                    showTipsDialog();
                }else{
                    saveLocalMessage();
                    finish();
                }
                break;
//            店铺地址
            case R.id.shop_provice:
                // Passes the current region, address and coordinates so the picker can start from
                // them; results come back under GET_ADDRESS.
                AddressActivity.startActivity(this, province, city, county, address, latLng, GET_ADDRESS);
                break;
//            店铺类型
            case R.id.shop_category:
                // Does nothing until categories have loaded and the wheel exists.
                if (categoryList != null && categoryList.size() > 0) {
                    if (categoryWheelViewDialog != null)
                        categoryWheelViewDialog.show(categoryList);
                }
                break;
//            营业时间
            case R.id.shop_openTime:
                // The time wheel is created lazily once; its selection sets both the label and
                // openTime.
                if (timeWheelViewDialog == null)
                    timeWheelViewDialog = new TimeWheelViewDialog(this, new TimeWheelViewDialog.WheelViewSelectListener() {
                        @Override
                        public void selectitem(String item) {
                            shopOpenTime.setText(item);
                            openTime = item;
                        }
                    });
                timeWheelViewDialog.show();
                break;
//            入驻时间
            case R.id.shop_timeRange:
                // This wheel instance is shared with store type; each show call passes its own
                // tag, 1 for the term here and 3 for store type below.
                if (timeRangeWheelViewDialog == null)
                    timeRangeWheelViewDialog = new CategoryWheelViewDialog(this, wheelViewSelectListener, 1);
                timeRangeWheelViewDialog.show(Arrays.asList(timeRangeBean.timeName), 1);
                break;
//            选择店铺分类
            case R.id.shop_classification:
                if (timeRangeWheelViewDialog == null)
                    timeRangeWheelViewDialog = new CategoryWheelViewDialog(this, wheelViewSelectListener, 3);
                timeRangeWheelViewDialog.show(shopClassificationList, 3);
                break;
//            同意申请协议
            case R.id.invitation_agreement:
            case R.id.invitation_agreement_ll://入驻协议
                // Tapping while checked only unchecks; tapping while unchecked shows the agreement
                // image and checks the box at once.
                if (invitationAgreement.isSelected()) {
                    invitationAgreement.setSelected(false);
                } else {
                    if (bIgImageDialog == null)
                        bIgImageDialog = new BIgImageDialog(this);
                    bIgImageDialog.show(R.drawable.shangjia);
                    invitationAgreement.setSelected(true);
                }
                break;
//            提交
            case R.id.button_sumit:
                handleSumit();
                break;
//            店铺门头照
            case R.id.shop_facadePhoto:
                // imageIndex is set before the user picks, so the later upload result is routed to
                // this view.
                showPortraitDialog();
                imageIndex = -1;
                shopFacadePhoto.setImageTag(-1);
                break;
            case R.id.shop_bizLicence:
                showPortraitDialog();
                imageIndex = -2;
                shopBizLicence.setImageTag(-2);
                break;
        }

    }

    /**
     * Dispatches on tag: 0 is category, 1 is term, 2 is entry way and 3 is store type.
     */
    private CategoryWheelViewDialog.WheelViewSelectListener wheelViewSelectListener = new CategoryWheelViewDialog.WheelViewSelectListener() {
        @Override
        public void selectitem(String item, int position, int tag) {
            if (tag == 0) {
                // The position indexes the bean list that categoryList was built from, giving the
                // server id.
                categoryId = categoryEntitiesBeanList.get(position).getId();
                categoryName = item;
                shopCategory.setText(item);
            } else if (tag == 1) {
                // Maps the wheel position to its code; for example, position 3 gives code 3.
                timeRange = timeRangeBean.timeRange[position];
                shopTimeRange.setText(item);
            } else if (tag == 2) {
                shopWayEntry.setText(item);
                wayEntry = item;
                // Position 0 hides the recommender rows and makes them optional on submit; any
                // other position shows them and makes them required.
                shopWay = position;
                if (position == 0) {
                    shopRecommendName.setVisibility(View.GONE);
                    shopRecommendPhone.setVisibility(View.GONE);
                } else {
                    shopRecommendName.setVisibility(View.VISIBLE);
                    shopRecommendPhone.setVisibility(View.VISIBLE);
                }
            } else if (tag == 3) {
                storeType = position;
                shopClassification.setText(item);
                classification = item;
            }
        }
    };

    /**
     * Stores an uploaded URL in the facade or licence slot chosen by imageIndex and displays it;
     * the thumbnail argument is not used here.
     */
    public void hanldleImage(String imageUr, String thumbnail) {
        if (imageIndex == -2) {
            bizLicence = imageUr;
            shopBizLicence.loadImage(bizLicence, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
        } else if (imageIndex == -1) {
            facadePhoto = imageUr;
            shopFacadePhoto.loadImage(facadePhoto, R.drawable.invitation_apply_addimg, R.drawable.invitation_apply_addimg);
        }
    }

    @Override
    public void deletImage(Object o, int tag) {
        if (tag == -2) {
            shopBizLicence.getImageView().setImageResource(R.drawable.invitation_apply_addimg);
            bizLicence = null;
        }
        if (tag == -1) {
            shopFacadePhoto.getImageView().setImageResource(R.drawable.invitation_apply_addimg);
            facadePhoto = null;
        }

    }

    @Override
    public void getImage(int tag, int type) {
        imageIndex = tag;
        showPortraitDialog();
    }

    @Override
    public void deleteImage(int tag, int index, int type) {
        if (index < imageUrlthumbnailList.size())
            imageUrlthumbnailList.remove(index);
        if (index < imageURlList.size())
            imageURlList.remove(index);
    }


    @Override
    public void areaSelect(String provinceName, String cityName, String countName) {
        shopProvice.setText(provinceName + " " + cityName + " " + countName);
        province = provinceName;
        city = cityName;
        county = countName;
    }

    @Override
    public void getAllArea(String code) {
        if (invitationApplyPresenter != null) {
            invitationApplyPresenter.getAllArea(code);
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. Only when every
     * check passes and the agreement is checked are the fields copied into the shared strings,
     * saved as a draft and sent to shopSave.
     */
    private void handleSumit() {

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
        // Recommender fields are checked only in assisted mode, that is, when shopWay is not 0.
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
        // At least two grid photos are required; this count comes from imageURlList, not from the
        // grid view.
        if (imageURlList.size() < 2) {
            ToastUtils.makeText(this, "至少上传两张店铺图片");
            return;
        }
        if (!invitationAgreement.isSelected()) {
            ToastUtils.makeText(this, "请勾选同意申请协议");
        } else {
            contact = shopUserName.getEditText();
            contactTel = shopPhone.getEditText();
            name = shopName.getEditText();
            mobile = shopTlle.getEditText();
            address = shopArea.getText().toString();
            remarks = shopRemarks.getText().toString();
            introduce = shopIntroduce.getText().toString();
            inviterName = shopRecommendName.getEditText();
            inveteMobile = shopRecommendPhone.getEditText();
            // The draft is saved before sending, so a failed submit keeps the input; showResult
            // clears it on success.
            saveLocalMessage();
            // The user id and token come from the login loaded in initBundleData, and latLng may
            // still be null when no address was picked.
            invitationApplyPresenter.shopSave(loginBean.getUserId(), contact, contactTel, inviterName, inveteMobile, name, categoryId,
                    categoryName, mobile, province, city, county, address, remarks, facadePhoto, bizLicence, timeRange, imageURlList
                    , loginBean.getToken(), isModify, id, storeType, openTime, introduce, uploader,latLng);

        }
    }

    /**
     * True for null or the empty string; text made only of spaces counts as filled.
     */
    private boolean isEmpty(String str) {
        return str == null || str.equals("");
    }


    /**
     * Snapshots the form into a new MerchantInfoBean.DataBean and stores it under the current
     * mode's draft type along with the login mobile, so handleLocalData restores it only for the
     * same user.
     */
    private void saveLocalMessage() {
        MerchantInfoBean.DataBean dataBean = new MerchantInfoBean.DataBean();
        MerchantInfoBean.DataBean.MerchantBean merchantBean = new MerchantInfoBean.DataBean.MerchantBean();
        merchantBean.setContact(shopUserName.getEditText());
        merchantBean.setContactTel(shopPhone.getEditText());
        merchantBean.setInviterName(shopRecommendName.getEditText());
        merchantBean.setInveteMobile(shopRecommendPhone.getEditText());
        merchantBean.setName(shopName.getEditText());
        merchantBean.setMobile(shopTlle.getEditText());
        merchantBean.setAddress(shopArea.getText().toString());
        merchantBean.setRemarks(shopRemarks.getText().toString());
        merchantBean.setIntroduce(shopIntroduce.getText().toString());

        // Coordinates are saved as strings and parsed back in the handler when the draft is
        // restored.
        if(latLng!=null){
            merchantBean.setLat(""+latLng.latitude);
            merchantBean.setLng(""+latLng.longitude);
        }

        // Optional selections are copied only when their label shows a value, so an unset
        // category, term or store type is not saved with a default.
        if (!StringTools.isEmpty(shopProvice.getText().toString())) {
            merchantBean.setProvince(province);
            merchantBean.setCity(city);
            merchantBean.setCounty(county);
        }

        if (!StringTools.isEmpty(shopOpenTime.getText().toString())) {
            merchantBean.setOpenTime(shopOpenTime.getText().toString());
        }

        if (!StringTools.isEmpty(shopCategory.getText().toString())) {
            merchantBean.setCategory(categoryId);
            merchantBean.setCategoryName(shopCategory.getText().toString());
        }
        if (!StringTools.isEmpty(shopTimeRange.getText().toString())) {
            merchantBean.setTimeRange(timeRange);
        }
        merchantBean.setBizLicence(bizLicence);
        merchantBean.setFacadePhoto(facadePhoto);
        // Status -1 keeps a restored draft from showing any review banner.
        merchantBean.setStatus(-1);
        if (!StringTools.isEmpty(shopClassification.getText().toString())) {
            merchantBean.setStoreType(storeType);
        }
        dataBean.setMerchant(merchantBean);
        // Joins the URLs with commas, so [a, b, c] gives "a,b,c" and an empty list gives an empty
        // string.
        String url = "";
        if (imageURlList.size() > 0) {
            for (int i = 0; i < imageURlList.size(); i++) {
                if (i == 0) {
                    url = imageURlList.get(i);
                } else {
                    url = url + "," + imageURlList.get(i);
                }
            }
        }
        if (uploader == 0) {
            InvitationSelftBean invitationSelftBean = new InvitationSelftBean();
            invitationSelftBean.dataBean = dataBean;
            invitationSelftBean.uploader = uploader;
            if(loginBean!=null)
                invitationSelftBean.mobile = loginBean.getMobile();
            invitationSelftBean.imgeUrl = url;
            SharedPreferencesHelper.save(this, invitationSelftBean);
        } else {
            InvitationHelperBean invitationHelperBean = new InvitationHelperBean();
            invitationHelperBean.dataBean = dataBean;
            invitationHelperBean.uploader = uploader;
            if(loginBean!=null)
            invitationHelperBean.mobile = loginBean.getMobile();
            invitationHelperBean.imgeUrl = url;
            SharedPreferencesHelper.save(this, invitationHelperBean);
        }

    }

    /**
     * 显示提示框
     */
    private void showTipsDialog() {
        // Created once. The right button saves the draft and closes; the left button discards the
        // draft and closes.
        if(tipsDialog==null){
            tipsDialog=new TipsDialog(this);
            tipsDialog.setLeftText("返回");
            tipsDialog.setRightText("保存");
            tipsDialog.setContent("若操作返回，当前录入和修改的信息将会被清空，若需要保存当前状态，请点击下面保存按钮，不用保存请点击“返回”按钮即可。");
            tipsDialog.setQureListener(new TipsDialog.TipsDialogQureListener() {
                @Override
                public void qureListener() {
                    saveLocalMessage();
                    finish();
                }
            });
            tipsDialog.setCancelListener(new TipsDialog.TipsDialogCancelListener() {
                @Override
                public void cancelListener() {
                    removeLocalData();
                    finish();
                }
            });
        }
        tipsDialog.show();
    }

    @Override
    public void onBackPressed() {
        if(isShowTips){
            showTipsDialog();
        }else{
            super.onBackPressed();
        }

    }

    /**
     * 清空本地数据
     */
    public void removeLocalData() {
        // Overwrites the current mode's draft with a newly constructed bean of the same type
        // instead of deleting the stored entry.
        if (uploader == 0) {
            SharedPreferencesHelper.save(this, new InvitationSelftBean());
        } else {
            SharedPreferencesHelper.save(this, new InvitationHelperBean());
        }
    }

    /**
     * Turns every input, picker, image view and the submit button on or off together; the status-0
     * branch calls it with false.
     */
    private void setEditClickbale(boolean bol){
        shopUserName.getEdittextView().setEnabled(bol);
        shopPhone.getEdittextView().setEnabled(bol);
        shopRecommendPhone.getEdittextView().setEnabled(bol);
        shopRecommendName.getEdittextView().setEnabled(bol);
        shopName.getEdittextView().setEnabled(bol);
        shopTlle.getEdittextView().setEnabled(bol);
        shopArea.setEnabled(bol);
        shopRemarks.setEnabled(bol);
        shopIntroduce.setEnabled(bol);
        shopClassification.setEnabled(bol);
        shopTimeRange.setEnabled(bol);
        shopCategory.setEnabled(bol);
        shopProvice.setEnabled(bol);
        shopOpenTime.setEnabled(bol);
        invitationAgreementLL.setEnabled(bol);
        invitationAgreement.setEnabled(bol);
        buttonSumit.setEnabled(bol);
        shopBizLicence.setViewEnable(bol);
        shopFacadePhoto.setViewEnable(bol);
        addImage_layout.setViewEnable(bol);
        shopBizLicence.setEnabled(bol);
        shopFacadePhoto.setEnabled(bol);
    }
}
