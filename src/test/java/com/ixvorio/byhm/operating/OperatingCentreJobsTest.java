/*
 * Drives HomeActivity's operating-centre tab under Robolectric for several logged-in users,
 * checking what its two dashboards show and which screens their taps start. Each test logs in
 * through AppTest first, then opens the tab with centre(). Fragments are found by tag: "3" is the
 * centre inside HomeActivity, and "0" and "1" are the operator and partner/principal dashboards in
 * the centre's child FragmentManager. Changes to BackendServer state are made while holding the
 * BackendServer class monitor. Started screens are read back one Intent at a time, so the order of
 * taps decides which Intent each assertion sees.
 */
package com.ixvorio.byhm.operating;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.ui.mine.view.fragment.MyFragment;
import com.ixvorio.byhm.ui.operatingcenter.view.activity.UPgradeAcivity;
import com.ixvorio.byhm.ui.operatingcenter.view.activity.order.MyOrderActivity;
import com.ixvorio.byhm.ui.operatingcenter.view.fragment.home.OperatorFragment;
import com.ixvorio.byhm.ui.operatingcenter.view.fragment.home.PartnersOrPrincipalsFragment;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.WebBaseActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The operating centre of HomeActivity (tab 3, levels 2 to 5), its two dashboards, and the screens they start.
 */
public class OperatingCentreJobsTest extends AppTest {

    /**
     * User 14 holds a second role, and the label of the centre's second tab only arrives with a
     * server reply, so the test waits for that label before asserting the other labels. It then
     * checks that the two tabs swap which child dashboard is shown and which is hidden.
     */
    @Test
    public void roleTypeNamesTheSecondTabAndTheTabsSwitch() {
        // The login has to come before centre(), because HomeActivity opens as the stored user.
        login("13800000014", "123456");
        final HomeActivity home = centre();
        // The view is held in a final local so the waitFor lambda can poll it.
        final View centre = home.getSupportFragmentManager().findFragmentByTag("3").getView();
        waitFor(() -> tabText(centre, R.id.utv_operting_center_hehuoren).equals("区域负责人"));
        assertEquals("运营中心", text(centre, R.id.tv_title));
        assertEquals("运营商", tabText(centre, R.id.utv_operting_center_yunyingshang));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.lin_status).getVisibility());
        // Before any tab tap, only the first dashboard exists, under child tag "0".
        assertTrue(child(home, "0") instanceof OperatorFragment);

        // The second dashboard is looked up only after the tap, because it is added by that tap.
        click(centre.findViewById(R.id.utv_operting_center_hehuoren));
        Fragment second = child(home, "1");
        // In one check: the new fragment is the partner/principal dashboard, it is visible, and
        // the operator dashboard was hidden rather than removed.
        assertTrue(second instanceof PartnersOrPrincipalsFragment && second.isVisible() && child(home, "0").isHidden());
        click(centre.findViewById(R.id.utv_operting_center_yunyingshang));
        // The same fragment objects are reused, so tapping back shows "0" again and hides the held
        // second fragment.
        assertTrue(child(home, "0").isVisible() && second.isHidden());
    }

    /**
     * User 12 has no second role, so the status row holding the two tabs ends up GONE. User 13
     * then logs in, but the server's token for that user is replaced, so the token the app stored
     * no longer matches.
     */
    @Test
    public void operatorWithoutSecondRoleHasNoTabsAndARefusedTokenOpensMyTab() {
        login("13800000012", "123456");
        final View centre = centre().getSupportFragmentManager().findFragmentByTag("3").getView();
        // The row is hidden only once the role reply has been handled, hence the wait rather than
        // an immediate check.
        waitFor(() -> centre.findViewById(R.id.lin_status).getVisibility() == View.GONE);

        login("13800000013", "123456");
        // The token is changed after login, so the app keeps the old one and the server refuses it
        // on the next request.
        synchronized (BackendServer.class) {
            BackendServer.state().user(13).addProperty("token", "token-other");
        }
        final HomeActivity home = centre();
        // The refused token switches HomeActivity to its "My" tab, the fragment under tag "6",
        // while the centre under tag "3" stays added but hidden.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("6") instanceof MyFragment);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("3").isHidden());
    }

    /**
     * Uses the operator dashboard of user 12: location, earnings, four amounts, level, progress
     * and the six grid functions, then the upgrade screen reached from it.
     */
    @Test
    public void operatorDashboardShowsCentreAndEarningsAndOpensItsPages() {
        login("13800000012", "123456");
        HomeActivity home = centre();
        final View board = child(home, "0").getView();
        // All three texts are filled from server replies, so the assertions wait until every one
        // is non-empty.
        waitFor(() -> text(board, R.id.tv_level_reached).length() > 0 && text(board, R.id.tv_role_of_earnings).length() > 0
                && text(board, R.id.tv_location).length() > 0);
        assertEquals("广东省深圳市南山区", text(board, R.id.tv_location));
        assertEquals("发展总收益：￥ 333.5", text(board, R.id.tv_role_of_earnings));
        // The four amounts are joined with spaces so one assertion reports them all together.
        assertEquals("￥ 33.5 ￥ 23.5 ￥ 8.5 ￥ 10.0", text(board, R.id.tv_money_first) + " " + text(board, R.id.tv_money_second)
                + " " + text(board, R.id.tv_money_third) + " " + text(board, R.id.tv_money_fourth));
        assertEquals("当前等级：运营商", text(board, R.id.tv_level_reached));
        assertEquals("可升级为区运营商", text(board, R.id.tv_can_upgrade));
        assertEquals(25, ((ProgressBar) board.findViewById(R.id.progressBar)).getProgress());
        // Each entry is name, action and optional extra; for example "任务 39 3" means the cell
        // named 任务 opened WebBaseActivity with action 39 and extra value 3, and "订单 19" opened a
        // page with none of the three extras.
        assertEquals(Arrays.asList("任务 39 3", "订单 19", "收益明细 40 1", "人脉管理 42 100012", "运营信息 43", "升级审核 41"), grid(home, board));

        click(board.findViewById(R.id.tv_upgrade));
        // started() drops earlier Intents until the one for UPgradeAcivity, and start() builds
        // that screen from it.
        UPgradeAcivity screen = start(UPgradeAcivity.class, started(home, UPgradeAcivity.class));
        // The upgrade screen puts its content inside fl_upgrade, so its level text is looked up
        // there.
        final View hosted = screen.findViewById(R.id.fl_upgrade);
        waitFor(() -> text(hosted, R.id.tv_level_reached).length() > 0);
        assertEquals("当前等级：运营商", text(hosted, R.id.tv_level_reached));
        click(hosted.findViewById(R.id.heat_backe));
        assertTrue(screen.isFinishing());
    }

    /**
     * Uses the partner dashboard of user 13: location, management earnings, the three level names,
     * progress, three grid functions and the apply button's Intent.
     */
    @Test
    public void partnerDashboardShowsLevelInfoProfitAndApplies() {
        login("13800000013", "123456");
        View board = partnerTab();
        assertEquals("福田区", text(board, R.id.tv_location));
        assertEquals("管理收益：￥ 12.0", text(board, R.id.tv_role_of_earnings));
        assertEquals("县合伙人 市合伙人 省合伙人", text(board, R.id.tv_nicheng_first) + " " + text(board, R.id.tv_nicheng_second)
                + " " + text(board, R.id.tv_nicheng_third));
        assertEquals("可申请为市合伙人(须审核)", text(board, R.id.tv_can_upgrade));
        assertEquals(34, ((ProgressBar) board.findViewById(R.id.progressBar)).getProgress());
        // The board's context is the hosting HomeActivity, which is the activity whose started
        // Intents grid reads.
        assertEquals(Arrays.asList("任务 39 9", "收益明细 40 1", "运营信息 44 0"), grid((HomeActivity) board.getContext(), board));
        assertEquals("申请", text(board, R.id.tv_upgrade));
        click(board.findViewById(R.id.tv_upgrade));
        Intent apply = page((HomeActivity) board.getContext());
        // The apply page gets action 45, the user's card number under "ScardNo" and the target
        // level "city" under "county".
        assertEquals(Arrays.asList(45, "100013", "city"), Arrays.asList(apply.getIntExtra("action", 0),
                apply.getStringExtra("ScardNo"), apply.getStringExtra("county")));
    }

    /**
     * Setting status 0 on user 13's partner role record turns the apply button into "待审核". After
     * that, user 14's principal dashboard shows no apply button.
     */
    @Test
    public void partnerApplicationUnderReviewOpensItsStatusAndAPrincipalHasNoApply() {
        login("13800000013", "123456");
        synchronized (BackendServer.class) {
            // The record is selected by userId 13 and kind "partner"; get(0) expects exactly this
            // match to exist.
            BackendServer.state().where("roles", r -> r.get("userId").getAsInt() == 13
                    && r.get("kind").getAsString().equals("partner")).get(0).addProperty("status", 0);
        }
        View board = partnerTab();
        assertEquals("待审核", text(board, R.id.tv_upgrade));
        assertEquals(View.GONE, board.findViewById(R.id.tv_can_upgrade).getVisibility());
        click(board.findViewById(R.id.tv_upgrade));
        // With the application pending, the same button opens action 46 instead of 45.
        assertEquals(46, page((HomeActivity) board.getContext()).getIntExtra("action", 0));

        login("13800000014", "123456");
        board = partnerTab();
        assertEquals("当前等级：市负责人", text(board, R.id.tv_level_reached));
        assertEquals("县负责人", text(board, R.id.tv_nicheng_first));
        assertEquals(View.GONE, board.findViewById(R.id.tv_upgrade).getVisibility());
        // A principal's dashboard reuses the partner layout: level text, first level name and
        // progress differ, and tv_upgrade is GONE.
        assertEquals(67, ((ProgressBar) board.findViewById(R.id.progressBar)).getProgress());
    }

    /**
     * MyOrderActivity starts with an empty fl_opertet. Each tab tap adds its dashboard there under
     * tag "0" or "1", and a later tap hides the earlier one.
     */
    @Test
    public void myOrderTabsAddTheirDashboardsIntoTheContainer() {
        login("13800000013", "123456");
        MyOrderActivity screen = start(MyOrderActivity.class, new Intent());
        ViewGroup container = screen.findViewById(R.id.fl_opertet);
        assertEquals("我的订单", text(screen.getWindow().getDecorView(), R.id.tv_title));
        // Nothing is added until a tab is tapped.
        assertEquals(0, container.getChildCount());
        click(screen.findViewById(R.id.utv_unpaid));
        Fragment first = screen.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(first instanceof OperatorFragment && first.getView().getParent() == container);
        click(screen.findViewById(R.id.utv_to_be_confirmed));
        Fragment second = screen.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(second instanceof PartnersOrPrincipalsFragment && second.getView().getParent() == container && first.isHidden());
        click(screen.findViewById(R.id.heat_backe));
        assertTrue(screen.isFinishing());
    }

    /** Opens HomeActivity as the stored user and its operating-centre tab. */
    private static HomeActivity centre() {
        HomeActivity home = start(HomeActivity.class, null);
        // The centre entry is shown only for some users. Asserting it first makes a wrong user
        // fail here rather than at a null fragment lookup.
        assertEquals(View.VISIBLE, home.findViewById(R.id.hbv_operationcenter).getVisibility());
        click(home.findViewById(R.id.hbv_operationcenter));
        return home;
    }

    /** Opens the centre's second tab and waits for its level reply. */
    private static View partnerTab() {
        HomeActivity home = centre();
        final View centre = home.getSupportFragmentManager().findFragmentByTag("3").getView();
        // The second tab is tapped only once its label has been filled from the role reply.
        waitFor(() -> tabText(centre, R.id.utv_operting_center_hehuoren).length() > 0);
        click(centre.findViewById(R.id.utv_operting_center_hehuoren));
        // The dashboard exists only after the tap, so it is looked up after click().
        final View board = child(home, "1").getView();
        waitFor(() -> text(board, R.id.tv_level_reached).length() > 0 && text(board, R.id.tv_role_of_earnings).length() > 0
                && text(board, R.id.tv_location).length() > 0);
        return board;
    }

    private static Fragment child(HomeActivity home, String tag) {
        // Looks up child fragments through the centre fragment's child FragmentManager; it returns
        // null for a tag not yet added.
        return home.getSupportFragmentManager().findFragmentByTag("3").getChildFragmentManager().findFragmentByTag(tag);
    }

    private static String tabText(View centre, int id) {
        // Each tab id names a ViewGroup whose first child is the TextView holding the label.
        return ((TextView) ((ViewGroup) centre.findViewById(id)).getChildAt(0)).getText().toString();
    }

    /** Taps each function of the grid: its name, the page's action and its "types", "cardNo" or "statusp" extra. */
    private static List<String> grid(HomeActivity home, View board) {
        // getChildCount counts the rows attached to the RecyclerView, so only laid-out cells are
        // tapped.
        RecyclerView list = board.findViewById(R.id.rlv_partner_principals);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            click(list.getChildAt(i));
            // Each tap is paired with the next WebBaseActivity Intent, so results line up with
            // cells in order.
            Intent web = page(home);
            // The first present extra wins, checked in the order types, cardNo, statusp. When none
            // is present, the name and action end the entry.
            String extra = web.hasExtra("types") ? " " + web.getIntExtra("types", 0) : web.hasExtra("cardNo") ? " " + web.getStringExtra("cardNo")
                    : web.hasExtra("statusp") ? " " + web.getIntExtra("statusp", 0) : "";
            opened.add(text(list.getChildAt(i), R.id.tv_name_function_center) + " " + web.getIntExtra("action", 0) + extra);
        }
        return opened;
    }

    /** The next web page the screen opened (the home tab's permission requests are passed over). */
    private static Intent page(Activity screen) {
        // Other Intents, such as permission requests with no component, are dropped.
        return started(screen, WebBaseActivity.class);
    }

    /**
     * Loops over started Intents and returns the first whose component class is target. It has no
     * other exit, so every unmatched Intent before it is consumed.
     */
    private static Intent started(Activity screen, Class<?> target) {
        while (true) {
            Intent next = nextStarted(screen);
            // getComponent() is null for Intents that name no screen, so it is checked before the
            // class name is read.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                return next;
            }
        }
    }


}
