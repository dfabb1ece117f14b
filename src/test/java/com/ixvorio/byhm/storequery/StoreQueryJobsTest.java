/*
 * Drives the store query as a HomeActivity tab (tag "5") and as StoreQueryActivity, checking which
 * store names show after paging and after area, category, status and name filters, and which
 * screens taps open. queryTab logs in, grants location permissions and waits until the home page
 * reply is cached in SharedPreferences, because the category list is read from that cache. names
 * reads the shown store names, pick opens a filter panel and taps an entry, and search fills a box
 * and taps its button. Tests seed or change BackendServer state under its class monitor, before
 * opening a screen or between steps.
 */
package com.ixvorio.byhm.storequery;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.ui.home.model.bean.main.HomeMainBean;
import com.ixvorio.byhm.ui.storequery.view.activity.StoreQueryActivity;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;
import com.ixvorio.byhm.view.activity.MerchantInformationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store query (StoreQueryFragment in HomeActivity tab 5 or in StoreQueryActivity) against the backend stand-in.
 */
public class StoreQueryJobsTest extends AppTest {

    /** User 15 runs all 广东省; 15 more shops in 福田区 (餐饮美食) make 22 in the area. */
    @Test
    public void merchantsInMyAreaFilterPageAndOpen() {
        // The copies are made before any screen opens, so the first query already sees them.
        synchronized (BackendServer.class) {
            List<JsonObject> merchants = BackendServer.state().get("merchants");
            for (int i = 0; i < 15; i++) {
                // deepCopy keeps every other field of the first merchant, so the copies differ
                // from it only in id, name and county.
                JsonObject m = merchants.get(0).deepCopy();
                m.addProperty("id", 100 + i);
                m.addProperty("name", "福田小店" + i);
                m.addProperty("county", "福田区");
                merchants.add(m);
            }
        }
        View tab = queryTab("13800000015");
        // The first page holds 20 stores.
        waitFor(() -> names(tab).size() == 20);
        ((SmartRefreshLayout) tab.findViewById(R.id.srfl_classifed)).autoLoadmore();
        // The load-more fetches the remaining 2, reaching 22.
        waitFor(() -> names(tab).size() == 22);
        // pick returns the city list as it stood when the panel opened, before 深圳市 is tapped.
        assertEquals(Arrays.asList("全部城市", "深圳市", "广州市"), pick(tab, R.id.scv_all_the_cities, R.id.rlv_location_city, "深圳市"));
        tap(find(tab.findViewById(R.id.rlv_select_city_), "福田区"));
        tap(tab.findViewById(R.id.tv_finish_location));
        // Narrowing to 福田区 leaves 18, and the next step on category leaves 16.
        waitFor(() -> names(tab).size() == 18);
        assertEquals("全部分类", pick(tab, R.id.scv_all_categories, R.id.rlv_categories_select, "餐饮美食").get(0));
        tap(tab.findViewById(R.id.tv_finish_categories));
        waitFor(() -> names(tab).size() == 16);
        search(tab, R.id.edv_shop, "小店1", R.id.tv_cast_about);
        // Of the copies, 福田小店1 and 福田小店10 to 14 contain "小店1", giving 6.
        waitFor(() -> names(tab).size() == 6);
        pick(tab, R.id.scv_virtual_screening, R.id.rlv_stuats, "不通过");
        tap(tab.findViewById(R.id.tv_finish_stuats));
        // Adding the status 不通过 to the name filter leaves none.
        waitFor(() -> names(tab).isEmpty());
        search(tab, R.id.edv_shop, "", R.id.tv_cast_about);
        // Clearing the name box keeps the area, category and status filters, leaving only 未通过餐厅.
        waitFor(() -> names(tab).equals(Arrays.asList("未通过餐厅")));
        tap(find(tab, "未通过餐厅"));
        Intent info = nextStarted((HomeActivity) tab.getContext());
        assertEquals(MerchantInformationActivity.class.getName(), info.getComponent().getClassName());
        // The tapped row opens MerchantInformationActivity with 6 in its "data" extra.
        assertEquals(6, info.getIntExtra("data", 0));
    }

    /**
     * On the developed-merchants tab, status and name filters narrow the list of user 12. After
     * user 13 logs in, leaving and reopening the tab lists that user's merchants.
     */
    @Test
    public void developedMerchantsSearchFilterAndFollowTheLoggedInUser() {
        View tab = queryTab("13800000012");
        tap(tab.findViewById(R.id.utv_development_business_store_qoery));
        // The developed list is child fragment "1" of the store query fragment under tag "5".
        View dev = ((HomeActivity) tab.getContext()).getSupportFragmentManager().findFragmentByTag("5")
                .getChildFragmentManager().findFragmentByTag("1").getView();
        waitFor(() -> names(dev).equals(Arrays.asList("惠盟咖啡馆", "待审小店", "缺资料商行")));
        // The status 营业中 drops 缺资料商行 from the three.
        pick(dev, R.id.scv_virtual_screening_development_business, R.id.rlv_stuats_development_business, "营业中");
        tap(dev.findViewById(R.id.tv_finish_stuats_development_business));
        waitFor(() -> names(dev).equals(Arrays.asList("惠盟咖啡馆", "待审小店")));
        // The search button queries (home.md §3.1).
        search(dev, R.id.edv_shop_development_business, "小店", R.id.tv_cast_about_development_business);
        waitFor(() -> names(dev).equals(Arrays.asList("待审小店")));
        search(dev, R.id.edv_shop_development_business, "", R.id.tv_cast_about_development_business);
        // Clearing the search keeps the status filter, so two remain.
        waitFor(() -> names(dev).size() == 2);
        // Another user logs in: shown again, the tab lists that user's merchants (home.md §3.2).
        login("13800000013", "123456");
        tap(tab.findViewById(R.id.utv_local_merchants_store_qoery));
        tap(tab.findViewById(R.id.utv_development_business_store_qoery));
        // The same view object is polled after the reload, so the list is refilled in place.
        waitFor(() -> names(dev).equals(Arrays.asList("南山百货", "福田健身房", "未通过餐厅")));
    }

    @Test
    public void assistMerchantToSettleInFromTheBusinessTabsQuery() {
        // User 3 is raised to level_id 2 before logging in. The query entry in the bottom bar is
        // then GONE, and the query is reached from the business tab under tag "4".
        synchronized (BackendServer.class) {
            BackendServer.state().user(3).addProperty("level_id", 2);
        }
        login("13800000003", "123456");
        HomeActivity home = start(HomeActivity.class, null);
        assertEquals(View.GONE, home.findViewById(R.id.hbv_query).getVisibility());
        tap(home.findViewById(R.id.hbv_business));
        View business = home.getSupportFragmentManager().findFragmentByTag("4").getView();
        // The entry takes taps once the shop's information has come.
        Intent[] query = new Intent[1];
        // Each attempt taps the entry, then drains started Intents with no component. It stops
        // once one names a screen.
        waitFor(() -> {
            tap(business.findViewById(R.id.business_rl_query));
            // the home tab's location permission request may come first: it names no screen
            do query[0] = shadowOf(home).getNextStartedActivity(); while (query[0] != null && query[0].getComponent() == null);
            return query[0] != null;
        });
        assertEquals(StoreQueryActivity.class.getName(), query[0].getComponent().getClassName());
        StoreQueryActivity screen = start(StoreQueryActivity.class, query[0]);
        View title = screen.findViewById(R.id.lin_status);
        // Opened from the business tab, the title row holds two tabs, and the second starts
        // InvitationApplyActivity.
        assertEquals(Arrays.asList("店铺查询", "协助入驻"), texts(title, R.id.lin_status));
        tap(find(title, "协助入驻"));
        Intent apply = nextStarted(screen);
        assertEquals(InvitationApplyActivity.class.getName(), apply.getComponent().getClassName());
        // The invitation screen is told uploader 1 and is started to check that it opens from that
        // Intent.
        assertEquals(1, apply.getIntExtra("uploader", 0));
        start(InvitationApplyActivity.class, apply);
    }

    /**
     * With a cached home page whose data is empty, the categories are asked from the server. After
     * user 13 is removed, a refresh gets refused: the list empties and the server's message is
     * shown as a toast.
     */
    @Test
    public void categoriesMissingFromTheCachedHomeAreAskedAndARefusedQueryEmptiesTheList() {
        login("13800000013", "123456");
        // commit() writes the cache synchronously before the activity reads it.
        SharedPreferencesHelper.getSharedPreferences(RuntimeEnvironment.getApplication(), HomeMainBean.class).edit()
                .putString("response", "{\"data\":{}}").commit();
        StoreQueryActivity screen = start(StoreQueryActivity.class, new Intent());
        View tab = screen.findViewById(R.id.fl_store_qoery);
        waitFor(() -> names(tab).equals(Arrays.asList("福田健身房", "福田家政", "未通过餐厅")));
        tap(tab.findViewById(R.id.scv_all_categories));
        waitFor(() -> texts(tab, R.id.rlv_categories_select).size() == 15);
        synchronized (BackendServer.class) {
            // The user record is removed from the server's list, so the next query is refused.
            BackendServer.state().get("users").remove(BackendServer.state().user(13));
        }
        ((SmartRefreshLayout) tab.findViewById(R.id.srfl_classifed)).autoRefresh();
        waitFor(() -> names(tab).isEmpty());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

        // A refused area request is asked again once, not without end; the stand-in logs each request.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // System.out is swapped for a buffer so request lines can be counted, and it is restored
        // in finally even when starting the screen throws.
        System.setOut(new PrintStream(log, true));
        try {
            start(StoreQueryActivity.class, new Intent());
            settle();
        } finally {
            System.setOut(out);
        }
        // A limit of -1 keeps trailing empty strings, so the piece count minus one equals the
        // number of occurrences; for example, "a X b X" splits into three pieces, giving 2.
        assertEquals(2, log.toString().split("/api/region/checkArea", -1).length - 1);
    }

    /**
     * With no home page cached at all, the category list still fills with 15 entries.
     */
    @Test
    public void categoriesAreAskedWhenNoHomePageIsCached() {
        login("13800000013", "123456");
        StoreQueryActivity screen = start(StoreQueryActivity.class, new Intent());
        View tab = screen.findViewById(R.id.fl_store_qoery);
        waitFor(() -> names(tab).size() == 3);
        tap(tab.findViewById(R.id.scv_all_categories));
        waitFor(() -> texts(tab, R.id.rlv_categories_select).size() == 15);
    }

    /** HomeActivity of this user, opened on its store query tab. */
    private static View queryTab(String mobile) {
        login(mobile, "123456");
        // Location permissions are granted before HomeActivity starts, so its location request is
        // answered at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = start(HomeActivity.class, null);
        // The categories come from the cached home page.
        waitFor(() -> !SharedPreferencesHelper.getSharedPreferences(home, HomeMainBean.class).getString("response", "").isEmpty());
        // The query tab is tapped only after the cache holds the home page.
        tap(home.findViewById(R.id.hbv_query));
        return home.getSupportFragmentManager().findFragmentByTag("5").getView();
    }

    private static List<String> names(View root) {
        // Reads only the text views with the store-name id, so each row contributes one name.
        return texts(root, R.id.tv_store_name);
    }

    /** Opens a filter panel, taps an entry of its list and returns the list's entries. */
    private static List<String> pick(View root, int filter, int list, String entry) {
        // Entries are read before the tap, so the list returned is the one first shown.
        tap(root.findViewById(filter));
        List<String> entries = texts(root, list);
        tap(find(root.findViewById(list), entry));
        return entries;
    }

    private static void search(View root, int box, String text, int button) {
        ((EditText) root.findViewById(box)).setText(text);
        tap(root.findViewById(button));
    }
}
