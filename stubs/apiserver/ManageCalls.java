/* Stand-in for the app's shop server (the real one cannot be had): managing the caller's goods. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;

/**
 * Publishing, editing, putting on and off sale and deleting the goods of the caller's own shop.
 */
final class ManageCalls {

    /** Size given to images whose real size is unknown (not uploaded here). */
    private static final int DEFAULT_IMAGE_SIZE = 600;

    private final Store mStore;

    private ManageCalls(Store store) {
        mStore = store;
    }

    static void register(ApiServer server, Store store) {
        ManageCalls calls = new ManageCalls(store);
        server.route("POST", "goods/publish", calls::publishGoods);
        server.route("POST", "goods/update", calls::updateGoodsTask);
        server.route("GET", "goods/edit", calls::obtainEditGoodsTask);
        server.route("GET", "goods/onsale/list", calls::obtainOnSaleList);
        server.route("GET", "goods/offsale/list", calls::obtainOffSaleList);
        server.route("GET", "goods/onsale", calls::handleOnSaleTask);
        server.route("GET", "goods/offsale", calls::handleOffSaleTask);
        server.route("GET", "goods/delete", calls::deleteGoodsTask);
    }

    /** A goods of the caller's shop, or 404. */
    private Store.Goods ownGoods(Store.User user, String id) {
        Store.Goods g = mStore.goods.get(Call.number(id, "goods id"));
        if (g == null || g.shop != user.shop) {
            throw new ApiError(404, "Goods not found");
        }
        return g;
    }

    private static int wholeNumber(Object value, String msg) {
        try {
            int n = Integer.parseInt(String.valueOf(value).trim());
            if (n >= 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // falls through to the error
        }
        throw new ApiError(400, msg);
    }

    private static JSONArray jsonArray(String text, String msg) {
        if (text == null || text.trim().isEmpty()) {
            return new JSONArray();
        }
        try {
            JSONArray array = JSON.parseArray(text);
            return array == null ? new JSONArray() : array;
        } catch (RuntimeException e) {
            throw new ApiError(400, msg);
        }
    }

    /** Fills g from the publish/update fields; every check runs before anything is changed. */
    private void fill(Store.Goods g, Call call) {
        String title = call.field("title") == null ? "" : call.field("title").trim();
        if (title.isEmpty()) {
            throw new ApiError(400, "Please enter a title");
        }
        String img = call.field("img");
        if (img == null || img.isEmpty()) {
            throw new ApiError(400, "Please add a cover picture");
        }
        Store.Category category = mStore.categories.get(Call.number(call.field("cid"), "category"));
        if (category == null) {
            throw new ApiError(404, "Category not found");
        }
        JSONArray images = new JSONArray();
        for (Object o : jsonArray(call.field("detail_img"), "Bad detail pictures")) {
            String url = o instanceof JSONObject ? ((JSONObject) o).getString("url") : null;
            if (url == null || url.isEmpty()) {
                throw new ApiError(400, "Bad detail pictures");
            }
            int[] size = mStore.imageSize(url);
            images.add(Store.obj("url", url,
                    "width", size == null ? DEFAULT_IMAGE_SIZE : size[0],
                    "height", size == null ? DEFAULT_IMAGE_SIZE : size[1]));
        }
        List<Store.Product> products = new ArrayList<>();
        for (Object o : jsonArray(call.field("product_text"), "Bad styles")) {
            if (!(o instanceof JSONObject)) {
                throw new ApiError(400, "Bad styles");
            }
            JSONObject json = (JSONObject) o;
            String attr = json.getString("attr") == null ? "" : json.getString("attr").trim();
            if (attr.isEmpty()) {
                throw new ApiError(400, "Please name each style");
            }
            Store.Product product = new Store.Product();
            product.attr = attr;
            product.price = wholeNumber(json.get("price"), "Please enter a whole-number price");
            product.stock = wholeNumber(json.get("stock"), "Please enter the stock");
            products.add(product);
        }
        int price;
        int stock = 0;
        if (products.isEmpty()) {
            price = wholeNumber(call.field("shop_price"), "Please enter a whole-number price");
            stock = wholeNumber(call.field("stock"), "Please enter the stock");
        } else {
            price = Integer.MAX_VALUE;
            for (Store.Product product : products) {
                price = Math.min(price, product.price);
            }
        }
        int marketPrice = price;
        String market = call.field("market_price");
        if (market != null && !market.trim().isEmpty()) {
            marketPrice = wholeNumber(market, "Please enter a whole-number price");
        }

        for (Store.Product product : products) {
            product.id = mStore.nextProductId++;
        }
        int[] cover = mStore.imageSize(img);
        g.title = title;
        g.img = img;
        g.coverW = cover == null ? DEFAULT_IMAGE_SIZE : cover[0];
        g.coverH = cover == null ? DEFAULT_IMAGE_SIZE : cover[1];
        g.category = category;
        g.brief = call.field("brief") == null ? "" : call.field("brief").trim();
        g.images = images;
        g.products = products;
        g.styleName = products.isEmpty() ? "" : (g.styleName.isEmpty() ? "Style" : g.styleName);
        g.shopPrice = price;
        g.marketPrice = marketPrice;
        g.ownStock = stock;
    }

    JSONObject publishGoods(Call call) {
        Store.User user = call.user();
        Store.Goods g = new Store.Goods();
        fill(g, call);
        g.id = mStore.nextGoodsId++;
        g.shop = user.shop;
        mStore.goods.put(g.id, g);
        return ApiServer.ok(null);
    }

    JSONObject updateGoodsTask(Call call) {
        Store.User user = call.user();
        Store.Goods g = ownGoods(user, call.field("good_id"));
        fill(g, call);
        return ApiServer.ok(null);
    }

    JSONObject obtainEditGoodsTask(Call call) {
        Store.User user = call.user();
        return ApiServer.ok(mStore.goodsDetail(ownGoods(user, call.param("goods_id")), user));
    }

    JSONObject obtainOnSaleList(Call call) {
        Store.User user = call.user();
        return ApiServer.ok(mStore.goodsList(Store.page(mStore.shopGoods(user.shop, true), call.page())));
    }

    JSONObject obtainOffSaleList(Call call) {
        Store.User user = call.user();
        return ApiServer.ok(mStore.goodsList(Store.page(mStore.shopGoods(user.shop, false), call.page())));
    }

    JSONObject handleOnSaleTask(Call call) {
        ownGoods(call.user(), call.param("id")).onSale = true;
        return ApiServer.ok(null);
    }

    JSONObject handleOffSaleTask(Call call) {
        ownGoods(call.user(), call.param("id")).onSale = false;
        return ApiServer.ok(null);
    }

    JSONObject deleteGoodsTask(Call call) {
        Store.Goods g = ownGoods(call.user(), call.param("id"));
        mStore.goods.remove(g.id);
        for (Store.User user : mStore.users.values()) {
            user.collects.remove(g.id);
        }
        return ApiServer.ok(null);
    }
}
