/* Stand-in for the app's shop server (the real one cannot be had): home feed, catalogue, shops. */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;

/**
 * The public side of the shop: banners and home feeds, regions, categories, goods lists, search,
 * goods detail, collecting goods, and shops with following and reminders.
 */
final class GoodsCalls {

    private final Store mStore;

    private GoodsCalls(Store store) {
        mStore = store;
    }

    static void register(ApiServer server, Store store) {
        GoodsCalls calls = new GoodsCalls(store);
        server.route("GET", "system", calls::obtainSystemData);
        server.route("GET", "index", calls::obtainIndexData);
        server.route("GET", "index/all", calls::obtainAllData);
        server.route("GET", "region", calls::obtainPositionList);
        server.route("GET", "category", calls::obtainCategoryData);
        server.route("GET", "category/children", calls::obtainCategoryGoodsList);
        server.route("GET", "category/nav", calls::obtainNavListData);
        server.route("GET", "goods/list", calls::obtainGoodsListData);
        server.route("POST", "goods/search", calls::obtainSearchGoodsList);
        server.route("GET", "goods/detail", calls::obtainGoodsDetailData);
        server.route("GET", "goods/collect", calls::collectGoodsData);
        server.route("GET", "goods/collect/list", calls::collectGoodsList);
        server.route("GET", "shop/follow", calls::followShopData);
        server.route("GET", "shop/follow/list", calls::obtainFollowListData);
        server.route("GET", "shop/detail", calls::obtainShopListData);
        server.route("GET", "shop/brief", calls::obtainBriefData);
        server.route("GET", "shop/remind", calls::shopRemind);
    }

    // ----------------------------------------------------------------------------------------
    // Lookups

    Store.Goods goods(String id) {
        Store.Goods g = mStore.goods.get(Call.number(id, "goods id"));
        if (g == null) {
            throw new ApiError(404, "Goods not found");
        }
        return g;
    }

    Store.Shop shop(String id) {
        Store.Shop shop = mStore.shops.get(Call.number(id, "shop id"));
        if (shop == null) {
            throw new ApiError(404, "Shop not found");
        }
        return shop;
    }

    private Store.Category category(String id, String name) {
        Store.Category category = mStore.categories.get(Call.number(id, name));
        if (category == null) {
            throw new ApiError(404, "Category not found");
        }
        return category;
    }

    private void checkBannerType(String type) {
        for (Object o : mStore.banner) {
            if (((JSONObject) o).getString("type").equals(type)) {
                return;
            }
        }
        throw new ApiError(400, "Unknown list type");
    }

    /** The sort of a goods list; "newsale" when absent. */
    private static Comparator<Store.Goods> sort(String order) {
        if (order == null || order.isEmpty() || "newsale".equals(order)) {
            return Store.NEWEST;
        } else if ("hotsale".equals(order)) {
            return Comparator.comparingInt((Store.Goods g) -> -g.monthSold).thenComparing(Store.NEWEST);
        } else if ("lowprice".equals(order)) {
            return Comparator.comparingInt((Store.Goods g) -> g.shopPrice).thenComparing(Store.NEWEST);
        } else if ("highprice".equals(order)) {
            return Comparator.comparingInt((Store.Goods g) -> -g.shopPrice).thenComparing(Store.NEWEST);
        }
        throw new ApiError(400, "Unknown sort order");
    }

    private static boolean inCategory(Store.Goods g, Store.Category category) {
        return g.category == category || (g.category != null && g.category.parent == category);
    }

    /** All goods on sale, newest first. */
    private List<Store.Goods> onSale() {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : mStore.goods.values()) {
            if (g.onSale) {
                list.add(g);
            }
        }
        list.sort(Store.NEWEST);
        return list;
    }

    /** Shops on air first, then the others by id. */
    private List<Store.Shop> shopsLiveFirst() {
        List<Store.Shop> list = new ArrayList<>(mStore.shops.values());
        list.sort(Comparator.comparingInt((Store.Shop s) -> s.isLive() ? 0 : 1).thenComparingInt(s -> s.id));
        return list;
    }

    // ----------------------------------------------------------------------------------------
    // Home

    JSONObject obtainSystemData(Call call) {
        return ApiServer.ok(Store.obj("banner", mStore.banner));
    }

    private JSONObject indexGoods(Store.Goods g) {
        return Store.obj("title", g.title,
                "price", String.valueOf(g.shopPrice),
                "market_price", String.valueOf(g.marketPrice),
                "cover_w", g.coverW,
                "cover_h", g.coverH,
                "cover", g.img,
                "sub_title", g.brief,
                "jump", Store.obj("type", "goods", "value", String.valueOf(g.id)));
    }

    /** The home feed: shops that are on air or have goods, then all goods on sale. */
    JSONObject obtainIndexData(Call call) {
        checkBannerType(call.param("type"));
        int page = call.page();
        List<JSONObject> items = new ArrayList<>();
        for (Store.Shop shop : shopsLiveFirst()) {
            List<Store.Goods> shopGoods = mStore.shopGoods(shop, true);
            if (shopGoods.isEmpty() && !shop.isLive()) {
                continue;
            }
            JSONArray goodsData = new JSONArray();
            for (Store.Goods g : shopGoods.subList(0, Math.min(3, shopGoods.size()))) {
                goodsData.add(indexGoods(g));
            }
            String cover = shop.isLive() && shop.show.cover != null ? shop.show.cover
                    : shopGoods.isEmpty() ? shop.logo : shopGoods.get(0).img;
            JSONObject data = Store.obj("name", shop.name,
                    "goods_count", String.valueOf(shopGoods.size()),
                    "goods_data", goodsData,
                    "user_count", String.valueOf(shop.isLive() ? shop.show.views : 0),
                    "logo", shop.logo,
                    "cover", cover);
            items.add(Store.obj("type", "shop", "data", data));
        }
        for (Store.Goods g : onSale()) {
            items.add(Store.obj("type", "goods", "data", indexGoods(g)));
        }
        return ApiServer.ok(Store.array(Store.page(items, page)));
    }

    /** The other banner's list: the shows on air, then all goods on sale. */
    JSONObject obtainAllData(Call call) {
        checkBannerType(call.param("type"));
        int page = call.page();
        List<JSONObject> items = new ArrayList<>();
        for (Store.Shop shop : shopsLiveFirst()) {
            if (!shop.isLive()) {
                continue;
            }
            Store.Show show = shop.show;
            items.add(Store.obj("live_type", true,
                    "shop_id", shop.id,
                    "name", shop.name,
                    "logo", shop.logo,
                    "desc", show.announcement.isEmpty() ? shop.desc : show.announcement,
                    "user_count", String.valueOf(show.views),
                    "cover", show.cover == null ? shop.logo : show.cover,
                    "cover_w", show.coverW,
                    "cover_h", show.coverH));
        }
        for (Store.Goods g : onSale()) {
            JSONObject item = mStore.goodsData(g);
            item.put("shop_id", g.shop.id);
            items.add(item);
        }
        return ApiServer.ok(Store.array(Store.page(items, page)));
    }

    // ----------------------------------------------------------------------------------------
    // Regions and categories

    private static JSONObject position(Store.Region region) {
        JSONArray list = new JSONArray();
        for (Store.Region child : region.children) {
            list.add(position(child));
        }
        return Store.obj("region_id", region.id,
                "region_name", region.name,
                "list", list);
    }

    JSONObject obtainPositionList(Call call) {
        JSONArray list = new JSONArray();
        for (Store.Region province : mStore.provinces) {
            list.add(position(province));
        }
        return ApiServer.ok(list);
    }

    private static JSONObject categoryData(Store.Category category) {
        return Store.obj("id", category.id, "name", category.name);
    }

    JSONObject obtainCategoryData(Call call) {
        JSONArray list = new JSONArray();
        for (Store.Category category : mStore.topCategories) {
            list.add(categoryData(category));
        }
        return ApiServer.ok(list);
    }

    JSONObject obtainCategoryGoodsList(Call call) {
        Store.Category parent = category(call.param("pid"), "pid");
        JSONArray list = new JSONArray();
        for (Store.Category child : parent.children) {
            list.add(categoryData(child));
        }
        return ApiServer.ok(list);
    }

    JSONObject obtainNavListData(Call call) {
        JSONArray list = new JSONArray();
        for (Store.Category category : mStore.topCategories) {
            JSONArray children = new JSONArray();
            for (Store.Category child : category.children) {
                children.add(categoryData(child));
            }
            JSONObject item = categoryData(category);
            item.put("list", children);
            list.add(item);
        }
        return ApiServer.ok(list);
    }

    // ----------------------------------------------------------------------------------------
    // Goods

    JSONObject obtainGoodsListData(Call call) {
        Store.Category category = category(call.param("nav_id"), "nav_id");
        String order = call.param("order") == null || call.param("order").isEmpty() ? "newsale" : call.param("order");
        Comparator<Store.Goods> sort = sort(order);
        int page = call.page();
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : mStore.goods.values()) {
            if (g.onSale && inCategory(g, category)) {
                list.add(g);
            }
        }
        list.sort(sort);
        return ApiServer.ok(Store.obj("order", order,
                "goods_count", list.size(),
                "category", category.name,
                "list", mStore.goodsList(Store.page(list, page))));
    }

    JSONObject obtainSearchGoodsList(Call call) {
        String name = call.field("name") == null ? "" : call.field("name").trim().toLowerCase(Locale.ROOT);
        if (name.isEmpty()) {
            throw new ApiError(400, "Please enter a goods name");
        }
        int page = call.page();
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : onSale()) {
            if (g.title.toLowerCase(Locale.ROOT).contains(name)) {
                list.add(g);
            }
        }
        return ApiServer.ok(mStore.goodsList(Store.page(list, page)));
    }

    JSONObject obtainGoodsDetailData(Call call) {
        Store.Goods g = goods(call.param("id"));
        return ApiServer.ok(mStore.goodsDetail(g, call.viewer()));
    }

    JSONObject collectGoodsData(Call call) {
        Store.User user = call.user();
        Store.Goods g = goods(call.param("id"));
        if (user.collects.remove(g.id)) {
            return ApiServer.ok("Collection cancelled");
        }
        user.collects.add(g.id);
        return ApiServer.ok("Collected");
    }

    /** The caller's collected goods, last collected first. */
    JSONObject collectGoodsList(Call call) {
        Store.User user = call.user();
        int page = call.page();
        List<Store.Goods> list = new ArrayList<>();
        for (Integer id : user.collects) {
            Store.Goods g = mStore.goods.get(id);
            if (g != null) {
                list.add(0, g);
            }
        }
        return ApiServer.ok(mStore.goodsList(Store.page(list, page)));
    }

    // ----------------------------------------------------------------------------------------
    // Shops

    JSONObject followShopData(Call call) {
        Store.User user = call.user();
        Store.Shop shop = shop(call.param("shop_id"));
        boolean follow = !user.following.contains(shop.id);
        if (follow) {
            user.following.add(shop.id);
            shop.followers.add(user.id);
        } else {
            user.following.remove(shop.id);
            shop.followers.remove(user.id);
        }
        if (shop.isLive()) {
            shop.show.fans = Math.max(0, shop.show.fans + (follow ? 1 : -1));
        }
        return ApiServer.ok(follow ? "Followed" : "Unfollowed");
    }

    /** The shops the caller follows, last followed first. */
    JSONObject obtainFollowListData(Call call) {
        Store.User user = call.user();
        int page = call.page();
        List<JSONObject> list = new ArrayList<>();
        for (Integer id : user.following) {
            Store.Shop shop = mStore.shops.get(id);
            list.add(0, Store.obj("shop_id", shop.id,
                    "name", shop.name,
                    "logo", shop.logo,
                    "desc", shop.desc));
        }
        return ApiServer.ok(Store.array(Store.page(list, page)));
    }

    /** A shop's goods on sale, all (nav_id 0) or of one category, sorted and paged. */
    JSONObject obtainShopListData(Call call) {
        Store.Shop shop = shop(call.param("shop_id"));
        Comparator<Store.Goods> sort = sort(call.param("order"));
        Store.Category category = null;
        String navId = call.param("nav_id");
        if (navId != null && !navId.isEmpty() && Call.number(navId, "nav_id") != 0) {
            category = category(navId, "nav_id");
        }
        int page = call.page();
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : mStore.shopGoods(shop, true)) {
            if (category == null || inCategory(g, category)) {
                list.add(g);
            }
        }
        list.sort(sort);
        return ApiServer.ok(Store.obj("shop_info", mStore.shopData(shop, call.viewer()),
                "list", mStore.goodsList(Store.page(list, page))));
    }

    JSONObject obtainBriefData(Call call) {
        Store.Shop shop = shop(call.param("shop_id"));
        return ApiServer.ok(mStore.shopData(shop, call.viewer()));
    }

    JSONObject shopRemind(Call call) {
        Store.User user = call.user();
        Store.Shop shop = shop(call.param("shop_id"));
        user.reminders.add(shop.id);
        return ApiServer.ok(null);
    }
}
