/*
 * Shows one in-app H5 page, or an outside link, in a WebView; the page is chosen by the "action"
 * intent extra, and the page is bridged to native screens, sharing, dialing, payment and file
 * upload. onCreate reads the saved login and address, builds the url and records its host in
 * appHost. initData then sets up the view, registers the JavaScript bridge and loads the url,
 * sending the token header only to app pages. pageUrl is updated on every page start, and through
 * isAppPage it decides whether the token is sent, whether the login is pushed in onPageFinished,
 * and whether several bridge methods run. A page's file request is kept in one of two callback
 * fields while the permission check, the bottom dialog and onActivityResult supply its answer,
 * which is null on cancel. finish hands a region back to the caller when the page reported one.
 */
package com.ixvorio.byhm.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.dialog.BottomSlideDialog;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.AdressBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.model.bean.SendLoginBean;
import com.ixvorio.byhm.model.bean.UserDataByIdBean;
import com.ixvorio.byhm.presenter.MinePresenter;
import com.ixvorio.byhm.utils.AppScreenMgr;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.CallTheCameraUtils;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;
import com.ixvorio.byhm.utils.ToastUtils;
import com.ixvorio.byhm.utils.UMHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements IBaseView so that MinePresenter delivers its results to showResult, keyed by method
 * tag; the loading, toast and error callbacks here do nothing.
 */
public class WebBaseActivity extends AppCompatActivity implements IBaseView {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    private String url;
    /**
     * Request code for the camera and storage permission request; it equals FILECHOOSER_RESULTCODE
     * (both are 1), so the check in onActivityResult also matches the gallery pick started in
     * toPic.
     */
    private static final int READ_EXTERNAL_STORAGE = 1;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int PHONE_CALL = 4100;
    /**
     * A result that comes back with request code 2 makes onActivityResult show a toast and reload
     * the page.
     */
    private final int RELOAD = 2;
    /**
     * Counts http(s) navigations that pass through shouldOverrideUrlLoading; only the API 22 back
     * branch in the dialog's key listener reads it and counts it down.
     */
    private int historyPostion;
    private int androidVersion = Build.VERSION.SDK_INT;
    /**
     * Pending answer for the single-Uri chooser path (the openFileChooser overloads); it is null
     * when nothing is waiting and is cleared after every answer.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending answer for the Uri-array path (onShowFileChooser), handled the same way as
     * mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private MinePresenter minePresenter = new MinePresenter(this, this);
    /**
     * Taken from the saved LoginBean; they stay 0 with no login, so action 13 then builds cardNo=0
     * and action 11 builds seq=0.
     */
    private int card, userid, seq;
    private String mobile, phone;
    /**
     * province, city and district are set from the extras for action 14 and overwritten by the
     * bridge's getRegion; finish returns them to the caller.
     */
    private String token, address, province, city, district;
    private String cardType;
    /**
     * Saved login, or null when there is none; sendData serialises it into the page and the
     * getUserData result updates and re-saves it.
     */
    private LoginBean load;
    private AdressBean adressBean;
    /**
     * Decides whether onPageFinished pushes the login into the page; it starts true and is turned
     * off for actions 11 and 17 and after a successful sendLoginMsg result.
     */
    private boolean isSendData = true;
    /**
     * Becomes true once getRegion receives all three non-empty region parts and is never reset, so
     * finish returns the region from then on.
     */
    private boolean isChangeAddress = false;
    /**
     * The page now shown and the host of the page that the action asked for (none for an outside link, action 17).
     * Only pages of that host or of the H5 site get the token, the login and the bridge's calls, messages and screens.
     */
    private volatile String pageUrl;
    private String appHost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);
        // Either load may return null; a null address leaves lat and lng empty in later urls, and
        // a null login leaves card, userid, seq and the strings at their defaults.
        adressBean = SharedPreferencesHelper.load(this, AdressBean.class);
        load = SharedPreferencesHelper.load(this, LoginBean.class);
        if (load != null) {
            card = load.getCard_no();
            userid = load.getUserId();
            mobile = load.getMobile();
            token = load.getToken();
            // Concatenation turns the card type into text for the cashier url of action 37; a card
            // type of 3, for example, becomes "3".
            cardType = "" + load.getCardType();
            seq = load.getSeq();
        }
        // The action defaults to 0 (the common problems page) when the extra is missing; an action
        // the switch does not list leaves url null, so no host is recorded and isAppPage(url)
        // returns false.
        int action = getIntent().getIntExtra("action", 0);
        switch (action) {
            case 0:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/tools/CommonProblem?tdsourcetag=s_pctim_aiomsg&platform=android";
                break;
            case 1:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/tools/AboutUs?tdsourcetag=s_pctim_aiomsg&platform=android";
                break;
            case 22:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/adress?platform=android";
                break;
            case 9:
                // Action 9 first loads this fixed page while sendLogin asks for credentials;
                // isSendData keeps its initial true until the sendLoginMsg result in showResult
                // replaces url and calls initData again.
                url = "http://h5.example/localQuickPurchase/coupons/html/wyf.html";
                minePresenter.sendLogin(userid);
                break;
            case 10:
                isSendData = true;
                // A missing id extra becomes -1 in the url.
                int id = getIntent().getIntExtra("id", -1);
                if (adressBean != null) {
                    // Without a saved address the coordinates are left empty, so id 5 gives
                    // "...&id=5&lat=&lng=".
                    url = ByAPPConfig.H5_BASE_URL + "/#/shopDetails?platform=android&id=" + id + "&lat=" + adressBean.getLatitude() + "&lng=" + adressBean.getLongitude();
                } else {
                    url = ByAPPConfig.H5_BASE_URL + "/#/shopDetails?platform=android&id=" + id + "&lat=" + "&lng=";
                }
                break;
            case 23:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/settings/ChangeCode?platform=android";
                break;
            case 4:
                //意见反馈
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/tools/Advice?platform=android";
                break;
            case 14:
                isSendData = true;
                province = getIntent().getStringExtra("province");
                city = getIntent().getStringExtra("city");
                district = getIntent().getStringExtra("district");
                // String concatenation writes a missing extra as the text "null"; province A, city
                // B and district C give "&province=A&city=B&county=C".
                address = "&province=" + province + "&city=" + city + "&county=" + district;
                int categoryid = getIntent().getIntExtra("categoryid", -1);
                if (adressBean != null) {
                    url = ByAPPConfig.H5_BASE_URL + "/#/goodClassify?platform=android&id=" + categoryid + "&lat=" + adressBean.getLatitude() + "&lng=" + adressBean.getLongitude() + address;
                } else {
                    url = ByAPPConfig.H5_BASE_URL + "/#/goodClassify?platform=android&id=" + categoryid + "&lat=" + "&lng=" + address;
                }
                break;
            case 42:
                isSendData = true;
                String cardNo = getIntent().getStringExtra("cardNo");
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/PeopleManage?platform=android&flag=0&cardNo=" + cardNo;
                break;
            case 17:
                //外链
                isSendData = false;
                // For an outside link isSendData is false and appHost stays null, so only pages on
                // the host of H5_BASE_URL get the token, the login push and the guarded bridge
                // calls.
                url = getIntent().getStringExtra("url");
                break;
            case 5:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/settings/TXapplication?platform=android";
                break;
            case 15:
                //搜索
                isSendData = true;
                address = "&province=" + getIntent().getStringExtra("province") + "&city=" + getIntent().getStringExtra("city") + "&county=" + getIntent().getStringExtra("district");
                if (adressBean != null) {
                    url = ByAPPConfig.H5_BASE_URL + "/#/searh?platform=android&lat=" + adressBean.getLatitude() + "&lng=" + adressBean.getLongitude() + address;
                } else {
                    url = ByAPPConfig.H5_BASE_URL + "/#/searh?platform=android&lat=" + "&lng=" + address;
                }
                break;
            case 6:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/drawalRecord?platform=android";
                break;
            case 7:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/xianShopManage/xianShopManage?platform=android";
                break;
            case 8:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/cousterDetail?platform=android";
                break;
            case 11:
                isSendData = false;
                String data = getIntent().getStringExtra("data");
                String comefrom = getIntent().getStringExtra("comefrom");
                // Built on ByAPPConfig.PRICE rather than the H5 base, with the login's seq;
                // isSendData is false, so the login is not pushed even when the host matches.
                url = ByAPPConfig.PRICE + "/home/indexwap?salenumber=" + data + "&seq=" + seq + "&comefrom=" + comefrom + "&busimode=0";
                break;
            case 18:
                isSendData = true;
                int cardtype = getIntent().getIntExtra("cardtype", -1);
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/experience?platform=android&exper=" + cardtype;
                break;
            case 16:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/buyCardRecord?platform=android";
                break;
            case 19:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/myorder?platform=android";
                break;
            case 12:
                isSendData = true;
                int idiconm = getIntent().getIntExtra("id", -1);
                url = ByAPPConfig.H5_BASE_URL + "/#/management/profitDetail?platform=android&id=" + idiconm;
                break;
            case 13:
                //团队页面
                isSendData = true;
                int level = getIntent().getIntExtra("level", 1);
                // card comes from the saved login and level defaults to 1 when the extra is
                // missing.
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/PeopleManage?platform=android&flag=" + level + "&cardNo=" + card;
                break;
            case 20:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/upgradeInformation?platform=android";
                break;
            case 25:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/settings/bankList?platform=android";
                break;
            case 24:
                isSendData = true;
                String flag = getIntent().getStringExtra("flag");
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/partner?exper=" + flag + "&platform=android";
                break;
            case 27:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/settings/bankList?platform=android";
                break;
            case 21:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/agreement?platform=android";
                break;
            case 34:
                isSendData = true;
                String message = getIntent().getStringExtra("message");
                url = ByAPPConfig.H5_BASE_URL + "/#/aduitsuccessful?platform=android&message=" + message;
                break;
            case 26:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/InviteChoice?platform=android";
                break;
            case 28:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/InviteAzj?platform=android";
                break;
            case 29:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/inviteSupplier?platform=android";
                break;
            case 37:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/cashRegister?platform=android&cardType=" + cardType + "&level=1&code=0";
                break;
            case 38:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/cashRegister?platform=android&cardType=-1&level=1&code=0&xuka=xuka";
                break;
            case 30:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/InvitUsers?platform=android";
                break;
            case 31:
                isSendData = true;
                String mold = getIntent().getStringExtra("mold");
                url = ByAPPConfig.H5_BASE_URL + "/#/operation/upgradeAduit?platform=android&mold=" + mold;
                break;
            case 41:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/operation/upgradeAduit?platform=android&mold=aduited";
                break;
            case 32:
                isSendData = true;
                String agencyApplyId = getIntent().getStringExtra("agencyApplyId");
                String status = getIntent().getStringExtra("status");
                url = ByAPPConfig.H5_BASE_URL + "/#/operation/aduitDetails?platform=android&mold=apply&id=" + agencyApplyId + "&status=" + status;
                break;
            case 33:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/order?platform=android";
                break;
            case 39:
                int types = getIntent().getIntExtra("types", 0);
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/operation/task?platform=android&type=" + types;
                break;
            case 40:
                int typeEarn = getIntent().getIntExtra("types", 0);
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/operation/Earndetail?platform=android&type=" + typeEarn;
                break;
            case 35:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/upgrading?platform=android";
                break;
            case 43:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/operation/centerInfor?platform=android";
                break;
            case 44:
                isSendData = true;
                int statusp = getIntent().getIntExtra("statusp", 0);
                url = ByAPPConfig.H5_BASE_URL + "/#/operation/partnerInfor?platform=android&status=" + statusp;
                break;
            case 36:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/mine/Earndetail?platform=android";
                break;
            case 45:
                isSendData = true;
                String ScardNo = getIntent().getStringExtra("ScardNo");
                String county = getIntent().getStringExtra("county");
                url = ByAPPConfig.H5_BASE_URL + "/#/partnerApplications?platform=android&code=" + ScardNo + "&exper=" + county + "&source=own&comefrom=operation";
                break;
            case 46:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL + "/#/operation/partnerInfor?platform=android&status=0";
                break;
            case 47:
                isSendData = true;
                url = ByAPPConfig.H5_BASE_URL +"#/consumption?platform=android&flag=0";
                break;
        }
        LogUtils.d("TAG", "链接是" + url);
        // The url's host becomes the second host that isAppPage accepts; it is skipped for outside
        // links and when no url was built.
        if (action != 17 && url != null) {
            appHost = Uri.parse(url).getHost();
        }
        // Loading happens at once; for action 9 it happens again later, when the login result
        // arrives.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Configures settings, registers the bridge as "action" and loads url; showResult calls it
     * again on the same WebView for action 9, which repeats all of these steps.
     */
    private void initData() {
        try {
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            WebSettings webSettings = webView.getSettings();
            //设置字体
            webSettings.setDefaultFontSize(15);
            webSettings.setDefaultTextEncodingName("utf-8");
            //不支持放大缩小
            webSettings.setSupportZoom(false);
            //关闭内置缩放控件
            webSettings.setBuiltInZoomControls(false);
            //设置js支持
            webSettings.setJavaScriptEnabled(true);
            //隐藏webview缩放按钮
            webSettings.setDisplayZoomControls(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //设置合适大小
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            //本地文件访问（支持网页中打开本地图片）
            webSettings.setAllowFileAccess(true);
            //H5的缓存打开
            webSettings.setDomStorageEnabled(true);
            String userAgent = webSettings.getUserAgentString();
            webSettings.setUserAgentString(userAgent + "/app_webview");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Guarded because setMixedContentMode and its constants exist only from API 21.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            }
            // Registered before loadUrl so that page scripts can call members such as
            // action.backAPP() as soon as the page runs.
            webView.addJavascriptInterface(new JavaScriptObject(), "action");
            Map<String, String> headers = new HashMap<String, String>();
            // The token header goes only to app pages; an outside link, or any url whose host
            // matches neither appHost nor the H5 base, loads with an empty header map.
            if (isAppPage(url)) {
                headers.put("X-Nideshop-Token", token);
            }
            // Set before loading so that bridge calls made before onPageStarted fires are checked
            // against the requested url and not against a stale or null one.
            pageUrl = url;
            webView.loadUrl(url, headers);
            webView.setWebViewClient(new MyWebViewClient());
            webView.setWebChromeClient(MyWebChromeClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the page's host equals appHost or the host of
     * ByAPPConfig.H5_BASE_URL; a null page, a url without a host, or any other host gives false.
     * For action 9, appHost is the host of the fixed coupon page, so later pages on that same host
     * pass.
     */
    private boolean isAppPage(String page) {
        String host = page == null ? null : Uri.parse(page).getHost();
        return host != null && (host.equals(appHost) || host.equals(Uri.parse(ByAPPConfig.H5_BASE_URL).getHost()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showLoading(String methodTag) {

    }

    @Override
    public void closeLoading(String methodTag) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showResult(Object object, String methodTag) {
        // methodTag names the MinePresenter call that produced the result; any other tag is
        // ignored.
        switch (methodTag) {
            case "sendLoginMsg":
                SendLoginBean sendLoginBean = (SendLoginBean) object;
                // A code of 0 is treated as success; on any other code the fixed page loaded
                // earlier stays.
                if (sendLoginBean != null && sendLoginBean.getCode() == 0) {
                    isSendData = false;
                    // The credential url must not receive the login push, so isSendData is turned
                    // off before initData reloads.
                    url = "http://h5.example/localQuickPurchase/coupons/html/wyf.html?platform=android&identifying=baiye&userName=" +
                            sendLoginBean.getUserName() + "&pwd=" + sendLoginBean.getPassword();
                    // 日志中不输出账号和密码
                    LogUtils.d("TAg", "链接是:" + url.split("&userName=")[0]);
                    initData();
                }
                break;
            case "getUserData":
                // This result follows paySuccess, which only asks for it when load is non-null, so
                // load can be updated here without a null check.
                UserDataByIdBean userDataBean = (UserDataByIdBean) object;
                if (userDataBean != null) {
                    load.setIsActive(userDataBean.getIsActive());
                    load.setCardType(userDataBean.getCardType());
                    load.setLevel_id(userDataBean.getLevelId());
                    load.setType(userDataBean.getType());
                    load.setIsFake(userDataBean.getIsFake());
                    // The activity closes only when the updated login was saved; a failed save
                    // leaves the page open and the cached data untouched.
                    boolean save = SharedPreferencesHelper.save(this, load);
                    if (save) {
                        LoginUtil.cleanDataBean();
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {

    }

    // EasyPermissions cannot pass the number to requestCodePhone, so the answer to its request dials here.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when both permissions that requestCodePhone asks for are held, using the
        // number stored in phone by the earlier call.
        if (requestCode == PHONE_CALL && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE)) {
            requestCodePhone(phone);
        }
    }

    /**
     * Asks for camera and call permission together; with both held it dials at once, otherwise the
     * dialing is done by onRequestPermissionsResult after the user answers.
     */
    @AfterPermissionGranted(PHONE_CALL)
    private void requestCodePhone(String phone) {
        //拨打电话
        this.phone = phone;
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要打开访问电话权限",
                    PHONE_CALL, perms);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // CALL_PHONE is checked separately right before ACTION_CALL is started.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    /**
     * Shows load progress and receives the page's file-chooser requests; every request goes
     * through requestCaneraQermissions.
     */
    WebChromeClient MyWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                // At 100 the bar is hidden; every lower value shows it and sets its progress, so a
                // new load shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The super call runs after the bar update on every progress change.
            super.onProgressChanged(view, newProgress);
        }

        //alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        //confirm
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        // None of the three openFileChooser overloads carries @Override; each one stores uploadMsg
        // when nothing is pending, and otherwise answers the pending callback with null and clears
        // it without storing the new one, then runs the permission check in both cases.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            requestCaneraQermissions();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            requestCaneraQermissions();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (mUploadMessage == null) {
                mUploadMessage = uploadMsg;
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            requestCaneraQermissions();
        }

        // Keeps filePathCallback with the same rule as openFileChooser, then starts the permission
        // check and dialog.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            if (mUploadCallbackAboveL == null) {
                mUploadCallbackAboveL = filePathCallback;
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            requestCaneraQermissions();
            // Returning true tells the WebView that this activity will call filePathCallback,
            // which onActivityResult, the dismiss button, the key listener or the permission
            // branch later does.
            return true;
        }

    };

    /**
     * Public entry into the permission check, used by every chooser method above.
     */
    public void requestCaneraQermissions() {
        inspectPermission();
    }

    //权限检测
    private void inspectPermission() {
        try {
            // Below API 23 permissions are granted at install time, so the dialog opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // When a rationale should be shown, only a toast appears: the callbacks stay
                    // pending and no request is made.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        Toast.makeText(this, "需要权限才能上传图片哦", Toast.LENGTH_SHORT).show();
                    } else {
                        // Pending callbacks are answered with null before the request is made,
                        // which releases the page's chooser; after a grant the page has to open
                        // its chooser again.
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }

                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                        // Uses request code 1 (READ_EXTERNAL_STORAGE); onRequestPermissionsResult
                        // only reacts to PHONE_CALL, so nothing here follows on from this request.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                                .CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE);
                    }
                } else {
                    toPic();
                }
            } else {
                toPic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog now shown, or the last one shown; only the key listener sets it back to null,
     * while the buttons just dismiss it.
     */
    private BottomSlideDialog mBottomSlideDialog;

    /**
     * Builds and shows a non-cancelable bottom dialog with gallery, camera and dismiss buttons;
     * the result of either pick arrives in onActivityResult and answers the pending callback.
     */
    private void toPic() {
        final View view = View.inflate(this, R.layout.dialog_portraint, null);
        Button album_selection_bt = (Button) view.findViewById(R.id.album_selection_bt);
        album_selection_bt.setText("图库");
        album_selection_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSlideDialog != null) {
                    mBottomSlideDialog.dismiss();
                }
                // Picks one image from external media with request code 1, which onActivityResult
                // matches as READ_EXTERNAL_STORAGE.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            }
        });
        Button camera_bt = (Button) view.findViewById(R.id.camera_bt);
        camera_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSlideDialog != null) {
                    mBottomSlideDialog.dismiss();
                }
                // When the camera result comes back without data, onActivityResult falls back to
                // CallTheCameraUtils' getUri for the photo.
                CallTheCameraUtils.get().takePhoto(WebBaseActivity.this);
            }
        });

        Button dismiss_bt = (Button) view.findViewById(R.id.dismiss_bt);
        dismiss_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSlideDialog != null) {
                    mBottomSlideDialog.dismiss();
                }
                // Dismissing answers both pending callbacks with null, so the page's chooser does
                // not wait forever.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }

                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        });

        mBottomSlideDialog = new BottomSlideDialog(this, R.style.ActionSheetDialogStyle);
        mBottomSlideDialog.setContentView(view);
        // Non-cancelable, so a touch outside does not dismiss the dialog; each key event instead
        // goes to the listener below.
        mBottomSlideDialog.setCancelable(false);

        mBottomSlideDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The search key is consumed and the dialog stays open.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    // While the dialog reference is set, any other key dismisses the dialog, drops
                    // the reference and answers both callbacks with null.
                    if (mBottomSlideDialog != null) {
                        mBottomSlideDialog.dismiss();
                        mBottomSlideDialog = null;
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                            mUploadMessage = null;
                        }
                    } else {
                        // Once the reference is null, a key event navigates back in the WebView,
                        // or closes the activity when there is no history.
                        if (webView.canGoBack()) {
                            // On API 22 the back step loads an entry from the copied history list
                            // by historyPostion instead of calling goBack; the activity closes
                            // when the count goes below 0.
                            if (androidVersion == 22) {
                                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                                historyPostion--;
                                if (historyPostion < 0) {
                                    finish();
                                } else {
                                    // After two link navigations historyPostion is 2; one key
                                    // event lowers it to 1 and loads the entry at index 1.
                                    url = webBackForwardList.getItemAtIndex(historyPostion).getUrl();
                                    webView.loadUrl(url);
                                }
                            } else {
                                webView.goBack();
                            }
                        } else {
                            finish();
                        }
                    }
                    // The event is reported as not consumed on every branch except the search key.
                    return false;
                }
            }
        });
        mBottomSlideDialog.show();
    }

    /**
     * Pushes the saved login into the page as JSON through the page's getAppLogin function; with
     * no login nothing is sent. onPageFinished calls it only for app pages while isSendData is
     * true.
     */
    private void sendData() {
        Gson gson = new Gson();
        if (load != null) {
            String s = gson.toJson(load);
            webView.loadUrl("javascript:getAppLogin('" + s + "')");
        }
    }

    /**
     * Bridge object exposed to page scripts as "action"; its methods run on a thread of the
     * WebView and not on the main thread. Methods that start a call, an SMS, the login screen or
     * other screens first check pageUrl with isAppPage and otherwise return without doing
     * anything.
     */
    public class JavaScriptObject {
        //关闭页面
        @JavascriptInterface
        public void backAPP() {
            finish();
        }

        @JavascriptInterface
        public void gotoApply(String data) {
            if (!isAppPage(pageUrl)) {
                return;
            }
            if (!StringTools.isEmpty(data)) {
                // A quick substring check; data without "id" is dropped before any JSON parsing.
                if (!data.contains("id")) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Intent intent = new Intent(WebBaseActivity.this, MerchantInformationActivity.class);
                    // The id must be an integer: {"id":12} puts 12 under "data", while a
                    // non-integer id throws and is only printed.
                    intent.putExtra("data", jsonObject.getInt("id"));
                    startActivity(intent);
                    LogUtils.d("TAG", data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //拨号
        @JavascriptInterface
        public void phoneCall(String phoneNumber) {
            if (!isAppPage(pageUrl)) {
                return;
            }
            // requestCodePhone stores the number and either dials or asks for permission.
            requestCodePhone(phoneNumber);
        }

        @JavascriptInterface
        public void gotoApply() {
            if (!isAppPage(pageUrl)) {
                return;
            }
            // uploader 1 here, where gotoApplyForSelf passes 0 and also sets isOnClick to false.
            Intent intent = new Intent(WebBaseActivity.this, InvitationApplyActivity.class);
            intent.putExtra("uploader", 1);
            startActivity(intent);
        }

        //关闭页面
        @JavascriptInterface
        public void app_back() {
            finish();
        }

        //支付成功
        @JavascriptInterface
        public void paySuccess() {
            // Asks the presenter for fresh user data; the "getUserData" branch of showResult saves
            // it and closes the page.
            if (load != null) {
                minePresenter.getUserData(String.valueOf(load.getUserId()));
            }
        }

        //取消支付
        @JavascriptInterface
        public void unPaid() {
            ToastUtils.makeText(WebBaseActivity.this, "已取消支付");
            finish();
        }

        @JavascriptInterface
        public void payFail() {
            ToastUtils.makeText(WebBaseActivity.this, "支付失败");
            finish();
        }

        @JavascriptInterface
        public void backHome() {
            LogUtils.d("TAG", "------返回--------");
            finish();
        }

        //分享
        @JavascriptInterface
        public void SharePosters(String title, String desc, String imgurl) {
            // The share image comes from imgurl through UMHelper's base64ToBitmap, not from a
            // download.
            UMHelper.Instance().startShareImage(WebBaseActivity.this, UMHelper.Instance().base64ToBitmap(imgurl), 0, desc, title);
        }

        @JavascriptInterface
        public void ShareImgUrl(final String title, final String desc, final String imgurl) {
            // Glide loads only on the main thread; the bridge runs on its own.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Glide then loads imgurl into target, which starts the share once the bitmap
                    // is ready.
                    loadImageSimpleTarget(title, desc, imgurl);
                }
            });
        }

        //短信分享
        @JavascriptInterface
        public void infofn(String m) {
            if (!isAppPage(pageUrl)) {
                return;
            }
            // Opens the SMS composer addressed to m with an empty body.
            Uri smsToUri = Uri.parse("smsto:" + m);
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            startActivity(sendIntent);
        }

        //分享图片
        @JavascriptInterface
        public void ShareScreenShot(String title, String desc, String imgurl) {
            try {
                // The image shared is a screenshot of this activity without the status bar; imgurl
                // is not used here.
                Bitmap bitmap = AppScreenMgr.snapShotWithoutStatusBar(WebBaseActivity.this);
                UMHelper.Instance().startShareImage(WebBaseActivity.this, bitmap, 0, desc, title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //分享链接
        @JavascriptInterface
        public void ShareLinks(String title, String desc, String imgUrl, String links) {
            // The arguments go to UMHelper in the order desc, title, links, imgUrl.
            UMHelper.Instance().startShare(WebBaseActivity.this, desc, title, links, imgUrl);
        }

        @JavascriptInterface
        public void mapLngLat(String mapLngLat) {
            if (!isAppPage(pageUrl)) {
                return;
            }
            if (!StringTools.isEmpty(mapLngLat)) {
                try {
                    // Both values must be strings that parse as doubles:
                    // {"lng":"113.2","lat":"23.1"} opens navigation with 113.2 and 23.1.
                    JSONObject jsonObject = new JSONObject(mapLngLat);
                    String lng = jsonObject.getString("lng");
                    String lat = jsonObject.getString("lat");
                    if (!StringTools.isEmpty(lng) && !StringTools.isEmpty(lat)) {
                        ShopNavigationActivity.StartActivity(WebBaseActivity.this, Double.parseDouble(lng), Double.parseDouble(lat));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        @JavascriptInterface
        public void getRegion(String json) {
            try {
                // Expects the keys province, city and area; a missing key throws after the earlier
                // fields may already have been overwritten, and the exception is only printed.
                JSONObject jsonObject = new JSONObject(json);
                province = jsonObject.getString("province");
                city = jsonObject.getString("city");
                district = jsonObject.getString("area");
                // The flag is set only when all three parts are non-empty, and finish then returns
                // them.
                if (!StringTools.isEmpty(province) && !StringTools.isEmpty(city) && !StringTools.isEmpty(district)) {
                    isChangeAddress = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gotoApplyForSelf() {
            if (!isAppPage(pageUrl)) {
                return;
            }
            Intent intent = new Intent(WebBaseActivity.this, InvitationApplyActivity.class);
            // Opens the apply screen with uploader 0 and isOnClick false.
            intent.putExtra("uploader", 0);
            intent.putExtra("isOnClick",false);
            startActivity(intent);
        }

        //返回登录页
        @JavascriptInterface
        public void backAPPLogin() {
            if (!isAppPage(pageUrl)) {
                return;
            }
            //清除缓存
            SharedPreferencesHelper.remove(WebBaseActivity.this, LoginBean.class);
            // After the saved login is removed, the in-memory login data is cleared too before the
            // login screen opens.
            LoginUtil.cleanDataBean();
            startActivity(new Intent(WebBaseActivity.this, LoginActivity.class));
            finish();
        }

        //返回首页
        @JavascriptInterface
        public void backAppIndex() {
            // Result code 200 tells the caller to go home; if isChangeAddress is true, the
            // overridden finish replaces it with RESULT_OK and the region.
            setResult(200);
            finish();
        }

        //跳转用户页
        @JavascriptInterface
        public void backAPPUser() {
            if (!isAppPage(pageUrl)) {
                return;
            }
            // Opens HomeActivity on index 1, then closes this page.
            Intent intent = new Intent(WebBaseActivity.this, HomeActivity.class);
            intent.putExtra("mIndex", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Delivers picked or captured images to whichever chooser callback is pending, and handles the
     * reload request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == READ_EXTERNAL_STORAGE) {
                // With no pending callback the result is ignored, for example after the dismiss
                // button has already answered.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                }
                Uri result;
                // The single-Uri path takes the returned data, or the camera's Uri when data is
                // missing or the result is not OK.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    result = data.getData();
                } else {
                    result = CallTheCameraUtils.get().getUri();
                }
                if (mUploadCallbackAboveL != null) {
                    Uri[] results = null;
                    // On the array path a result that is not OK sends null; with OK and no data
                    // the camera's Uri is sent.
                    if (resultCode == Activity.RESULT_OK) {
                        if (data == null) {
                            results = new Uri[]{CallTheCameraUtils.get().getUri()};
                        } else {
                            String dataString = data.getDataString();
                            ClipData clipData = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                clipData = data.getClipData();
                            }
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            // A data string overrides the clip items: a result carrying two clip
                            // items plus a data string yields an array of only one Uri.
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }
                    // Each callback is answered once and then cleared, so a later chooser request
                    // can be stored.
                    mUploadCallbackAboveL.onReceiveValue(results);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
            // Checked independently of the chooser branch; 2 never equals 1, so only one of the
            // two branches runs.
            if (requestCode == RELOAD) {
                ToastUtils.makeText(this, "重新加载");
                webView.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Answers both pending chooser callbacks with null and clears them, the same release the
     * dismiss button performs.
     */
    public void cancelCallback() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }

        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    /**
     * Tracks the page now shown, pushes the login when an app page finishes loading, and routes
     * payment-scheme links to outside apps.
     */
    public class MyWebViewClient extends WebViewClient {

        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            // The request-based error callback is forwarded to the older signature with the code,
            // the description and the failing url.
            onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        //网页加载开始时调用
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Keeps pageUrl in step with navigation, so the bridge's host checks follow the page
            // the user is now on.
            pageUrl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载完毕时调用
            super.onPageFinished(view, url);
            // Requires both the flag and an app host, so an outside link that moves to the H5 host
            // still gets no login while isSendData is false.
            if (isSendData && isAppPage(url)) {
                sendData();
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Starts true, so every branch except the http one reports the url as handled.
            boolean isHttps = true;
            //微信支付
            if (url.startsWith("weixin://wap/pay?") || url.contains("weixin://wap/pay?")) {
                // The weixin pay link is opened with ACTION_VIEW; when no app handles it,
                // startActivity throws and a toast asks the user to install the app.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.makeText(WebBaseActivity.this, "请安装微信最新版！");
                }
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                //支付宝支付
                Activity context = WebBaseActivity.this;
                // alipays and alipay links are opened with ACTION_VIEW; if that throws, a dialog
                // offers to open the install page instead.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", android.net.Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(WebBaseActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // Only http(s) links reach super, which returns false, so the WebView loads them
                // itself; each one adds to historyPostion.
                historyPostion++;
                isHttps = super.shouldOverrideUrlLoading(view, url);
            }
            // Any other scheme, such as tel: or mailto:, also returns true with no action taken,
            // so the WebView does not load it.
            return isHttps;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * When getRegion received a full region, the three parts are set as the RESULT_OK data just
     * before every close.
     */
    @Override
    public void finish() {
        if (isChangeAddress) {
            final Intent intent = new Intent();
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("district", district);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Filled by loadImageSimpleTarget; target shares with empty strings instead of these values.
     */
    String title = "", desc = "";
    /**
     * Receives the bitmap Glide loads for ShareImgUrl and shares it through UMHelper with 0 and
     * empty title and description.
     */
    private SimpleTarget target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            //处理加载完返回的图片 resource;
            UMHelper.Instance().startShareImage(WebBaseActivity.this, resource, 0, "", "");
        }
    };

    /**
     * Runs on the main thread by way of ShareImgUrl's runOnUiThread; it stores title and desc,
     * then Glide loads imgurl as a bitmap into target.
     */
    private void loadImageSimpleTarget(String title, String desc, String imgurl) {
        this.title = title;
        this.desc = desc;
        //加载网络图片
        Glide.with(this)
                .load(imgurl)
                .asBitmap()
                .into(target);
    }

}
