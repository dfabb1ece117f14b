/*
 * Drives the region picker, the map address picker, address search and shop navigation through
 * Robolectric the way a user would, then checks the shown texts, the result intents and the saved
 * address. The device position is set with place(), which hands a fix to the application's shadow
 * LocationManager, and the location permissions are set with grant(). Both act on the application
 * as a whole, so each test calls them before the screen checks its location. Screens that return a
 * result are chained by hand: nextStarted takes the intent the caller launched, start builds the
 * target activity from that intent, and receiveResult passes the target's result intent back. List
 * contents are read through rows(), which lays out the RecyclerView first so that its rows exist
 * as child views.
 */
package com.ixvorio.byhm.map;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.model.bean.AdressBean;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.ChooseAdressActivity;
import com.ixvorio.byhm.view.activity.ShopNavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Region picker, map address picker, address search and shop navigation, with the Baidu stand-ins answering from
 * their places data and the device's position given to Robolectric's LocationManager.
 */
public class MapJobsTest extends AppTest {

    /**
     * With the permission granted and a fix in Futian, the picker shows and saves the located
     * address, lists the three provinces in the order asserted, and walks down province, city and
     * district to a result.
     */
    @Test
    public void regionPickerLocatesThenPicksSortedProvinceCityDistrict() {
        grant();
        place(22.5474, 114.0662); // 深圳市民中心
        final ChooseAdressActivity picker = start(ChooseAdressActivity.class, new Intent());
        // Three rows means the province page has been bound. The located district is read from
        // tv_adress through the activity's first match for that id.
        waitFor(() -> rows(picker, R.id.recyclerView, R.id.tv_adress).size() == 3);
        assertEquals("福田区", text(picker, R.id.tv_adress));
        // The city comes from the fix and not from a tap, so this shows that locating alone
        // persists an AdressBean through SharedPreferencesHelper.
        assertEquals("深圳市", SharedPreferencesHelper.load(picker, AdressBean.class).getCity());
        assertEquals(Arrays.asList("北京市", "广东省", "浙江省"), rows(picker, R.id.recyclerView, R.id.tv_adress));
        tap(picker, "广东省");
        waitFor(() -> rows(picker, R.id.recyclerView, R.id.tv_adress).equals(Arrays.asList("广州市", "深圳市")));
        tap(picker, "深圳市");
        waitFor(() -> rows(picker, R.id.recyclerView, R.id.tv_adress).equals(Arrays.asList("福田区", "南山区")));
        tap(picker, "南山区");
        // Picking a district ends the picker with RESULT_OK. The three parts travel as separate
        // extras and are joined here so that one assertion covers all of them.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("广东省深圳市南山区", result.getStringExtra("province") + result.getStringExtra("city") + result.getStringExtra("district"));
    }

    /**
     * There is no place() call, so the LocationManager has no fix to give. The picker toasts its
     * failure and saves no address.
     */
    @Test
    public void regionPickerWithoutAFixToastsAndLaterUsesTheSavedAddress() {
        grant();
        final ChooseAdressActivity first = start(ChooseAdressActivity.class, new Intent());
        // idle() runs the pending main-looper work so that the failed location has been reported
        // before the latest toast is read.
        idle();
        assertEquals("定位失败...", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferencesHelper.load(first, AdressBean.class));
        // a breadcrumb tap steps back to the provinces
        waitFor(() -> rows(first, R.id.recyclerView, R.id.tv_adress).size() == 3);
        tap(first, "浙江省");
        waitFor(() -> rows(first, R.id.recyclerView, R.id.tv_adress).equals(Collections.singletonList("杭州市")));
        // tv_selected_adress acts as the breadcrumb. Tapping it from the city page brings back all
        // three provinces and the 选择省份 heading.
        click(first, R.id.tv_selected_adress);
        waitFor(() -> rows(first, R.id.recyclerView, R.id.tv_adress).size() == 3);
        assertEquals("选择省份", text(first, R.id.tv_choose));

        // SharedPreferences belong to the application, so an address saved through the first
        // picker is the one a newly started picker reads.
        AdressBean saved = new AdressBean();
        saved.setProvince("北京市");
        saved.setCity("北京市");
        saved.setDistrict("海淀区");
        SharedPreferencesHelper.save(first, saved);
        // The fresh picker shows the saved district with no fix at all. Tapping it returns that
        // district as the result.
        ChooseAdressActivity again = start(ChooseAdressActivity.class, new Intent());
        assertEquals("海淀区", text(again, R.id.tv_adress));
        click(again, R.id.tv_adress);
        assertEquals("海淀区", shadowOf(again).getResultIntent().getStringExtra("district"));
    }

    /**
     * The address is given but the LatLng is null, so the picker finds the centre from the
     * address. The coordinates checked in the result are the map SDK's answer for 北京路168号.
     */
    @Test
    public void mapPickerCentresOnTheGivenAddressAndReturnsThePickedPlace() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddressActivity.startActivity(caller, "广东省", "广州市", "越秀区", "北京路168号", null, 3);
        AddressActivity picker = start(AddressActivity.class, nextStarted(caller));
        idle();
        assertEquals("越秀区", text(picker, R.id.address_city));
        // mainRow is the first row of address_recyclerview. Its detail joins the four given parts
        // with no separator, and its nested list holds the nearby places.
        View row = mainRow(picker);
        assertEquals("广东省广州市越秀区北京路168号", ((TextView) row.findViewById(R.id.address_detail)).getText().toString());
        assertEquals(Collections.singletonList("北京路步行街"), rows(row, R.id.address_item_recyclerview, R.id.address_name));
        ((RecyclerView) row.findViewById(R.id.address_item_recyclerview)).getChildAt(0).performClick();
        idle();
        Intent result = confirm(picker);
        // The parts are joined with spaces so that text sitting in the wrong extra shows up as a
        // mismatch.
        assertEquals("广东省 广州市 越秀区 北京路168号", result.getStringExtra("province") + " " + result.getStringExtra("city") + " "
                + result.getStringExtra("district") + " " + result.getStringExtra("address"));
        LatLng at = result.getBundleExtra("bundle").getParcelable("LatLng");
        assertEquals(23.1296, at.latitude, 1e-6);
        assertEquals(113.2755, at.longitude, 1e-6);
    }

    /**
     * The device fix is in Shenzhen while the given point is in Guangzhou. The confirmed LatLng
     * equals the given one, so a device fix does not move a picker that was started with an
     * explicit point.
     */
    @Test
    public void mapPickerKeepsTheGivenPointWhenTheDeviceIsElsewhere() {
        grant();
        place(22.5474, 114.0662);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddressActivity.startActivity(caller, "广东省", "广州市", "越秀区", "北京路168号", new LatLng(23.1296, 113.2755), 3);
        AddressActivity picker = start(AddressActivity.class, nextStarted(caller));
        idle();
        LatLng at = confirm(picker).getBundleExtra("bundle").getParcelable("LatLng");
        assertEquals(23.1296, at.latitude, 1e-6);
        assertEquals(113.2755, at.longitude, 1e-6);
    }

    /**
     * Runs two rounds so that the second district picked replaces the first. Each round opens
     * ChooseAdressActivity from address_city, taps Zhejiang, Hangzhou and the district, and feeds
     * the region result back.
     */
    @Test
    public void mapPickersRegionButtonCentresOnThePickedDistrict() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddressActivity.startActivity(caller, "广东省", "广州市", "越秀区", "北京路168号", null, 3);
        AddressActivity picker = start(AddressActivity.class, nextStarted(caller));
        idle();
        for (String district : Arrays.asList("西湖区", "上城区")) {
            click(picker, R.id.address_city);
            // The started intent has to be taken right after the click. receiveResult needs that
            // same intent to match the answer to the picker's request.
            Intent toRegions = nextStarted(picker);
            ChooseAdressActivity regions = start(ChooseAdressActivity.class, toRegions);
            waitFor(() -> rows(regions, R.id.recyclerView, R.id.tv_adress).size() == 3);
            tap(regions, "浙江省");
            waitFor(() -> rows(regions, R.id.recyclerView, R.id.tv_adress).equals(Collections.singletonList("杭州市")));
            tap(regions, "杭州市");
            // contains() is used because the Hangzhou page lists several districts. The test only
            // waits until the wanted one has been bound.
            waitFor(() -> rows(regions, R.id.recyclerView, R.id.tv_adress).contains(district));
            tap(regions, district);
            shadowOf(picker).receiveResult(toRegions, Activity.RESULT_OK, shadowOf(regions).getResultIntent());
            idle();
            assertEquals(district, text(picker, R.id.address_city));
            String detail = ((TextView) mainRow(picker).findViewById(R.id.address_detail)).getText().toString();
            // Only the start of the detail is fixed: province, city and district with no gaps. The
            // rest of the line is not checked.
            assertTrue(detail, detail.startsWith("浙江省杭州市" + district));
        }
    }

    /**
     * With all four address parts null, the picker falls back to the device fix and shows Futian
     * and 福中三路1号. Search is then scoped to the located city, and the place picked in search
     * replaces the address returned on confirm.
     */
    @Test
    public void addressSearchFindsAPlaceAndThePickerReturnsIt() {
        grant();
        place(22.5474, 114.0662); // 深圳市民中心; a new application has no address yet
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddressActivity.startActivity(caller, null, null, null, null, null, 3);
        AddressActivity picker = start(AddressActivity.class, nextStarted(caller));
        idle();
        assertEquals("福田区", text(picker, R.id.address_city));
        assertEquals("福中三路1号", ((TextView) mainRow(picker).findViewById(R.id.address_current_name)).getText().toString());

        click(picker, R.id.address_search);
        Intent toSearch = nextStarted(picker);
        assertEquals("深圳市", toSearch.getStringExtra("city"));
        SearchAddressActivity search = start(SearchAddressActivity.class, toSearch);
        ((EditText) search.findViewById(R.id.address_search)).setText("天河");
        idle();
        assertEquals(Collections.singletonList("天河城"), rows(search, R.id.address_search_recycleview, R.id.address_name));
        ((RecyclerView) search.findViewById(R.id.address_search_recycleview)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The search result is delivered against toSearch, the intent the picker launched, and the
        // picker then moves to 天河区.
        shadowOf(picker).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idle();
        assertEquals("天河区", text(picker, R.id.address_city));
        Intent result = confirm(picker);
        assertEquals("天河路208号", result.getStringExtra("address"));
        LatLng at = result.getBundleExtra("bundle").getParcelable("LatLng");
        assertEquals(23.1379, at.latitude, 1e-6);
    }

    /**
     * Moves the search screen through create, start, postCreate and resume but not visible(), so
     * its district geocode is still unanswered when the search button is pressed.
     */
    @Test
    public void searchPressedBeforeTheDistrictIsLocatedSearchesOnOnePress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class)
                .putExtra("province", "广东省").putExtra("city", "广州市").putExtra("district", "越秀区");
        ActivityController<SearchAddressActivity> controller = Robolectric.buildActivity(SearchAddressActivity.class, intent);
        SearchAddressActivity search = controller.create().start().postCreate(null).resume().get(); // geocode not answered yet
        ((EditText) search.findViewById(R.id.address_search)).setText("天河");
        // A single press of address_search_tv before the geocode arrives has to be enough; the
        // results are read only after visible() attaches the window.
        click(search, R.id.address_search_tv);
        controller.visible();
        assertEquals(Collections.singletonList("天河城"), rows(search, R.id.address_search_recycleview, R.id.address_name));
        ((EditText) search.findViewById(R.id.address_search)).setText("没有这个地方");
        idle();
        assertEquals("未找到结果!!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Permissions are not granted at the start, so the screen asks for them. The shop is about 13
     * km away, the driving card opens selected, and both travel times are shown as formatted.
     */
    @Test
    public void shopNavigationAsksThePermissionThenPlansDrivingAndWalking() {
        place(22.5474, 114.0662); // 深圳市民中心, about 13 km from the shop
        // navigateTo takes longitude first and latitude second, the reverse of place(lat, lng).
        ShopNavigationActivity nav = navigateTo(113.9345, 22.5405);
        String[] asked = shadowOf(nav).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        grant();
        // 0 is PERMISSION_GRANTED. grant() runs first so that the screen's own permission check
        // agrees with the result passed in under request code 1001.
        nav.onRequestPermissionsResult(1001, asked, new int[]{0, 0});
        idle();
        assertTrue(nav.findViewById(R.id.shop_nvg_card).isSelected());
        assertEquals("20 分钟", text(nav, R.id.shop_nvg_card_time));
        assertEquals("3时0分种", text(nav, R.id.shop_nvg_wak_time));
        // Switching to walking selects the walking card. The Baidu button then asks to install the
        // map app, and confirming ends with the 未安装百度地图 toast.
        click(nav, R.id.shop_nvg_wak);
        assertTrue(nav.findViewById(R.id.shop_nvg_wak).isSelected());
        click(nav, R.id.nvg_baidu);
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(install).getMessage().toString());
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("未安装百度地图", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Denies both permissions (-1 is PERMISSION_DENIED) while the fine-location rationale reports
     * false, which the screen treats as "don't ask again" and answers with a dialog that sends the
     * user to the app settings.
     */
    @Test
    public void shopNavigationAfterADenialGoesToSettingsAndWalksToANearShop() {
        place(22.5474, 114.0662);
        ShopNavigationActivity nav = navigateTo(114.0680, 22.5490); // about 250 m away
        shadowOf(nav.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false); // "don't ask again"
        nav.onRequestPermissionsResult(1001, shadowOf(nav).getLastRequestedPermission().requestedPermissions, new int[]{-1, -1});
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请在-应用设置-权限允许", shadowOf(tip).getMessage().toString());
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings;
        // If no settings intent was ever started, getNextStartedActivity returns null and the loop
        // throws instead of failing an assertion.
        do {
            settings = shadowOf(nav).getNextStartedActivity(); // the permission request came first
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        // The permissions are granted while the user is "in settings". The canceled result then
        // makes the screen check again and plan the route.
        grant();
        shadowOf(nav).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        // At about 250 m the walking card is the one selected, and it shows 3 分钟.
        assertTrue(nav.findViewById(R.id.shop_nvg_wak).isSelected());
        assertEquals("3 分钟", text(nav, R.id.shop_nvg_wak_time));
    }

    /**
     * Launches through the app's own static StartActivity from a plain activity, so the intent
     * carries the coordinates exactly as the app packs them.
     */
    private static ShopNavigationActivity navigateTo(double lng, double lat) {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        ShopNavigationActivity.StartActivity(web, lng, lat);
        return start(ShopNavigationActivity.class, nextStarted(web));
    }

    /**
     * Grants coarse and fine location on the application shadow, so every activity checked
     * afterwards sees both permissions.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Simulates a network-provider fix at the given latitude and longitude, stamped with the
     * current time, on the application's LocationManager.
     */
    private static void place(double lat, double lng) {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** A tap on a view; ButterKnife's click debounce is let go on the main looper. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps 确定坐标 and confirms the dialog; the picker's result. */
    private static Intent confirm(AddressActivity picker) {
        // tv_basetitle_ok opens a confirmation dialog whose qure button finishes the picker.
        // RESULT_OK is asserted before the result intent is handed back.
        click(picker, R.id.tv_basetitle_ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.qure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

    private static View mainRow(AddressActivity picker) {
        RecyclerView list = laidOut(picker.findViewById(R.id.address_recyclerview));
        // Row 0 exists only because laidOut has just measured and laid out the list.
        return list.getChildAt(0);
    }

    /**
     * Measure specs of 0 are UNSPECIFIED, and the layout then gives a 1000 x 5000 pixel area. The
     * RecyclerView binds only the rows that fit there, so any row past 5000 px would not be a
     * child.
     */
    private static RecyclerView laidOut(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static List<String> rows(Activity a, int listId, int textId) {
        return rows(a.getWindow().getDecorView(), listId, textId);
    }

    /**
     * Reads the text view textId from each bound child, in adapter order. It returns an empty list
     * while the adapter has nothing, and waitFor conditions rely on that.
     */
    private static List<String> rows(View parent, int listId, int textId) {
        RecyclerView list = laidOut(parent.findViewById(listId));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    private static void tap(Activity a, String name) {
        RecyclerView list = laidOut(a.findViewById(R.id.recyclerView));
        // If the name is not among the bound rows, indexOf gives -1, getChildAt(-1) gives null,
        // and the click throws.
        int i = rows(a, R.id.recyclerView, R.id.tv_adress).indexOf(name);
        list.getChildAt(i).performClick();
    }
}
