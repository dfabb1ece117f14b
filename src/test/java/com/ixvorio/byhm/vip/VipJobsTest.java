/*
 * Drives the VIP tab (tag "1" of HomeActivity) and the screens it starts: card details, the
 * payment QR code, coupon details, coupon orders, the card record, card purchase and two cashier
 * screens. qr decodes the tab's bitmap with ZXing and compares it with QR plus query parameters.
 * rows lays out a RecyclerView at a fixed large size and joins each row's visible TextView texts
 * with "|". opened skips started Intents with no component or outside the app's package.
 * BackendServer state is seeded under its class monitor before screens open or between steps.
 */
package com.ixvorio.byhm.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.ui.vip.view.activity.VipCouponDetailsActivity;
import com.ixvorio.byhm.ui.vip.view.activity.VipCouponMyOrderActivity;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.ixvorio.byhm.view.activity.card.BuyCardActivity;
import com.ixvorio.byhm.view.activity.card.CardRecrodActivity;
import com.ixvorio.byhm.view.activity.card.CreateCodeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP tab and the coupon, order, card and cashier screens it leads to, against the backend stand-in. */
public class VipJobsTest extends AppTest {
    /**
     * Every decoded code starts with this; the tests add the channel, amount and name parameters.
     */
    private static final String QR = "http://api.app-service.example/api/user/saveAndGetCardUsedLog?userId=2&cardNo=100002";

    @Test
    public void vipTabShowsTheStoredCardAndRenews() {
        View tab = vipTab("13800000002");
        // The card number is filled from a reply, so the other fields are read after it appears.
        waitFor(() -> text(tab, R.id.tv_card_no).equals("NO:100002"));
        long end = BackendServer.state().user(2).get("cardEndTime").getAsLong();
        // The expiry is the server's cardEndTime in milliseconds, formatted as yyyy.MM.dd in the
        // default time zone, followed by 到期.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(end) + "到期", text(tab, R.id.tv_card_data));
        assertEquals(" ￥ 30.0", text(tab, R.id.tv_money_consumption_coupons));
        assertEquals(View.GONE, tab.findViewById(R.id.lin_not_card).getVisibility());
        click(tab.findViewById(R.id.tv_xuka));
        assertEquals(BuyCardActivity.class.getName(), opened(home(tab)).getComponent().getClassName());
    }

    @Test
    public void vipTabWithoutCardShowsThePriceOfTheCardType() {
        // User 1 has no card, so the price shown follows the card type. Changing cardType to 4 and
        // opening a fresh HomeActivity shows 99.0 with another label.
        View tab = vipTab("13800000001");
        waitFor(() -> text(tab, R.id.tv_money_not_card).equals("¥398.0"));
        assertEquals("推广大使服务费用：", text(tab, R.id.tv_buy_card_name));
        assertEquals(View.GONE, tab.findViewById(R.id.lin_have_card).getVisibility());
        synchronized (BackendServer.class) {
            BackendServer.state().user(1).addProperty("cardType", 4);
        }
        View quarter = vipTab("13800000001");
        waitFor(() -> text(quarter, R.id.tv_money_not_card).equals("¥99.0"));
        assertEquals("惠盟VIP服务费用", text(quarter, R.id.tv_buy_card_name));
    }

    @Test
    public void amountOrChosenChannelMakesThePaymentQrCode() throws Exception {
        View tab = vipTab("13800000002");
        click(tab.findViewById(R.id.tv_generate_accounting_qr_code));
        // With an empty amount the button only shows a toast.
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.edt_sum_of_consumption)).setText("12.5");
        click(tab.findViewById(R.id.tv_generate_accounting_qr_code));
        // A typed amount yields payChannel=0 and amount=12.5 in the decoded text.
        assertEquals(QR + "&payChannel=0&amount=12.5&username=李明", qr(tab));

        HomeActivity home = home(tab);
        click(tab.findViewById(R.id.lin_go_pay));
        // The channel screen is started for a result with request code 2; the test runs it and
        // hands its result back by hand.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        // The Intent is copied so the started screen does not share the recorded one.
        CreateCodeActivity code = start(CreateCodeActivity.class, new Intent(request.intent));
        ((EditText) code.findViewById(R.id.ed_amount)).setText("88");
        click(code.findViewById(R.id.tv_payChannel));
        Dialog wheel = dialogWith(R.id.qure);
        ((NumberPicker) wheel.findViewById(R.id.wheelview)).setValue(2);
        wheel.findViewById(R.id.qure).performClick();
        assertEquals("微信", text(code.getWindow().getDecorView(), R.id.tv_payChannel));
        click(code.findViewById(R.id.tv_create_code));
        // Feeds CreateCodeActivity's result code and Intent into HomeActivity's onActivityResult;
        // idle() then runs the posted work that redraws the code.
        shadowOf(home).receiveResult(request.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        idle();
        assertEquals(QR + "&payChannel=3&amount=88&username=李明", qr(tab));
    }

    @Test
    public void couponDetailsPageThroughReceivedAndSentRecords() {
        // Twenty 5.00 coupons are added for user 2. The first page gives 21 rows and the load-more
        // gives 24, the last being the 没有更多数据 footer.
        synchronized (BackendServer.class) {
            for (int i = 0; i < 20; i++)
                BackendServer.state().get("coupons").add(coupon("5.00", 100000L + i));
        }
        View tab = vipTab("13800000002");
        click(tab.findViewById(R.id.tv_particulars));
        VipCouponDetailsActivity details = start(VipCouponDetailsActivity.class, opened(home(tab)));
        View root = details.getWindow().getDecorView();
        RecyclerView list = details.findViewById(R.id.rlv_a_voucher_record);
        waitFor(() -> rows(list).size() == 21);
        // The summary fields are read from the decor view, so they come from the whole screen, not
        // the list.
        assertEquals(Arrays.asList("30.0", "200.0", "23", "12.5"), Arrays.asList(text(root, R.id.tv_money_consumption_coupons),
                text(root, R.id.tv_accumulative_total_money), text(root, R.id.tv_frequency), text(root, R.id.tv_have_been_used_money)));
        ((SmartRefreshLayout) details.findViewById(R.id.srfl_a_voucher_record)).autoLoadmore();
        waitFor(() -> rows(list).size() == 24);
        assertTrue(rows(list).get(0).startsWith("通过百业惠盟购买|20.00|有效期至|"));
        // Row 22 is the last coupon; rows are listed newest first, so a 20.00 coupon comes before
        // the added 5.00 ones.
        assertTrue(rows(list).get(22).startsWith("通过百业惠盟购买|5.00|"));
        assertEquals("没有更多数据|", rows(list).get(23));

        click(details.findViewById(R.id.utv_send_out));
        // The sent-out tab reloads the same RecyclerView with 2 rows, one of them the transfer to
        // 13800000001.
        waitFor(() -> rows(list).size() == 2);
        assertTrue(rows(list).get(0).startsWith("转赠|10.00|有效期至|"));
        assertTrue(rows(list).get(0).contains("|获赠账户|13800000001|"));
        click(details.findViewById(R.id.tv_to_use_the));
        assertEquals(47, opened(details).getIntExtra("action", 0));
    }

    @Test
    public void couponOrdersCancelTickedOrdersAndPay() {
        View tab = vipTab("13800000002");
        click(tab.findViewById(R.id.tv_goto_search));
        VipCouponMyOrderActivity orders = start(VipCouponMyOrderActivity.class, opened(home(tab)));
        // tabView idles first so pending fragment transactions are committed before the tag
        // lookup.
        View unpaid = tabView(orders, 0);
        RecyclerView list = unpaid.findViewById(R.id.recyclerView_my_order);
        waitFor(() -> rows(list).size() == 3);
        assertTrue(rows(list).get(0).startsWith("|BY20240001|待支付|咖啡满减券包|应付| ￥ 19.90|"));
        click(list.getChildAt(0).findViewById(R.id.img_choose));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.lin_cancal).getVisibility());
        // Ticking the first order sets the cancel total to 19.9.
        assertEquals(" ￥ 19.9", text(unpaid, R.id.tv_cancel_money));
        // Ticking and unticking the 45.00 order leaves the total exact.
        click(list.getChildAt(1).findViewById(R.id.img_choose));
        click(list.getChildAt(1).findViewById(R.id.img_choose));
        assertEquals(" ￥ 19.9", text(unpaid, R.id.tv_cancel_money));
        click(unpaid.findViewById(R.id.tv_cancel));
        Dialog confirm = dialogWith(R.id.tv_confirm);
        assertEquals("您确定取消已勾选的1个订单吗？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // idleFor(100) moves the clock on each poll, so delayed reloads get to run.
        waitFor(() -> {
            idleFor(100);
            return rows(list).size() == 2;
        });
        // The server marks the cancelled order with orderStatus 101.
        assertEquals(101, BackendServer.state().find("orders", "orderSn", "BY20240001").get("orderStatus").getAsInt());
        assertEquals(View.GONE, unpaid.findViewById(R.id.lin_cancal).getVisibility());

        for (int t = 1; t <= 3; t++) {
            // The arrays are indexed by t, so index 0 is unused; tabs 1 to 3 expect 3, 3 and 6
            // rows and one marker order each.
            click(orders.findViewById(new int[]{0, R.id.utv_completed, R.id.utv_cancel, R.id.utv_all_orders}[t]));
            RecyclerView other = tabView(orders, t).findViewById(R.id.recyclerView_my_order);
            int expected = new int[]{0, 3, 3, 6}[t];
            waitFor(() -> rows(other).size() == expected);
            String shown = rows(other).toString();
            // The joined rows are passed as the message, so a failure prints what was shown.
            assertTrue(shown, shown.contains(t == 1 ? "BY20240003|已完成|" : t == 2 ? "BY20240001|已取消|" : "BY20240002|待支付|"));
        }
        // list is still the unpaid tab's list, whose first row is now BY20240002 after the cancel.
        click(list.getChildAt(0).findViewById(R.id.tv_goto_pay));
        Intent pay = opened(orders);
        assertEquals(11, pay.getIntExtra("action", 0));
        assertEquals("BY20240002", pay.getStringExtra("data"));
        // The pay page gets action 11, the order number as "data" and comefrom "2".
        assertEquals("2", pay.getStringExtra("comefrom"));
    }

    /**
     * With 21 extra unpaid orders, a load-more reaches 24 items; pause and resume reload from the
     * first page back to 21, and a refused cancel keeps the ticked row and the cancel bar.
     */
    @Test
    public void couponOrdersReloadFromTheFirstPageOnReturnAndShowARefusedCancel() {
        synchronized (BackendServer.class) {
            for (int i = 0; i < 21; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("orderSn", "BY3000" + i);
                o.addProperty("userId", 2);
                o.addProperty("orderStatus", 0);
                o.addProperty("orderPrice", "1.00");
                o.addProperty("couponRemark", "券" + i);
                o.addProperty("createTime", 1000L + i);
                BackendServer.state().get("orders").add(o);
            }
        }
        login("13800000002", "123456");
        // The activity is built through a controller so the test can pause and resume it.
        ActivityController<VipCouponMyOrderActivity> controller = Robolectric.buildActivity(VipCouponMyOrderActivity.class).setup();
        View unpaid = tabView(controller.get(), 0);
        RecyclerView list = unpaid.findViewById(R.id.recyclerView_my_order);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        ((SmartRefreshLayout) unpaid.findViewById(R.id.sl_my_order)).autoLoadmore();
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Waiting another second checks that no second page arrives after the reload.
        idleFor(1000);
        assertEquals(21, list.getAdapter().getItemCount());

        click(list.getChildAt(0).findViewById(R.id.img_choose));
        synchronized (BackendServer.class) {
            // The ticked order is cancelled on the server before the confirm, so the cancel
            // request finds nothing to cancel.
            BackendServer.state().find("orders", "orderSn", "BY20240001").addProperty("orderStatus", 101);
        }
        String ticked = rows(list).get(0);
        click(unpaid.findViewById(R.id.tv_cancel));
        dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "没有可取消的订单".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(1000);
        // The row text, including its tick state, is unchanged by the refused cancel.
        assertEquals(ticked, rows(list).get(0));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.lin_cancal).getVisibility());
    }

    @Test
    public void cardRecordListsPurchasesAndBuyingOpensTheCashierPage() {
        login("13800000002", "123456");
        CardRecrodActivity record = start(CardRecrodActivity.class, null);
        RecyclerView list = record.findViewById(R.id.recyclerView);
        // User 2 has one purchase: a year card of 398.00.
        waitFor(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0).startsWith("年卡|￥398.00|"));
        click(record.findViewById(R.id.tv_buy_card));
        BuyCardActivity buy = start(BuyCardActivity.class, opened(record));
        View root = buy.getWindow().getDecorView();
        // The quarter price is the last field filled, so the other texts are read after it.
        waitFor(() -> text(root, R.id.tv_jika_amount).equals("99.00"));
        assertEquals(Arrays.asList("年卡", "398.00", "季卡"), Arrays.asList(text(root, R.id.tv_nian_card),
                text(root, R.id.tv_nian_amount), text(root, R.id.tv_ji_card)));
        // Choosing the quarter card and submitting opens WebBaseActivity with action 38.
        click(buy.findViewById(R.id.ll_jika));
        click(buy.findViewById(R.id.tv_submit_order));
        Intent cashier = opened(buy);
        assertEquals(WebBaseActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(38, cashier.getIntExtra("action", 0));
    }

    @Test
    public void cashiersShowTheOrderAndOpenThePayPageWithComefrom() {
        login("13800000002", "123456");
        // Two classes named CashierActivity from different packages get the same extras, and both
        // must show the order and open the same pay URL.
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(
                com.ixvorio.byhm.view.activity.card.CashierActivity.class, com.ixvorio.byhm.view.activity.CashierActivity.class)) {
            Activity cashier = start(screen, new Intent().putExtra("data", "BY20240009").putExtra("money", "¥398.0"));
            assertEquals("BY20240009", text(cashier.getWindow().getDecorView(), R.id.tv_order_number));
            click(cashier.findViewById(R.id.tv_confirm));
            WebBaseActivity web = start(WebBaseActivity.class, opened(cashier));
            // The URL loaded into the page's WebView carries the order number and the comefrom
            // value.
            String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.endsWith("/home/indexwap?salenumber=BY20240009&seq=5002&comefrom=10027&busimode=0"));
        }
    }

    /** Logs in, opens the app's home and taps the VIP tab; the tab's view. */
    private static View vipTab(String mobile) {
        login(mobile, "123456");
        HomeActivity home = start(HomeActivity.class, null);
        click(home.findViewById(R.id.hbv_vip));
        return home.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    private static HomeActivity home(View tab) {
        // The tab's context is the HomeActivity that hosts it.
        return (HomeActivity) tab.getContext();
    }

    private static View tabView(FragmentActivity host, int index) {
        idle();
        // Tags are the tab index as a string, so index 0 looks up "0".
        Fragment f = host.getSupportFragmentManager().findFragmentByTag("" + index);
        return f.getView();
    }

    /** Clicks and lets ButterKnife's click guard reset. */

    /** The next screen the activity started (permission requests skipped). */
    private static Intent opened(Activity a) {
        Intent i = nextStarted(a);
        while (i.getComponent() == null || !i.getComponent().getPackageName().equals("com.ixvorio.byhm")) i = nextStarted(a);
        return i;
    }

    private static Dialog dialogWith(int id) {
        // Returns the first showing dialog that contains the view id and fails the test if none
        // does.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) return d;
        throw new AssertionError("no dialog");
    }

    /** The texts of each shown row, joined by "|". */
    private static List<String> rows(RecyclerView list) {
        // Exact 1080 by 40000 specs make the RecyclerView lay out enough rows to attach every item
        // a page holds.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        String[] rows = new String[list.getChildCount()];
        // Each row is flattened depth-first into one string, with a "|" after each text.
        for (int i = 0; i < rows.length; i++) rows[i] = texts(list.getChildAt(i), new StringBuilder()).toString();
        return Arrays.asList(rows);
    }

    private static StringBuilder texts(View v, StringBuilder b) {
        // Only a TextView's own visibility is checked, not its parents', and empty texts still add
        // a "|".
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
        return b;
    }

    private static JsonObject coupon(String price, long start) {
        // Each coupon belongs to user 2, has index 0, and uses start as both start and end time,
        // so its order among rows follows that value.
        JsonObject c = new JsonObject();
        c.addProperty("userId", 2);
        c.addProperty("index", 0);
        c.addProperty("orderPrice", price);
        c.addProperty("startTime", start);
        c.addProperty("endTime", start);
        c.addProperty("givePhone", "13800000012");
        return c;
    }

    /** The text of the QR code shown on the VIP tab. */
    private static String qr(View tab) throws Exception {
        // The drawable must be a BitmapDrawable; its pixels are copied as ARGB ints into px, row
        // by row.
        Bitmap b = ((BitmapDrawable) ((ImageView) tab.findViewById(R.id.tv_qr_code)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // A HybridBinarizer over the luminance source feeds QRCodeReader, which throws if no code
        // is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }
}
