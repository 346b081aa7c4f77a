/*
 * Drives live shows in Robolectric: a host account goes on air from the preview screen, and a
 * viewer account joins through the player screen. The tests check chat, pushed goods, flowers,
 * timed screenshots, the member list and both finish screens. Acting for another user needs
 * as(user) first. Clock-driven steps such as the countdown and the upload timers only advance when
 * idle(seconds) moves the main looper. Activities a screen starts are not launched by themselves,
 * so started() claims their intents and each test builds the next screen from them.
 */
package com.briviza.mobile.showtao;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.briviza.mobile.showtao.activity.GoodsDetailActivity;
import com.briviza.mobile.showtao.activity.MainActivity;
import com.briviza.mobile.showtao.activity.MediaFinishActivity;
import com.briviza.mobile.showtao.activity.NEMediaPreviewActivity;
import com.briviza.mobile.showtao.activity.NEMediaVideoActivity;
import com.briviza.mobile.showtao.activity.ShopDetailActivity;
import com.briviza.mobile.showtao.activity.VideoFinishActivity;
import com.briviza.mobile.showtao.adapter.LiveMemberListAdapter;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.LiveVideoData;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.nim.ChatPresenter;
import com.briviza.mobile.showtao.service.NEVideoService;
import com.briviza.mobile.showtao.video.NEVideoView;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live shows through their screens. Host and viewers share the process: as(user) switches the
 * app's user and chat login. The host starts at the preview with the server's prepare data, as
 * MineActivity's "go live" opens it.
 */
public class LiveJobsTest extends AppTestBase {

    /**
     * Intents drained from the started-activity record but not yet claimed by started(). They are
     * kept across calls so that an intent for one class, drained while looking for another, is
     * still there later.
     */
    private final List<Intent> mStarted = new ArrayList<>();
    /**
     * Set by lilyOnAirWithMia() only; the tests that use these fields call it first.
     */
    private UserData mLily;
    private UserData mMia;
    private NEMediaPreviewActivity mHost;
    private NEMediaVideoActivity mViewer;

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due in that
     * span, so delayed posts fire without real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The first started, not yet taken activity of this class. */
    private Intent started(Activity from, Class<?> cls) {
        // The loop stops only when Ui.nextStarted returns null, so each call hands out one new
        // intent. Every new one is moved into mStarted before searching.
        for (Intent intent; (intent = Ui.nextStarted(from)) != null; ) {
            mStarted.add(intent);
        }
        // Returns the earliest pending intent for cls. Removing it inside the for-each is harmless
        // because the method returns before the iterator advances again.
        for (Intent intent : mStarted) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                mStarted.remove(intent);
                return intent;
            }
        }
        // No pending intent names cls, so the test fails and names the screen it expected.
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    /**
     * Sets the current user for later requests and logs the chat SDK in with that user's accid and
     * token. Running the looper afterwards lets work the login posted run before the caller
     * continues.
     */
    private static void as(UserData user) {
        ApplicationModule.getInstance().setUserData(user);
        ChatPresenter.userLogin(new LoginInfo(user.getAccid(), user.getToken()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Query map carrying the user's auth value, for API calls made directly by the test.
     */
    private static Map<String, String> auth(UserData user) {
        return Collections.singletonMap("auth", user.getAuth());
    }

    /**
     * Blocks on the prepare call for this host and returns the same data the preview screen gets
     * as its liveData extra.
     */
    private static LiveVideoData prepare(UserData host) {
        return api().obtainPrepareData(auth(host)).toBlocking().first().getData();
    }

    /**
     * The host becomes current before prepare and before the screen's own requests run; setup()
     * then takes the activity through create, start and resume.
     */
    private static ActivityController<NEMediaPreviewActivity> preview(UserData host) {
        as(host);
        Intent intent = new Intent(Ui.context(), NEMediaPreviewActivity.class)
                .putExtra("liveData", prepare(host));
        return Robolectric.buildActivity(NEMediaPreviewActivity.class, intent).setup();
    }

    /** Notice, start, 3-2-1, on air. */
    private static NEMediaPreviewActivity goLive(UserData host) {
        NEMediaPreviewActivity activity = preview(host).get();
        ((EditText) activity.findViewById(R.id.id_live_remark_editView)).setText("On air");
        // A notice is filled in first because the play button refuses an empty one, as
        // startNeedsNoticeSharesFirstAndStartsOnce checks.
        click(activity, R.id.id_live_playBtn);
        // The countdown shows 3 first. Four seconds of looper time run it out, and the on-air
        // controls with the Goods button appear.
        waitText(activity, "3");
        idle(4);
        waitText(activity, "Goods");
        return activity;
    }

    private static ActivityController<NEMediaVideoActivity> watch(String shopId) {
        // The viewer joins as whatever user is current, so callers switch with as() beforehand.
        Intent intent = new Intent(Ui.context(), NEMediaVideoActivity.class).putExtra("shopId", shopId);
        return Robolectric.buildActivity(NEMediaVideoActivity.class, intent).setup();
    }

    private static ListView chat(Activity activity) {
        return (ListView) activity.findViewById(R.id.id_listview);
    }

    /** Pushes the host's first goods into the chat. */
    private static void pushGoods(Activity host) {
        // Must run with the host current. The goods rows load asynchronously, so the test waits
        // for a first child before clicking it.
        click(host, R.id.id_live_goods_view);
        RecyclerView goods = (RecyclerView) popup().findViewById(R.id.id_recyclerView);
        waitUntil(() -> goods.getChildCount() > 0);
        click(goods.getChildAt(0));
    }

    /** Lily goes on air and Mia watches her show. */
    private void lilyOnAirWithMia() {
        mMia = login("13800000003");
        mLily = login("13800000001");
        mHost = goLive(mLily);
        // Switches to the viewer so the player joins the room as that user and not as the host.
        as(mMia);
        mViewer = watch("1").get();
        // Two online means both the host and the viewer have entered the chat room.
        waitText(mHost, "2 online");
    }

    @Test
    public void hostGoesLivePushesGoodsTakesShotsAndEndsShow() {
        lilyOnAirWithMia();
        NEMediaPreviewActivity host = mHost;
        // lilyOnAirWithMia() ended with the viewer current, so the host is made current again
        // before pushing goods.
        as(mLily);
        pushGoods(host);
        // Nothing else has been posted yet, so the pushed goods is the host's only chat row.
        assertEquals(1, chat(host).getCount());
        click(host, R.id.id_live_switch_view);

        // A screenshot is uploaded 5 s after the start, then every 60 s.
        idle(5);
        waitForRequest("GET /live/screenshot?img=");
        // Clearing the request log makes the next wait match a new upload and not the one already
        // logged.
        sLog.clear();
        idle(60);
        waitForRequest("GET /live/screenshot?img=");
        // Paused under a dialog activity but not stopped, then back: the shots go on.
        new Instrumentation().callActivityOnPause(host);
        new Instrumentation().callActivityOnResume(host);
        sLog.clear();
        idle(60);
        waitForRequest("GET /live/screenshot?img=");

        // Exit ends the show and starts the results screen. The test builds that screen itself
        // from the intent, because Robolectric only records it.
        click(host, R.id.id_live_exit_view);
        Intent intent = started(host, MediaFinishActivity.class);
        Activity results = Robolectric.buildActivity(MediaFinishActivity.class, intent).setup().get();
        // Viewers: 2 counts the host and the viewer that joined.
        waitText(results, "Viewers: 2");
        // The stream's end ends the viewer's show; its finish screen opens the shop.
        intent = started(mViewer, VideoFinishActivity.class);
        Activity finish = Robolectric.buildActivity(VideoFinishActivity.class, intent).setup().get();
        assertTrue(texts(finish).contains("Flowers sent: 0"));
        click(finish, R.id.id_live_finish_btn);
        // The finish button opens shop 1, the shop of the show that just ended.
        assertEquals("1", started(finish, ShopDetailActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void viewerFollowsEarnsAndSendsFlowersThenMinimises() {
        UserData chen = login("13800000002");
        // Chen's show is started straight through the API with prepare and then start with a
        // notice, so no host screen is involved.
        prepare(chen);
        api().obtainStartLiveData(Collections.singletonMap("text", "Tea"), auth(chen)).toBlocking().first();
        as(login("13800000003"));
        ActivityController<NEMediaVideoActivity> controller = watch("2");
        NEMediaVideoActivity viewer = controller.get();
        // Waiting for the shop name means shop 2's show data has loaded into the player.
        waitText(viewer, "Chen's Tea House");
        NEVideoView video = (NEVideoView) viewer.findViewById(R.id.video_view);
        waitUntil(video::isPlaying);
        // Back from another screen, the show plays on.
        controller.pause().resume();
        assertTrue(video.isPlaying());
        // Following hides the follow button once the server confirms, which is why the test waits
        // for GONE.
        click(viewer, R.id.id_follow_button);
        waitUntil(() -> viewer.findViewById(R.id.id_follow_button).getVisibility() == View.GONE);
        click(viewer, R.id.id_live_avatar_imageView);
        // The avatar opens a popup with the shop's introduction.
        assertTrue(Ui.texts(popup()).containsAll(Arrays.asList("Farm direct", "Fresh and fragrant.")));

        // Without a flower the server refuses, and its message shows.
        click(viewer, R.id.id_player_flower_view);
        click(popup().findViewById(R.id.id_send_button));
        waitUntil(() -> "No flowers left".equals(ShadowToast.getTextOfLatestToast()));
        // Two minutes of looper time let the viewer earn one flower; the screen then shows 1.
        idle(120);
        waitText(viewer, "1");
        click(viewer, R.id.id_player_flower_view);
        click(popup().findViewById(R.id.id_send_button));
        // The server confirms the flower: shop 2's brief data now counts exactly one.
        waitUntil(() -> api().obtainBriefData(Collections.singletonMap("shop_id", "2"))
                .toBlocking().first().getData().getFlower_count() == 1);

        // The scale button minimises the show. Driving the rest of the lifecycle then shows its
        // effects: shop 2's page is started, and so is NEVideoService with the stream path.
        click(viewer, R.id.id_player_scale_view);
        controller.pause().stop().destroy();
        assertEquals("2", started(viewer, ShopDetailActivity.class).getStringExtra("shopId"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(service.getStringExtra("videoPath").startsWith("rtmp://pull"));
        // The service is built by hand from the recorded intent, since Robolectric records started
        // services without running them.
        NEVideoService floating = Robolectric.buildService(NEVideoService.class, service)
                .create().startCommand(0, 1).get();
        // A second show minimised replaces the first one's floating window.
        floating.onStartCommand(new Intent(service).putExtra("shopId", "1"), 0, 2);
        // Only views holding the scale view are kept, so other windows the shadow window manager
        // holds do not affect the count of one.
        List<View> windows = new ArrayList<>();
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(
                floating.getSystemService(Activity.WINDOW_SERVICE))).getViews()) {
            if (window.findViewById(R.id.id_video_scale_view) != null) {
                windows.add(window);
            }
        }
        assertEquals(1, windows.size());
        // Tapping the floating window reopens the full player for shop 1, the show it now shows,
        // and the service stops itself.
        click(windows.get(0).findViewById(R.id.id_video_scale_view));
        assertEquals("1", started(viewer, NEMediaVideoActivity.class).getStringExtra("shopId"));
        assertTrue(shadowOf(floating).isStoppedBySelf());
    }

    @Test
    public void chatTextEmojiGoodsAndFlowersTravelAndMembersChange() {
        lilyOnAirWithMia();
        NEMediaPreviewActivity host = mHost;
        NEMediaVideoActivity viewer = mViewer;
        RecyclerView members = (RecyclerView) host.findViewById(R.id.id_live_recyclerView);
        // Members show the avatars that the shop server gave their chat accounts.
        List<String> avatars = new ArrayList<>();
        // The adapter's data is read directly, in list order: host first, then viewer.
        for (ChatRoomMember member : ((LiveMemberListAdapter) members.getAdapter()).getDataList()) {
            avatars.add(member.getAvatar());
        }
        assertEquals(Arrays.asList(mLily.getUser_face(), mMia.getUser_face()), avatars);

        // The chat input opens as a DialogFragment tagged liveChat; its view holds the text field,
        // emoji button and send button.
        click(viewer, R.id.id_chat_edittext_view);
        View input = ((DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("liveChat")).getView();
        EditText text = (EditText) input.findViewById(R.id.id_post_chat_editview);
        // Sending empty text keeps the input shown, so nothing is posted.
        click(input.findViewById(R.id.id_post_chat_send_btn));
        assertTrue(input.isShown());
        text.setText("Nice ");
        click(input.findViewById(R.id.id_post_chat_emoji));
        // The emoji pager's first page is a GridView. Item 3 is read from its adapter before
        // clicking so that the expected text can be built from it.
        GridView grid = (GridView) ((ViewPager) input.findViewById(R.id.id_viewPager)).getChildAt(0);
        String emoji = (String) grid.getAdapter().getItem(3);
        grid.performItemClick(null, 3, 0);
        // An emoji goes in with a space after it, and a row adds one more.
        assertEquals("Nice " + emoji + " ", text.getText().toString());
        click(input.findViewById(R.id.id_post_chat_send_btn));
        waitText(host, "Nice " + emoji + "  ");
        // The sender's name is followed by a full-width colon (U+FF1A), not an ASCII one.
        assertTrue(texts(host).contains("Mia\uff1a"));

        as(mLily);
        pushGoods(host);
        // The viewer's chat now has two rows, the text row and the goods row. Clicking position 1
        // opens the goods detail with a positive goodsId.
        waitUntil(() -> chat(viewer).getCount() == 2);
        chat(viewer).performItemClick(null, 1, 0);
        assertTrue(started(viewer, GoodsDetailActivity.class).getIntExtra("goodsId", 0) > 0);

        // A flower the viewer sends reaches the host through the shop server and the chat room.
        as(mMia);
        // Two minutes of looper time give the viewer a flower to send, as in the viewer test.
        idle(120);
        click(viewer, R.id.id_player_flower_view);
        click(popup().findViewById(R.id.id_send_button));
        waitText(host, "Mia sent a flower");

        // The main screen, under the player, takes the viewer out of the room.
        Robolectric.buildActivity(MainActivity.class).setup();
        as(mMia);
        click(viewer, R.id.id_live_exit_view);
        // With the viewer gone, only the host is online and left in the member list.
        waitText(host, "1 online");
        assertEquals(1, members.getAdapter().getItemCount());
    }

    @Test
    public void startNeedsNoticeSharesFirstAndStartsOnce() {
        ActivityController<NEMediaPreviewActivity> controller = preview(login("13800000002"));
        NEMediaPreviewActivity host = controller.get();
        EditText notice = (EditText) host.findViewById(R.id.id_live_remark_editView);
        // An empty notice only shows the toast; nothing starts.
        notice.setText("");
        click(host, R.id.id_live_playBtn);
        assertEquals("Write a notice for your show first", ShadowToast.getTextOfLatestToast());

        // The chosen platform is shared first.
        notice.setText("New tea");
        click(host, R.id.id_wechat_imageView);
        click(host, R.id.id_live_playBtn);
        // With a platform chosen, play opens a share chooser first and no start request has been
        // sent yet.
        assertEquals(Intent.ACTION_CHOOSER, Ui.nextStarted(host).getAction());
        assertFalse(requested("POST /live/start"));
        // Coming back from the share screen with pause and resume is what starts the countdown.
        controller.pause().resume();
        waitText(host, "3");
        idle(4);
        waitText(host, "Goods");

        // Sharing during the show does not start it again.
        sLog.clear();
        click(host, R.id.id_live_share_view);
        controller.pause().resume();
        // One second of wall-clock time passes inside waitUntil, so a start request made in the
        // background would be logged before the check.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        // Four seconds cover a full countdown, so a restarted show would have sent its request by
        // now.
        idle(4);
        assertFalse(requested("POST /live/start"));
        assertTrue(texts(host).contains("Goods"));
    }
}
