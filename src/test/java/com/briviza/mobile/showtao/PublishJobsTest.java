/*
 * Tests publishing goods, picking photos from the gallery, choosing a category and managing a
 * seller's on-sale and off-sale goods. A content provider registered under the media authority
 * answers image queries with the three PNG files written before each test, so the gallery always
 * lists those photos. The steps between screens are done by hand: the test builds each started
 * screen, clicks in it, then passes its result back with receiveResult. Uploads, paging and
 * deletes are checked through the test API server, its request log sLog and the toasts shown.
 */
package com.briviza.mobile.showtao;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.briviza.mobile.showtao.activity.GalleryActivity;
import com.briviza.mobile.showtao.activity.GoodsDetailActivity;
import com.briviza.mobile.showtao.activity.GoodsManageActivity;
import com.briviza.mobile.showtao.activity.NavListActivity;
import com.briviza.mobile.showtao.activity.PublishActivity;
import com.briviza.mobile.showtao.adapter.GoodsManageAdapter;
import com.briviza.mobile.showtao.model.CategoryData;
import com.briviza.mobile.showtao.model.GoodsContentData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing goods (with the photo picker and the category list) and managing the seller's goods.
 */
public class PublishJobsTest extends AppTestBase {

    /** Plays the device's media store: its images are the PNG files the test wrote. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates reads the same list the test
         * fills; it is cleared before each test.
         */
        static final List<String> sPaths = new ArrayList<>();

        /**
         * Uri, projection, selection and sort are ignored. Every query returns one DATA row per
         * path, in the order the paths were added.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : sPaths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports success so the provider can be created. The write operations below change
            // nothing and return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void writePhotos() throws Exception {
        MediaStoreProvider.sPaths.clear();
        // Widths 40, 41 and 42 px at height 30 px, so a published image's width shows which photo
        // it came from.
        for (int i = 0; i < 3; i++) {
            File file = new File(Ui.context().getCacheDir(), "photo" + i + ".png");
            ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            MediaStoreProvider.sPaths.add(file.getPath());
        }
        // Registers the provider under the media authority, so that MediaStore image queries reach
        // it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
    }

    @Test
    public void publishGoodsThenSeeItOnSale() throws Exception {
        login("13800000001");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        type(publish, R.id.id_publish_title_edittext, "Silk Scarf");
        type(publish, R.id.id_publish_desc_edittext, "Pure silk.");
        // The image view picks the head photo: photo 0.
        click(publish.findViewById(R.id.id_photo_imageView));
        pickPhoto(publish, 0);
        ViewGroup grid = (ViewGroup) publish.findViewById(R.id.id_photo_grid_view);
        // The grid's first cell adds detail photos; all three are picked in one gallery visit.
        click(grid.getChildAt(0));
        pickPhoto(publish, 0, 1, 2);
        // Reads the activity's private list by reflection and waits until all three detail uploads
        // are in it.
        Field uploaded = PublishActivity.class.getDeclaredField("mGoodsDetailImage");
        uploaded.setAccessible(true);
        waitUntil(() -> ((List<?>) uploaded.get(publish)).size() == 3);
        // The second detail photo is removed again: the first and the third are published.
        click(grid.getChildAt(1));
        assertEquals(3, grid.getChildCount());

        // The category screen loads three groups and is clicked by flat position. Position 0
        // expands group 0. With group 0's two children below it, position 3 is group 1's header,
        // and expanding it collapses group 0. Position 3 is then group 1's second child, which is
        // chosen.
        click(publish.findViewById(R.id.id_publish_category_view));
        Intent navIntent = Ui.nextStarted(publish);
        NavListActivity nav = Robolectric.buildActivity(NavListActivity.class, navIntent).setup().get();
        ExpandableListView list = (ExpandableListView) nav.findViewById(R.id.id_expand_listview);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 3);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 3, 0);
        assertTrue(list.isGroupExpanded(1) && !list.isGroupExpanded(0));
        list.performItemClick(null, 3, 0);
        // The category screen's result is passed back by hand, just as a gallery result is.
        shadowOf(publish).receiveResult(navIntent, shadowOf(nav).getResultCode(), shadowOf(nav).getResultIntent());
        assertEquals("Makeup", ((TextView) publish.findViewById(R.id.id_publish_category_view)).getText().toString());

        type(publish, R.id.id_publish_shop_price_editext, "88");
        type(publish, R.id.id_publish_market_price_editext, "150");
        type(publish, R.id.id_publish_stock_edittext, "5");
        click(publish.findViewById(R.id.id_publish_goods_button_view));
        // Publishing finishes the screen once the server accepts the goods.
        waitUntil(publish::isFinishing);

        // The new goods heads the seller's list, and its image is stored by the test server under
        // files/goods-.
        RecyclerView rows = manageRows(Robolectric.buildActivity(GoodsManageActivity.class).setup().get());
        GoodsManageAdapter adapter = (GoodsManageAdapter) rows.getAdapter();
        assertEquals("Silk Scarf", adapter.getItem(0).getTitle());
        assertTrue(adapter.getItem(0).getImg().startsWith(sServer.getBaseUrl() + "files/goods-"));
        int id = adapter.getItem(0).getId();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", id)).setup().get();
        waitText(detail, "￥150");
        // Detail image widths 40 and 42 show that photos 0 and 2 were published, and photo 1, the
        // removed one (41 px), was not.
        List<Integer> widths = new ArrayList<>();
        for (GoodsContentData image : api().obtainGoodsDetailData(Collections.singletonMap("id", "" + id))
                .toBlocking().first().getData().getContent()) {
            widths.add(image.getWidth());
        }
        assertEquals(Arrays.asList(40, 42), widths);
    }

    @Test
    public void publishRefusesEachMissingField() throws Exception {
        login("13800000001");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        View button = publish.findViewById(R.id.id_publish_goods_button_view);
        // Each click is refused with the toast for the first missing field, in this order: title,
        // description, head image, category, shop price, stock.
        refused(button, R.string.string_publish_validate_title_text);
        type(publish, R.id.id_publish_title_edittext, "Scarf");
        refused(button, R.string.string_publish_validate_desc_text);
        // a detail image stands in for the description
        click(((ViewGroup) publish.findViewById(R.id.id_photo_grid_view)).getChildAt(0));
        pickPhoto(publish, 0);
        refused(button, R.string.string_publish_validate_head_image_text);
        click(publish.findViewById(R.id.id_photo_imageView));
        pickPhoto(publish, 0);
        refused(button, R.string.string_publish_validate_category_text);
        click(publish.findViewById(R.id.id_publish_category_view));
        CategoryData category = new CategoryData();
        category.setId(12);
        category.setName("Tops");
        // The category result is built here as a CategoryData with id 12, without opening the
        // category screen.
        shadowOf(publish).receiveResult(Ui.nextStarted(publish), Activity.RESULT_OK,
                new Intent().putExtra("navList", category));
        refused(button, R.string.string_publish_validate_shop_price_text);
        type(publish, R.id.id_publish_shop_price_editext, "12");
        refused(button, R.string.string_publish_validate_stock_text);

        // a style row replaces price and stock; the server refuses it nameless, the dialog closes
        View price = publish.findViewById(R.id.id_publish_price_view);
        // Adding a style row hides the single price and stock view.
        click(publish.findViewById(R.id.id_publish_add_model_view));
        assertEquals(View.GONE, price.getVisibility());
        click(button);
        waitUntil(() -> "Please name each style".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal, the progress dialog shown for the request is closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView styles = (ListView) publish.findViewById(R.id.id_listview);
        // Deleting the only style row brings the price view back.
        click(styles.getChildAt(0).findViewById(R.id.id_product_delete_view));
        assertEquals(View.VISIBLE, price.getVisibility());

        // with the server down a photo's upload fails, and the upload dialog closes
        int port = Uri.parse(sServer.getBaseUrl()).getPort();
        sServer.stop();
        click(((ViewGroup) publish.findViewById(R.id.id_photo_grid_view)).getChildAt(1));
        // pickPhoto returns only once the upload dialog closes, so the failed upload closing it is
        // the check here.
        pickPhoto(publish, 1);
        sServer = ApiServer.start(port);
    }

    @Test
    public void galleryPicksUpToLimit() {
        // Limit 1 lets the gallery return at most one photo.
        Intent intent = new Intent(Ui.context(), GalleryActivity.class).putExtra("limit", 1);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.id_gridview);
        View done = gallery.findViewById(R.id.id_gallery_done_view);
        // The grid lists the three photos from the provider, and Done stays disabled until one is
        // chosen.
        assertEquals(3, grid.getCount());
        assertFalse(done.isEnabled());
        // Item 1 takes the only slot. Clicking item 2 then only shows the limit toast.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        assertEquals(gallery.getString(R.string.string_gallery_limit_text, 1), ShadowToast.getTextOfLatestToast());
        click(done);
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The result lists just path 1, the photo chosen first.
        assertEquals(MediaStoreProvider.sPaths.subList(1, 2),
                shadowOf(gallery).getResultIntent().getStringArrayListExtra("data"));

        // A fresh gallery left with back answers RESULT_CANCELED and returns no paths.
        gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        gallery.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
    }

    @Test
    public void manageTakesOffPutsOnAndDeletes() {
        login("13800000002");
        GoodsManageActivity manage = Robolectric.buildActivity(GoodsManageActivity.class).setup().get();
        RecyclerView rows = manageRows(manage);
        // This seller starts with four goods on sale.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Taking a goods off sale removes its row from the on-sale list.
        click(rowButton(rows, "Spicy Beef Jerky", R.id.id_goods_sale_view));
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);

        // The off-sale tab holds only that goods, and its button now reads as the put-on-sale
        // action.
        click(manage.findViewById(R.id.id_offsale_button));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        TextView onSale = rowButton(rows, "Spicy Beef Jerky", R.id.id_goods_sale_view);
        assertEquals(manage.getString(R.string.string_manage_onsale_text), onSale.getText().toString());
        // Putting it back on sale empties the off-sale tab, and the empty view shows.
        click(onSale);
        waitUntil(() -> manage.findViewById(R.id.viewEmpty).isShown());

        // The on-sale tab holds four again. Deleting one sends goods/delete and leaves three.
        click(manage.findViewById(R.id.id_onsale_button));
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        click(rowButton(rows, "Spicy Beef Jerky", R.id.id_goods_delete_view));
        waitForRequest("GET /goods/delete");
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void managePagesUntilAnEmptyPage() {
        Map<String, String> query = new HashMap<>();
        query.put("auth", login("13800000003").getAuth());
        Map<String, String> fields = new HashMap<>();
        fields.put("img", "goods/10.jpg");
        fields.put("cid", "21");
        fields.put("shop_price", "9");
        fields.put("stock", "3");
        // Eight goods are published through the API. With the goods this seller already has, that
        // makes 11, which fills one page of 10 and leaves one row for page 2.
        for (int i = 0; i < 8; i++) {
            fields.put("title", "Lip Balm " + i);
            assertTrue(api().publishGoods(fields, query).toBlocking().first().isOk());
        }
        RecyclerView rows = manageRows(Robolectric.buildActivity(GoodsManageActivity.class).setup().get());
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling to the last row loads page 2, which adds the eleventh row.
        scrollTo(rows, 9);
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        // Scrolling to the end again asks for page 3, which comes back empty.
        scrollTo(rows, 10);
        waitUntil(() -> pageRequested(3));
        // Scrolling away and back after the empty page asks for no page 4, and the row count stays
        // at 11.
        scrollTo(rows, 0);
        scrollTo(rows, 10);
        assertFalse(pageRequested(4));
        assertEquals(11, rows.getAdapter().getItemCount());
    }

    private static boolean pageRequested(int page) {
        // The log is locked while it is streamed, so no line can be added during the scan.
        synchronized (sLog) {
            // matches() needs the whole line, so page=1 does not match a line ending in page=10.
            return sLog.stream().anyMatch(line -> line.matches("GET /goods/onsale/list\\?.*page=" + page));
        }
    }

    private static void refused(View button, int resId) {
        click(button);
        // The expected text comes from the app's string resource, so it follows the current
        // locale.
        assertEquals(Ui.context().getString(resId), ShadowToast.getTextOfLatestToast());
    }

    /** Picks photos in the gallery the activity started, hands them back and waits for the first upload. */
    private static void pickPhoto(Activity activity, int... indexes) {
        Intent intent = Ui.nextStarted(activity);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        for (int index : indexes) {
            ((GridView) gallery.findViewById(R.id.id_gridview)).performItemClick(null, index, index);
        }
        // Done returns the chosen paths in the gallery's result intent, and the calling screen
        // then receives them.
        click(gallery.findViewById(R.id.id_gallery_done_view));
        shadowOf(activity).receiveResult(intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static RecyclerView manageRows(GoodsManageActivity manage) {
        // The list is treated as loaded once it is shown.
        RecyclerView rows = (RecyclerView) manage.findViewById(R.id.id_recyclerView);
        waitUntil(rows::isShown);
        return rows;
    }

    private static TextView rowButton(RecyclerView rows, String title, int id) {
        // Only rows attached to the RecyclerView are searched, so the wanted row must be on
        // screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.id_goods_name_textView)).getText().toString())) {
                return (TextView) row.findViewById(id);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void scrollTo(RecyclerView rows, int position) {
        rows.smoothScrollToPosition(position);
        // Two seconds of looper time let the smooth scroll finish and any page request it causes
        // begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
