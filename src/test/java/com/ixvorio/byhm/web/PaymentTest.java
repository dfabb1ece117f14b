/*
 * Drives the payment screen under Robolectric against the BackendServer test backend, then checks
 * its texts, toasts, activity result and the stored order and balance. Each test builds the screen
 * through pay(), which returns only once the amount field is filled. Views are tapped through
 * click(), which idles the main looper after every tap, and orders are read straight from the
 * backend state through order(). The second test counts the log entries under the "UnifyPayPlugin"
 * tag, which pile up over the test, to know when each plugin attempt has ended.
 */
package com.ixvorio.byhm.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.view.activity.PaymentInterfaceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PaymentInterfaceActivity against the pay host: a full-balance payment, and the pay plugin stand-in that never pays. */
public class PaymentTest extends AppTest {

    @Test
    public void fullBalancePaymentCompletesWithoutThePlugin() {
        ActivityController<PaymentInterfaceActivity> pay = pay("BY20240001");
        assertEquals("¥19.9", text(pay, R.id.tv_Monetary));
        assertEquals("余额支付（可用¥30.0）", text(pay, R.id.tv_remainingSum));
        click(pay, R.id.iv_balancePaid);
        click(pay, R.id.tv_pay);
        // The screen finishes only after the backend has answered, so the test polls for it rather
        // than asserting at once.
        waitFor(() -> pay.get().isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pay.get()).getResultCode());
        assertEquals("communitywholesale", shadowOf(pay.get()).getResultIntent().getStringExtra("type"));
        assertEquals(201, order("BY20240001").get("orderStatus").getAsInt());
        // The balance starts at 30.0, and paying 19.9 of it leaves 10.1.
        assertEquals(10.1, BackendServer.state().user("2").get("balance").getAsDouble(), 1e-9);
        // An empty plugin log shows that a balance covering the whole amount never reaches the
        // plugin.
        assertTrue(ShadowLog.getLogsForTag("UnifyPayPlugin").isEmpty());
    }

    @Test
    public void theRestGoesToThePluginWhichAnswersUnpaid() {
        ActivityController<PaymentInterfaceActivity> pay = pay("BY20240002");
        assertEquals("¥45.0", text(pay, R.id.tv_weChatPayMoney));
        click(pay, R.id.iv_aliPay);
        click(pay, R.id.iv_balancePaid);
        // Choosing Alipay and then the balance moves the 45.0 total to Alipay, less the 30.0
        // balance: 45.0 - 30.0 = 15.0.
        assertEquals("¥15.0", text(pay, R.id.tv_aliPayMoney));
        click(pay, R.id.tv_pay);
        waitFor(() -> !ShadowLog.getLogsForTag("UnifyPayPlugin").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("UnifyPayPlugin").get(0).msg.contains("channel 02 not paid"));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        JsonObject preOrder = order("BY20240002").getAsJsonObject("preOrder");
        assertEquals("trade.precreate", preOrder.get("msgType").getAsString());
        // The pre-order carries the amount in cents, so 15.0 is sent as 1500.
        assertEquals(1500, preOrder.get("totalAmount").getAsInt());

        // Back on the screen the user is asked how it ended; whatever the answer, the order stays unpaid.
        pay.pause().stop().restart().start().resume();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.findViewById(R.id.tv_havePaid).performClick();
        assertTrue(pay.get().isFinishing());
        assertEquals(0, order("BY20240002").get("orderStatus").getAsInt());
        // The balance part is not taken either, so it stays at 30.0.
        assertEquals(30.0, BackendServer.state().user("2").get("balance").getAsDouble(), 1e-9);

        // A fresh screen with no choice made sends the whole 45.0 (4500 cents) on channel 01.
        ActivityController<PaymentInterfaceActivity> wechat = pay("BY20240002");
        click(wechat, R.id.tv_pay);
        // The first attempt's log entry is still there, so the second attempt is seen as a count
        // of two.
        waitFor(() -> ShadowLog.getLogsForTag("UnifyPayPlugin").size() == 2);
        assertTrue(ShadowLog.getLogsForTag("UnifyPayPlugin").get(1).msg.contains("channel 01 not paid"));
        assertEquals(4500, order("BY20240002").getAsJsonObject("preOrder").get("totalAmount").getAsInt());
        assertEquals(0, order("BY20240002").get("orderStatus").getAsInt());
    }

    /** The screen as a caller would start it for one of user 2's orders (seq 5002), once its amounts have come. */
    private static ActivityController<PaymentInterfaceActivity> pay(String orderNo) {
        // The order number, source code and seq are the extras the screen reads to fetch its
        // amounts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentInterfaceActivity.class)
                .putExtra("mOrderNum", orderNo).putExtra("comeFrom", "10024").putExtra("iSeq", "5002");
        final ActivityController<PaymentInterfaceActivity> pay = Robolectric.buildActivity(PaymentInterfaceActivity.class, intent).setup();
        // setup() returns before the amounts arrive, so this waits until the total has been
        // written.
        waitFor(() -> text(pay, R.id.tv_Monetary).length() > 0);
        return pay;
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(ActivityController<PaymentInterfaceActivity> pay, int id) {
        pay.get().findViewById(id).performClick();
        idle();
    }

    private static String text(ActivityController<PaymentInterfaceActivity> pay, int id) {
        return ((TextView) pay.get().findViewById(id)).getText().toString();
    }

    private static JsonObject order(String orderNo) {
        // Looks the order up by its order number in the backend's "orders" collection.
        return BackendServer.state().find("orders", "orderSn", orderNo);
    }
}
