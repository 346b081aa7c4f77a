/*
 * Tests buying through the screens and the test server: goods detail, style choice, ordering and
 * paying, addresses, order lists, collections, follows and shop pages. Robolectric records started
 * activities without launching them, so each step takes the recorded intent and builds that screen
 * with open(). Results from picking and editing screens are passed back with receiveResult. Server
 * calls are checked through the shared request log with requests(), and messages with waitToast.
 */
package com.briviza.mobile.showtao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.showtao.activity.AddressListActivity;
import com.briviza.mobile.showtao.activity.CollectGoodsActivity;
import com.briviza.mobile.showtao.activity.FollowListActivity;
import com.briviza.mobile.showtao.activity.GoodsDetailActivity;
import com.briviza.mobile.showtao.activity.OrderActivity;
import com.briviza.mobile.showtao.activity.OrderListActivity;
import com.briviza.mobile.showtao.activity.ShopDetailActivity;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.Position;
import com.briviza.mobile.showtao.util.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import me.darkeet.android.cache.CachedList;

import static com.briviza.mobile.showtao.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods, buying, addresses, orders, collections and shops through their screens and the server.
 */
public class ShoppingJobsTest extends AppTestBase {

    /**
     * Login of the buyer used by most tests; the same phone appears on the order page next to the
     * buyer's name.
     */
    private static final String MIA = "13800000003";

    @Test
    public void goodsDetailPlaysCollectsFollowsSharesAndOpensShop() throws Exception {
        GoodsDetailActivity detail = open(screen(GoodsDetailActivity.class).putExtra("goodsId", 1));
        waitText(detail, "Floral Summer Dress");
        // The detail loads while logged out. The login afterwards makes the collect and follow
        // clicks act for a user.
        login("13800000002");
        TextView tip = (TextView) detail.findViewById(id_video_tip_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        Spanned link = (Spanned) tip.getText();
        // Clicking the tip's first clickable span hides the tip.
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(tip);
        assertEquals(View.GONE, tip.getVisibility());
        RecyclerView videos = (RecyclerView) detail.findViewById(id_video_recyclerView);
        // Clicking a video marks that item selected.
        click(videos.getChildAt(1));
        assertTrue(videos.getChildAt(1).isSelected());

        click(detail, id_bottom_collect_view);
        waitToast("Collected");
        assertTrue(detail.findViewById(id_bottom_collect_view).isSelected());
        click(detail, id_follow_button);
        waitUntil(() -> detail.findViewById(id_follow_button).getVisibility() == View.GONE);
        click(detail, id_bottom_share_view);
        assertEquals(Intent.ACTION_CHOOSER, Ui.nextStarted(detail).getAction());
        click(detail, id_shop_item_view);
        // The shop row opens shop 1, the shop of goods 1.
        assertEquals("1", Ui.nextStarted(detail).getStringExtra("shopId"));
    }

    @Test
    public void buyOrdersTheChosenStyleAndTheOrderStaysUnpaid() throws Exception {
        login(MIA);
        GoodsDetailActivity detail = open(screen(GoodsDetailActivity.class).putExtra("goodsId", 3));
        waitText(detail, "Striped Cotton Tee");
        click(detail, id_now_buy_view);
        View popup = popup();
        // Confirming before a style is chosen only shows the popup's tip.
        click(popup.findViewById(id_confirm_button));
        assertEquals(Ui.context().getString(R.string.string_goods_detail_popup_tip_message_text),
                ShadowToast.getTextOfLatestToast());
        // Picks the second style, then raises the count from 1 to 2.
        click(((RecyclerView) popup.findViewById(id_recyclerView)).getChildAt(1));
        click(popup.findViewById(id_add_value_view));
        click(popup.findViewById(id_confirm_button));

        OrderActivity order = open(Ui.nextStarted(detail));
        waitText(order, "Mia Zhang    13800000003");
        // The order shows the chosen colour and the total 59 * 2 = 118.
        assertTrue(texts(order).contains("Color：Navy") && texts(order).contains("￥59 * 2 = ￥118"));
        click(order, id_order_wxpay_textView);
        click(order, id_order_confirm_pay_button);
        String failed = Ui.context().getString(R.string.string_pay_wechat_failure_text);
        // WeChat pay ends with the failure toast, so the order stays unpaid.
        waitToast(failed);

        // orderListNav 1 opens the list that holds the new unpaid order.
        OrderListActivity list = open(screen(OrderListActivity.class).putExtra("orderListNav", 1));
        waitText(list, "\"Color: Navy\"  x2");
        shadowOf((ListView) list.findViewById(id_listview)).performItemClick(0);
        Activity placed = open(Ui.nextStarted(list));
        waitText(placed, "Waiting for payment");
        assertEquals("0", ((TextView) placed.findViewById(id_order_pay_price_textview)).getText().toString());
        // The last toast already ends with the failure text, so it is reset to make the next wait
        // match only a new toast.
        ShadowToast.reset();
        click(placed, id_pay_button);
        waitToast(failed);
    }

    @Test
    public void emptyOrOutOfStockCountIsRefused() throws Exception {
        login(MIA);
        OrderActivity order = open(orderOf(2));
        waitText(order, "Mia Zhang    13800000003");
        EditText count = (EditText) order.findViewById(id_editext_view);
        count.setText("");
        // An empty count is read as 0, and so is the total.
        assertTrue(texts(order).contains("￥359 * 0 = ￥0"));
        click(order, id_order_confirm_pay_button);
        waitToast("Please choose a quantity");
        // 7 exceeds this goods' stock.
        count.setText("7");
        click(order, id_order_confirm_pay_button);
        waitToast("Not enough stock");
        // Neither refused count reached the pay request.
        assertFalse(requested("GET /order/pay"));
    }

    @Test
    public void newAddressIsPickedForTheOrder() throws Exception {
        // A fresh buyer has no address yet.
        newUser("13900000001");
        OrderActivity order = open(orderOf(2));
        // The order page's config request has completed before pay is clicked.
        waitForRequest("GET /order/config");
        click(order, id_order_confirm_pay_button);
        assertEquals(Ui.context().getString(R.string.string_order_select_address_text),
                ShadowToast.getTextOfLatestToast());
        click(order, id_order_add_address_textView);
        Intent pick = Ui.nextStarted(order);
        AddressListActivity list = open(pick);
        // The new buyer's list shows the empty message.
        waitText(list, Ui.context().getString(R.string.string_empty_message_text));

        click(list, id_add_address_view);
        Intent add = Ui.nextStarted(list);
        // Before the city list is cached the screen opens all the same, and its wheels pick nothing.
        ApplicationModule.getInstance().getModelCache().remove("city.data");
        Activity early = open(add);
        click(early, id_region_textview);
        click(popup().findViewById(id_wheel_ok));
        assertEquals("", ((TextView) early.findViewById(id_region_textview)).getText().toString());
        // Once the cities are cached, the same intent opens a screen whose wheels can pick a
        // region.
        cacheCities();
        Activity edit = open(add);
        // Saving with nothing filled in is refused for the contact first.
        click(edit, id_save_button);
        waitToast("Please enter the contact person");
        type(edit, id_contact_edittext, "Wang Fang");
        type(edit, id_phone_edittext, "13900000001");
        type(edit, id_address_edittext, "5 Binjiang Road");
        click(edit, id_region_textview);
        // Confirming the wheels unchanged keeps their first entries, Guangdong, Guangzhou and
        // Yuexiu, as the order later shows.
        click(popup().findViewById(id_wheel_ok));
        click(edit, id_save_button);
        saved(list, edit, add);
        waitText(list, "Wang Fang");

        // Tapping a row's content picks that address and returns it as the list's result.
        click(row(list, 0, smContentView));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertTrue(texts(order).contains("Guangdong Guangzhou Yuexiu 5 Binjiang Road"));
    }

    @Test
    public void addressIsEditedMadeDefaultAndDeleted() throws Exception {
        String auth = newUser("13900000002");
        for (String name : new String[]{"Ann", "Bob"}) {
            // Ann and Bob are added through the API with the same region codes; the list shows
            // them in that order.
            api().addGoodsAddress(map("contact_person", name, "contact_phone", "13900000002", "address", "1 Main St",
                    "province", "440000", "city", "440100", "district", "440104"), map("auth", auth))
                    .toBlocking().first();
        }
        cacheCities();
        AddressListActivity list = open(screen(AddressListActivity.class));
        waitText(list, "Bob");
        // Row 1 is Bob. Editing it renames him.
        click(row(list, 1, smContentView));
        Intent change = Ui.nextStarted(list);
        Activity edit = open(change);
        type(edit, id_contact_edittext, "Bob Li");
        click(edit, id_save_button);
        saved(list, edit, change);
        waitText(list, "Bob Li");

        click(row(list, 1, smContentView));
        change = Ui.nextStarted(list);
        edit = open(change);
        // Making Bob the default moves the default marker off row 0 and onto row 1.
        click(edit, id_default_button);
        saved(list, edit, change);
        waitUntil(() -> row(list, 0, id_default_itemView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(list, 1, id_default_itemView).getVisibility());

        // Row 0's right menu deletes Ann.
        click(row(list, 0, smMenuViewRight));
        waitUntil(() -> !texts(list).contains("Ann"));
    }

    @Test
    public void shippedOrderShowsTrackingAndIsConfirmed() throws Exception {
        login(MIA);
        // orderListNav 2 opens the shipped orders.
        OrderListActivity list = open(screen(OrderListActivity.class).putExtra("orderListNav", 2));
        waitText(list, "Shipped");
        // The list asks for page 2 exactly once and has not asked for page 3.
        waitUntil(requests("GET /order/list", "page=2", 1));
        assertTrue(requests("GET /order/list", "page=3", 0).call());
        shadowOf((ListView) list.findViewById(id_listview)).performItemClick(0);

        Activity detail = open(Ui.nextStarted(list));
        waitText(detail, "SF Express");
        // The express button shows the tracking steps.
        click(detail, id_order_express_button);
        assertTrue(texts(detail).contains("Arrived at the Hangzhou hub"));
        // Confirming receipt marks the order Received and hides the confirm button.
        click(detail, id_confirm_button);
        waitText(detail, "Received");
        assertEquals(View.GONE, detail.findViewById(id_confirm_button).getVisibility());
    }

    @Test
    public void collectedGoodsAndFollowedShopsOpenTheirPages() throws Exception {
        login(MIA);
        Activity collected = open(screen(CollectGoodsActivity.class));
        waitText(collected, "Matte Lipstick");
        click(((RecyclerView) collected.findViewById(id_recyclerView)).getChildAt(0));
        // The first collected goods opens goods 11; the first followed shop opens shop 1.
        assertEquals(11, Ui.nextStarted(collected).getIntExtra("goodsId", 0));
        Activity follows = open(screen(FollowListActivity.class));
        waitText(follows, "Lily's Closet");
        shadowOf((ListView) follows.findViewById(id_listview)).performItemClick(0);
        assertEquals("1", Ui.nextStarted(follows).getStringExtra("shopId"));
    }

    @Test
    public void collectedGoodsPageUntilAnEmptyPage() throws Exception {
        String auth = newUser("13900000003");
        // Twelve collected goods fill one page of 10 and leave two for page 2.
        for (int id = 1; id <= 12; id++) {
            api().collectGoodsData(map("auth", auth, "id", "" + id)).toBlocking().first();
        }
        Activity collected = open(screen(CollectGoodsActivity.class));
        RecyclerView grid = (RecyclerView) collected.findViewById(id_recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        scrollToEnd(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);
        scrollToEnd(grid);
        // Scrolling to the end after page 2 asks for page 3, which is empty; a further scroll asks
        // for no page 4.
        waitUntil(requests("GET /goods/collect/list", "page=3", 1));
        scrollToEnd(grid);
        assertTrue(requests("GET /goods/collect/list", "page=4", 0).call());
    }

    @Test
    public void shopSortsItsGoodsAndIsFollowedAfterLogin() throws Exception {
        ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class,
                screen(ShopDetailActivity.class).putExtra("shopId", "2")).setup();
        ShopDetailActivity shop = controller.get();
        waitText(shop, "Tea & Snacks");
        assertTrue(texts(shop).contains("4 goods"));
        // Following while logged out opens the login screen instead.
        click(shop, id_follow_button);
        assertTrue(Ui.nextStarted(shop).getComponent().getClassName().endsWith("LoginActivity"));

        click(shop, id_goods_orderby_view);
        // The third sort option requests the goods ordered by low price.
        click(((ViewGroup) popup().findViewById(id_order_list_view)).getChildAt(2));
        waitUntil(requests("GET /shop/detail", "order=lowprice", 1));
        RecyclerView grid = (RecyclerView) shop.findViewById(id_recyclerView);
        // After re-sorting, the third grid cell holds the oolong.
        waitUntil(() -> Ui.texts(grid.getChildAt(2)).contains("Tieguanyin Oolong"));
        // Logging in with a new buyer while the screen stays open lets the next follow succeed.
        newUser("13900000004");
        click(shop, id_follow_button);
        waitText(shop, "Following");
        controller.destroy();
        // Shop 99 does not exist: a toast shows and the page shows the empty error text.
        Activity missing = open(screen(ShopDetailActivity.class).putExtra("shopId", "99"));
        waitToast("Shop not found");
        waitText(missing, Ui.context().getString(R.string.string_empty_error_text));
    }

    // ---------------------------------------------------------------------------------------

    private static Intent screen(Class<? extends Activity> screen) {
        return new Intent(Ui.context(), screen);
    }

    /** The order page of a goods without styles, as GoodsBuyWindow opens it. */
    private static Intent orderOf(int goodsId) {
        // Count 1 and the goods data fetched from the server fill the extras the order page reads.
        return screen(OrderActivity.class).putExtra("goodsCount", 1).putExtra("goods",
                api().obtainGoodsDetailData(map("id", "" + goodsId)).toBlocking().first().getData());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name its component class explicitly. The cast to T is unchecked, so a
        // wrong T only fails where the caller uses the result.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling runs the work the screen posted during setup before the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void waitToast(String text) {
        // String.valueOf turns a missing toast (null) into the text null instead of throwing.
        // endsWith also accepts a toast with extra text before the expected words.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(text));
    }

    private static View row(Activity list, int index, int id) {
        // index counts attached children, so the row must be on screen.
        return ((RecyclerView) list.findViewById(id_recyclerView)).getChildAt(index).findViewById(id);
    }

    /** Waits for the edit page to end saved and hands its result to the list. */
    private static void saved(Activity list, Activity edit, Intent request) {
        waitUntil(() -> edit.isFinishing() && shadowOf(edit).getResultCode() == Activity.RESULT_OK);
        // Passes RESULT_OK with no data; the list acts on the result code alone.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
    }

    private static Callable<Boolean> requests(String path, String param, int times) {
        // Returned as a Callable so that it can go to waitUntil or be called once. It counts log
        // lines that start with the path followed by ? and contain param. For example,
        // requests("GET /goods/collect/list", "page=4", 0) is true while no page 4 has been asked
        // for.
        return () -> {
            synchronized (sLog) {
                return sLog.stream().filter(line -> line.startsWith(path + "?") && line.contains(param)).count() == times;
            }
        };
    }

    private static void scrollToEnd(RecyclerView grid) {
        // Scrolls to the last current position, then gives the scroll and any page request it
        // causes two seconds of looper time.
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The city list MainPresenter caches at start, read by the area wheels. */
    private static void cacheCities() {
        // The cities are stored under the same city.data key that the new-address test removes.
        CachedList<Position> cities = new CachedList<Position>(Position.class);
        cities.addAll(api().obtainPositionList(map()).toBlocking().first().getData());
        UIUtils.serialize("city.data", cities);
    }

    /** Registers a buyer with this phone, logs it in and answers its auth. */
    private static String newUser(String phone) {
        // A register code is asked for first, so smsCode(phone) has a code to return.
        api().sendPhoneCode(map("phone", phone, "type", "register")).toBlocking().first();
        // The registered user becomes current only through the app's user data; no chat login is
        // made.
        ApplicationModule.getInstance().setUserData(api().mobileRegister(
                map("phone", phone, "verify", smsCode(phone), "nick_name", "Buyer"), map()).toBlocking().first().getData());
        return ApplicationModule.getInstance().getUserData().getAuth();
    }

    private static Map<String, String> map(String... pairs) {
        // Arguments alternate key and value. map("id", "3") gives {id=3}, map() gives an empty
        // map, and an odd count throws on the last key.
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
