/*
 * Drives the app's home screen in Robolectric: which bottom tabs show for each stored user, how
 * taps, fragments and a new Intent switch tabs, the two-press back exit, and logout. Each test
 * logs in through AppTest, starts activities, and checks views, toasts, dialogs and the next
 * started Intent. BackendServer state is changed under its class lock before a screen asks for it.
 * Because ButterKnife's click gate is static, it is reopened before every test.
 */
package com.ixvorio.byhm.entry;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.ui.mine.view.activity.MineSettingActivityV2;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.ForgetPasswordActivity;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.MineHeadActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab host, logout, and the two title screens that only their Intent starts.
 */
public class HomeTest extends AppTest {
    /**
     * Bar order is the order of the visibility string from tabs() and the index that onTab() maps
     * to a fragment tag, so index 6 is hbv_my and 4 is hbv_business.
     */
    private static final int[] TABS = {R.id.hbv_home, R.id.hbv_vip, R.id.hbv_upgrade, R.id.hbv_operationcenter,
            R.id.hbv_business, R.id.hbv_query, R.id.hbv_my};

    /** ButterKnife ignores clicks until a posted runnable runs; one left unrun by an earlier test would swallow them. */
    @Before
    public void clicksEnabled() throws Exception {
        // The flag is static, so setBoolean gets a null instance; without this the first click of
        // a test could be dropped silently.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static void click(Activity a, int id) {
        // Idling after the click runs anything the listener posted, such as a fragment
        // transaction, before the caller asserts.
        a.findViewById(id).performClick();
        idle();
    }

    /** The shown tabs, in bar order: V shown, - hidden. */
    private static String tabs(String mobile) {
        login(mobile, "123456");
        // A fresh HomeActivity is built for each mobile, so the result reflects only that user's
        // stored login.
        HomeActivity home = start(HomeActivity.class, null);
        StringBuilder shown = new StringBuilder();
        // For example, "VV----V" means only home, vip and my are visible.
        for (int id : TABS) shown.append(home.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
        return shown.toString();
    }

    /** True when the tab's fragment is shown and its bar item selected. */
    private static boolean onTab(HomeActivity home, int index) {
        // The fragment tag is the tab index as text; null means the tab was never opened.
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
        // Child 1 of the bar item is the view whose selected state marks the active tab.
        return f != null && !f.isHidden() && ((ViewGroup) home.findViewById(TABS[index])).getChildAt(1).isSelected();
    }

    @Test
    public void tabsFollowTheStoredUsersLevelTypeAndCard() {
        assertEquals("VV----V", tabs("13800000001"));
        assertEquals("VVV-V-V", tabs("13800000003"));
        assertEquals("VV-V-VV", tabs("13800000012"));
        // The server runs on its own thread, so its shared state is changed only while holding the
        // BackendServer class lock.
        synchronized (BackendServer.class) {
            BackendServer.state().user(13).addProperty("type", 6);
        }
        // Same user data as before apart from the type set above, so the changed tab string comes
        // from that field alone.
        assertEquals("VV-VV-V", tabs("13800000013"));
    }

    @Test
    public void aTapAFragmentAndTheIndexExtraSwitchTabsAndASecondBackWithinTwoSecondsExits() {
        login("13800000003", "123456");
        // buildActivity keeps the controller so a new Intent can be delivered to the same activity
        // below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        assertTrue(onTab(home, 0));
        click(home, R.id.hbv_my);
        assertTrue(onTab(home, 6));
        assertFalse(onTab(home, 0));
        // A new Intent carrying mIndex 4 moves the running activity to the fifth tab.
        controller.newIntent(new Intent().putExtra("mIndex", 4));
        idle();
        assertTrue(onTab(home, 4));
        idleFor(2000); // the clock starts near 0, as no device's uptime does
        home.onBackPressed();
        assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
        // 2100 ms is past the two-second window, so this press only shows the prompt again.
        idleFor(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // a token the server no longer knows: the VIP tab's reply (401) sends the user to the mine tab
        synchronized (BackendServer.class) {
            // The stored login still holds the old token, so the server rejects the next request
            // from the app.
            BackendServer.state().user(3).addProperty("token", "token-new");
        }
        click(home, R.id.hbv_vip);
        waitFor(() -> onTab(home, 6));
        home.onBackPressed();
        // Only this press finishes home; the two before it, more than two seconds apart, did not.
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutFromSettingsOrTheWebPageRemovesTheUserAndClosesTheOtherScreens() {
        login("13800000002", "123456");
        HomeActivity home = start(HomeActivity.class, null);
        MineSettingActivityV2 settings = start(MineSettingActivityV2.class, null);
        click(settings, R.id.tv_login_out);
        // Confirming in the dialog is what clears the login; the first click only opens that
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_goto_out).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both the raw preference and LoginUtil's view of it are checked, so a cached copy would
        // fail the test.
        assertNull(SharedPreferencesHelper.load(settings, LoginBean.class));
        assertNull(LoginUtil.getLoginBean(settings));
        LoginActivity form = start(LoginActivity.class, next);
        // Home and settings are finished only once LoginActivity starts, while the login form
        // itself stays open.
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertFalse(form.isFinishing());

        login("13800000002", "123456");
        home = start(HomeActivity.class, null);
        // action 22 selects the page whose JavaScript bridge is registered under the name
        // "action".
        WebBaseActivity web = start(WebBaseActivity.class, new Intent().putExtra("action", 22));
        WebView webView = web.findViewById(R.id.webView);
        ((WebBaseActivity.JavaScriptObject) shadowOf(webView).getJavascriptInterface("action")).backAPPLogin();
        assertTrue(web.isFinishing());
        assertNull(SharedPreferencesHelper.load(web, LoginBean.class));
        next = shadowOf(web).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        start(LoginActivity.class, next);
        assertTrue(home.isFinishing());
    }

    @Test
    public void forgottenPasswordAndTitleScreensShowTheirTitleBar() {
        ForgetPasswordActivity forgotten = start(ForgetPasswordActivity.class, null);
        assertEquals("忘记密码", ((TextView) forgotten.findViewById(R.id.tv_title)).getText().toString());
        click(forgotten.findViewById(R.id.rl_return_back));
        assertTrue(forgotten.isFinishing());
        // MineHeadActivity is only started and checked for its back button, with no Intent extras.
        assertEquals(View.VISIBLE, start(MineHeadActivity.class, null).findViewById(R.id.rl_return_back).getVisibility());
    }
}
