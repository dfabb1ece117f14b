/*
 * Starts WebBaseActivity and its customer-service variants under Robolectric, logged in against
 * BackendServer, and uses ShadowWebView to check the URL and headers each page loads. It also
 * checks what the page's JavaScript bridge starts or finishes, and how the file chooser and wallet
 * links behave. open() keeps each started page in the page field, and bridge() opens a fresh
 * action-19 page and keeps its "action" interface in the bridge field. Later calls through bridge,
 * assertStarted and the permission checks therefore act on the latest page. finishLoading replays
 * onPageFinished for the last loaded URL, which is when an app page injects getAppLogin.
 */
package com.ixvorio.byhm.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.model.bean.AdressBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;
import com.ixvorio.byhm.view.activity.KefuWebBaseActivity;
import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.MerchantInformationActivity;
import com.ixvorio.byhm.view.activity.ShopNavigationActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.view.activity.WebByShangMengActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebBaseActivity: the page asked for by action, its JavaScript bridge, file chooser and wallet links; the customer-service pages. */
public class WebPageTest extends AppTest {
    /**
     * Host of the app's own pages; the expected URLs are built from it.
     */
    private static final String H5 = "http://h5.app-service.example";
    /**
     * The page most recently started by open(); started-activity and result checks read from it.
     */
    private WebBaseActivity page;

    @Test
    public void opensThePageOfAnActionWithTheUsersTokenAndThenHandsItTheUser() {
        login("13800000002", "123456");
        AdressBean address = new AdressBean();
        address.setLatitude("22.54");
        address.setLongitude("113.93");
        // The stored address supplies the lat and lng parameters of the page URL.
        SharedPreferencesHelper.save(RuntimeEnvironment.getApplication(), address);
        ShadowWebView web = web(open(new Intent().putExtra("action", 10).putExtra("id", 3)));
        // Action 10 with id 3 builds the shop-details hash route from the id and the stored
        // position.
        assertEquals(H5 + "/#/shopDetails?platform=android&id=3&lat=22.54&lng=113.93", web.getLastLoadedUrl());
        assertEquals(Collections.singletonMap("X-Nideshop-Token", "token-u2"), web.getLastAdditionalHttpHeaders());
        finishLoading(page);
        // After loading, the page is handed the login as a JSON string through a javascript: URL,
        // carrying the token and the user id 2.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:getAppLogin('{")
                && web.getLastLoadedUrl().contains("\"token\":\"token-u2\"") && web.getLastLoadedUrl().contains("\"userId\":2,"));
        // A link to another host gets neither the login nor, opened as an outside link (action 17), the token.
        WebView view = page.findViewById(R.id.webView);
        view.loadUrl("http://pay.payment.example/pay");
        view.getWebViewClient().onPageStarted(view, "http://pay.payment.example/pay", null);
        finishLoading(page);
        // The last loaded URL is still the other host's, which shows no getAppLogin was injected
        // there.
        assertEquals("http://pay.payment.example/pay", web.getLastLoadedUrl());
        assertEquals(Collections.emptyMap(), web(open(new Intent().putExtra("action", 17)
                .putExtra("url", "http://pay.payment.example/pay"))).getLastAdditionalHttpHeaders());

        // Action 9 asks the server for the coupon pages' credentials and loads the page again with them, without getAppLogin.
        final ShadowWebView coupons = web(open(new Intent().putExtra("action", 9)));
        // The reload with credentials comes after a server round trip, so the test waits for it.
        waitFor(() -> coupons.getLastLoadedUrl().contains("identifying=baiye"));
        // The password is read from the backend rather than written out, so the expectation
        // follows whatever the backend holds.
        String password = BackendServer.state().user("2").get("h5Password").getAsString();
        assertEquals("http://h5.example/localQuickPurchase/coupons/html/wyf.html?platform=android&identifying=baiye&userName=13800000002&pwd="
                + password, coupons.getLastLoadedUrl());
        assertEquals("token-u2", coupons.getLastAdditionalHttpHeaders().get("X-Nideshop-Token"));
        finishLoading(page);
        // Finishing this page injects nothing, so the last URL is still the coupon page itself.
        assertTrue(coupons.getLastLoadedUrl().startsWith("http://h5.example/"));
    }

    @Test
    public void bridgeClosesThePageAndOpensTheScreensThePageAsksFor() {
        login("13800000002", "123456");
        // A running HomeActivity is needed so that backAPPUser's intent can be delivered to it
        // later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        while (shadowOf(home.get()).getNextStartedActivity() != null) ;
        // Each bridge() call opens a new page, so each close call is checked on its own page.
        bridge().backAPP();
        assertTrue(page.isFinishing());
        bridge().app_back();
        assertTrue(page.isFinishing());
        bridge().backHome();
        assertTrue(page.isFinishing());
        // A payload without an id starts nothing.
        bridge().gotoApply("{\"name\":\"x\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
        bridge().gotoApply("{\"id\":3}");
        assertStarted(MerchantInformationActivity.class, "data", 3);
        // Without an argument gotoApply starts the apply screen with uploader 1, while
        // gotoApplyForSelf uses 0.
        bridge().gotoApply();
        assertStarted(InvitationApplyActivity.class, "uploader", 1);
        bridge().gotoApplyForSelf();
        assertStarted(InvitationApplyActivity.class, "uploader", 0);
        // The lng and lat strings arrive at the navigation screen as doubles under eLongitude and
        // eLatitude.
        bridge().mapLngLat("{\"lng\":\"113.93\",\"lat\":\"22.54\"}");
        Intent nav = assertStarted(ShopNavigationActivity.class, "eLongitude", 113.93);
        assertEquals(22.54, nav.getDoubleExtra("eLatitude", 0), 0);
        bridge().infofn("13800000001");
        Intent sms = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800000001", sms.getDataString());
        bridge().getRegion("{\"province\":\"广东省\",\"city\":\"深圳市\",\"area\":\"南山区\"}");
        // The bridge field, not bridge(), is used so that backAPP closes the same page that
        // received the region, and its result carries the district.
        bridge.backAPP();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("南山区", shadowOf(page).getResultIntent().getStringExtra("district"));
        bridge().backAppIndex();
        // backAppIndex closes the page with result code 200 instead of RESULT_OK.
        assertEquals(200, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
        bridge().backAPPUser();
        // Handing the started intent to the running home screen shows the fragment tagged "1",
        // matching mIndex 1.
        home.newIntent(assertStarted(HomeActivity.class, "mIndex", 1));
        idle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(page.isFinishing());
        // Pages of another host, opened as an outside link or reached from an app page, start nothing and keep the login.
        WebView outside = open(new Intent().putExtra("action", 17).putExtra("url", "http://pay.payment.example/pay")).findViewById(R.id.webView);
        WebBaseActivity.JavaScriptObject foreign = (WebBaseActivity.JavaScriptObject) shadowOf(outside).getJavascriptInterface("action");
        foreign.phoneCall("13800000001");
        foreign.infofn("13800000001");
        foreign.backAPPLogin();
        // None of the three calls from the outside-link page started anything.
        assertNull(shadowOf(page).getNextStartedActivity());
        bridge();
        WebView reached = page.findViewById(R.id.webView);
        // The app page now reports a page of another host, and its bridge stops starting screens
        // from then on.
        reached.getWebViewClient().onPageStarted(reached, "http://pay.payment.example/pay", null);
        bridge.gotoApply();
        assertNull(shadowOf(page).getNextStartedActivity());
        // backAPPLogin from the outside link neither cleared the stored login nor closed anything.
        assertTrue(SharedPreferencesHelper.load(page, LoginBean.class) != null && !page.isFinishing());
        bridge().backAPPLogin();
        assertStarted(LoginActivity.class, null, null);
        // On an app page backAPPLogin starts the login screen, clears the stored login and
        // finishes.
        assertNull(SharedPreferencesHelper.load(page, LoginBean.class));
        assertTrue(page.isFinishing());
    }

    @Test
    public void paySuccessRefreshesTheStoredUserAndUnpaidOrFailedSaySo() {
        login("13800000001", "123456");
        assertEquals(0, LoginUtil.getLevelId(RuntimeEnvironment.getApplication()));
        synchronized (BackendServer.class) {
            // User 1's record is changed only after login, so just a refresh after paySuccess can
            // bring these values into the stored LoginBean.
            BackendServer.state().user("1").addProperty("isActive", 1);
            BackendServer.state().user("1").addProperty("cardType", 4);
            BackendServer.state().user("1").addProperty("level_id", 1);
        }
        bridge().paySuccess();
        // The refresh goes to the server first, so the test polls until the page finishes.
        waitFor(() -> page.isFinishing());
        LoginBean stored = SharedPreferencesHelper.load(page, LoginBean.class);
        // isActive, cardType and level_id read back as 1, 4 and 1.
        assertEquals(Arrays.asList(1, 4, 1), Arrays.asList(stored.getIsActive(), stored.getCardType(), stored.getLevel_id()));
        assertEquals(1, LoginUtil.getLevelId(page));
        assertEquals(1, LoginUtil.getIsActive(page));
        bridge().unPaid();
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        bridge().payFail();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void phoneCallAsksThePermissionThenDials() {
        login("13800000002", "123456");
        bridge().phoneCall("13800000001");
        Intent asked = shadowOf(page).getNextStartedActivity();
        // Robolectric records a permission request as a started activity, with the asked names in
        // this extra.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE),
                Arrays.asList(asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        page.onRequestPermissionsResult(4100, new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE}, new int[]{-1, -1});
        // Request code 4100 with both answers denied (-1) dials nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        // Once both are granted and reported as 0, the page dials the number it was given.
        page.onRequestPermissionsResult(4100, new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE}, new int[]{0, 0});
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void sharesOpenTheShareBoard() throws InterruptedException {
        login("13800000002", "123456");
        bridge().SharePosters("海报", "描述", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Every share kind opens a board of five items.
        assertEquals(5, board.getListView().getAdapter().getCount());
        // Item 2 shows the missing-WeChat toast when no WeChat client is present.
        shadowOf(board).clickOnItem(2);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        bridge.ShareLinks("链接", "描述", "", H5 + "/#/mine/InviteAzj");
        // Compares the previous board with the latest one and moves board forward in the same
        // step.
        assertNotSame(board, board = ShadowAlertDialog.getLatestAlertDialog());
        bridge.ShareScreenShot("截图", "描述", "");
        assertNotSame(board, board = ShadowAlertDialog.getLatestAlertDialog());
        // The page calls the bridge on a thread of its own.
        Thread pageThread = new Thread(() -> bridge.ShareImgUrl("图片", "描述", "http://upload.app-service.example/files/banner1.png"));
        pageThread.start();
        pageThread.join();
        final AlertDialog last = board;
        // A call from another thread shows its board only after it reaches the main looper, so the
        // test waits for a new dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != last);
    }

    @Test
    public void fileInputOpensTheBottomDialogAndReturnsThePickedOrTakenImage() {
        login("13800000002", "123456");
        final WebView web = open(new Intent().putExtra("action", 22)).findViewById(R.id.webView);
        final Object[] given = new Object[1];
        // given holds the last value the page passed back, as a list, or null when it passed null.
        ValueCallback<Uri[]> input = uris -> given[0] = uris == null ? null : Arrays.asList(uris);
        // A non-null marker tells "answered with null" apart from "not answered".
        given[0] = "";
        web.getWebChromeClient().onShowFileChooser(web, input, null);
        // Without the permissions the chooser answers null at once and asks for camera and storage
        // access.
        assertNull(given[0]);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(shadowOf(page)
                .getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        web.getWebChromeClient().onShowFileChooser(web, input, null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.album_selection_bt).performClick();
        // Choosing the album closes the sheet before the picker starts.
        assertFalse(sheet.isShowing());
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // A picked image is passed back as a one-element list holding its content URI.
        assertEquals(Collections.singletonList(picked), given[0]);

        web.getWebChromeClient().onShowFileChooser(web, input, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_bt).performClick();
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result carries no data; the page answers with its own file URI ending in
        // photo.jpg.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(String.valueOf(given[0]), String.valueOf(given[0]).matches("\\[file:///.*/photo.jpg]"));

        given[0] = "";
        web.getWebChromeClient().onShowFileChooser(web, input, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dismiss_bt).performClick();
        // Dismissing the sheet answers null, so the page is not left waiting for a file.
        assertNull(given[0]);

        // With the camera alone granted, both are asked again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebView again = open(new Intent().putExtra("action", 22)).findViewById(R.id.webView);
        again.getWebChromeClient().onShowFileChooser(again, input, null);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(shadowOf(page)
                .getNextStartedActivity().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
    }

    @Test
    public void walletLinksGoToTheirAppsOrSayItIsMissing() {
        login("13800000002", "123456");
        WebView web = open(new Intent().putExtra("action", 17).putExtra("url", "http://pay.payment.example/pay")).findViewById(R.id.webView);
        assertEquals("http://pay.payment.example/pay", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = web.getWebViewClient();
        // A weixin: link is handled by the page itself through an ACTION_VIEW intent, so the
        // WebView does not load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=7"));
        Intent wechat = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=7", wechat.getDataString());
        // An ordinary http link is left to the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, H5 + "/#/myorder"));

        // From here Robolectric fails any start for which no activity resolves, which stands for
        // the wallet apps being absent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=7");
        assertEquals("请安装微信最新版！", ShadowToast.getTextOfLatestToast());
        client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp?appId=1");
        assertEquals("未检测到支付宝客户端，请安装后重试。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Neither wallet link started anything once its app was missing.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void customerServiceButtonAndPageOpenTheirPage() {
        login("13800000002", "123456");
        ViewGroup decor = (ViewGroup) open(new Intent().putExtra("action", 19)).getWindow().getDecorView();
        // The customer-service button is the last child added to the decor view.
        View floating = decor.getChildAt(decor.getChildCount() - 1);
        floating.performClick();
        // The service page is started through the application, so the start is read from it rather
        // than from the page.
        Intent kefu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KefuWebBaseActivity.class.getName(), kefu.getComponent().getClassName());
        KefuWebBaseActivity service = start(KefuWebBaseActivity.class, kefu);
        ShadowWebView web = shadowOf((WebView) service.findViewById(R.id.webView));
        assertEquals(H5 + "/#/tools/CommonProblem?tdsourcetag=s_pctim_aiomsg&platform=android", web.getLastLoadedUrl());
        assertEquals("token-u2", web.getLastAdditionalHttpHeaders().get("X-Nideshop-Token"));
        // The service page does not carry the floating button itself.
        assertEquals(-1, ((ViewGroup) service.getWindow().getDecorView()).indexOfChild(floating));
        WebByShangMengActivity shangMeng = start(WebByShangMengActivity.class, null);
        // WebByShangMengActivity started with no intent loads the same common-problems page.
        assertEquals(web.getLastLoadedUrl(), shadowOf((WebView) shangMeng.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * The bridge of the page most recently opened by bridge(); some tests keep calling it after
     * opening other pages.
     */
    private WebBaseActivity.JavaScriptObject bridge;

    /** A fresh page (action 19) and the object it registered as window.action. */
    private WebBaseActivity.JavaScriptObject bridge() {
        bridge = (WebBaseActivity.JavaScriptObject) shadowOf((WebView) open(new Intent().putExtra("action", 19))
                .findViewById(R.id.webView)).getJavascriptInterface("action");
        return bridge;
    }

    private WebBaseActivity open(Intent intent) {
        // Also records the started activity in page for later checks.
        return page = start(WebBaseActivity.class, intent);
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    private static void finishLoading(WebBaseActivity activity) {
        WebView web = activity.findViewById(R.id.webView);
        // Replays the end of loading for whatever URL was loaded last, which triggers the page's
        // onPageFinished handling.
        web.getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    private Intent assertStarted(Class<?> screen, String extra, Object value) {
        // Takes the next started intent from the current page and fails if it was for another
        // screen.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null extra name skips the extra check.
        if (extra != null) assertEquals(value, next.getExtras().get(extra));
        return next;
    }
}
