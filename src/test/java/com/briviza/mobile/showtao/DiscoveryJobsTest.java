/*
 * Drives the app's start, discovery, category, search and link screens under Robolectric against
 * the local API server set up by AppTestBase, checking what each screen shows and which activity
 * it starts next. Screens are built with Robolectric, tapped through click, and waitUntil keeps
 * running the main looper until the server's answers arrive on their own threads. The helper
 * started() takes the next intent a screen launched and checks its class, and tests build the
 * following screen from that intent, chaining screens the way the app would. Tests that stop the
 * server start it again on the same port, because the base URL property is set once per class and
 * names that port.
 */
package com.briviza.mobile.showtao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.showtao.activity.GoodsDetailActivity;
import com.briviza.mobile.showtao.activity.GoodsListActivity;
import com.briviza.mobile.showtao.activity.MainActivity;
import com.briviza.mobile.showtao.activity.NEMediaVideoActivity;
import com.briviza.mobile.showtao.activity.SearchActivity;
import com.briviza.mobile.showtao.activity.ShopDetailActivity;
import com.briviza.mobile.showtao.activity.UserGuideActivity;
import com.briviza.mobile.showtao.adapter.GoodsListAdapter;
import com.briviza.mobile.showtao.fragment.AllDataFragment;
import com.briviza.mobile.showtao.fragment.CategoryFragment;
import com.briviza.mobile.showtao.fragment.DiscoveryFragment;
import com.briviza.mobile.showtao.fragment.HomepageFragment;
import com.briviza.mobile.showtao.util.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and its first-launch guide, the discovery feeds, categories, search and links,
 * through their screens.
 */
public class DiscoveryJobsTest extends AppTestBase {

    /**
     * Unlike mainScreen, this test does not store the guide as finished, so the first thing
     * MainActivity starts must be the guide.
     */
    @Test
    public void firstLaunchShowsGuideThenMainAndLaterLaunchesDoNot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class,
                started(main, UserGuideActivity.class)).setup().get();
        TextView next = (TextView) guide.findViewById(R.id.id_guide_button);
        // Two taps page through the guide until its button reads "Start"; the third tap finishes
        // the guide.
        click(next);
        click(next);
        assertEquals("Start", next.getText().toString());
        click(next);
        assertTrue(guide.isFinishing());
        // MainActivity is built from the intent the guide started; after that the guide must have
        // started nothing more.
        Robolectric.buildActivity(MainActivity.class, started(guide, MainActivity.class)).setup();
        assertNull(Ui.nextStarted(guide));
    }

    @Test
    public void discoveryTabsFeedsPageAndOpenGoodsAndLive() throws Exception {
        DiscoveryFragment discovery = discovery();
        TabLayout tabs = (TabLayout) discovery.getView().findViewById(R.id.id_main_navigation_view);
        // The tabs come with the system data, fetched after the screen opens.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Shops", ((TextView) tabs.getTabAt(0).getCustomView()).getText());
        assertEquals("Live", ((TextView) tabs.getTabAt(1).getCustomView()).getText());
        ListView feed = feed(discovery);
        // The first page holds ten rows; the assertion below shows the first is a shop card headed
        // by the shop's name.
        waitUntil(() -> feed.getCount() == 10);
        assertEquals("Lily's Closet", Ui.texts(feed.getAdapter().getView(0, null, feed)).get(0));
        // Three shop cards, then the goods newest first, each with its struck-through market price.
        View goodsCard = feed.getAdapter().getView(3, null, feed);
        assertEquals("￥119", ((TextView) goodsCard.findViewById(R.id.id_marketPrice_textView)).getText());
        // Clicking row 3, the first goods card, must open the detail of goods 12.
        feed.performItemClick(goodsCard, 3, 3);
        assertEquals(12, started(discovery.getActivity(), GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        // Selecting the last of the ten rows asks for the next page, which adds four rows for
        // fourteen.
        feed.setSelection(9);
        waitUntil(() -> feed.getCount() == 14);
        // Reaching row 13 asks for page 3; settle lets its answer land, and the count must stay 14
        // with no request for page 4, so an empty page ends the paging.
        feed.setSelection(13);
        waitForRequest("GET /index?page=3");
        settle();
        feed.setSelection(0);
        feed.setSelection(13);
        idle();
        assertEquals(14, feed.getCount());
        assertFalse(requested("GET /index?page=4"));

        // The second tab shows the live grid, whose first cell opens the video screen for shop "1"
        // and whose end loads two more cells.
        tabs.getTabAt(1).select();
        RecyclerView grid = (RecyclerView) fragment(discovery.getChildFragmentManager(), AllDataFragment.class)
                .getView().findViewById(R.id.id_recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("1", started(discovery.getActivity(), NEMediaVideoActivity.class).getStringExtra("shopId"));
        scrollToEnd(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);

        // Mia's shop keeps one goods on sale: its card, shown in a reused row, hides the others' goods.
        String auth = login("13800000003").getAuth();
        // Takes goods 11 and 12 off sale as the seeded user of this phone, so the shop card
        // refetched below shows fewer goods.
        for (String id : new String[]{"11", "12"}) {
            Map<String, String> query = new HashMap<>();
            query.put("auth", auth);
            query.put("id", id);
            api().handleOffSaleTask(query).toBlocking().first();
        }
        // The cached tabs show first and the fresh system data replaces their pages, so the feed is looked up again.
        DiscoveryFragment reopened = discovery();
        ListView[] newFeed = new ListView[1];
        waitUntil(() -> (newFeed[0] = feed(reopened)).getCount() == 10);
        ListAdapter adapter = newFeed[0].getAdapter();
        // Row 2 is rendered into the view first built for row 0, so any goods slot row 0 filled
        // must be hidden again by row 2's card.
        View shopCard = adapter.getView(2, adapter.getView(0, null, newFeed[0]), newFeed[0]);
        assertEquals(View.VISIBLE, shopCard.findViewById(R.id.id_itemView1).getVisibility());
        assertEquals(View.INVISIBLE, shopCard.findViewById(R.id.id_itemView2).getVisibility());
        assertEquals(View.INVISIBLE, shopCard.findViewById(R.id.id_itemView3).getVisibility());
        // The server is replaced by a fresh one on the same port, which the base URL still names,
        // for the tests that follow.
        int port = Uri.parse(sServer.getBaseUrl()).getPort();
        sServer.stop();
        sServer = ApiServer.start(port);
    }

    @Test
    public void failedLoadsShowErrorAndRetryLoadsAgain() throws Exception {
        // The port is read before stopping so the restarted server answers at the URL the app
        // already uses.
        int port = Uri.parse(sServer.getBaseUrl()).getPort();
        sServer.stop();
        // With the server down the whole discovery screen shows its error view; tapping it after
        // the restart loads the feed.
        DiscoveryFragment discovery = discovery();
        View error = discovery.getView().findViewById(R.id.viewError);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        sServer = ApiServer.start(port);
        click(error);
        ListView feed = feed(discovery);
        waitUntil(() -> feed.getCount() == 10);

        // Stopping the server before paging makes page 2 fail, shown in the feed's own error view
        // that sits beside the list in its parent.
        sServer.stop();
        feed.setSelection(9);
        View feedError = ((View) feed.getParent()).findViewById(R.id.viewError);
        waitUntil(() -> feedError.getVisibility() == View.VISIBLE);
        sServer = ApiServer.start(port);
        click(feedError);
        // After retrying, the feed is shown again with at least its first ten rows.
        waitUntil(() -> feed.getVisibility() == View.VISIBLE && feed.getCount() >= 10);

        // Opened again with the server down: the tabs of the last answer stay, only the feed fails.
        sServer.stop();
        DiscoveryFragment again = discovery();
        View againFeedError = ((View) feed(again).getParent()).findViewById(R.id.viewError);
        waitUntil(() -> againFeedError.getVisibility() == View.VISIBLE);
        // The wait gives any late answer time to arrive before asserting that only the feed failed
        // and the tabs stayed.
        settle();
        assertFalse(again.getView().findViewById(R.id.viewError).isShown());
        assertTrue(again.getView().findViewById(R.id.id_main_navigation_view).isShown());
        sServer = ApiServer.start(port);
    }

    @Test
    public void categoryOpensItsGoodsListWhichSorts() {
        // The second main tab holds the category screen; its grid shows two subcategories once
        // loaded.
        MainActivity main = mainScreen();
        TabLayout mainTabs = (TabLayout) main.findViewById(R.id.id_main_tab_view);
        mainTabs.getTabAt(1).select();
        View category = fragment(main.getSupportFragmentManager(), CategoryFragment.class).getView();
        RecyclerView subs = (RecyclerView) category.findViewById(R.id.id_recyclerView);
        waitUntil(() -> subs.getChildCount() == 2);
        // Tapping the second subcategory opens its goods list, titled "Tops" once its data
        // arrives, with two goods.
        click(subs.getChildAt(1));
        Activity list = Robolectric.buildActivity(GoodsListActivity.class,
                started(main, GoodsListActivity.class)).setup().get();
        waitUntil(() -> "Tops".contentEquals(list.getTitle()));
        assertEquals("2 goods", text(list, R.id.id_goods_count_view));
        GoodsListAdapter goods = (GoodsListAdapter) ((RecyclerView) list.findViewById(R.id.id_recyclerView)).getAdapter();
        assertEquals("Linen Blouse", goods.getItem(0).getTitle());
        // The sort button opens a popup; its third child sorts by price ascending, which puts
        // "Striped Cotton Tee" first and renames the button.
        click(list.findViewById(R.id.id_goods_orderby_view));
        click(((ViewGroup) popup()).getChildAt(2));
        waitUntil(() -> "Striped Cotton Tee".equals(goods.getItem(0).getTitle()));
        assertEquals("Price: low to high", text(list, R.id.id_goods_orderby_view));

        ListView tops = (ListView) category.findViewById(R.id.id_listview);
        // Choosing the third entry in the category list and tapping the header opens the goods
        // list with navId 3.
        tops.performItemClick(tops.getChildAt(2), 2, 2);
        click(category.findViewById(R.id.id_header_textView));
        assertEquals(3, started(main, GoodsListActivity.class).getIntExtra("navId", 0));
        // Shown again, the tab starts at the first category in both the list and the grid.
        mainTabs.getTabAt(0).select();
        mainTabs.getTabAt(1).select();
        idle();
        // The list's checked position must be back at 0 and the header names the first category.
        assertEquals(0, tops.getCheckedItemPosition());
        assertEquals("All goods in Women", text(main, R.id.id_header_textView));
    }

    @Test
    public void searchFindsGoodsByNameAndOpensOne() {
        SearchActivity search = searchScreen();
        // Searching "tea" finds two goods; the first opens the detail of goods 8.
        RecyclerView grid = search(search, "tea");
        waitUntil(() -> grid.getChildCount() == 2);
        click(grid.getChildAt(0));
        assertEquals(8, started(search, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
    }

    @Test
    public void searchRefusesEmptyNameShowsNothingFoundAndStopsPagingAtTheEnd() {
        SearchActivity search = searchScreen();
        // A name of only spaces is refused with a toast and no search request reaches the server.
        RecyclerView grid = search(search, "  ");
        assertEquals("Please enter a goods name", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("POST /goods/search"));
        // "kettle" matches nothing, so the empty view is shown.
        search(search, "kettle");
        waitUntil(() -> search.findViewById(R.id.viewEmpty).getVisibility() == View.VISIBLE);
        // "e" fills a first page of ten, a second page adds one, and the empty third page must
        // stop any request for page 4.
        search(search, "e");
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        scrollToEnd(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 11);
        scrollToEnd(grid);
        waitForRequest("POST /goods/search?page=3");
        settle();
        scrollToEnd(grid);
        assertEquals(11, grid.getAdapter().getItemCount());
        assertFalse(requested("POST /goods/search?page=4"));
    }

    @Test
    public void linksOpenShopLiveAndGoods() {
        // The guide is marked finished so MainActivity handles the link itself.
        PreferenceUtils.storeGuideFinished(Ui.context());
        Intent link = link("actiontype=shop&shopid=2");
        assertEquals(MainActivity.class.getName(), Ui.context().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        assertEquals("2", started(main.get(), ShopDetailActivity.class).getStringExtra("shopId"));
        // Later links arrive through newIntent on the same running MainActivity.
        main.newIntent(link("actiontype=liveplay&shopid=1"));
        assertEquals("1", started(main.get(), NEMediaVideoActivity.class).getStringExtra("shopId"));
        main.newIntent(link("actiontype=goods&goodsid=3"));
        assertEquals(3, started(main.get(), GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        // A link without its id or with a goods id that is not a number, or of an unknown action,
        // opens nothing.
        main.newIntent(link("actiontype=shop"));
        main.newIntent(link("actiontype=goods&goodsid=abc"));
        main.newIntent(link("actiontype=coupon&shopid=1"));
        // None of the three links above may have started any activity.
        assertNull(Ui.nextStarted(main.get()));
    }

    private static MainActivity mainScreen() {
        // Storing the guide as finished keeps MainActivity from starting the guide.
        PreferenceUtils.storeGuideFinished(Ui.context());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static DiscoveryFragment discovery() {
        return fragment(mainScreen().getSupportFragmentManager(), DiscoveryFragment.class);
    }

    private static ListView feed(DiscoveryFragment discovery) {
        // The homepage fragment appears inside discovery only after loading, so the lookup waits
        // for it and is repeated to read its list.
        waitUntil(() -> fragment(discovery.getChildFragmentManager(), HomepageFragment.class) != null);
        return (ListView) fragment(discovery.getChildFragmentManager(), HomepageFragment.class)
                .getView().findViewById(R.id.id_listview);
    }

    private static SearchActivity searchScreen() {
        MainActivity main = mainScreen();
        click(main.findViewById(R.id.id_main_search_view));
        return Robolectric.buildActivity(SearchActivity.class, started(main, SearchActivity.class))
                .setup().get();
    }

    /** Types the name and taps search; answers the result grid. */
    private static RecyclerView search(SearchActivity search, String name) {
        ((EditText) search.findViewById(R.id.id_search_editText)).setText(name);
        // Each call returns the same grid, so callers may keep the first one across searches.
        click(search.findViewById(R.id.id_search_button));
        return (RecyclerView) search.findViewById(R.id.id_recyclerView);
    }

    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("showtao://open?" + query));
    }

    /** The next activity started, which must be of the given class. */
    private static Intent started(Activity from, Class<?> type) {
        // Asserts the next started intent targets the given class and returns it for building that
        // screen.
        Intent intent = Ui.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's current text as a plain string.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Flings the grid to its last item and lets it come to rest. */
    private static void scrollToEnd(RecyclerView grid) {
        // A smooth scroll is animated, so the looper clock is advanced two seconds to finish it;
        // with ten items this targets position 9.
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lets an answer already asked for arrive. */
    private static void settle() {
        // Keeps idling the main looper for half a second of real time so an answer already
        // requested is delivered before later assertions.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static void idle() {
        // Runs the tasks already posted to the main looper without waiting for network answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T fragment(FragmentManager manager, Class<T> type) {
        // getFragments may return null when no fragment was added, so it is checked first; the
        // first fragment of the type wins, and null means none is present.
        if (manager.getFragments() != null) {
            for (Fragment fragment : manager.getFragments()) {
                if (type.isInstance(fragment)) {
                    return type.cast(fragment);
                }
            }
        }
        return null;
    }
}
