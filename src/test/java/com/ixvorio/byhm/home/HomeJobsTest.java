/*
 * Runs the home tab inside HomeActivity for a logged-in user against BackendServer, with a GPS fix
 * supplied through Robolectric's LocationManager. home() logs in, grants location, sets the fix
 * and waits for the first shop page, which most tests begin from. Tests then tap views, follow
 * each next started Intent into the following activity, and hand results back with receiveResult.
 * addShops and direct edits to the server's rows set up data under the BackendServer class lock,
 * dialogWith finds open prompts by their text, and web() checks the URL and token header of
 * WebBaseActivity. A static partner flag in MyApplication is cleared after every test.
 */
package com.ixvorio.byhm.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.model.bean.AdressBean;
import com.ixvorio.byhm.ui.home.view.activity.classifiedmarchant.ClassifiedMerchantListActivty;
import com.ixvorio.byhm.ui.home.view.activity.classifiedmarchant.SearchPageActivity;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.ChooseAdressActivity;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;
import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.MainActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.view.activity.card.BuyCardActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (HomeFragment2 in HomeActivity) as a logged-in user runs it against the backend stand-in. The device
 * location is a fix given to Robolectric's LocationManager: 深圳市民中心, which the location stand-in names 福田区.
 */
public class HomeJobsTest extends AppTest {

    /**
     * The partner login test sets this static flag through the app; left set, the back-to-partner
     * button would show in later tests.
     */
    @After
    public void noPartner() {
        MyApplication.setIsBackSeq(false);
    }

    @Test
    public void homeShowsBannersCategoriesAndNearShopsThenPagesAndRefreshes() {
        // Ten more shops in 福田区 starting at 22.60 lie north of the fix at 22.5474, behind the
        // seed's two district shops in distance.
        addShops("福田", "深圳市", "福田区", 10, 22.60);
        HomeActivity home = home("13800000002", 22.5474, 114.0662);
        assertEquals("福田区", ((TextView) home.findViewById(R.id.head_province)).getText().toString());
        assertEquals("福田区", LoginUtil.getAdressBean(home).getDistrict());
        List<String> shops = texts(home, R.id.shop_name);
        // Twelve shops match (the seed's two plus the ten added), and the first page holds ten.
        assertEquals(10, shops.size());
        // The two seed shops are nearest, so they lead the list.
        assertEquals(Arrays.asList("福田健身房", "福田家政"), shops.subList(0, 2));
        assertTrue(texts(home, R.id.category_tv).contains("餐饮美食"));
        assertTrue(texts(home, R.id.shop_distance).get(0).endsWith(" km"));
        // The banner's first child is its ViewPager, whose adapter count is the number of banners
        // the server returns.
        assertEquals(2, ((ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.img_back_seq).getVisibility());

        SmartRefreshLayout refresh = home.findViewById(R.id.home_smartRefresh);
        refresh.autoLoadmore();
        // Loading more adds the last two of the twelve shops.
        waitFor(() -> texts(home, R.id.shop_name).size() == 12);
        refresh.autoRefresh();
        // Refresh reloads page one, so the list goes back to ten rather than keeping twelve.
        waitFor(() -> texts(home, R.id.shop_name).size() == 10);
    }

    @Test
    public void chosenDistrictReloadsFromPageOne() {
        addShops("福田", "深圳市", "福田区", 10, 22.60);
        HomeActivity home = home("13800000002", 22.5474, 114.0662);
        ((SmartRefreshLayout) home.findViewById(R.id.home_smartRefresh)).autoLoadmore();
        // Loading a second page first proves that the district change below replaces the list
        // instead of appending to page two.
        waitFor(() -> texts(home, R.id.shop_name).size() == 12);

        tap(home.findViewById(R.id.head_province));
        Intent ask = nextStarted(home);
        // A copy of the Intent is started, so the original can be matched when the result is
        // handed back.
        ChooseAdressActivity choose = start(ChooseAdressActivity.class, new Intent(ask));
        for (String place : new String[]{"广东省", "深圳市", "南山区"}) {
            // Each level's list is loaded from the server, so the entry is waited for before
            // tapping.
            waitFor(() -> find(choose.getWindow().getDecorView(), place) != null);
            tap(find(choose.getWindow().getDecorView(), place));
        }
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // Only 南山区's two shops remain, and the order is the one returned for the chosen district.
        waitFor(() -> texts(home, R.id.shop_name).equals(Arrays.asList("惠盟咖啡馆", "南山百货")));
        assertEquals("南山区", ((TextView) home.findViewById(R.id.head_province)).getText().toString());
    }

    @Test
    public void districtSwitchAfterLoadMoreStartsAtPageOne() {
        addShops("福田", "深圳市", "福田区", 10, 22.60);
        // One shop in 天河区 at 23.14 sits near the new fix set below.
        addShops("天河", "广州市", "天河区", 1, 23.14);
        HomeActivity home = home("13800000002", 22.5474, 114.0662);
        ((SmartRefreshLayout) home.findViewById(R.id.home_smartRefresh)).autoLoadmore();
        waitFor(() -> texts(home, R.id.shop_name).size() == 12);
        // The user is now at 天河城; the tab shown again asks to switch there.
        fix(23.1379, 113.3301);
        tap(home.findViewById(R.id.hbv_my));
        tap(home.findViewById(R.id.hbv_home));
        waitFor(() -> dialogWith("切换") != null);
        assertEquals("    定位到您在 天河区 是否切换至该城市进行探索", text(dialogWith("切换"), R.id.tv_title));
        tap(find(dialogWith("切换"), "切换"));
        // The list holds only the single 天河区 shop, so the twelve loaded before were discarded and
        // page one was requested.
        waitFor(() -> texts(home, R.id.shop_name).equals(Arrays.asList("天河小店0")));
        assertEquals("天河区", ((TextView) home.findViewById(R.id.head_province)).getText().toString());
    }

    @Test
    public void shopBannerSearchAndUnpaidOrderOpenTheirPagesWithTheToken() {
        // User 8 has an unpaid order, which is why the order tip appears below.
        HomeActivity home = home("13800000008", 22.5474, 114.0662);
        String h5 = "http://h5.app-service.example/#/";
        tap(find(home.getWindow().getDecorView(), "福田健身房"));
        // Shop id 3 and the fix's coordinates are carried in the query; action 10 selects the shop
        // detail page.
        assertEquals(h5 + "shopDetails?platform=android&id=3&lat=22.5474&lng=114.0662", web(nextStarted(home), 10));
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        // The first child of the banner's pager is tapped, which opens action 17 with the banner's
        // own URL.
        tap(pager.getChildAt(0));
        assertEquals("http://h5.app-service.example/#/activity?id=1", web(nextStarted(home), 17));
        tap(home.findViewById(R.id.ll_scanning));
        // The search URL adds the province, city and county of the located address.
        assertEquals(h5 + "searh?platform=android&lat=22.5474&lng=114.0662&province=广东省&city=深圳市&county=福田区",
                web(nextStarted(home), 15));
        // The unpaid-order tip shows only after its request returns, so it is waited for.
        waitFor(() -> home.findViewById(R.id.order_tip_ll).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.order_payment));
        assertEquals(h5 + "myorder?platform=android", web(nextStarted(home), 19));
    }

    @Test
    public void promptsOfExpiryUnionPayVoucherAndBecomingAMerchant() {
        HomeActivity home = home("13800000008", 22.5474, 114.0662);
        // All three prompts open for user 8 on entering home; they are looked up by text because
        // their order is not fixed.
        waitFor(() -> dialogWith("去买卡") != null && dialogWith("50") != null && dialogWith("进入") != null);
        // The date part is matched loosely, since it comes from the user's stored expiry.
        assertTrue(text(dialogWith("去买卡"), R.id.tv_msg).matches("\\s*您的会员卡将于.*到期，请及时续卡"));
        assertEquals(home.getString(R.string.unionPayEnter), text(dialogWith("进入"), R.id.tv_content));
        tap(find(dialogWith("去买卡"), "去买卡"));
        assertEquals(BuyCardActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(dialogWith("50").findViewById(R.id.tv_goto_use));
        Intent coupons = nextStarted(home);
        assertEquals(WebBaseActivity.class.getName(), coupons.getComponent().getClassName());
        // action 9 is the WebBaseActivity page that the voucher's use button opens.
        assertEquals(9, coupons.getIntExtra("action", 0));

        tap(home.findViewById(R.id.head_messg));
        // For a user who is not a merchant, head_messg opens a dialog offering to become one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.business_enter));
        assertEquals(InvitationApplyActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void backToThePartnerAppOnlyAfterAPartnerLogin() {
        // mobile and password extras on the splash screen make it a partner login.
        Intent partner = new Intent().putExtra("mobile", "13900000009").putExtra("password", "888888");
        MainActivity splash = start(MainActivity.class, partner);
        // One second lets the splash screen move on to LoginActivity.
        idleFor(1000);
        LoginActivity login = start(LoginActivity.class, nextStarted(splash));
        located(22.5474, 114.0662);
        HomeActivity home = start(HomeActivity.class, nextStarted(login));
        waitFor(() -> !texts(home, R.id.shop_name).isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_back_seq).getVisibility());
        Application app = RuntimeEnvironment.getApplication();
        ComponentName shq = new ComponentName("com.hanfujia.shq", "com.hanfujia.shq.Main");
        // The partner app's launcher activity is registered in the package manager so the app can
        // resolve its launch Intent; without it there is nothing to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shq, launcher);
        tap(home.findViewById(R.id.img_back_seq));
        // The started component equals the registered launcher activity.
        assertEquals(shq, nextStarted(home).getComponent());
    }

    @Test
    public void withoutAFixTheStoredAddressIsUsed() {
        AdressBean stored = new AdressBean();
        stored.setProvince("广东省");
        stored.setCity("深圳市");
        stored.setDistrict("南山区");
        stored.setLatitude("22.5270");
        stored.setLongitude("113.9300");
        // The saved address is what home falls back to when no fix arrives.
        SharedPreferencesHelper.save(RuntimeEnvironment.getApplication(), stored);
        // Passing 0, 0 makes located() grant permission but set no fix.
        HomeActivity home = home("13800000002", 0, 0);
        // Both 南山区 shops show, ordered from the stored coordinates.
        assertEquals(Arrays.asList("南山百货", "惠盟咖啡馆"), texts(home, R.id.shop_name));
        assertEquals("南山区", ((TextView) home.findViewById(R.id.head_province)).getText().toString());
        assertEquals("定位失败...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUnionPayEntryPromptAndAMerchantGoesToItsShop() {
        synchronized (BackendServer.class) {
            // A unionPayStatus of "99" makes the entry prompt use its failure text.
            BackendServer.state().user(8).addProperty("unionPayStatus", "99");
        }
        HomeActivity home = home("13800000008", 22.5474, 114.0662);
        waitFor(() -> dialogWith("进入") != null);
        assertEquals(home.getString(R.string.unionPayEnter_fail), text(dialogWith("进入"), R.id.tv_content));

        HomeActivity merchant = home("13800000003", 22.5474, 114.0662);
        tap(merchant.findViewById(R.id.head_messg));
        // For merchant user 3, head_messg switches to the fragment tagged "4" instead of opening
        // the merchant dialog.
        assertTrue(merchant.getSupportFragmentManager().findFragmentByTag("4").isVisible());
    }

    @Test
    public void searchKeepsHistoryAndOpensTheShopListByName() {
        HomeActivity home = home("13800000002", 22.5474, 114.0662);
        tap(home.findViewById(R.id.home_search));
        Intent toSearch = nextStarted(home);
        // The search page's next started Intent opens the shop list filtered by the typed name.
        ClassifiedMerchantListActivty list = start(ClassifiedMerchantListActivty.class, nextStarted(search(toSearch, "健身")));
        waitFor(() -> texts(list, R.id.tv_shop_name).equals(Arrays.asList("福田健身房")));
        // Opening search again from the same Intent shows the saved history, where the earlier
        // word can be tapped.
        SearchPageActivity again = start(SearchPageActivity.class, new Intent(toSearch));
        tap(find(again.findViewById(R.id.search_flow), "健身"));
        // The shop-list Intent carries the word under the key shopNmae.
        assertEquals("健身", nextStarted(again).getStringExtra("shopNmae"));

        tap(list.findViewById(R.id.edt_search_context));
        Intent ask = nextStarted(list);
        SearchPageActivity research = search(ask, "家政");
        // The search page's result is passed back as though it had been opened for a result, and
        // the list reloads with the new name.
        shadowOf(list).receiveResult(ask, shadowOf(research).getResultCode(), shadowOf(research).getResultIntent());
        waitFor(() -> texts(list, R.id.tv_shop_name).equals(Arrays.asList("福田家政")));
    }

    @Test
    public void searchHistoryKeepsTheLastTen() {
        login("13800000002", "123456");
        Intent ask = new Intent().putExtra("type", 1);
        // Eleven searches, 店0 through 店10, go one past the ten kept.
        for (int i = 0; i <= 10; i++) search(ask, "店" + i);
        SearchPageActivity search = start(SearchPageActivity.class, new Intent(ask));
        List<String> shown = texts(search, R.id.search_flow);
        assertEquals(10, shown.size());
        // The oldest entry, 店0, was dropped, and the history shows oldest first, so 店1 leads and
        // 店10 is last.
        assertEquals("店1", shown.get(0));
        assertEquals("店10", shown.get(9));
    }

    @Test
    public void categoryListFiltersByCategoryDistanceAndSortThenPages() {
        // Twenty added shops plus the seed's two give twenty-two in 福田区, so a ten-row page still
        // leaves a second page of two.
        addShops("福田", "深圳市", "福田区", 20, 22.60);
        synchronized (BackendServer.class) {
            // A high view count on merchant id 4 makes it first under popularity sorting.
            BackendServer.state().find("merchants", "id", 4).addProperty("viewNum", 500);
        }
        HomeActivity home = home("13800000002", 22.5474, 114.0662);
        tap(find(home.findViewById(R.id.home_viewpage), "休闲娱乐"));
        ClassifiedMerchantListActivty list = start(ClassifiedMerchantListActivty.class, nextStarted(home));
        // Within the 休闲娱乐 category only one district shop matches.
        waitFor(() -> texts(list, R.id.tv_shop_name).equals(Arrays.asList("福田健身房")));
        pick(list, R.id.scv_all_categories, R.id.rlv_category, "全部分类");
        // Switching to all categories shows the first page of twenty.
        waitFor(() -> texts(list, R.id.tv_shop_name).size() == 20);
        ((SmartRefreshLayout) list.findViewById(R.id.srfl_classifed)).autoLoadmore();
        waitFor(() -> texts(list, R.id.tv_shop_name).size() == 22);
        pick(list, R.id.scv_nearby, R.id.rlv_distance, "3km");
        // The added shops start at 22.60, about 0.053 degrees north of the fix, roughly 5.8 km, so
        // only the two seed shops fall inside 3 km.
        waitFor(() -> texts(list, R.id.tv_shop_name).equals(Arrays.asList("福田健身房", "福田家政")));
        pick(list, R.id.scv_intelligent_sorting, R.id.rlv_intelligent_sorting, "人气优先");
        // Popularity order puts the merchant with the raised view count ahead, reversing the
        // distance order.
        waitFor(() -> texts(list, R.id.tv_shop_name).equals(Arrays.asList("福田家政", "福田健身房")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedCategoryListShowsTheRetryView() {
        login("13800000002", "123456");
        // A row that is no JSON object breaks the server's category and shop queries: it answers 500.
        List<List> broken = Arrays.asList(BackendServer.state().get("categories"), BackendServer.state().get("merchants"));
        synchronized (BackendServer.class) {
            // Inserting at index 0 places the bad row where every query meets it.
            for (List rows : broken) rows.add(0, "broken");
        }
        // The extras are the ones the shop list reads, keys spelled as they stand.
        Intent intent = new Intent().putExtra("ategory", "休闲娱乐").putExtra("ategoryId", 10).putExtra("lat", "22.5474")
                .putExtra("lng", "114.0662").putExtra("province", "广东省").putExtra("city", "深圳市").putExtra("district", "福田区");
        ClassifiedMerchantListActivty list = start(ClassifiedMerchantListActivty.class, intent);
        waitFor(() -> list.findViewById(R.id.lin_shibai).getVisibility() == View.VISIBLE);
        synchronized (BackendServer.class) {
            // Removing the bad rows lets the retry succeed.
            for (List rows : broken) rows.remove(0);
        }
        tap(list.findViewById(R.id.lin_shibai));
        waitFor(() -> texts(list, R.id.tv_shop_name).equals(Arrays.asList("福田健身房")));
        // A successful reload hides the failure view again.
        assertEquals(View.GONE, list.findViewById(R.id.lin_shibai).getVisibility());
        tap(list.findViewById(R.id.scv_all_categories));
        // The category filter lists the fifteen entries the server returns once the rows are
        // fixed.
        assertEquals(15, texts(list, R.id.rlv_category).size());
    }

    /** Searches for the text on the search page opened by this Intent. */
    private static SearchPageActivity search(Intent intent, String text) {
        // The Intent is copied so callers can reuse it, for example to reopen the same search
        // page.
        SearchPageActivity search = start(SearchPageActivity.class, new Intent(intent));
        ((EditText) search.findViewById(R.id.edt_search_context)).setText(text);
        // Tapping the search button saves the word to history and starts the next screen or sets a
        // result, depending on how the page was opened.
        tap(search.findViewById(R.id.tv_goto_search));
        return search;
    }

    /** Opens a filter of the shop list and picks an entry of its list. */
    private static void pick(Activity list, int filter, int entries, String entry) {
        tap(list.findViewById(filter));
        texts(list, entries);
        // The entry is found by its text inside the opened filter list.
        tap(find(list.findViewById(entries), entry));
    }

    /** The URL that WebBaseActivity loads for the app's Intent (checked to carry this action), sent with the user's token. */
    private static String web(Intent intent, int action) {
        assertEquals(action, intent.getIntExtra("action", 0));
        WebBaseActivity page = start(WebBaseActivity.class, intent);
        WebView view = page.findViewById(R.id.webView);
        // Each page load must send the stored login token in the X-Nideshop-Token header.
        assertEquals(LoginUtil.getLoginBean(page).getToken(), shadowOf(view).getLastAdditionalHttpHeaders().get("X-Nideshop-Token"));
        return shadowOf(view).getLastLoadedUrl();
    }

    /** The content of a shown dialog holding this text. */
    private static View dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were dismissed stay in the shown list, so isShowing filters them out;
            // the decor view is returned so callers can search it for text or views.
            if (d.isShowing() && d.getWindow() != null && find(d.getWindow().getDecorView(), text) != null) return d.getWindow().getDecorView();
        }
        return null;
    }


    private static HomeActivity home(String mobile, double lat, double lng) {
        login(mobile, "123456");
        located(lat, lng);
        HomeActivity home = start(HomeActivity.class, null);
        // The first non-empty shop page marks the point where location, login and the home
        // requests have all completed.
        waitFor(() -> !texts(home, R.id.shop_name).isEmpty());
        return home;
    }

    /** Location permission granted, and a fix here (none for 0, 0). */
    private static void located(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // A latitude of 0 serves as the signal for no fix, which also rules out a real fix on the
        // equator.
        if (lat != 0) fix(lat, lng);
    }

    private static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // The fix is stamped with the current time before being handed to the shadow
        // LocationManager.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    /** More approved shops of a district, from lat on northwards (beyond the seed's shops), with no offers. */
    private static void addShops(String prefix, String city, String county, int n, double lat) {
        synchronized (BackendServer.class) {
            List<JsonObject> merchants = BackendServer.state().get("merchants");
            for (int i = 0; i < n; i++) {
                // The fourth seed merchant is deep-copied, so the seed row is not altered while
                // the new rows share its other fields.
                JsonObject m = merchants.get(3).deepCopy();
                // 100 plus the list size gives each new row an id above the seed's, and a
                // different one for every added row.
                m.addProperty("id", 100 + merchants.size());
                m.addProperty("name", prefix + "小店" + i);
                m.addProperty("city", city);
                m.addProperty("county", county);
                // Each shop sits 0.001 degrees further north, so shop i is at lat + 0.001 × i and
                // the order by distance follows i.
                m.addProperty("lat", String.valueOf(lat + 0.001 * i));
                merchants.add(m);
            }
        }
    }
}
