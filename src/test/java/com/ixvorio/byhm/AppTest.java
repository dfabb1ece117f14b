package com.ixvorio.byhm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which starts once and is reseeded before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void resetState() throws Exception {
        BackendServer.reset();
        LoginUtil.cleanDataBean();
        // FileProvider keeps the storage folders of the first test that used it; each test has folders of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Runs what a test's last tap left on the main looper: ButterKnife takes no tap until its posted re-enable has run.
     */
    @After
    public void finishPosted() {
        idle();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on and runs what falls due on the main looper. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while requests are answered on other threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1000; i++) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }

    /** Runs the main looper for half a second, so that what is on its way has arrived. */
    protected static void settle() {
        for (int i = 0; i < 50; i++) {
            idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** A tap; idling lets ButterKnife's tap guard clear for the next one. */
    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** Clicks the view or the nearest parent that listens for clicks. */
    protected static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The first view under v that shows the text. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The texts of the shown text views (not input boxes) with this id or inside the view with this id, after a layout pass tall enough for every row. */
    protected static List<String> texts(View root, int id) {
        root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.getRootView().layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    protected static List<String> texts(Activity a, int id) {
        return texts(a.getWindow().getDecorView(), id);
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) id = View.NO_ID;
        if (id == View.NO_ID && v instanceof TextView && !(v instanceof EditText)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts a screen with the given Intent (or none) and runs it to resumed. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen)
                : Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
        return controller.setup().get();
    }

    /** The next screen the activity started, waiting while its requests are answered. */
    protected static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Logs in at the backend stand-in as the app does, and stores the user as LoginActivity stores it. */
    protected static LoginBean login(String mobile, String password) {
        try {
            Request request = new Request.Builder()
                    .url("http://api.app-service.example/api/auth/login?mobile=" + mobile + "&password=" + password + "&inviteCode=&inviteLevel=")
                    .post(new FormBody.Builder().build()).build();
            String json = new OkHttpClient().newCall(request).execute().body().string();
            LoginBean bean = new Gson().fromJson(json, LoginBean.class);
            SharedPreferencesHelper.save(RuntimeEnvironment.getApplication(), bean);
            LoginUtil.cleanDataBean();
            return bean;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
