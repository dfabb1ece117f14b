package com.ixvorio.byhm.operating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The upgrade tab of HomeActivity (tab 2, shown at level 1 with an active card) against the backend stand-in.
 */
public class UpgradeJobsTest extends AppTest {

    @Test
    public void upgradeTabAppliesAndTheNextStatusShowsTheApplicationUnderReview() {
        login("13800000002", "123456");
        final HomeActivity home = upgradeTab();
        final View tab = tab(home);
        final TextView button = tab.findViewById(R.id.tv_upgrade_to_apply_for);
        assertEquals("当前等级：推广大使", text(tab, R.id.tv_level_reached));
        assertEquals("立即升级", button.getText().toString());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.heat_backe).getVisibility());
        waitFor(() -> ((ImageView) tab.findViewById(R.id.img_user_upgrade)).getDrawable() != null
                && ((ImageView) tab.findViewById(R.id.img_exclusive_rights)).getDrawable() != null);

        // the agreement is not ticked: a prompt whose button opens the agreement, and nothing is applied
        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("同意阅读相关协议才能升级身份", text(dialog.getWindow().getDecorView(), R.id.tv_msg).trim());
        click(dialog.findViewById(R.id.tv_nianka));
        assertEquals(21, page(home).getIntExtra("action", 0));
        assertNull(BackendServer.state().find("applies", "userId", 2));

        click(tab.findViewById(R.id.img_choose));
        click(button);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认申请升级为运营商？", text(dialog.getWindow().getDecorView(), R.id.tv_msg));
        click(dialog.findViewById(R.id.tv_nianka));
        Intent done = page(home);
        assertEquals(34, done.getIntExtra("action", 0));
        assertEquals("您的运营商升级申请已提交，请耐心等待审核", done.getStringExtra("message"));
        JsonObject apply = BackendServer.state().find("applies", "userId", 2);
        assertEquals(2, apply.get("level").getAsInt());

        // shown again, the tab asks the status again: the application is under review and the button opens it
        click(home.findViewById(R.id.hbv_vip));
        click(home.findViewById(R.id.hbv_upgrade));
        waitFor(() -> button.getText().toString().equals("升级审核中"));
        click(button);
        Intent review = page(home);
        assertEquals(32, review.getIntExtra("action", 0));
        assertEquals(apply.get("id").getAsString(), review.getStringExtra("agencyApplyId"));
        assertEquals("0", review.getStringExtra("status"));
    }

    @Test
    public void upgradeButtonFollowsPaymentCardTypeAndEligibility() {
        // user 8: an approved upgrade not yet paid opens the orders
        login("13800000008", "123456");
        assertEquals(19, applyAction(upgradeTab()));
        // user 3 holds a quarter card (cardType 4): the card upgrade page
        login("13800000003", "123456");
        assertEquals(35, applyAction(upgradeTab()));
        // a member whose card the server no longer counts (isCheck 0): the upgrade information page
        login("13800000002", "123456");
        synchronized (BackendServer.class) {
            BackendServer.state().user(2).addProperty("isActive", 0);
        }
        HomeActivity home = upgradeTab();
        assertEquals(20, applyAction(home));
        click(tab(home).findViewById(R.id.tv_goto_search));
        Intent records = page(home);
        assertEquals(31, records.getIntExtra("action", 0));
        assertEquals("apply", records.getStringExtra("mold"));
        click(tab(home).findViewById(R.id.tv_xieyi));
        assertEquals(21, page(home).getIntExtra("action", 0));
    }

    /** Opens HomeActivity as the stored user and its upgrade tab, and waits for the status. */
    private static HomeActivity upgradeTab() {
        final HomeActivity home = start(HomeActivity.class, null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.hbv_upgrade).getVisibility());
        click(home.findViewById(R.id.hbv_upgrade));
        waitFor(() -> text(tab(home), R.id.tv_level_reached).length() > 0);
        return home;
    }

    /** Ticks the agreement and taps the apply button; the action of the page it opens. */
    private static int applyAction(HomeActivity home) {
        click(tab(home).findViewById(R.id.img_choose));
        click(tab(home).findViewById(R.id.tv_upgrade_to_apply_for));
        return page(home).getIntExtra("action", 0);
    }

    /** The next web page the screen opened (the home tab's permission requests are passed over). */
    private static Intent page(Activity screen) {
        while (true) {
            Intent next = nextStarted(screen);
            if (next.getComponent() != null && next.getComponent().getClassName().equals(WebBaseActivity.class.getName())) {
                return next;
            }
        }
    }

    private static View tab(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("2").getView();
    }


}
