/*
 * Shows the shop-management tab. On every resume it loads the merchant's record, fills the header
 * from it and gates the menu rows by the record's review status. onResume asks the presenter for
 * merchantInfo with the stored login token. showResult parses the reply into merchantInfoBean,
 * maps the merchant status into errno and posts UPDATE to the handler, which writes the header
 * views. onClick reads errno: while it is -1 every row is ignored, and statuses 0 and 2 redirect
 * some rows to a tips dialog or the application form.
 */
package com.ixvorio.byhm.view.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.dialog.TipsDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.MerchantInfoBean;
import com.ixvorio.byhm.presenter.BusinessFragmentPresenter;
import com.ixvorio.byhm.scan.ScanActivity;
import com.ixvorio.byhm.ui.storequery.view.activity.StoreQueryActivity;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;
import com.ixvorio.byhm.view.activity.ShopMessageManageActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.view.activity.youhui.SettingBussinessVoucherActivity;
import com.ixvorio.byhm.widget.CircleImageView;

import me.leefeng.promptlibrary.PromptDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class BusinessFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.ll_basetitle)
    LinearLayout llBasetitle;
    @BindView(R.id.tv_basetitle_title)
    TextView basetitleTitle;
    @BindView(R.id.heat_backe)
    ImageView heatBacke;
    @BindView(R.id.business_head)
    CircleImageView businessHead;
    @BindView(R.id.business_name)
    TextView businessName;
    @BindView(R.id.business_category)
    TextView businessCategory;
    @BindView(R.id.business_adress)
    TextView businessAdress;
    @BindView(R.id.business_rl_message)
    LinearLayout businessRlMessage;//店铺信息
    @BindView(R.id.business_rl_goods)
    LinearLayout businessRlYulan;//商品管理
    @BindView(R.id.business_rl_youhui)
    LinearLayout businessRlYouhui;//卡券管理
    @BindView(R.id.business_rl_scan)
    LinearLayout business_rl_scan;//扫一扫
    @BindView(R.id.business_rl_detailed)
    LinearLayout business_rl_detailed0;//统计明细
    @BindView(R.id.business_rl_query)
    LinearLayout business_rl_query;//查询功能入口
    private LoginBean loginBean;
    private BusinessFragmentPresenter businessFragmentPresenter;
    private PromptDialog promptDialog;
    private TipsDialog tipsDialog;
    /**
     * Message codes for handler: TIPS shows the review dialog, REGIST is accepted but does
     * nothing, and UPDATE refreshes the header from merchantInfoBean.
     */
    private final int TIPS = 1;
    private final int REGIST = 2;
    private final int UPDATE = 3;
    public static final int CODE_QRCODE = 0x0066;
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    private Gson gson = new Gson();
    /**
     * Set back to -1 on every refresh and on every error; nothing else in this class reads or
     * changes it.
     */
    private int clickIndex = -1;
    /**
     * Stays -1 until a successful merchantInfo reply with errno 0 sets it to the merchant status.
     * It keeps its last value across later refreshes until a new status arrives, and a status
     * outside 0 to 2 leaves it unchanged.
     */
    private int errno = -1;//商家注册审核状态
    /**
     * The last successfully parsed reply; the handler's UPDATE case and the click handlers that
     * need the merchant id both read it.
     */
    public MerchantInfoBean merchantInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_ng_business;
    }

    @Override
    protected void init() {
        heatBacke.setVisibility(View.GONE);
        llBasetitle.setBackgroundResource(R.drawable.shape_head_bg);
        basetitleTitle.setText("店铺管理");
        promptDialog = new PromptDialog(getActivity());
        // INVISIBLE keeps the row's space rather than collapsing it; onResume shows the row only
        // for logins with a level_id of 2 or more.
        business_rl_query.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initBundleData() {
        // The host activity must be a BaseFragmentActivity or this cast throws. onResume calls
        // this presenter, so it has to exist before the first resume.
        businessFragmentPresenter = new BusinessFragmentPresenter(this, (BaseFragmentActivity) getActivity());
        loginBean = SharedPreferencesHelper.load(mContext, LoginBean.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume rather than kept from initBundleData, so the level and token
        // used below are the currently stored ones. With no stored login, nothing is requested and
        // the loading prompt is not shown.
        loginBean = SharedPreferencesHelper.load(mContext, LoginBean.class);
        if (loginBean != null) {
            if (loginBean.getLevel_id() >= 2) {
                business_rl_query.setVisibility(View.VISIBLE);
            } else {
                business_rl_query.setVisibility(View.INVISIBLE);
            }
            clickIndex = -1;
            businessFragmentPresenter.merchantInfo(loginBean.getToken());
            if (promptDialog != null) {
                // The prompt is shown after the request is sent; showResult and showError both
                // dismiss it.
                promptDialog.showLoading("加载中...");
            }
        }
    }

    @Override
    public void showResult(Object object, String methodTag) {
        if (promptDialog != null) {
            promptDialog.dismiss();
        }
        try {
            MerchantInfoBean merchantInfoBean1;
            switch (methodTag) {
                case "merchantInfo":
                    // The reply is turned back into text and parsed with Gson; any exception here
                    // falls into the catch below and leaves the screen unchanged.
                    merchantInfoBean1 = gson.fromJson(object.toString(), MerchantInfoBean.class);
                    // With no usable data, a parsed bean without data toasts its errmsg, and a
                    // null parse toasts a generic retry message. In both cases the host
                    // HomeActivity switches to content fragment 6 and the method returns without
                    // touching errno.
                    if (merchantInfoBean1 == null || merchantInfoBean1.getData() == null) {
                        if (merchantInfoBean1 != null) {
                            if (merchantInfoBean1 != null) {
                                ToastUtils.makeText(mContext, merchantInfoBean1.getErrmsg());
                                ((HomeActivity) getActivity()).switchContentFragment(6);
                            }
                        } else if (merchantInfoBean1 != null && !StringTools.isEmpty(merchantInfoBean1.msg)) {
                            ToastUtils.makeText(mContext, merchantInfoBean1.msg);
                            ((HomeActivity) getActivity()).switchContentFragment(6);
                        } else {
                            ToastUtils.makeText(mContext, "请求异常请重试");
                            ((HomeActivity) getActivity()).switchContentFragment(6);
                        }
                        return;
                    }
                    // The merchant id is stored app-wide before the errno check, so it is set even
                    // when the reply's errno is not 0. A missing merchant object throws here and
                    // ends the method in the catch.
                    this.merchantInfoBean = merchantInfoBean1;
                    //获取商家id
                    MyApplication.setMerid(merchantInfoBean1.getData().getMerchant().getId() + "");
                    // Status is copied into errno only when the reply's errno is 0. For example, a
                    // pending shop gives errno 0, which later makes the scan and statistics rows
                    // open the tips dialog.
                    if (merchantInfoBean1.getErrno() == 0) {
                        //状态 商家注册状态：0新注册，待审核；1已通过审核；2黑名单
                        int status = merchantInfoBean1.getData().getMerchant().getStatus();
                        if (status == 1) {//已通过
                            errno = 1;

                        } else if (status == 2) {//黑名单
                            errno = 2;


                        }
                        if (status == 0) {//0新注册，待审核
                            errno = 0;

                        }
                        // The header is written from the handler's queue; UPDATE reads
                        // merchantInfoBean, which was assigned above.
                        handler.sendEmptyMessage(UPDATE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // A failed request dismisses the prompt but keeps errno and merchantInfoBean from any
        // earlier load.
        clickIndex = -1;
        if (promptDialog != null) {
            promptDialog.dismiss();
        }

    }

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment, and its messages run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case TIPS://提示信息
                        if (tipsDialog == null) {
                            tipsDialog = new TipsDialog(mContext);
                            tipsDialog.setCanceledOnTouchOutside(false);
                            tipsDialog.setTitle("提示");
                        }
                        // TIPS is sent only for errno 0 or 2, so the else branch here gives the
                        // status 2 text.
                        if (errno == 0) {//0新注册，待审核
                            tipsDialog.setContent("\t\t抱歉，您的店铺申请还在审核中，此功能不能操作，我们将尽快为您审核，请耐心等候。谢谢！");
                        } else {
                            tipsDialog.setContent("\t\t抱歉，您的店铺审核不通过，请点击\"店铺信息\"查看原因，谢谢！");
                        }
                        tipsDialog.show();
                        break;
                    case REGIST:
                        break;
                    case UPDATE:
                        // Reads the stored bean's merchant. The address text joins province, city,
                        // county and address with single spaces, so the values P, C, D and S give
                        // "P C D S" after the label.
                        MerchantInfoBean.DataBean.MerchantBean merchantBean = merchantInfoBean.getData().getMerchant();
                        businessName.setText(merchantBean.getName());//商户名字
                        businessCategory.setText("店铺类型：" + merchantBean.getCategoryName());//商户类型
                        //商户地址
                        businessAdress.setText("店铺地址：" + merchantBean.getProvince() + " " + merchantBean.getCity() + " " + merchantBean.getCounty() + " " + merchantBean.getAddress());
                        if (merchantInfoBean.getData().getMerchant() != null) {
                            // DiskCacheStrategy.SOURCE makes Glide cache the downloaded original
                            // rather than resized copies, and dontAnimate turns off the fade-in on
                            // the circular view.
                            Glide.with(mContext).load(merchantInfoBean.getData().getMerchant().getFacadePhoto()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(businessHead);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    @OnClick({R.id.business_rl_message, R.id.business_rl_goods, R.id.business_rl_youhui, R.id.business_rl_scan, R.id.business_rl_detailed, R.id.business_rl_query})
    public void onClick(View v) {
        if (errno == -1) {//商家注册审核状态，默认-1；0新注册，待审核；1已通过审核；2黑名单  审核通过之前不能操作
            return;
        }
        try {
            switch (v.getId()) {
                case R.id.business_rl_detailed:
                    // Pending (0) and blacklisted (2) shops get the tips dialog. Otherwise, which
                    // means errno 1 given the values it can hold, the statistics page opens in
                    // WebBaseActivity with action 12 and the merchant id.
                    if (errno == 0 || errno == 2) {
                        if (handler != null) {
                            handler.sendEmptyMessage(TIPS);
                        }
                    } else {
                        if (merchantInfoBean != null && merchantInfoBean.getData() != null && merchantInfoBean.getData().getMerchant() != null) {
                            Intent intent = new Intent(mContext, WebBaseActivity.class);
                            /**统计链接**/
                            intent.putExtra("id", merchantInfoBean.getData().getMerchant().getId());
                            intent.putExtra("action", 12);
                            startActivity(intent);
                        }
                    }
                    break;

                case R.id.business_rl_query:
                    // Only the -1 gate applies to this row; onResume sets whether it is shown,
                    // based on the login level.
                    Intent intent = new Intent(getActivity(), StoreQueryActivity.class);
                    startActivity(intent);
                    break;

                case R.id.business_rl_message://店铺信息
                    // Pending or blacklisted shops open the application screen with the whole bean
                    // passed as a Serializable under "MerchantInfoBean". Approved shops open the
                    // shop information manager instead.
                    if (errno == 0 || errno == 2) {
                        intent = new Intent(mContext, InvitationApplyActivity.class);//商家申请
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("MerchantInfoBean", merchantInfoBean);//传递入驻信息
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (errno == 1) {
                        Intent intent1 = new Intent(mContext, ShopMessageManageActivity.class);//店铺信息管理
                        startActivity(intent1);
                    }
                    break;
                case R.id.business_rl_goods://浏览商品
                    // Opens the goods page in WebBaseActivity with action 10 and the merchant id,
                    // with no status check beyond the -1 gate.
                    if (merchantInfoBean != null && merchantInfoBean.getData() != null && merchantInfoBean.getData().getMerchant() != null) {
                        Intent intent1 = new Intent(getContext(), WebBaseActivity.class);
                        intent1.putExtra("action", 10);
                        intent1.putExtra("id", merchantInfoBean.getData().getMerchant().getId());
                        getContext().startActivity(intent1);
                    }
                    break;
                case R.id.business_rl_youhui://优惠卡券管理
                    Intent intent1 = new Intent(getContext(), SettingBussinessVoucherActivity.class);
                    getContext().startActivity(intent1);
                    break;
                case R.id.business_rl_scan://扫一扫
                    // Only an approved shop can scan; the other statuses get the tips dialog.
                    if (errno == 0 || errno == 2) {
                        if (handler != null) {
                            handler.sendEmptyMessage(TIPS);
                        }
                    } else {
                        requestCodeQRCodePermissions();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 二维码权限申请
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            // If any permission is missing, EasyPermissions asks for all of them with this
            // rationale. The annotation ties the method to request code 1, so once the permissions
            // are granted it runs again and takes the else branch.
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        } else {
            // Have permission, do the thing!
            getActivity().startActivityForResult(new Intent(mContext, ScanActivity.class), 66);
        }
    }
}
