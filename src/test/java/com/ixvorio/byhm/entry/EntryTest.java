/*
 * Drives the entry screens under Robolectric against BackendServer the way a user would. Tests
 * start screens with AppTest.start, fill LoginConmomLayout fields and tap buttons, then wait for
 * toasts, started Intents or backend state. Screens do not navigate on their own: each next Intent
 * is read from a shadow and started by hand, and results are handed back with receiveResult. SMS
 * codes are read from BackendServer.state() once the get-code button has made one. ButterKnife's
 * click guard is forced on before each test and the partner flag is cleared after each one, since
 * both are static.
 */
package com.ixvorio.byhm.entry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.dialog.BIgImageDialog;
import com.ixvorio.byhm.dialog.TipsDialog;
import com.ixvorio.byhm.dialog.UpdataDialog;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.view.activity.BaiyeLoginActivity;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.KefuWebBaseActivity;
import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.MainActivity;
import com.ixvorio.byhm.view.activity.RegisterActivity;
import com.ixvorio.byhm.view.activity.forgetpassw.ForgetPasswOneActivity;
import com.ixvorio.byhm.view.activity.forgetpassw.ForgetPasswTwoActivity;
import com.ixvorio.byhm.widget.LoginConmomLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, floating button, login, partner login, register and forgotten password, as their users run them.
 */
public class EntryTest extends AppTest {

    /** ButterKnife ignores clicks until a posted runnable runs; one left unrun by an earlier test would swallow them. */
    @Before
    public void clicksEnabled() throws Exception {
        // The field is static, so this one write covers every ButterKnife-bound view in every
        // screen the test starts.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void noPartner() {
        // Without this, the next test would start with the flag set by the partner login and would
        // show its back button.
        MyApplication.setIsBackSeq(false);
    }

    private static void click(Activity a, int id) {
        // idle runs what the click posted, including ButterKnife's re-enable, so the next click in
        // the same test is not swallowed.
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * setText fires the field's TextWatcher as typing would, so the screen updates its button
     * state.
     */
    private static void type(Activity a, int id, String text) {
        ((LoginConmomLayout) a.findViewById(id)).setEdittextStr(text);
    }

    /**
     * The request is answered on another thread; waitFor keeps running the looper until the
     * backend has stored a code for this mobile, so the test can read it and type it next.
     */
    private static void getCode(Activity a, int id, final String mobile) {
        a.findViewById(id).findViewById(R.id.conmom_getcode).performClick();
        idle();
        waitFor(() -> BackendServer.state().smsCodes.get(mobile) != null);
    }

    /**
     * Resetting first means the wait only ends on a toast that the action produced, whether it
     * came from a local check or from a backend reply.
     */
    private static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The floating button is looked for as the decor view's last child. null means the screen
     * added none, which is how the tests check where it is hidden.
     */
    private static ImageView floatButton(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof ImageView ? (ImageView) last : null;
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void forcedNewerVersionShowsUpdateDialogAndStorageDenialTheExitTip() {
        // Marks the seeded version 1 record as a forced update to version 2 while holding a lock
        // on BackendServer.class.
        synchronized (BackendServer.class) {
            JsonObject v = BackendServer.state().find("versions", "id", 1);
            v.addProperty("isForceUpdating", 1);
            v.addProperty("projectVersion", 2);
        }
        MainActivity splash = start(MainActivity.class, null);
        // Moves the looper clock one second forward, then keeps answering the splash's requests
        // until it has asked for a permission.
        idleFor(1000);
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null);
        assertEquals(200, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Answers both permissions as denied (-1 is PackageManager.PERMISSION_DENIED). The tip
        // that follows cannot be cancelled and leaves the splash open.
        splash.onRequestPermissionsResult(200, shadowOf(splash).getLastRequestedPermission().requestedPermissions, new int[]{-1, -1});
        TipsDialog tips = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals("需要打开存储权限才能正常访问!", ((TextView) tips.findViewById(R.id.content)).getText().toString());
        assertFalse(shadowOf(tips).isCancelable());
        assertFalse(splash.isFinishing());

        // With both storage permissions granted, a second splash skips the request and goes on to
        // the forced-update dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity granted = start(MainActivity.class, null);
        idleFor(1000);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(granted.isFinishing());
        // A download that fails says so (the app then exits after a second, which the test does not wait for).
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qure));
        waitFor(() -> "更新异常请重试!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void floatingButtonOpensCustomerServiceAndIsHiddenOverLoginSplashAndService() {
        // Stores user 2 as LoginActivity would, so HomeActivity starts as a logged-in screen.
        login("13800000002", "123456");
        HomeActivity home = start(HomeActivity.class, null);
        ImageView button = floatButton(home);
        assertNotNull(button);
        button.performClick();
        // The Intent is read from the application's shadow and carries FLAG_ACTIVITY_NEW_TASK, as
        // a start from the application context requires.
        Intent kefu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KefuWebBaseActivity.class.getName(), className(kefu));
        assertTrue((kefu.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(floatButton(start(KefuWebBaseActivity.class, kefu)));
        assertNull(floatButton(start(MainActivity.class, null)));
        // Without a stored user, LoginActivity stays on its form instead of forwarding to
        // HomeActivity, so the button is checked over the form itself.
        SharedPreferencesHelper.remove(home, LoginBean.class);
        assertNull(floatButton(start(LoginActivity.class, null)));
    }

    @Test
    public void loginOpensHomeOnFirstTabAndTheStoredUserSkipsTheForm() {
        LoginActivity form = start(LoginActivity.class, null);
        type(form, R.id.login_account, "13800000002");
        type(form, R.id.login_passw, "123456");
        click(form, R.id.tv_login);
        Intent home = nextStarted(form);
        assertEquals(HomeActivity.class.getName(), className(home));
        // A default of -1 makes a missing extra fail the check instead of reading as tab 0.
        assertEquals(0, home.getIntExtra("mIndex", -1));
        assertTrue(form.isFinishing());
        LoginBean bean = SharedPreferencesHelper.load(form, LoginBean.class);
        assertEquals(2, bean.getUserId());
        assertEquals("token-u2", bean.getToken());

        // With a user now stored, a second LoginActivity forwards at once with no request, so its
        // Intent is read straight from the shadow.
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals(HomeActivity.class.getName(), className(shadowOf(again).getNextStartedActivity()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginButtonNeedsBothFieldsAndAWrongPasswordShowsTheReply() {
        final LoginActivity form = start(LoginActivity.class, null);
        View button = form.findViewById(R.id.tv_login);
        type(form, R.id.login_account, "13800000002");
        // The field watchers enable the button only while both fields are non-empty and disable it
        // again when one is cleared.
        assertFalse(button.isEnabled());
        type(form, R.id.login_passw, "654321");
        assertTrue(button.isEnabled());
        assertEquals("手机号或密码错误", toastAfter(() -> click(form, R.id.tv_login)));
        // A refused login neither starts a screen nor stores a user.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(SharedPreferencesHelper.load(form, LoginBean.class));
        type(form, R.id.login_passw, "");
        assertFalse(button.isEnabled());
    }

    @Test
    public void partnerLoginFromSplashReplacesTheCachedUserAndBaiyeScreenOpensHome() {
        // User 3 is stored first to show that the partner's mobile and password replace a cached
        // login rather than being ignored.
        login("13800000003", "123456");
        Intent partner = new Intent().putExtra("mobile", "13900000009").putExtra("password", "888888");
        // A copy is passed because start sets the class on the Intent it is given; the original is
        // used again for BaiyeLoginActivity below.
        MainActivity splash = start(MainActivity.class, new Intent(partner));
        idleFor(1000);
        Intent next = nextStarted(splash);
        assertEquals(9, SharedPreferencesHelper.load(splash, LoginBean.class).getUserId());
        // The splash's Intent is replayed into LoginActivity, which forwards straight to
        // HomeActivity because a user is stored.
        Intent homeIntent = shadowOf(start(LoginActivity.class, next)).getNextStartedActivity();
        HomeActivity home = start(HomeActivity.class, homeIntent);
        // user 9 is no merchant: the business tab of the previously stored user 3 is gone
        assertEquals(View.GONE, home.findViewById(R.id.hbv_business).getVisibility());
        // The back button shows because the partner flag is still set; noPartner clears it after
        // the test.
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_back_seq).getVisibility());

        SharedPreferencesHelper.remove(home, LoginBean.class);
        // Empties the started-Intent queue so that nextStarted(baiye) cannot return an Intent that
        // home started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home tab's location permission request is not what the partner screen starts
        }
        // With the stored user removed, BaiyeLoginActivity has to log the partner in itself,
        // storing user 9 again before it opens HomeActivity.
        BaiyeLoginActivity baiye = start(BaiyeLoginActivity.class, new Intent(partner));
        assertEquals(HomeActivity.class.getName(), className(nextStarted(baiye)));
        assertEquals(9, SharedPreferencesHelper.load(baiye, LoginBean.class).getUserId());
    }

    @Test
    public void registerReturnsTheAccountToLoginWhichLogsIn() {
        LoginActivity form = start(LoginActivity.class, null);
        click(form, R.id.tv_goto_register);
        // The register screen is started for a result and the same start also sits on the plain
        // queue. It is read off there too, so nextStarted(form) below sees only the later
        // HomeActivity start.
        ShadowActivity.IntentForResult forResult = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        RegisterActivity register = start(RegisterActivity.class, forResult.intent);
        type(register, R.id.register_account, "13700000077");
        getCode(register, R.id.register_code, "13700000077");
        // Types back the code the backend generated for this mobile, as the user would copy it
        // from the SMS.
        type(register, R.id.register_code, BackendServer.state().smsCodes.get("13700000077"));
        type(register, R.id.register_passw, "abc123");
        click(register, R.id.tv_register);
        waitFor(register::isFinishing);
        // 200 is the code RegisterActivity sets on success, and the one handed to LoginActivity
        // below.
        assertEquals(200, shadowOf(register).getResultCode());

        // The result Intent carries the new account; LoginActivity fills its account field from it
        // and logs in straight away.
        shadowOf(form).receiveResult(forResult.intent, 200, shadowOf(register).getResultIntent());
        assertEquals("13700000077", ((LoginConmomLayout) form.findViewById(R.id.login_account)).getEdittextStr());
        assertEquals(HomeActivity.class.getName(), className(nextStarted(form)));
        assertEquals("13700000077", SharedPreferencesHelper.load(form, LoginBean.class).getMobile());
    }

    @Test
    public void registerRefusesAWrongCodeAndAnExistingMobileAndShowsTheAgreement() {
        final RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.register_account, "13700000088");
        getCode(register, R.id.register_code, "13700000088");
        String code = BackendServer.state().smsCodes.get("13700000088");
        // Picks a six-digit code that is certain to differ from the one the backend sent.
        type(register, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.register_passw, "abc123");
        assertEquals("注册失败", toastAfter(() -> click(register, R.id.tv_register)));
        // A mobile that the seed already holds gets the existing-user reply, and neither attempt
        // creates the 13700000088 user.
        type(register, R.id.register_account, "13800000001");
        assertEquals("用户已存在，请直接登录", toastAfter(() -> click(register, R.id.tv_register)));
        assertFalse(register.isFinishing());
        assertNull(BackendServer.state().find("users", "mobile", "13700000088"));

        click(register, R.id.tv_xieyi);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BIgImageDialog);
    }

    @Test
    public void forgottenPasswordInTwoStepsReplacesThePassword() {
        LoginActivity form = start(LoginActivity.class, null);
        click(form, R.id.tv_forget_password);
        ForgetPasswOneActivity one = start(ForgetPasswOneActivity.class, shadowOf(form).getNextStartedActivity());
        type(one, R.id.forgetpassw_account, "13800000001");
        getCode(one, R.id.forgetpassw_code, "13800000001");
        type(one, R.id.forgetpassw_code, BackendServer.state().smsCodes.get("13800000001"));
        click(one, R.id.tv_next);
        // The second step is opened for a result with request code 200.
        ShadowActivity.IntentForResult forResult = shadowOf(one).getNextStartedActivityForResult();
        assertEquals(200, forResult.requestCode);
        final ForgetPasswTwoActivity two = start(ForgetPasswTwoActivity.class, forResult.intent);
        type(two, R.id.forgetpassw_new, "654321");
        type(two, R.id.forgetpassw_confirm, "654321");
        assertEquals("修改密码成功", toastAfter(() -> click(two, R.id.tv_submit)));
        assertTrue(two.isFinishing());
        // Handing the second step's result code back makes the first step finish too, so the user
        // returns to the login form.
        shadowOf(one).receiveResult(forResult.intent, shadowOf(two).getResultCode(), null);
        assertTrue(one.isFinishing());
        // The old password now gets reply code 1 and the new one 0, which shows the change reached
        // the backend.
        assertEquals(1, login("13800000001", "123456").getCode());
        assertEquals(0, login("13800000001", "654321").getCode());
    }

    @Test
    public void forgottenPasswordRefusesUnequalOrShortPasswordsAndAnUnknownMobile() {
        // The second step is started directly, with an account and a code the backend never sent,
        // so the local checks run first and the backend's code check runs last.
        final ForgetPasswTwoActivity two = start(ForgetPasswTwoActivity.class,
                new Intent().putExtra("account", "13800000001").putExtra("code", "123456"));
        type(two, R.id.forgetpassw_new, "654321");
        type(two, R.id.forgetpassw_confirm, "654320");
        assertEquals("两次密码输入不一致", toastAfter(() -> click(two, R.id.tv_submit)));
        // The two passwords are still unequal, yet the length message appears, so the screen
        // checks the new password's length before comparing the two.
        type(two, R.id.forgetpassw_new, "65432");
        assertEquals("请输入6～16位有效新密码", toastAfter(() -> click(two, R.id.tv_submit)));
        type(two, R.id.forgetpassw_new, "654321");
        type(two, R.id.forgetpassw_confirm, "654321");
        // Only after both local checks pass does the request reach the backend, which refuses the
        // code it never sent.
        assertEquals("验证码错误", toastAfter(() -> click(two, R.id.tv_submit)));
        assertFalse(two.isFinishing());

        // On the first step, an unknown mobile is refused when get-code is tapped, before any code
        // is stored.
        final ForgetPasswOneActivity one = start(ForgetPasswOneActivity.class, null);
        type(one, R.id.forgetpassw_account, "13711111111");
        assertEquals("该手机号未注册", toastAfter(() -> {
            // Taps the inner get-code button directly, as getCode does, but does not wait for a
            // stored code, because none is made.
            one.findViewById(R.id.forgetpassw_code).findViewById(R.id.conmom_getcode).performClick();
            idle();
        }));
    }
}
