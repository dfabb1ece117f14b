/*
 * Drives the mine tab and the screens it opens through Robolectric: each test logs a user in by
 * mobile number, taps through views, and checks the texts shown, the extras of the intents the app
 * starts, and what the backend state holds afterwards. The helpers do the shared steps. openMyTab
 * brings a user to the tab. click empties earlier started intents before each tap, so the next one
 * read belongs to that tap. rows flattens a RecyclerView's laid-out children into "|"-joined
 * strings, which row then searches by text. Edits to BackendServer.state() happen inside blocks
 * synchronized on BackendServer.class, and one test also holds that lock across two clicks.
 */
package com.ixvorio.byhm.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;
import com.ixvorio.byhm.AppTest;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.dialog.MyPartnerDialog;
import com.ixvorio.byhm.ui.mine.view.activity.CreditUnionInvitedActivity;
import com.ixvorio.byhm.ui.mine.view.activity.MineSettingActivityV2;
import com.ixvorio.byhm.ui.mine.view.activity.PersonalInformationActivity;
import com.ixvorio.byhm.view.activity.HomeActivity;
import com.ixvorio.byhm.view.activity.KefuWebBaseActivity;
import com.ixvorio.byhm.view.activity.filmdeting.Crop2Activity;
import com.ixvorio.byhm.view.activity.mine.CashwithdrawalActivity;
import com.ixvorio.byhm.view.activity.mine.ChangeNameActivity;
import com.ixvorio.byhm.view.activity.mine.ConnectionActivity;
import com.ixvorio.byhm.view.activity.mine.IncomeDetailsActivity;
import com.ixvorio.byhm.view.activity.mine.MineSettingActivity;
import com.ixvorio.byhm.view.activity.mine.setting.SexSelectionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab and the screens behind it, run from the tab as a logged-in user against the backend stand-in.
 */
public class MineJobsTest extends AppTest {

    @Test
    public void myTabShowsTheUserAndOpensItsEntries() {
        // The avatar URL is put on user "3" before that user logs in, so the head image below has
        // a URL to load; the lock keeps the edit from interleaving with other code locking the
        // same class.
        synchronized (BackendServer.class) {
            BackendServer.state().user("3").addProperty("avatar", "http://img.app-service.example:60/files/avatar2.png");
        }
        // The avatar check further down relies on mobile 13800000003 being user "3", the record
        // edited above.
        HomeActivity home = openMyTab("13800000003");
        assertEquals("王店长", text(home, R.id.tv_name_user));
        assertEquals("￥ 0.0", text(home, R.id.tv_accumulated_income));
        final ImageView head = home.findViewById(R.id.img_headview);
        // Only a GlideDrawable ends the wait, so any other drawable already in the view does not
        // count as loaded.
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);

        click(home, home.findViewById(R.id.tv_returns_detailed));
        // Because click empties earlier started intents, nextStarted returns the one this tap
        // started; -1 is the default for an absent "action" extra.
        assertEquals(36, nextStarted(home).getIntExtra("action", -1));
        click(home, row(home.findViewById(R.id.rlv_my_tools), "专属客服"));
        assertEquals(KefuWebBaseActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, row(home.findViewById(R.id.rlv_network_management), "间接人脉"));
        Intent web = nextStarted(home);
        assertEquals(13, web.getIntExtra("action", -1));
        assertEquals(2, web.getIntExtra("level", -1));
        // The benefits list is compared whole, so an added, missing or reordered row fails, and
        // each label must keep its embedded newline.
        assertEquals(Arrays.asList("分享爱之家\n商城给好友", "爱之家消费劵\n使用专场"), rows(home.findViewById(R.id.rlv_whirlpool_user_benefits)));
        click(home, row(home.findViewById(R.id.rlv_whirlpool_user_benefits), "分享爱之家\n商城给好友"));
        assertEquals(28, nextStarted(home).getIntExtra("action", -1));
        click(home, row(home.findViewById(R.id.rlv_credit_union_invited), "惠盟VIP"));
        Intent poster = nextStarted(home);
        // The entry's own invite type and title travel to the poster screen as extras; the partner
        // menu in the next test is checked the same way.
        assertEquals(9, poster.getIntExtra("inviteType", -1));
        assertEquals("邀请成为惠盟VIP", poster.getStringExtra("title"));
    }

    @Test
    public void invitationGridAndPartnerMenuFollowTheUsersLevel() {
        HomeActivity home = openMyTab("13800000001");
        // This user gets no invitation section at all: line_invited is GONE, not an empty grid.
        assertEquals(View.GONE, home.findViewById(R.id.line_invited).getVisibility());
        // A second login and a fresh HomeActivity switch the user; this one sees all nine entries
        // in exactly this order.
        home = openMyTab("13800000015");
        assertEquals(Arrays.asList("省运营商", "市运营商", "县区运营商", "运营商", "推广大使", "惠盟VIP", "商铺入驻", "合伙人", "自选身份"),
                rows(home.findViewById(R.id.rlv_credit_union_invited)));
        click(home, row(home.findViewById(R.id.rlv_credit_union_invited), "合伙人"));
        // The partner entry opens a dialog instead of a screen, so the latest dialog is taken and
        // clicked inside; its city row must be visible for this user.
        MyPartnerDialog menu = (MyPartnerDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_partner_city).getVisibility());
        click(home, menu.findViewById(R.id.ll_partner_province));
        Intent poster = nextStarted(home);
        assertEquals(CreditUnionInvitedActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(5, poster.getIntExtra("inviteType", -1));
        assertEquals("邀请成为省合伙人", poster.getStringExtra("title"));
    }

    @Test
    public void settingsOpenPersonalInformationBankListAndPassword() {
        HomeActivity home = openMyTab("13800000012");
        click(home, home.findViewById(R.id.img_setting));
        // The settings screen is started from the intent the gear tap produced, so it gets
        // whatever extras the tab put in.
        MineSettingActivityV2 settings = start(MineSettingActivityV2.class, nextStarted(home));
        click(settings, settings.findViewById(R.id.rl_banklist));
        assertEquals(27, nextStarted(settings).getIntExtra("action", -1));
        click(settings, settings.findViewById(R.id.rl_settingChangePassword));
        assertEquals(23, nextStarted(settings).getIntExtra("action", -1));
        click(settings, settings.findViewById(R.id.rl_personal_information));
        PersonalInformationActivity info = start(PersonalInformationActivity.class, nextStarted(settings));
        // texts reads the seven ids in the order given, so each expected value pairs by position
        // with the id below it.
        assertEquals(Arrays.asList("运营商甲", "13800000012", "县区运营商乙", "13800000013", "县区运营商", "女", "广东省深圳市南山区"),
                texts(info, R.id.tv_user_name, R.id.tv_phone_number, R.id.tv_recommender_name, R.id.tv_referrer_mobile_phone,
                        R.id.tv_recommendation_level, R.id.tv_sex, R.id.tv_location));
    }

    @Test
    public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
        openMyTab("13800000012");
        PersonalInformationActivity info = start(PersonalInformationActivity.class, null);
        // Granting read access before the tap sends the album button straight to ACTION_PICK; the
        // camera test shows the permission request that comes without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, info.findViewById(R.id.rl_photo));
        click(info, ShadowDialog.getLatestDialog().findViewById(R.id.album_selection_bt));
        Intent pick = nextStarted(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 800x600 PNG is written into the cache directory, and its file URI is returned as the
        // gallery's pick.
        File picked = image(new File(info.getCacheDir(), "picked.png"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // crop runs the crop screen on the intent the app started and hands the result back to
        // info, which then uploads.
        crop(info, nextStarted(info));

        final ImageView head = info.findViewById(R.id.img_head_mine);
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);
        String url = BackendServer.state().user("12").get("avatar").getAsString();
        // The stored file key is the avatar URL's last path segment: for a URL ending in
        // "/x/a.png" it is "a.png". Its bytes are decoded to read the size.
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(BackendServer.state().files.get(url.substring(url.lastIndexOf('/') + 1))));
        // The 800x600 source arrives as 512x512, so the crop step both squares and scales the
        // picture.
        assertEquals(512, uploaded.getWidth());
        assertEquals(512, uploaded.getHeight());
    }

    @Test
    public void cameraPhotoGoesToTheCropAndTheGalleryFirstAsksItsPermission() throws Exception {
        openMyTab("13800000012");
        PersonalInformationActivity info = start(PersonalInformationActivity.class, null);
        click(info, info.findViewById(R.id.rl_photo));
        click(info, ShadowDialog.getLatestDialog().findViewById(R.id.album_selection_bt));
        // Without READ_EXTERNAL_STORAGE the album button starts a permission request instead of
        // the gallery; only the action's suffix is checked.
        assertTrue(nextStarted(info).getAction().endsWith("REQUEST_PERMISSIONS"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(info, info.findViewById(R.id.rl_photo));
        click(info, ShadowDialog.getLatestDialog().findViewById(R.id.camera_bt));
        Intent camera = nextStarted(info);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written before the result arrives, at the external-storage path the crop
        // intent must then carry as its input.
        File photo = image(new File(Environment.getExternalStorageDirectory(), "photo.jpg"));
        // The camera result carries no data Intent, so the app has to find the photo by a path it
        // chose itself, as the InputUri check shows.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = nextStarted(info);
        assertEquals(Crop2Activity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra("com.kevin.crop.InputUri"));
    }

    @Test
    public void nicknameMustNotBeEmptyAndTheNewOneShowsOnReturn() {
        openMyTab("13800000012");
        // Both screens are set up before the change so each can later be paused and resumed and
        // must then show the new nickname.
        ActivityController<MineSettingActivity> settings = Robolectric.buildActivity(MineSettingActivity.class).setup();
        ActivityController<PersonalInformationActivity> info = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        click(info.get(), info.get().findViewById(R.id.rl_user_name));
        ChangeNameActivity change = start(ChangeNameActivity.class, nextStarted(info.get()));
        // With the field still empty, saving only shows the toast and leaves the screen open.
        click(change, change.findViewById(R.id.tv_change));
        assertEquals("请正确输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.ed_nick_name)).setText("新昵称");
        click(change, change.findViewById(R.id.tv_change));
        // The toast and the stored nickname are checked only once the screen is finishing, which
        // happens after the save has answered.
        waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", BackendServer.state().user("12").get("nickname").getAsString());
        // The new name appears only if each screen reloads the user on resume; the pause and
        // resume pair drives that path.
        info.pause().resume();
        assertEquals("新昵称", text(info.get(), R.id.tv_user_name));
        settings.pause().resume();
        assertEquals("新昵称", text(settings.get(), R.id.tv_user_name));
    }

    @Test
    public void chosenGenderIsSavedAndShowsOnReturn() {
        openMyTab("13800000012");
        ActivityController<MineSettingActivity> settings = Robolectric.buildActivity(MineSettingActivity.class).setup();
        ActivityController<PersonalInformationActivity> info = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        click(info.get(), info.get().findViewById(R.id.rl_user_sex));
        SexSelectionActivity sex = start(SexSelectionActivity.class, nextStarted(info.get()));
        TextView man = sex.findViewById(R.id.tv_man);
        // Index 2 of getCompoundDrawables is the right-hand drawable; the male option has none
        // before it is picked, since this user is stored as female.
        assertNull(man.getCompoundDrawables()[2]);
        click(sex, man);
        click(sex, sex.findViewById(R.id.tv_sure_update));
        waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Male is saved as gender 0 in the backend record and is displayed as "男" on both screens.
        assertEquals(0, BackendServer.state().user("12").get("gender").getAsInt());
        info.pause().resume();
        assertEquals("男", text(info.get(), R.id.tv_sex));
        settings.pause().resume();
        assertEquals("男", text(settings.get(), R.id.tv_sex));
    }

    @Test
    public void invitationPosterIsShownAndSharedAsLinkOrImage() {
        HomeActivity home = openMyTab("13800000012");
        click(home, row(home.findViewById(R.id.rlv_credit_union_invited), "商铺入驻"));
        CreditUnionInvitedActivity poster = start(CreditUnionInvitedActivity.class, nextStarted(home));
        assertEquals("邀请成为惠盟商家", text(poster, R.id.tv_title));
        final ImageView image = poster.findViewById(R.id.img_invited_union);
        // The poster image loads after the screen starts. By then the backend must hold a file
        // under exactly this name.
        waitFor(() -> image.getDrawable() != null);
        assertTrue(BackendServer.state().files.containsKey("poster_100012_10.png"));

        click(poster, poster.findViewById(R.id.tv_copy_invitation_links));
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The link board lists five targets; picking item 2 ends in the toast saying the WeChat
        // client is not installed, since none is present under Robolectric.
        assertEquals(5, board.getListView().getAdapter().getCount());
        shadowOf(board).clickOnItem(2);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(poster, poster.findViewById(R.id.tv_share_invitation_poster));
        AlertDialog imageBoard = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sharing the image opens a separate board, a different dialog object from the link board,
        // and it must be showing.
        assertTrue(imageBoard != board && imageBoard.isShowing());
    }

    @Test
    public void screensStartedByTheirIntentShowTheUserAndTheirLists() {
        // These screens are started directly without the home tab, so only the login supplies the
        // user.
        login("13800000012", "123456");
        MineSettingActivity old = start(MineSettingActivity.class, null);
        assertEquals(Arrays.asList("运营商甲", "13800000012", "女"), texts(old, R.id.tv_user_name, R.id.tv_phone_number, R.id.tv_sex));
        click(old, old.findViewById(R.id.rl_user_name));
        assertEquals(ChangeNameActivity.class.getName(), nextStarted(old).getComponent().getClassName());

        // ConnectionActivity gets level 1 as an extra; the count line reads 2 and two rows follow.
        final ConnectionActivity contacts = start(ConnectionActivity.class, new Intent().putExtra("level", 1));
        waitFor(() -> text(contacts, R.id.tv_user_number).equals("人脉人数 : 2"));
        List<String> direct = rows(contacts.findViewById(R.id.recyclerview));
        assertEquals(2, direct.size());
        // Each contact row joins name, mobile and a join-time label, so only the fixed prefix is
        // compared and the time itself may vary.
        assertTrue(direct.get(0), direct.get(0).startsWith("王店长|13800000003|加入时间 : "));
        click(contacts, contacts.<RecyclerView>findViewById(R.id.recyclerview).getChildAt(0));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("暂无", ((TextView) detail.findViewById(R.id.tv_weixin_number)).getText().toString());
        // The detail dialog shows "暂无" for an empty WeChat number and the inviter's card number as
        // text.
        assertEquals("100012", ((TextView) detail.findViewById(R.id.tv_inviter_card)).getText().toString());
        click(contacts, contacts.findViewById(R.id.tv_jianjie));
        // The tv_jianjie tab reloads the list, which must again hold two rows.
        waitFor(() -> rows(contacts.findViewById(R.id.recyclerview)).size() == 2);

        final IncomeDetailsActivity income = start(IncomeDetailsActivity.class, null);
        waitFor(() -> rows(income.findViewById(R.id.recyclerView)).size() == 4);
        // Income rows join a label, a time and a signed amount; the regex accepts any time between
        // the fixed parts.
        assertTrue(rows(income.findViewById(R.id.recyclerView)).get(0).matches("收益\\|.*\\|\\+10\\.0"));

        final CashwithdrawalActivity withdrawals = start(CashwithdrawalActivity.class, null);
        waitFor(() -> rows(withdrawals.findViewById(R.id.recyclerview)).size() == 1);
        assertTrue(rows(withdrawals.findViewById(R.id.recyclerview)).get(0).matches("提现 ￥50\\.0\\|.*\\|申请中"));
        click(withdrawals, withdrawals.findViewById(R.id.tv_yidakuan));
        // The whole list's toString must match, so this holds only when the pending row is gone
        // and exactly one paid row remains.
        waitFor(() -> rows(withdrawals.findViewById(R.id.recyclerview)).toString().matches("\\[提现 ￥100\\.0\\|.*\\|已打款]"));
        // A tab picked while another tab's page is still on its way shows its own records alone.
        synchronized (BackendServer.class) {
            click(withdrawals, withdrawals.findViewById(R.id.tv_applyed));
            click(withdrawals, withdrawals.findViewById(R.id.tv_yidakuan));
        }
        // Once the lock is released both pages can answer; settle lets them, and only the
        // last-picked tab's rows may remain.
        settle();
        List<String> paid = rows(withdrawals.findViewById(R.id.recyclerview));
        // Exactly one row, and it must come from the paid tab; a row from the applied tab mixed in
        // fails the check.
        assertTrue(paid.toString(), paid.size() == 1 && paid.get(0).startsWith("提现 ￥100.0|"));
    }

    @Test
    public void returningToIncomeOrWithdrawalsShowsPageOneOnceUnderTheChosenTab() {
        login("13800000012", "123456");
        synchronized (BackendServer.class) {
            // Twelve copies of the first benefit, with createTime 1000 to 1011, raise the total
            // from 4 to 16. Page one then holds 10, and one load-more adds the other 6.
            for (int i = 0; i < 12; i++) {
                JsonObject b = BackendServer.state().get("benefits").get(0).deepCopy();
                b.addProperty("createTime", 1000L + i);
                BackendServer.state().get("benefits").add(b);
            }
        }
        ActivityController<IncomeDetailsActivity> income = Robolectric.buildActivity(IncomeDetailsActivity.class).setup();
        final RecyclerView incomeRows = income.get().findViewById(R.id.recyclerView);
        waitFor(() -> incomeRows.getAdapter().getItemCount() == 10);
        income.get().<SmartRefreshLayout>findViewById(R.id.smartRefresh).autoLoadmore();
        waitFor(() -> incomeRows.getAdapter().getItemCount() == 16);
        // This lifecycle chain is the return path: the list must drop back to page one's 10 rows,
        // not keep 16 or grow to 26.
        income.pause().stop().restart().start().resume();
        waitFor(() -> incomeRows.getAdapter().getItemCount() == 10);

        ActivityController<CashwithdrawalActivity> withdrawals = Robolectric.buildActivity(CashwithdrawalActivity.class).setup();
        final RecyclerView cashRows = withdrawals.get().findViewById(R.id.recyclerview);
        waitFor(() -> cashRows.getAdapter().getItemCount() == 1);
        // The tv_dispass tab holds the rejected withdrawals, one of 20.0 for this user.
        click(withdrawals.get(), withdrawals.get().findViewById(R.id.tv_dispass));
        waitFor(() -> rows(cashRows).toString().contains("不通过"));
        withdrawals.pause().stop().restart().start().resume();
        waitFor(() -> cashRows.getAdapter().getItemCount() == 1);
        // settle after the count first reaches 1 gives a late second load time to land, so a
        // duplicated row would show up in the next check.
        settle();
        assertEquals(1, rows(cashRows).size());
        assertTrue(rows(cashRows).get(0).matches("提现 ￥20\\.0\\|.*\\|不通过"));
        // The chosen tab keeps its white text after the return, so the tab selection survives the
        // restart along with its rows.
        assertEquals(Color.WHITE, withdrawals.get().<TextView>findViewById(R.id.tv_dispass).getCurrentTextColor());
    }

    /** Logs in, opens the home screen, taps the mine tab and waits for the user's data. */
    private static HomeActivity openMyTab(String mobile) {
        // Every user in these tests logs in with the same password.
        login(mobile, "123456");
        final HomeActivity home = start(HomeActivity.class, null);
        // The tab is clicked directly rather than through click, so already started intents are
        // not emptied here.
        home.findViewById(R.id.hbv_my).performClick();
        // A non-blank name marks that the user's data has reached the tab.
        waitFor(() -> text(home, R.id.tv_name_user).trim().length() > 0);
        return home;
    }

    /** Lets the requests in flight answer. */
    /** Runs the crop screen the app started, and hands its result back. */
    private static void crop(Activity from, Intent crop) {
        // Building the crop screen from the app's own intent gives it the input and output URIs
        // the app chose.
        Crop2Activity screen = Robolectric.buildActivity(Crop2Activity.class, crop).setup().get();
        // The crop screen's result code and data are delivered to the starting activity as the
        // answer to that same request.
        shadowOf(from).receiveResult(crop, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A 800x600 picture as a gallery or camera leaves it. */
    private static File image(File file) throws Exception {
        // Creates the parent directory before writing, which matters for the external-storage path
        // in the camera test.
        file.getParentFile().mkdirs();
        // The format follows the extension: names ending in "png" are written as PNG, all others
        // as JPEG. The picture's content, an all-black image, is never checked.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), file.getName().endsWith("png") ? "png" : "jpg", file);
        return file;
    }

    /** A click, then the looper (ButterKnife takes one click per frame). */
    private static void click(Activity activity, View view) {
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        view.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity activity, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(activity, id));
        return out;
    }

    /** The texts of a list's rows, each row's TextViews joined by "|". */
    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out at 1080 wide and up to 5000 tall turns adapter items into child
        // views; rows beyond that height are never read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        // Each row ends with the "|" its last TextView added, and it is trimmed here: "A|B|"
        // becomes "A|B".
        for (int i = 0; i < list.getChildCount(); i++) out.add(join(list.getChildAt(i)).replaceAll("\\|$", ""));
        return out;
    }

    private static String join(View v) {
        // A TextView ends the recursion with its text and a trailing "|". Leaves that are not
        // TextViews add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(join(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static View row(RecyclerView list, String text) {
        // The text must equal a whole joined row, and the child at that index is returned, which
        // relies on rows having just laid the list out.
        int i = rows(list).indexOf(text);
        assertTrue(text + " in " + rows(list), i >= 0);
        return list.getChildAt(i);
    }
}
