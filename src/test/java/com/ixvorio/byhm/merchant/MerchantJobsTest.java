/*
 * Runs the merchant screens against BackendServer's in-memory state, logging in as the numbered
 * test users and checking both what the screens show and the JSON records they leave behind. Tests
 * that change that state do it while holding the BackendServer class lock. Screens that return
 * results are linked by asked(), which takes the request the caller made, and answer(), which
 * delivers the finished screen's result against that request. Photo slots are filled by pick(),
 * which writes a real image file and waits until the server holds one more file and no loading
 * dialog is left. Region and category choices go through the same wheel and tap helpers that later
 * tests reuse.
 */
package com.ixvorio.byhm.merchant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.map.AddressActivity;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.scan.ScanActivity;
import com.ixvorio.byhm.ui.storequery.view.activity.StoreQueryActivity;
import com.ixvorio.byhm.utils.ByAPPConfig;
import com.ixvorio.byhm.utils.QRCodeUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.ChooseAdressActivity;
import com.ixvorio.byhm.view.activity.ConsumptiondetailsActivity;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.InvitationApplyActivity;
import com.ixvorio.byhm.view.activity.MerchantInformationActivity;
import com.ixvorio.byhm.view.activity.ShopCategoryActivity;
import com.ixvorio.byhm.view.activity.ShopMessageActivity;
import com.ixvorio.byhm.view.activity.ShopMessageManageActivity;
import com.ixvorio.byhm.view.activity.ShopOtherMessageActivity;
import com.ixvorio.byhm.view.activity.ShopVoucherActivity;
import com.ixvorio.byhm.view.activity.ShopVoucherAddActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.view.activity.youhui.AddBussinessVoucherActivity;
import com.ixvorio.byhm.view.activity.youhui.BussinessVoucherListActivity;
import com.ixvorio.byhm.view.activity.youhui.ChangeBussinessVoucherActivity;
import com.ixvorio.byhm.view.activity.youhui.SettingBussinessVoucherActivity;
import com.ixvorio.byhm.widget.LinearLayoutInputView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant jobs as a user runs them: the business tab, the settlement application, merchant information, shop
 * information, offers and scanning a member's card code.
 */
public class MerchantJobsTest extends AppTest {

    /**
     * User 3 gets level_id 2 before login. The business tab then shows the approved shop, and each
     * of its five entries opens its own screen; the two web entries carry shop id 1 and an action
     * code.
     */
    @Test
    public void businessTabShowsTheApprovedShopAndOpensItsEntries() {
        synchronized (BackendServer.class) {
            BackendServer.state().user(3).addProperty("level_id", 2);
        }
        login("13800000003", "123456");
        HomeActivity home = business();
        assertEquals("店铺类型：餐饮美食", text(home, R.id.business_category));
        assertEquals("店铺地址：广东省 深圳市 南山区 科技园南路1号", text(home, R.id.business_adress));
        int[] entries = {R.id.business_rl_message, R.id.business_rl_goods, R.id.business_rl_youhui, R.id.business_rl_detailed, R.id.business_rl_query};
        Class<?>[] screens = {ShopMessageManageActivity.class, WebBaseActivity.class, SettingBussinessVoucherActivity.class, WebBaseActivity.class, StoreQueryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(home.findViewById(entries[i]));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // the entry that was just clicked.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (screens[i] == WebBaseActivity.class) {
                assertEquals(1, next.getIntExtra("id", 0));
                // The web entries sit at index 1 (goods) and index 3 (details): i == 1 expects
                // action 10 and i == 3 expects action 12.
                assertEquals(i == 1 ? 10 : 12, next.getIntExtra("action", 0));
            }
        }
    }

    /**
     * User 4's shop is pending review and user 5's was refused. In both cases the message entry
     * opens the application form again, and the pending shop is denied the scanner.
     */
    @Test
    public void pendingAndRefusedShopsGetTheirApplicationBackAndNoScanner() {
        login("13800000004", "123456");
        HomeActivity home = business();
        click(home.findViewById(R.id.business_rl_scan));
        // Scanning while under review shows a dialog containing 审核中 instead of opening the camera.
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.content)).contains("审核中"));
        click(home.findViewById(R.id.business_rl_message));
        InvitationApplyActivity pending = start(InvitationApplyActivity.class, shadowOf(home).getNextStartedActivity());
        idle();
        assertEquals("店铺审核中!", text(pending, R.id.information_examine_title));
        assertEquals("待审小店", input(pending, R.id.shop_name));
        // The pending form is shown read-only with its submit button hidden.
        assertFalse(pending.findViewById(R.id.button_sumit).isShown());

        // Logging in again switches the user, and business() starts a new HomeActivity for them.
        login("13800000005", "123456");
        home = business();
        click(home.findViewById(R.id.business_rl_message));
        InvitationApplyActivity refused = start(InvitationApplyActivity.class, shadowOf(home).getNextStartedActivity());
        idle();
        // The refusal reason is shown on the form, and the submit button becomes 确定修改 so that the
        // application can be sent again.
        assertEquals("原因：营业执照照片不清晰", text(refused, R.id.information_examine_other));
        assertEquals("确定修改", text(refused, R.id.button_sumit));
    }

    /**
     * User 1 has no shop, so the business tab starts hidden. The self application is then checked
     * in order: first the missing-category toast, then the agreement, then the record saved on the
     * server and the home screen reopened with the tab.
     */
    @Test
    public void selfApplicationMakesTheUserAMerchant() throws Exception {
        login("13800000001", "123456");
        grant();
        ActivityController<HomeActivity> hc = Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(hc.get().findViewById(R.id.hbv_business).isShown());
        InvitationApplyActivity a = start(InvitationApplyActivity.class, new Intent());
        assertEquals("自主入驻", text(a, R.id.shop_way_entry));
        assertEquals("13800000001", input(a, R.id.shop_phone));
        click(a.findViewById(R.id.button_sumit));
        assertEquals("请选择店铺分类", ShadowToast.getTextOfLatestToast());
        fill(a, "13800000001");
        // Each click toggles the agreement, so two clicks leave it unticked, the submit is refused
        // with 请勾选同意申请协议, and the third click ticks it.
        click(a.findViewById(R.id.invitation_agreement));
        click(a.findViewById(R.id.invitation_agreement));
        click(a.findViewById(R.id.button_sumit));
        assertEquals("请勾选同意申请协议", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.invitation_agreement));
        click(a.findViewById(R.id.button_sumit));
        // A successful submit starts HomeActivity with mIndex 4, and the locally saved login type
        // becomes 6.
        Intent next = nextStarted(a);
        assertEquals("提交成功，待审核！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, next.getIntExtra("mIndex", 0));
        assertEquals(6, SharedPreferencesHelper.load(a, LoginBean.class).getType());
        JsonObject m = BackendServer.state().find("merchants", "userid", 1);
        assertEquals("一号面馆", m.get("name").getAsString());
        assertEquals("建材五金", m.get("categoryName").getAsString());
        assertEquals("福田区", m.get("county").getAsString());
        assertEquals(2, m.getAsJsonArray("imgUrls").size());
        String licence = m.get("bizLicence").getAsString();
        // The licence URL's last path segment is a key in the server's files map. That it differs
        // from the facade photo URL shows the two images were uploaded separately.
        assertTrue(BackendServer.state().files.containsKey(licence.substring(licence.lastIndexOf('/') + 1)));
        assertFalse(licence.equals(m.get("facadePhoto").getAsString()));
        assertEquals(0, m.get("status").getAsInt());

        // The existing HomeActivity receives the intent through newIntent between pause and
        // resume, and only then shows the business tab and loads the new shop.
        HomeActivity home = hc.pause().newIntent(next).resume().get();
        assertTrue(home.findViewById(R.id.hbv_business).isShown());
        waitFor(() -> text(home, R.id.business_name).equals("一号面馆"));
    }

    /**
     * User 12 applies for another owner, flagged by the uploader extra. The recommender name is
     * filled in and the recommender phone is locked, and the record links the developer, the
     * inviting mobile and the owner, whose type on the server becomes 6.
     */
    @Test
    public void assistedApplicationRegistersAnotherOwnersShop() throws Exception {
        login("13800000012", "123456");
        grant();
        InvitationApplyActivity a = start(InvitationApplyActivity.class, new Intent().putExtra("uploader", 1));
        assertEquals("协助入驻", text(a, R.id.shop_way_entry));
        assertEquals("运营商甲", input(a, R.id.shop_recommend_name));
        assertFalse(((LinearLayoutInputView) a.findViewById(R.id.shop_recommend_phone)).getEdittextView().isEnabled());
        fill(a, "13800000001"); // 手机号 a registered user's, 客服电话 a landline
        click(a.findViewById(R.id.invitation_agreement));
        click(a.findViewById(R.id.button_sumit));
        waitFor(() -> a.isFinishing());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject m = BackendServer.state().find("merchants", "userid", 1);
        assertEquals(12, m.get("developer").getAsInt());
        assertEquals("13800000012", m.get("inveteMobile").getAsString());
        assertEquals(6, BackendServer.state().user(1).get("type").getAsInt());

        // The owner, user 1, sees the shop on their business tab without applying.
        login("13800000001", "123456");
        assertEquals("一号面馆", text(business(), R.id.business_name));
    }

    /**
     * User 12 edits shop 1. The category wheel has 14 entries and position 1 is 百货零售. Submitting
     * first fails for want of a second shop image, and the final submit stores a change record
     * while the shop keeps its old name.
     */
    @Test
    public void merchantInformationAsksForAChangeAndCancelsIt() throws Exception {
        login("13800000012", "123456");
        grant();
        MerchantInformationActivity a = start(MerchantInformationActivity.class, new Intent().putExtra("data", 1));
        waitFor(() -> input(a, R.id.shop_name).equals("惠盟咖啡馆"));
        idle();
        assertEquals("店铺审核通过", text(a, R.id.information_examine_title));
        click(a.findViewById(R.id.shop_category));
        // The category picker opens only once its list has arrived, so the test waits for a
        // showing dialog before reading the wheel.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelview);
        assertEquals(14, wheel.getDisplayedValues().length);
        wheel.setValue(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.qure).performClick();
        type(a, R.id.shop_name, "惠盟咖啡馆二店");
        click(a.findViewById(R.id.button_sumit));
        assertEquals("至少上传两张店铺图片", ShadowToast.getTextOfLatestToast());
        pick(a, a.findViewById(R.id.addImageView_2), false);
        click(a.findViewById(R.id.button_sumit));
        waitFor(() -> a.isFinishing());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject change = BackendServer.state().find("changes", "merid", 1);
        assertEquals("惠盟咖啡馆二店", change.getAsJsonObject("merchant").get("name").getAsString());
        assertEquals("百货零售", change.getAsJsonObject("merchant").get("categoryName").getAsString());
        assertEquals("惠盟咖啡馆", BackendServer.state().find("merchants", "id", 1).get("name").getAsString());

        // Reopening the screen shows the pending change: its new name, the review heading and a
        // 取消申请 button.
        MerchantInformationActivity b = start(MerchantInformationActivity.class, new Intent().putExtra("data", 1));
        waitFor(() -> text(b, R.id.button_sumit).equals("取消申请"));
        assertEquals("店铺信息更改申请审核中!", text(b, R.id.information_examine_title));
        assertEquals("惠盟咖啡馆二店", input(b, R.id.shop_name));
        click(b.findViewById(R.id.button_sumit));
        ShadowDialog.getLatestDialog().findViewById(R.id.qure).performClick();
        waitFor(() -> b.isFinishing());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Cancelling confirms through the dialog, and the stored change is left with status 3.
        assertEquals(3, change.get("status").getAsInt());
    }

    /**
     * Without the camera permission, the camera button starts Robolectric's permission request,
     * whose action ends in REQUEST_PERMISSIONS. Once request 102 is answered with both permissions
     * granted, the image-capture intent is started.
     */
    @Test
    public void applicationCameraOpensOnceItsPermissionIsGranted() throws Exception {
        login("13800000001", "123456");
        InvitationApplyActivity a = start(InvitationApplyActivity.class, new Intent());
        click(a.findViewById(R.id.shop_facadePhoto));
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_bt).performClick();
        assertTrue(asked(a).intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        grant();
        a.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new int[]{0, 0});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked(a).intent.getAction());
    }

    /**
     * User 13 may not change shop 1. The server's refusal arrives as a toast, and the form stays
     * open with the typed name kept.
     */
    @Test
    public void refusedChangeKeepsTheMerchantInformationForm() throws Exception {
        login("13800000013", "123456");
        grant();
        MerchantInformationActivity a = start(MerchantInformationActivity.class, new Intent().putExtra("data", 1));
        waitFor(() -> input(a, R.id.shop_name).equals("惠盟咖啡馆"));
        idle();
        type(a, R.id.shop_name, "惠盟咖啡馆二店");
        pick(a, a.findViewById(R.id.addImageView_2), false);
        click(a.findViewById(R.id.button_sumit));
        waitFor(() -> "无权修改该店铺".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        assertFalse(a.isFinishing());
        assertEquals("惠盟咖啡馆二店", input(a, R.id.shop_name));
    }

    /**
     * User 3 manages shop 1. The qualifications are changed first, then the base information:
     * category, region through the map and region pickers, shop images and one camera-taken extra
     * qualification.
     */
    @Test
    public void shopInformationAndQualificationsAreManaged() throws Exception {
        login("13800000003", "123456");
        grant();
        ShopMessageActivity hub = start(ShopMessageActivity.class, new Intent());
        click(hub.findViewById(R.id.message_other));
        ShopOtherMessageActivity q = start(ShopOtherMessageActivity.class, shadowOf(hub).getNextStartedActivity());
        // The delete icon on the licence image shows once the existing qualifications have loaded
        // into the form.
        waitFor(() -> q.findViewById(R.id.shop_bizLicence).findViewById(R.id.image_delet).isShown());
        pick(q, q.findViewById(R.id.shop_frontIdCard), false);
        click(q.findViewById(R.id.button_sumit));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject shop = BackendServer.state().find("merchants", "id", 1);
        // A replaced image is stored as a URL under /files/, so the upload completed before the
        // save.
        assertTrue(shop.getAsJsonObject("qualification").get("frontIdCard").getAsString().contains("/files/"));

        click(hub.findViewById(R.id.message_base));
        ShopMessageManageActivity a = start(ShopMessageManageActivity.class, shadowOf(hub).getNextStartedActivity());
        waitFor(() -> input(a, R.id.shop_name).equals("惠盟咖啡馆"));
        idle();
        category(a, 1);
        click(a.findViewById(R.id.shop_provice));
        ShadowActivity.IntentForResult asked = asked(a);
        AddressActivity map = Robolectric.buildActivity(AddressActivity.class, asked.intent).setup().get();
        click(map.findViewById(R.id.address_city));
        ShadowActivity.IntentForResult askedRegion = asked(map);
        ChooseAdressActivity region = Robolectric.buildActivity(ChooseAdressActivity.class, askedRegion.intent).setup().get();
        RecyclerView list = region.findViewById(R.id.recyclerView);
        // Each level is tapped inside waitFor because the list reloads after every tap. tap
        // returns false until a row with that text has been bound, so every retry lays the list
        // out again first.
        for (String place : new String[]{"广东省", "广州市", "天河区"}) {
            waitFor(() -> {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return tap(list, place);
            });
        }
        // The region result goes back to the map picker, and the map picker's confirmed result
        // goes back to the form. The order matters because the map has to know the district before
        // it confirms.
        answer(map, askedRegion, region);
        idle();
        click(map.findViewById(R.id.tv_basetitle_ok));
        ShadowDialog.getLatestDialog().findViewById(R.id.qure).performClick();
        answer(a, asked, map);
        assertEquals("广东省 广州市 天河区", text(a, R.id.shop_provice));
        pick(a, a.findViewById(R.id.addImage_shopImage).findViewById(R.id.addImageView_2), false);
        pick(a, a.findViewById(R.id.addImage_otherImage).findViewById(R.id.addImageView_1), true);
        click(a.findViewById(R.id.button_sumit));
        waitFor(() -> a.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("天河区", shop.get("county").getAsString());
        assertEquals("百货零售", shop.get("categoryName").getAsString());
        // The shop's stored address equals the text shown in shop_area.
        assertEquals(text(a, R.id.shop_area), shop.get("address").getAsString());
        assertEquals(2, shop.getAsJsonArray("imgUrls").size());
        assertEquals(1, shop.getAsJsonArray("otherQualication").size());
    }

    /**
     * Adds 16 discount vouchers, ids 100 to 115, to merchant 1 and pages through them. It then
     * checks that a tab switch during a request shows only that tab's offers, adds a voucher with
     * date and amount checks, edits it and deletes it.
     */
    @Test
    public void offersOfOneTypeAreListedAddedEditedAndDeleted() {
        synchronized (BackendServer.class) {
            for (int i = 0; i < 16; i++) {
                // The parser accepts the unquoted keys. Every voucher starts at 1 ms after the
                // epoch and ends one State.DAY from now, so each one is still valid.
                BackendServer.state().get("vouchers").add(new com.google.gson.JsonParser().parse("{id:" + (100 + i)
                        + ",merid:1,type:0,discount:'90',useStartDate:1,useEndDate:" + (System.currentTimeMillis() + State.DAY) + "}").getAsJsonObject());
            }
        }
        login("13800000003", "123456");
        HomeActivity home = business();
        click(home.findViewById(R.id.business_rl_youhui));
        SettingBussinessVoucherActivity menu = start(SettingBussinessVoucherActivity.class, shadowOf(home).getNextStartedActivity());
        click(menu.findViewById(R.id.ll_voucher1));
        BussinessVoucherListActivity discounts = start(BussinessVoucherListActivity.class, shadowOf(menu).getNextStartedActivity());
        RecyclerView rows = discounts.findViewById(R.id.recyclerView);
        // The first page holds 15 rows. Load-more brings the count to 17, which means the server
        // holds one more type-0 voucher for merchant 1 besides the 16 added here.
        waitFor(() -> rows.getAdapter().getItemCount() == 15);
        ((SmartRefreshLayout) discounts.findViewById(R.id.smartRefresh)).autoLoadmore();
        waitFor(() -> rows.getAdapter().getItemCount() == 17);

        click(menu.findViewById(R.id.ll_voucher3));
        ActivityController<BussinessVoucherListActivity> lc = Robolectric.buildActivity(BussinessVoucherListActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        BussinessVoucherListActivity list = lc.get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals("满减优惠", text(list, R.id.tv_title));
        // The 满减优惠 list starts with one offer, and its rl2 tab starts empty.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(list.findViewById(R.id.rl2));
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        // A tab picked while another tab's page is still on its way shows its own offers alone.
        synchronized (BackendServer.class) {
            click(list.findViewById(R.id.rl0));
            click(list.findViewById(R.id.rl2));
        }
        // After the lock is released and the work settles, the list shows rl2's empty page and not
        // rl0's rows.
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        click(list.findViewById(R.id.tv_right));
        ActivityController<AddBussinessVoucherActivity> ac = Robolectric.buildActivity(AddBussinessVoucherActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        AddBussinessVoucherActivity add = ac.get();
        click(add.findViewById(R.id.tv_confirm_add));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        // date() moves the year picker forward: start +2 years, end +1 year. The end is then
        // before the start and is refused; the next call sets the end to +3 years.
        date(add, R.id.ll_start_time, 2);
        date(add, R.id.ll_end_time, 1);
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        date(add, R.id.ll_end_time, 3);
        // Leaving the app and coming back keeps the picked dates.
        ac.pause().resume();
        ((EditText) add.findViewById(R.id.ed_voucher1)).setText("100");
        ((EditText) add.findViewById(R.id.ed_voucher2)).setText("120");
        click(add.findViewById(R.id.tv_confirm_add));
        // A discount of 120 on a total of 100 is refused, and 15 is accepted.
        assertEquals("优惠不能比总价高", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_voucher2)).setText("15");
        click(add.findViewById(R.id.tv_confirm_add));
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        lc.pause().resume();
        // Resuming the list reloads it, giving the one earlier offer plus the new one.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertTrue(tap(rv, "编辑"));
        ChangeBussinessVoucherActivity change = start(ChangeBussinessVoucherActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("15", ((EditText) change.findViewById(R.id.ed_voucher2)).getText().toString());
        ((EditText) change.findViewById(R.id.ed_voucher2)).setText("10");
        click(change.findViewById(R.id.tv_confirm_add));
        waitFor(() -> change.isFinishing());
        // The seeded ids end at 115, so any id above that is the voucher added through the screen.
        JsonObject added = BackendServer.state().where("vouchers", v -> v.get("id").getAsInt() > 115).get(0);
        assertEquals("10", added.get("verticalReduction").getAsString());
        assertTrue(tap(rv, "删除"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, BackendServer.state().find("vouchers", "id", added.get("id").getAsInt()));
    }

    /**
     * The older offer screen for merchant 1, opened by its owner, lists two offers, survives an
     * update and a reload, adds a third offer and deletes the first.
     */
    @Test
    public void olderOfferScreensListModifyAddAndDelete() {
        login("13800000003", "123456");
        ActivityController<ShopVoucherActivity> c = Robolectric.buildActivity(ShopVoucherActivity.class,
                new Intent().putExtra("merid", 1).putExtra("isSelft", true)).setup();
        ShopVoucherActivity a = c.get();
        waitFor(() -> a.findViewById(R.id.voucher_modify).isShown());
        assertEquals(Arrays.asList("优惠 持卡9折", "活动 进店有礼"), offers(a));
        click(a.findViewById(R.id.voucher_modify));
        waitFor(() -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        c.pause().resume();
        // The reload after resume is complete once no loading dialog is left.
        waitFor(() -> !busy());
        idle();
        assertEquals(Arrays.asList("优惠 持卡9折", "活动 进店有礼"), offers(a));

        click(a.findViewById(R.id.add_ll));
        ShopVoucherAddActivity add = start(ShopVoucherAddActivity.class, shadowOf(a).getNextStartedActivity());
        click(add.findViewById(R.id.voucher_add));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // Wheel position 1 gives the type 优惠, so the new row reads "优惠 周末买一送一" and is shown
        // second.
        wheel(add, R.id.voucher_type, 1);
        ((EditText) add.findViewById(R.id.voucher_details)).setText("周末买一送一");
        click(add.findViewById(R.id.voucher_add));
        waitFor(() -> add.isFinishing());
        c.pause().resume();
        waitFor(() -> offers(a).size() == 3);
        assertEquals("优惠 周末买一送一", offers(a).get(1));
        // shop_voucher_2 is the first row, and confirming its delete removes the 持卡9折 offer from
        // the server.
        click(a.findViewById(R.id.shop_voucher_2).findViewById(R.id.coupon_delet));
        ShadowDialog.getLatestDialog().findViewById(R.id.qure).performClick();
        waitFor(() -> offers(a).size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, BackendServer.state().find("offers", "detail", "持卡9折"));
    }

    /**
     * User 3 scans a member code. The home screen asks with request code 66, the scanner reads a
     * synthetic camera frame and returns, and the home screen opens the consumption details, which
     * match the code's fields and the server's card log.
     */
    @Test
    public void scanningAMemberCodeRecordsTheCardUse() throws Exception {
        login("13800000003", "123456");
        grant();
        HomeActivity home = business();
        click(home.findViewById(R.id.business_rl_scan));
        ShadowActivity.IntentForResult asked = asked(home);
        assertEquals(66, asked.requestCode);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, asked.intent).setup().get();
        // The member's code as the VIP tab draws it, seen by the camera as an NV21 preview frame.
        Bitmap qr = QRCodeUtil.createQRImage(ByAPPConfig.BASE_URL
                + "/api/user/saveAndGetCardUsedLog?userId=2&cardNo=100002&payChannel=1&amount=35.5&username=李明", 360, 360);
        // A 360 x 360 ARGB image becomes an NV21 frame of 360 * 360 * 3 / 2 = 194400 bytes. The
        // first 129600 bytes are the luma plane, and the chroma plane is left at 128, which is
        // neutral.
        int[] px = new int[360 * 360];
        qr.getPixels(px, 0, 360, 0, 0, 360, 360);
        byte[] frame = new byte[px.length * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < px.length; i++) {
            // Luma uses the weights 0.299, 0.587 and 0.114 in integer thousandths: a white pixel
            // gives (255*299 + 255*587 + 255*114) / 1000 = 255, and a black pixel gives 0.
            frame[i] = (byte) ((Color.red(px[i]) * 299 + Color.green(px[i]) * 587 + Color.blue(px[i]) * 114) / 1000);
        }
        // An all-zero frame of the same size decodes to null, so the later finish is caused by the
        // real code.
        assertEquals(null, scan.decode(new byte[frame.length], 360, 360));
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the frame's 360 x 360 because onPreviewFrame reads its
        // dimensions from the camera parameters.
        parameters.setPreviewSize(360, 360);
        camera.setParameters(parameters);
        scan.onPreviewFrame(frame, camera);
        assertTrue(scan.isFinishing());
        answer(home, asked, scan);
        ConsumptiondetailsActivity details = start(ConsumptiondetailsActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> text(details, R.id.tv_liushuihao).startsWith("XF"));
        // Amount 35.5 is shown with two decimals, and payChannel 1 is shown as the text asserted.
        assertEquals(" ¥ 35.50", text(details, R.id.tv_amount));
        assertEquals("支付宝支付", text(details, R.id.tv_payChannel));
        assertEquals("李明", text(details, R.id.tv_user_name));
        assertEquals("100002", text(details, R.id.tv_card_number));
        JsonObject log = BackendServer.state().find("cardLogs", "orderNum", text(details, R.id.tv_liushuihao));
        assertEquals(1, log.get("merId").getAsInt());
        assertEquals("惠盟咖啡馆", log.get("mername").getAsString());
    }

    /**
     * Checks only that the category screen's content view has children.
     */
    @Test
    public void shopCategoryScreenShowsItsLayout() {
        ShopCategoryActivity a = start(ShopCategoryActivity.class, new Intent());
        assertTrue(((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    /** The logged-in user's home screen with the business tab open and loaded. */
    private static HomeActivity business() {
        // Starts HomeActivity with a null intent, opens the business tab, and takes a non-empty
        // shop name as the sign that it has loaded.
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.hbv_business).performClick();
        waitFor(() -> text(home, R.id.business_name).length() > 0);
        return home;
    }

    /** Fills the application form as a user does, with the place from AddressActivity and uploaded photos. */
    private static void fill(InvitationApplyActivity a, String phone) throws Exception {
        // The wheels are set by position: classification 1, category 2 (建材五金, as the application
        // test asserts) and time range 1. The opening-time dialog is accepted as it opens.
        wheel(a, R.id.shop_classification, 1);
        click(a.findViewById(R.id.shop_openTime));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(a, R.id.shop_user_name, "刘一");
        type(a, R.id.shop_phone, phone);
        type(a, R.id.shop_name, "一号面馆");
        category(a, 2);
        wheel(a, R.id.shop_timeRange, 1);
        type(a, R.id.shop_tlle, "075512345678");
        ((EditText) a.findViewById(R.id.shop_introduce)).setText("手工面");
        // A GPS fix in Futian is in place before the map picker opens, so confirming the picker
        // right away fills in 广东省 深圳市 福田区.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5474);
        fix.setLongitude(114.0662);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        click(a.findViewById(R.id.shop_provice));
        ShadowActivity.IntentForResult asked = asked(a);
        AddressActivity map = Robolectric.buildActivity(AddressActivity.class, asked.intent).setup().get();
        idle();
        click(map.findViewById(R.id.tv_basetitle_ok));
        ShadowDialog.getLatestDialog().findViewById(R.id.qure).performClick();
        answer(a, asked, map);
        assertEquals("广东省 深圳市 福田区", text(a, R.id.shop_provice));
        // A submit before any photo is refused with the facade-photo toast. This shows that the
        // text fields passed their checks.
        click(a.findViewById(R.id.button_sumit));
        assertEquals("请上传店铺门头照", ShadowToast.getTextOfLatestToast());
        pick(a, a.findViewById(R.id.shop_facadePhoto), false);
        // The facade photo and both shop images come from the gallery, and the licence comes from
        // the camera.
        pick(a, a.findViewById(R.id.shop_bizLicence), true);
        pick(a, a.findViewById(R.id.addImageView_1), false);
        pick(a, a.findViewById(R.id.addImageView_2), false);
    }

    /** Grants the permissions the screens ask for; FileProvider forgets the roots an earlier test's storage gave it. */
    /** Picks a shop category once the list has arrived (the picker opens only then). */
    private static void category(Activity a, int position) {
        // Clicks the category row again on each try until the wheel dialog shows. Once a dialog is
        // showing, the wheel is set and confirmed.
        waitFor(() -> {
            click(a.findViewById(R.id.shop_category));
            return ShadowDialog.getLatestDialog().findViewById(R.id.wheelview) != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.wheelview)).setValue(position);
        ShadowDialog.getLatestDialog().findViewById(R.id.qure).performClick();
    }

    /**
     * FileProvider keeps its path roots in the static map sCache, one entry per authority.
     * Clearing it makes the next URI lookup read the roots again for this test's external storage.
     */
    private static void grant() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Grants the camera, storage and location permissions that the forms and scanner check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** What the activity last started for a result, taken off both lists of started screens. */
    private static ShadowActivity.IntentForResult asked(Activity a) {
        // Robolectric records a start-for-result in both the plain list and the for-result list.
        // Popping the plain entry too keeps later getNextStartedActivity calls from returning this
        // request.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Hands the finished screen's answer to the screen that asked for it. */
    private static void answer(Activity to, ShadowActivity.IntentForResult asked, Activity from) {
        // Passes the caller's original request intent so that receiveResult can match it to the
        // pending request code.
        shadowOf(to).receiveResult(asked.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String input(Activity a, int id) {
        // getEditText on LinearLayoutInputView is read here as the field's current text.
        return ((LinearLayoutInputView) a.findViewById(id)).getEditText();
    }

    private static void type(Activity a, int id, String text) {
        ((LinearLayoutInputView) a.findViewById(id)).getEdittextView().setText(text);
    }

    /** The shown rows of the older offer screen, "type detail". */
    private static List<String> offers(Activity a) {
        List<String> shown = new java.util.ArrayList<>();
        // Only the five fixed rows are checked, so at most five offers can be reported. Hidden
        // rows are skipped, which keeps the order in which they are shown.
        for (int id : new int[]{R.id.shop_voucher_2, R.id.shop_voucher_3, R.id.shop_voucher_4, R.id.shop_voucher_5, R.id.shop_voucher_6}) {
            View row = a.findViewById(id);
            if (row.getVisibility() == View.VISIBLE) {
                shown.add(text(row.findViewById(R.id.coupon_type)) + " " + text(row.findViewById(R.id.coupon_details)));
            }
        }
        return shown;
    }

    /** Opens the wheel picker behind a view, turns it to the position and confirms. */
    private static void wheel(Activity a, int id, int position) {
        click(a.findViewById(id));
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.wheelview)).setValue(position);
        d.findViewById(R.id.qure).performClick();
    }

    /** Opens the time picker behind a row, moves its year on and confirms. */
    private static void date(Activity a, int id, int years) {
        click(a.findViewById(id));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker found depth-first is taken to be the year.
        NumberPicker year = first(root);
        // The value is moved forward from the one shown, so the years count relative to the
        // picker's starting date.
        year.setValue(year.getValue() + years);
        tap(root, "确定");
        idle();
    }

    /**
     * Searches depth-first and in pre-order. It returns null when the tree holds no NumberPicker.
     */
    private static NumberPicker first(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = first(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** Taps a photo slot, picks the gallery or the camera, answers with a real image file and waits for its upload. */
    private static void pick(Activity a, View slot, boolean camera) throws Exception {
        // The camera path writes a fixed photo.jpg at the storage root and answers with no data.
        // The gallery path writes a new PNG under DCIM, named from nanoTime, and answers with its
        // file Uri.
        click(slot);
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.camera_bt : R.id.album_selection_bt).performClick();
        ShadowActivity.IntentForResult asked = asked(a);
        File f = camera ? new File(Environment.getExternalStorageDirectory(), "photo.jpg")
                : new File(Environment.getExternalStorageDirectory(), "DCIM/pic" + System.nanoTime() + ".png");
        f.getParentFile().mkdirs();
        // A 64 x 48 image in a solid colour is written as JPEG or PNG at quality 90 so that the
        // app can upload a real file.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(camera ? Color.BLUE : Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(camera ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        }
        // The file count is taken before the result is delivered, so the wait ends only when this
        // upload has added a file and no loading dialog is left.
        int files = BackendServer.state().files.size();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(f)));
        waitFor(() -> BackendServer.state().files.size() > files && !busy());
    }

    /** True while a loading dialog shows. */
    private static boolean busy() {
        // A shown dialog counts as loading if any view inside it is a ProgressBar.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && spinner(d.getWindow().getDecorView())) return true;
        }
        return false;
    }

    private static boolean spinner(View v) {
        if (v instanceof ProgressBar) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (spinner(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Clicks the view under root that shows the text, or the row holding it. */
    private static boolean tap(View v, String text) {
        // The text must match exactly. From the matching label, the walk climbs to the first
        // ancestor that has a click listener, so a label inside a clickable row clicks the row;
        // with no such ancestor, the topmost view is clicked.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            idle();
            return true;
        }
        // Children are searched depth-first, and the search stops at the first match, so only one
        // view is clicked even when the text appears more than once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
