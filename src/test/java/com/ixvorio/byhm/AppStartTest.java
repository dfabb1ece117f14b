package com.ixvorio.byhm;

import android.content.Intent;

import com.ixvorio.byhm.view.activity.LoginActivity;
import com.ixvorio.byhm.view.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The app's start as Robolectric runs it from the manifest: MyApplication, the launcher MainActivity, then login.
 */
public class AppStartTest extends AppTest {

    @Test
    public void splashAsksTheVersionThenOpensLogin() {
        MainActivity splash = start(MainActivity.class, null);
        idleFor(1000);
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
