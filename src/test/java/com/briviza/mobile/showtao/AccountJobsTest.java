/*
 * Drives the account screens end to end under Robolectric: each test builds activities, types and
 * clicks through helpers it inherits, and then checks the app's stored user, its toasts, the
 * activities it starts and the server's records. Steps that the server answers are awaited by
 * polling a condition with waitUntil. Input refused on the device is asserted straight after the
 * click. The logged-in user lives in the application singleton and the default EventBus is shared,
 * so tests that log in log out or unregister again.
 */
package com.briviza.mobile.showtao;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.briviza.mobile.showtao.activity.LoginActivity;
import com.briviza.mobile.showtao.activity.MainActivity;
import com.briviza.mobile.showtao.activity.MineActivity;
import com.briviza.mobile.showtao.activity.RecommendActivity;
import com.briviza.mobile.showtao.activity.RegisterActivity;
import com.briviza.mobile.showtao.activity.SettingActivity;
import com.briviza.mobile.showtao.activity.UserDetailActivity;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.nim.ChatPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.PreferenceUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.umeng.sharesdk.UMSocialHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone login, register, social login, the personal centre and the profile, driven
 * through their screens against the replacement server.
 */
public class AccountJobsTest extends AppTestBase {

    /** Records the users posted on EventBus (the main screen's avatar follows them). */
    public static class UserEvents {
        /**
         * The users are kept in posting order, so the first one posted after login is at index 0.
         */
        public final List<UserData> users = new ArrayList<>();

        /**
         * EventBus delivers each posted UserData to this method, which it finds by its onEvent
         * name.
         */
        public void onEvent(UserData user) {
            users.add(user);
        }
    }

    /**
     * setup() runs the activity through its start-up lifecycle until it is visible, so its views
     * and menu exist before the test touches them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the user held by the application singleton, which is what the screens store after
     * login or an edit.
     */
    private static UserData user() {
        return ApplicationModule.getInstance().getUserData();
    }

    /**
     * Only the latest toast is compared, so this must run right after the action that shows it,
     * before any other toast appears.
     */
    private static void assertToast(Activity activity, int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /**
     * For messages that come from a server reply, which can arrive after the click returns.
     */
    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Chooses the gallery in the media picker and answers it with a PNG file. */
    private static void pickImage(Activity activity) throws Exception {
        // The item click starts an activity for a result; the shadow records that request so it
        // can be answered below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The image is written to the app's cache folder so that a file URI can point at it.
        File png = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGA"
                    + "hKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT));
        }
        // The result is delivered against the recorded request's intent, as RESULT_OK with the
        // file URI as its data, just as the picker would return it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void phoneLoginFromTheAvatar() {
        // Stored before the main screen is built, so its start-up reads it.
        PreferenceUtils.storeGuideFinished(Ui.context());
        MainActivity main = open(MainActivity.class, null);
        // Logged out, the main screen's avatar opens the login.
        click(main, R.id.id_main_avatar_view);
        LoginActivity login = open(LoginActivity.class, Ui.nextStarted(main));
        UserEvents events = new UserEvents();
        // Registered before the login is sent, so the posted user is caught. The finally block
        // unregisters it even when a wait fails, keeping the shared bus clean for other tests.
        EventBus.getDefault().register(events);
        try {
            type(login, R.id.id_login_phone_editText, "13800000003");
            click(login, R.id.id_login_getcode_textView);
            // The code is sent and the resend countdown runs.
            waitUntil(() -> !login.findViewById(R.id.id_login_getcode_textView).isEnabled());
            type(login, R.id.id_login_code_editText, smsCode("13800000003"));
            click(login, R.id.id_login_button);
            // The login screen finishes itself only after a successful login, so this wait covers
            // the server round trip.
            waitUntil(login::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("Mia", user().getName());
        assertEquals("Mia", events.users.get(0).getName());
        // The chat login info is stored only after the login completes, so it is polled rather
        // than asserted.
        waitUntil(() -> UIUtils.deserialize(ChatPresenter.IM_LOGIN_INFO) != null);
    }

    @Test
    public void loginRefusesBadInputAndShowsServerMessage() {
        LoginActivity login = open(LoginActivity.class, null);
        // With no phone number, asking for a code is refused at once with the account hint.
        click(login, R.id.id_login_getcode_textView);
        assertToast(login, R.string.str_login_account_hint);
        type(login, R.id.id_login_phone_editText, "abc");
        click(login, R.id.id_login_button);
        assertToast(login, R.string.str_login_phone_invalid);
        type(login, R.id.id_login_phone_editText, "13800000001");
        click(login, R.id.id_login_button);
        assertToast(login, R.string.str_register_sendcode_edittext_text);
        // An empty sLog confirms that none of these local refusals reached the server.
        assertTrue(sLog.isEmpty());
        type(login, R.id.id_login_code_editText, "12345");
        click(login, R.id.id_login_button);
        // A wrong code does reach the server, and the server's own message is shown.
        waitForToast("Wrong verification code");
        assertFalse(login.isFinishing() || ApplicationModule.getInstance().isLogin());
    }

    @Test
    public void registerFromTheLoginMenu() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // The menu's text item opens registration and closes the login screen.
        shadowOf(login).clickMenuItem(R.id.id_menu_text);
        assertTrue(login.isFinishing());
        RegisterActivity register = open(RegisterActivity.class, Ui.nextStarted(login));
        ViewFlipper flipper = (ViewFlipper) register.findViewById(R.id.id_register_viewFlipper);
        type(register, R.id.id_getcode_phone_editview, "13900000001");
        click(register, R.id.id_register_getcode_button);
        // Page 1 (the code page) shows only after the server accepts the number, and page 2 (the
        // account page) only after it accepts the code.
        waitUntil(() -> flipper.getDisplayedChild() == 1);
        type(register, R.id.id_sendcode_editview, smsCode("13900000001"));
        click(register, R.id.id_register_sendcode_button);
        waitUntil(() -> flipper.getDisplayedChild() == 2);
        click(register, R.id.id_account_avatar_view);
        pickImage(register);
        // faceImage is a private field, so it is read by reflection; it is polled because it is
        // set once the picked image has been handled.
        Field face = RegisterActivity.class.getDeclaredField("faceImage");
        face.setAccessible(true);
        waitUntil(() -> face.get(register) != null);
        type(register, R.id.id_account_userName_editview, "Nina");
        click(register, R.id.id_register_finish_button);
        waitUntil(register::isFinishing);
        // Name and phone are joined so that one assert checks both.
        assertEquals("Nina 13900000001", user().getName() + " " + user().getPhone());
        // The avatar is uploaded, and the stored URL points under the server's files path.
        assertTrue(user().getUser_face().startsWith(sServer.getBaseUrl() + "files/face-"));
        // Its menu goes back to the login.
        shadowOf(register).clickMenuItem(R.id.id_menu_text);
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted(register).getComponent().getClassName());
    }

    @Test
    public void registerMovesOnOnlyWhenTheServerAgrees() {
        RegisterActivity register = open(RegisterActivity.class, null);
        ViewFlipper flipper = (ViewFlipper) register.findViewById(R.id.id_register_viewFlipper);
        type(register, R.id.id_getcode_phone_editview, "abc");
        click(register, R.id.id_register_getcode_button);
        // An invalid number is refused on the device and the flipper stays on page 0.
        assertToast(register, R.string.str_login_phone_invalid);
        assertEquals(0, flipper.getDisplayedChild());
        type(register, R.id.id_getcode_phone_editview, "13900000002");
        click(register, R.id.id_register_getcode_button);
        waitUntil(() -> flipper.getDisplayedChild() == 1);
        // The resend link waits for the countdown.
        assertFalse(register.findViewById(R.id.id_sendcode_resend_textview).isEnabled());
        click(register, R.id.id_register_sendcode_button);
        // An empty code is refused before any request is sent.
        assertToast(register, R.string.str_register_sendcode_edittext_text);
        type(register, R.id.id_sendcode_editview, "12345");
        click(register, R.id.id_register_sendcode_button);
        waitForToast("Wrong verification code");
        // After the server refuses the code, the screen stays on the code page.
        assertEquals(1, flipper.getDisplayedChild());
        type(register, R.id.id_sendcode_editview, smsCode("13900000002"));
        click(register, R.id.id_register_sendcode_button);
        waitUntil(() -> flipper.getDisplayedChild() == 2);
        click(register, R.id.id_register_finish_button);
        // An empty user name keeps the screen open.
        assertToast(register, R.string.str_register_account_userName_text);
        assertFalse(register.isFinishing());
        // Back on the code page the resend link works again; back on the phone page, "Sign in" shows.
        register.onBackPressed();
        assertTrue(register.findViewById(R.id.id_sendcode_resend_textview).isEnabled());
        assertEquals("Enter the code", register.getTitle().toString());
        register.onBackPressed();
        // Running the main looper lets the title and menu updates that were posted by going back
        // take effect before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sign up", register.getTitle().toString());
        Toolbar toolbar = (Toolbar) register.findViewById(R.id.id_toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.id_menu_text).isVisible());
    }

    @Test
    public void socialLoginWithEachPlatform() {
        int[] buttons = {R.id.tv_login_social_qq, R.id.tv_login_social_wechat, R.id.tv_login_social_sina};
        // Parallel to buttons: the prefix that each platform's login gives the user's name.
        String[] names = {"qq_", "weixin_", "weibo_"};
        for (int i = 0; i < buttons.length; i++) {
            LoginActivity login = open(LoginActivity.class, null);
            click(login, buttons[i]);
            // The positive button of the authorisation dialog approves the login.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(login::isFinishing);
            assertTrue(user().getName().startsWith(names[i]));
            // Logging out lets the next round start logged out, so its name check reads the new
            // user.
            ApplicationModule.getInstance().userLogout();
        }
    }

    @Test
    public void socialLoginCancelledOrFailedShowsMessage() {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.tv_login_social_sina);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the looper lets the cancel callback show its toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertToast(register, R.string.str_social_oauth_cancel);
        // No platform set up: the authorisation fails, and the loading dialog goes.
        UMSocialHelper.getInstance().removePlatforms();
        click(register, R.id.tv_login_social_wechat);
        assertToast(register, R.string.str_social_oauth_failure);
        // The latest dialog is the loading dialog, which must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(register.isFinishing() || ApplicationModule.getInstance().isLogin());
    }

    @Test
    public void personalCentreRowsOpenTheirPages() {
        // A bare activity serves only as the starting point for the jump to the personal centre.
        Activity host = open(Activity.class, null);
        login("13800000001");
        JumpUtils.startMineAction(host);
        MineActivity mine = open(MineActivity.class, Ui.nextStarted(host));
        ListView list = (ListView) mine.findViewById(R.id.id_listview);
        List<String> opened = new ArrayList<>();
        Intent[] next = new Intent[1];
        for (int i = 0; i < list.getCount(); i++) {
            // Rows whose item is null are skipped; only rows with an item are clicked.
            if (list.getItemAtPosition(i) != null) {
                list.performItemClick(null, i, i);
                // A lambda cannot assign a local variable, so the started intent is passed out
                // through a one-element array; the wait also covers any click that starts its page
                // late.
                waitUntil(() -> (next[0] = Ui.nextStarted(mine)) != null);
                // substring(10) drops the ten-character ".activity." prefix, so
                // ".activity.SettingActivity" becomes "SettingActivity".
                String page = next[0].getComponent().getShortClassName().substring(10);
                Bundle extras = next[0].getExtras();
                for (String key : extras == null ? Collections.<String>emptySet() : extras.keySet()) {
                    Object value = extras.get(key);
                    // Numbers and booleans are shown by value; any other extra is shown as "*", so
                    // the expected list does not depend on its contents.
                    page += " " + key + "=" + (value instanceof Number || value instanceof Boolean ? value : "*");
                }
                opened.add(page);
            }
        }
        assertEquals(Arrays.asList("UserDetailActivity", "OrderListActivity orderListNav=0",
                "OrderListActivity orderListNav=1", "OrderListActivity orderListNav=2",
                "OrderListActivity orderListNav=3", "CollectGoodsActivity", "FollowListActivity", "AddressListActivity isPick=false",
                "PublishActivity", "GoodsManageActivity", "NEMediaPreviewActivity liveData=*",
                "SettingActivity"), opened);
        // next[0] holds the last row's intent, which must open a working settings screen.
        assertEquals("Settings", open(SettingActivity.class, next[0]).getTitle().toString());
        // Opened with no intent; the test fails if its start-up throws.
        open(RecommendActivity.class, null);
    }

    @Test
    public void profileSavesAvatarNicknameRemarkAndLogsOut() throws Exception {
        // The auth token is kept so the profile can be read straight from the server later.
        String auth = login("13800000002").getAuth();
        UserDetailActivity detail = open(UserDetailActivity.class, null);
        ViewFlipper flipper = (ViewFlipper) detail.findViewById(R.id.viewflipper);
        TextView name = (TextView) detail.findViewById(R.id.id_user_name_textview);
        assertEquals("Chen Wei", name.getText().toString());
        click(detail, R.id.id_user_avatar_imageView);
        pickImage(detail);
        // Waits until the server has received the avatar upload before the next edit begins.
        waitForRequest("POST /user/face");
        click(detail, R.id.id_reset_nickname_textView);
        type(detail, R.id.id_nickName_editText, "");
        click(detail, R.id.id_nickeName_button);
        // An empty nickname is refused on the device.
        assertToast(detail, R.string.string_profile_nickname_null_text);
        type(detail, R.id.id_nickName_editText, "Wei");
        click(detail, R.id.id_nickeName_button);
        // Saving returns the flipper to the profile page, with the new name and the profile title.
        waitUntil(() -> flipper.getDisplayedChild() == 0);
        assertEquals("Wei", name.getText().toString());
        assertEquals(detail.getString(R.string.string_profile_title), detail.getTitle().toString());
        click(detail, R.id.id_reset_store_remark_textView);
        type(detail, R.id.id_store_remark_editText, "Tea and cups");
        click(detail, R.id.id_store_remark_button);
        waitUntil(() -> flipper.getDisplayedChild() == 0);
        // The profile is read back from the server, blocking, to prove the edits were saved there
        // and not only shown.
        UserData saved = api().obtainUserInfo(Collections.singletonMap("auth", auth)).toBlocking().first().getData();
        assertEquals("Wei / Tea and cups", saved.getName() + " / " + saved.getDesc());
        assertTrue(saved.getUser_face().startsWith(sServer.getBaseUrl() + "files/face-"));

        click(detail, R.id.id_logout_button);
        // Logout takes effect at once, opens the main screen and finishes the profile.
        assertFalse(ApplicationModule.getInstance().isLogin());
        assertEquals(".activity.MainActivity", Ui.nextStarted(detail).getComponent().getShortClassName());
        assertTrue(detail.isFinishing());
    }
}
