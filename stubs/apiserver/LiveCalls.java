/* Stand-in for the app's shop server (the real one cannot be had): live shows and flowers. */
package apiserver;

import com.netease.nimlib.sdk.ChatRoomServerApi;

import com.alibaba.fastjson.JSONObject;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;

/**
 * A shop's live shows (prepare, start, finish, cover, goods shown), watching a shop's show, and
 * the viewers' flowers.
 */
final class LiveCalls {

    /** Most flowers a viewer can hold, as the flower window shows them. */
    private static final int MAX_FLOWERS = 5;

    private final Store mStore;

    private LiveCalls(Store store) {
        mStore = store;
    }

    static void register(ApiServer server, Store store) {
        LiveCalls calls = new LiveCalls(store);
        server.route("GET", "live/prepare", calls::obtainPrepareData);
        server.route("POST", "live/start", calls::obtainStartLiveData);
        server.route("GET", "live/finish", calls::obtainFinishLiveData);
        server.route("GET", "live/goods", calls::obtainLiveGoods);
        server.route("GET", "live/screenshot", calls::handleScreenShot);
        server.route("GET", "live/shop", calls::obtainShopLiveData);
        server.route("GET", "flower/count", calls::obtainFlowerCount);
        server.route("GET", "flower/add", calls::addFlowerCount);
        server.route("GET", "flower/send", calls::sendFlowerToUser);
    }

    /** The caller's show being prepared or on air; a new one is prepared when there is none. */
    private Store.Show currentShow(Store.Shop shop) {
        if (shop.show == null) {
            shop.show = mStore.newShow(mStore.nextShowId, shop);
            shop.show.state = Store.PENDING;
        }
        return shop.show;
    }

    private Store.Shop shop(String id) {
        Store.Shop shop = mStore.shops.get(Call.number(id, "shop id"));
        if (shop == null) {
            throw new ApiError(404, "Shop not found");
        }
        return shop;
    }

    private static JSONObject withFlowers(Store.User user) {
        JSONObject answer = ApiServer.ok(null);
        answer.put("flowerCount", user.flowers);
        return answer;
    }

    JSONObject obtainPrepareData(Call call) {
        Store.User user = call.user();
        Store.Show show = currentShow(user.shop);
        return ApiServer.ok(mStore.liveVideo(user.shop, show, user));
    }

    /** Puts the prepared show on air with the text as its announcement. */
    JSONObject obtainStartLiveData(Call call) {
        Store.User user = call.user();
        Store.Shop shop = user.shop;
        Store.Show show = currentShow(shop);
        String text = call.field("text") == null ? "" : call.field("text").trim();
        if (!text.isEmpty()) {
            show.announcement = text;
            shop.announcement = text;
        }
        if (show.state == Store.PENDING) {
            show.state = Store.LIVE;
            show.views = 0;
            show.fans = 0;
            show.flowers = 0;
            show.orders = 0;
        }
        return ApiServer.ok(mStore.liveVideo(shop, show, user));
    }

    /** Ends the caller's show and tells what it brought. */
    JSONObject obtainFinishLiveData(Call call) {
        Store.User user = call.user();
        Store.Show show = mStore.shows.get(Call.number(call.param("live_id"), "live id"));
        if (show == null || show.shop != user.shop) {
            throw new ApiError(404, "Live show not found");
        }
        String audience = call.param("audience_count");
        show.audience = audience == null || audience.isEmpty() ? 0 : Call.number(audience, "audience count");
        if (show.state != Store.ENDED) {
            show.state = Store.ENDED;
            show.shop.show = null;
            show.shop.lastShow = show;
        }
        return ApiServer.ok(Store.obj("audience_count", show.audience,
                "fans_count", show.fans,
                "flower_count", show.flowers,
                "order_count", show.orders));
    }

    JSONObject obtainLiveGoods(Call call) {
        Store.User user = call.user();
        return ApiServer.ok(mStore.goodsList(mStore.shopGoods(user.shop, true)));
    }

    /** The uploaded screenshot becomes the cover of the caller's current show. */
    JSONObject handleScreenShot(Call call) {
        Store.User user = call.user();
        String img = call.param("img");
        if (img == null || img.isEmpty()) {
            throw new ApiError(400, "Missing picture");
        }
        Store.Show show = user.shop.show;
        if (show == null) {
            throw new ApiError(404, "Live show not found");
        }
        show.cover = img;
        int[] size = mStore.imageSize(img);
        if (size != null) {
            show.coverW = size[0];
            show.coverH = size[1];
        }
        return ApiServer.ok(null);
    }

    /**
     * A shop's show for a viewer: the show on air, else the last one (shop_info.is_live false, so
     * the app goes to its finish screen), else an empty show.
     */
    JSONObject obtainShopLiveData(Call call) {
        Store.Shop shop = shop(call.param("shop_id"));
        Store.User viewer = call.viewer();
        Store.Show show = shop.isLive() ? shop.show : shop.lastShow;
        if (shop.isLive()) {
            show.views++;
        }
        return ApiServer.ok(Store.obj("video", mStore.liveVideo(shop, show, viewer),
                "shop_info", mStore.shopData(shop, viewer),
                "share", mStore.liveShare(shop, show)));
    }

    JSONObject obtainFlowerCount(Call call) {
        return withFlowers(call.user());
    }

    JSONObject addFlowerCount(Call call) {
        Store.User user = call.user();
        user.flowers = Math.min(MAX_FLOWERS, user.flowers + 1);
        return withFlowers(user);
    }

    JSONObject sendFlowerToUser(Call call) {
        Store.User user = call.user();
        Store.Shop shop = shop(call.param("shop_id"));
        if (user.flowers < 1) {
            throw new ApiError(400, "No flowers left");
        }
        user.flowers--;
        shop.flowers++;
        if (shop.isLive()) {
            shop.show.flowers++;
            // The room hears of it through the chat service, as the host's screen shows it.
            JSONObject flower = new JSONObject();
            flower.put("type", "FLOWER");
            flower.put("user", user.name);
            try {
                ChatRoomServerApi.sendCustomMessage(shop.show.roomId, user.accid(), flower.toString());
            } catch (LinkageError noChatService) {
                // Run on its own, outside the app's process: no chat room to tell.
            }
        }
        return withFlowers(user);
    }
}
