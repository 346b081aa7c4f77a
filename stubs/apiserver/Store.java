/* Stand-in for the app's shop server (the real one cannot be had): its in-memory state. */
package apiserver;

import com.netease.nimlib.sdk.ChatRoomServerApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The shop server's state: regions, categories, users, shops, goods, addresses, orders, live shows,
 * phone codes and uploaded files, loaded from seed.json, plus the JSON views the calls answer with.
 */
final class Store {

    static final int PAGE_SIZE = 10;

    static final int WAIT_PAY = 1;
    static final int SHIPPED = 2;
    static final int RECEIVED = 3;

    static final int PENDING = 0;
    static final int LIVE = 1;
    static final int ENDED = 2;

    /** Newest first; ids grow with time. */
    static final Comparator<Goods> NEWEST = (a, b) -> b.id - a.id;

    final String baseUrl;
    final SecureRandom random = new SecureRandom();

    final JSONObject links;
    final JSONObject merchant;
    final JSONArray banner;

    final List<Region> provinces = new ArrayList<>();
    final Map<Integer, Region> regions = new HashMap<>();
    final List<Category> topCategories = new ArrayList<>();
    final Map<Integer, Category> categories = new HashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Show> shows = new LinkedHashMap<>();

    /** Phone codes by phone + "/" + type. */
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by name. */
    final Map<String, byte[]> files = new HashMap<>();

    int nextUserId = 1;
    int nextShopId = 1;
    int nextGoodsId = 1;
    int nextProductId = 1;
    int nextAddressId = 1;
    int nextOrderId = 1;
    int nextShowId = 1;
    int nextFileId = 1;

    static final class Region {
        int id;
        String name;
        Region parent;
        final List<Region> children = new ArrayList<>();
    }

    static final class Category {
        int id;
        String name;
        Category parent;
        final List<Category> children = new ArrayList<>();
    }

    static final class User {
        int id;
        String phone = "";
        String name;
        String face;
        String auth;
        String imToken;
        /** "qq:<open_id>", "weixin:<open_id>" or "weibo:<user_id>" for users of a social login. */
        String platformKey;
        Shop shop;
        int flowers;
        /** Followed shop ids, oldest first. */
        final LinkedHashSet<Integer> following = new LinkedHashSet<>();
        /** Collected goods ids, oldest first. */
        final LinkedHashSet<Integer> collects = new LinkedHashSet<>();
        final Set<Integer> reminders = new HashSet<>();
        final List<Address> addresses = new ArrayList<>();
        Address defaultAddress;

        /** The user's chat account. */
        String accid() {
            return "u" + id;
        }
    }

    static final class Shop {
        int id;
        User owner;
        String name;
        String logo;
        String desc = "";
        String category = "";
        String rank = "";
        float stars;
        String announcement = "";
        JSONArray tags = new JSONArray();
        JSONArray comments = new JSONArray();
        final Set<Integer> followers = new HashSet<>();
        int flowers;
        /** The show being prepared or on air, or null. */
        Show show;
        /** The last show that ended, or null. */
        Show lastShow;

        boolean isLive() {
            return show != null && show.state == LIVE;
        }
    }

    static final class Goods {
        int id;
        Shop shop;
        Category category;
        String title;
        String img;
        int coverW;
        int coverH;
        int shopPrice;
        int marketPrice;
        String brief = "";
        String styleName = "";
        int monthSold;
        /** Stock of a goods without products; with products the stock is their sum. */
        int ownStock;
        boolean onSale = true;
        List<Product> products = new ArrayList<>();
        JSONArray images = new JSONArray();
        JSONArray videos = new JSONArray();

        int stock() {
            if (products.isEmpty()) {
                return ownStock;
            }
            int sum = 0;
            for (Product product : products) {
                sum += product.stock;
            }
            return sum;
        }

        Product product(int productId) {
            for (Product product : products) {
                if (product.id == productId) {
                    return product;
                }
            }
            return null;
        }
    }

    static final class Product {
        int id;
        String attr;
        int price;
        int stock;
    }

    static final class Address {
        int id;
        Region province;
        Region city;
        Region district;
        String address;
        String person;
        String phone;
        String zipcode = "";

        String region() {
            return province.name + " " + city.name + " " + district.name;
        }

        String text() {
            return region() + " " + address;
        }
    }

    static final class Order {
        int id;
        String sn;
        User buyer;
        Shop shop;
        String title;
        String img;
        String attr;
        int price;
        int num;
        int total;
        String remark = "";
        String payType;
        int status;
        long addTime;
        String person;
        String phone;
        String fullText;
        JSONObject express;
    }

    static final class Show {
        int id;
        Shop shop;
        String roomId;
        String stream;
        String announcement = "";
        String cover;
        int coverW = 720;
        int coverH = 1280;
        int state;
        int views;
        int fans;
        int flowers;
        int orders;
        int audience;
    }

    Store(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        JSONObject seed;
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in == null) {
                throw new IOException("/apiserver/seed.json is not on the classpath");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            seed = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        }
        links = seed.getJSONObject("links");
        merchant = seed.getJSONObject("merchant");
        banner = seed.getJSONArray("banner");
        for (Object o : seed.getJSONArray("regions")) {
            provinces.add(loadRegion((JSONObject) o, null));
        }
        for (Object o : seed.getJSONArray("categories")) {
            topCategories.add(loadCategory((JSONObject) o, null));
        }
        loadUsersAndShops(seed);
        loadGoods(seed.getJSONArray("goods"));
        loadLive(seed.getJSONArray("live"));
        loadOrders(seed.getJSONArray("orders"));
    }

    private Region loadRegion(JSONObject json, Region parent) {
        Region region = new Region();
        region.id = json.getIntValue("id");
        region.name = json.getString("name");
        region.parent = parent;
        regions.put(region.id, region);
        JSONArray list = json.getJSONArray("list");
        if (list != null) {
            for (Object o : list) {
                region.children.add(loadRegion((JSONObject) o, region));
            }
        }
        return region;
    }

    private Category loadCategory(JSONObject json, Category parent) {
        Category category = new Category();
        category.id = json.getIntValue("id");
        category.name = json.getString("name");
        category.parent = parent;
        categories.put(category.id, category);
        JSONArray list = json.getJSONArray("list");
        if (list != null) {
            for (Object o : list) {
                category.children.add(loadCategory((JSONObject) o, category));
            }
        }
        return category;
    }

    private void loadUsersAndShops(JSONObject seed) {
        JSONArray userList = seed.getJSONArray("users");
        for (Object o : userList) {
            JSONObject json = (JSONObject) o;
            User user = newUser(json.getIntValue("id"));
            user.phone = json.getString("phone");
            user.name = json.getString("name");
            user.face = image(json.getString("user_face"));
            updateChatUser(user);
        }
        for (Object o : seed.getJSONArray("shops")) {
            JSONObject json = (JSONObject) o;
            User owner = users.get(json.getIntValue("owner"));
            Shop shop = newShop(json.getIntValue("id"), owner);
            shop.name = json.getString("name");
            shop.logo = image(json.getString("logo"));
            shop.desc = json.getString("desc");
            shop.category = json.getString("category");
            shop.rank = json.getString("rank");
            shop.stars = json.getFloatValue("stars");
            shop.announcement = json.getString("announcement");
            shop.tags = json.getJSONArray("tags");
            shop.comments = json.getJSONArray("comments");
        }
        // Follows, collects and addresses come after all shops exist.
        for (Object o : userList) {
            JSONObject json = (JSONObject) o;
            User user = users.get(json.getIntValue("id"));
            JSONArray follows = json.getJSONArray("follows");
            if (follows != null) {
                for (Object shopId : follows) {
                    user.following.add((Integer) shopId);
                    shops.get(shopId).followers.add(user.id);
                }
            }
            JSONArray collects = json.getJSONArray("collects");
            if (collects != null) {
                for (Object goodsId : collects) {
                    user.collects.add((Integer) goodsId);
                }
            }
            JSONArray addresses = json.getJSONArray("addresses");
            if (addresses != null) {
                for (Object a : addresses) {
                    JSONObject aj = (JSONObject) a;
                    Address address = new Address();
                    address.id = aj.getIntValue("id");
                    nextAddressId = Math.max(nextAddressId, address.id + 1);
                    address.province = regions.get(aj.getIntValue("province"));
                    address.city = regions.get(aj.getIntValue("city"));
                    address.district = regions.get(aj.getIntValue("district"));
                    address.address = aj.getString("address");
                    address.person = aj.getString("contact_person");
                    address.phone = aj.getString("contact_phone");
                    address.zipcode = aj.getString("zipcode");
                    user.addresses.add(address);
                    if (user.defaultAddress == null) {
                        user.defaultAddress = address;
                    }
                }
            }
        }
    }

    private void loadGoods(JSONArray list) {
        for (Object o : list) {
            JSONObject json = (JSONObject) o;
            Goods g = new Goods();
            g.id = json.getIntValue("id");
            nextGoodsId = Math.max(nextGoodsId, g.id + 1);
            g.shop = shops.get(json.getIntValue("shop"));
            g.category = categories.get(json.getIntValue("cid"));
            g.title = json.getString("title");
            g.img = image(json.getString("img"));
            g.coverW = json.getIntValue("cover_w");
            g.coverH = json.getIntValue("cover_h");
            g.shopPrice = json.getIntValue("shop_price");
            g.marketPrice = json.getIntValue("market_price");
            g.brief = json.getString("brief");
            g.monthSold = json.getIntValue("month_sold_count");
            g.ownStock = json.getIntValue("stock");
            g.onSale = !Boolean.FALSE.equals(json.getBoolean("on_sale"));
            if (json.containsKey("style_name")) {
                g.styleName = json.getString("style_name");
            }
            JSONArray products = json.getJSONArray("products");
            if (products != null) {
                for (Object p : products) {
                    JSONObject pj = (JSONObject) p;
                    Product product = new Product();
                    product.id = pj.getIntValue("product_id");
                    nextProductId = Math.max(nextProductId, product.id + 1);
                    product.attr = pj.getString("attr_name");
                    product.price = pj.getIntValue("price");
                    product.stock = pj.getIntValue("stock");
                    g.products.add(product);
                }
            }
            for (Object image : json.getJSONArray("images")) {
                JSONObject ij = (JSONObject) image;
                g.images.add(obj("url", image(ij.getString("url")),
                        "width", ij.getIntValue("width"),
                        "height", ij.getIntValue("height")));
            }
            if (json.containsKey("videos")) {
                g.videos = json.getJSONArray("videos");
            }
            goods.put(g.id, g);
        }
    }

    private void loadLive(JSONArray list) {
        for (Object o : list) {
            JSONObject json = (JSONObject) o;
            Show show = newShow(json.getIntValue("id"), shops.get(json.getIntValue("shop")));
            show.announcement = json.getString("announcement");
            show.cover = image(json.getString("cover"));
            show.coverW = json.getIntValue("cover_w");
            show.coverH = json.getIntValue("cover_h");
            show.views = json.getIntValue("views");
            show.state = LIVE;
            show.shop.show = show;
        }
    }

    private void loadOrders(JSONArray list) {
        long now = System.currentTimeMillis();
        for (Object o : list) {
            JSONObject json = (JSONObject) o;
            User buyer = users.get(json.getIntValue("buyer"));
            Goods g = goods.get(json.getIntValue("goods"));
            Address address = null;
            for (Address a : buyer.addresses) {
                if (a.id == json.getIntValue("address")) {
                    address = a;
                }
            }
            Order order = newOrder(json.getIntValue("id"), buyer, g, g.product(json.getIntValue("product")),
                    json.getIntValue("num"), address, json.getString("pay_type"),
                    now - json.getLongValue("hours_ago") * 3600000L);
            order.remark = json.getString("remark");
            if ("shipped".equals(json.getString("status"))) {
                order.status = SHIPPED;
                JSONObject ej = json.getJSONObject("express");
                JSONArray steps = new JSONArray();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (Object s : ej.getJSONArray("list")) {
                    JSONObject sj = (JSONObject) s;
                    steps.add(obj("context", sj.getString("context"),
                            "time", format.format(new Date(now - sj.getLongValue("hours_ago") * 3600000L))));
                }
                order.express = obj("name", ej.getString("name"),
                        "nu", ej.getString("nu"),
                        "status", ej.getString("status"),
                        "img", image(ej.getString("img")),
                        "list", steps);
            }
        }
    }

    // ----------------------------------------------------------------------------------------
    // Creation

    User newUser(int id) {
        User user = new User();
        user.id = id;
        user.auth = randomHex(16);
        user.imToken = randomHex(16);
        users.put(id, user);
        nextUserId = Math.max(nextUserId, id + 1);
        return user;
    }

    /** Gives the user's chat account the user's name and avatar, as the chat server keeps them. */
    void updateChatUser(User user) {
        ChatRoomServerApi.updateUserInfo(user.accid(), user.name, user.face);
    }

    Shop newShop(int id, User owner) {
        Shop shop = new Shop();
        shop.id = id;
        shop.owner = owner;
        owner.shop = shop;
        shops.put(id, shop);
        nextShopId = Math.max(nextShopId, id + 1);
        return shop;
    }

    /** A new user with the user's own shop, named after the user. */
    User register(String name, String face) {
        User user = newUser(nextUserId);
        user.name = name;
        user.face = face;
        updateChatUser(user);
        Shop shop = newShop(nextShopId, user);
        shop.name = name;
        shop.logo = face;
        return user;
    }

    Show newShow(int id, Shop shop) {
        Show show = new Show();
        show.id = id;
        show.shop = shop;
        show.roomId = "room-" + id;
        show.stream = "shop" + shop.id + "-" + id;
        show.announcement = shop.announcement;
        shows.put(id, show);
        nextShowId = Math.max(nextShowId, id + 1);
        return show;
    }

    Order newOrder(int id, User buyer, Goods g, Product product, int num, Address address, String payType,
                   long addTime) {
        Order order = new Order();
        order.id = id;
        order.sn = new SimpleDateFormat("yyyyMMdd").format(new Date(addTime)) + String.format("%06d", id);
        order.buyer = buyer;
        order.shop = g.shop;
        order.title = g.title;
        order.img = g.img;
        order.attr = product == null ? "" : (g.styleName.isEmpty() ? product.attr : g.styleName + ": " + product.attr);
        order.price = product == null ? g.shopPrice : product.price;
        order.num = num;
        order.total = order.price * num;
        order.payType = payType;
        order.status = WAIT_PAY;
        order.addTime = addTime;
        order.person = address.person;
        order.phone = address.phone;
        order.fullText = address.text();
        orders.put(id, order);
        nextOrderId = Math.max(nextOrderId, id + 1);
        return order;
    }

    // ----------------------------------------------------------------------------------------
    // Helpers

    String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** A seed image name becomes a full URL on the image host; full URLs stay as they are. */
    String image(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http://") || name.startsWith("https://")) {
            return name;
        }
        return links.getString("img") + name;
    }

    /** Width and height of an uploaded image named by its URL, or null when unknown. */
    int[] imageSize(String url) {
        String prefix = baseUrl + "files/";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        byte[] bytes = files.get(url.substring(prefix.length()));
        if (bytes == null) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            return image == null ? null : new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException e) {
            return null;
        }
    }

    /** The on-sale goods of one shop, newest first. */
    List<Goods> shopGoods(Shop shop, boolean onSale) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.shop == shop && g.onSale == onSale) {
                list.add(g);
            }
        }
        list.sort(NEWEST);
        return list;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static JSONArray array(Collection<?> items) {
        JSONArray array = new JSONArray();
        array.addAll(items);
        return array;
    }

    /** A JSON object of the given keys and values, in that order. */
    static JSONObject obj(Object... keysAndValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    static String discount(Goods g) {
        if (g.marketPrice <= g.shopPrice || g.marketPrice == 0) {
            return "";
        }
        return Math.round(100 - g.shopPrice * 100.0 / g.marketPrice) + "% off";
    }

    // ----------------------------------------------------------------------------------------
    // JSON views (keys of the app's model classes)

    JSONObject userData(User user) {
        return obj("auth", user.auth,
                "name", user.name,
                "phone", user.phone,
                "user_face", user.face,
                "accid", user.accid(),
                "token", user.imToken,
                "desc", user.shop.desc);
    }

    /** ShopData as seen by viewer (null for a guest). */
    JSONObject shopData(Shop shop, User viewer) {
        return obj("shop_id", shop.id,
                "name", shop.name,
                "logo", shop.logo,
                "follow_count", shop.followers.size(),
                "goods_count", shopGoods(shop, true).size(),
                "flower_count", shop.flowers,
                "desc", shop.desc,
                "stars", shop.stars,
                "rank", shop.rank,
                "category", shop.category,
                "is_live", shop.isLive(),
                "is_follow", viewer != null && viewer.following.contains(shop.id),
                "tags", shop.tags,
                "comment_list", shop.comments);
    }

    /** GoodsData: a goods in a list, with its shop's name and logo. */
    JSONObject goodsData(Goods g) {
        return obj("id", g.id,
                "title", g.title,
                "img", g.img,
                "shop_price", String.valueOf(g.shopPrice),
                "month_sold_count", g.monthSold,
                "name", g.shop.name,
                "logo", g.shop.logo,
                "cover_w", g.coverW,
                "cover_h", g.coverH,
                "discount", discount(g),
                "live_type", false);
    }

    JSONArray goodsList(List<Goods> list) {
        JSONArray array = new JSONArray();
        for (Goods g : list) {
            array.add(goodsData(g));
        }
        return array;
    }

    JSONObject goodsDetail(Goods g, User viewer) {
        JSONArray products = new JSONArray();
        for (Product product : g.products) {
            products.add(obj("product_id", product.id,
                    "attr_name", product.attr,
                    "price", String.valueOf(product.price),
                    "stock", String.valueOf(product.stock)));
        }
        List<Goods> recommend = new ArrayList<>();
        for (Goods other : shopGoods(g.shop, true)) {
            if (other != g && recommend.size() < 4) {
                recommend.add(other);
            }
        }
        JSONObject share = obj("title", g.title,
                "breif", g.brief,
                "url", links.getString("share") + "goods/" + g.id,
                "img", g.img);
        return obj("id", g.id,
                "title", g.title,
                "img", g.img,
                "style_name", g.styleName,
                "shop_price", String.valueOf(g.shopPrice),
                "market_price", String.valueOf(g.marketPrice),
                "brief", g.brief,
                "is_collect", viewer != null && viewer.collects.contains(g.id),
                "stock", g.stock(),
                "share", share,
                "video", g.videos,
                "shop_info", shopData(g.shop, viewer),
                "content", g.images,
                "recommend_list", goodsList(recommend),
                "product", products);
    }

    JSONObject liveShare(Shop shop, Show show) {
        String text = show != null && !show.announcement.isEmpty() ? show.announcement : shop.desc;
        return obj("title", shop.name,
                "breif", text,
                "url", links.getString("share") + "live/" + shop.id,
                "img", show != null && show.cover != null ? show.cover : shop.logo);
    }

    /**
     * LiveVideoData of a show (or of none, when the shop never went live); the push url only for
     * the shop's owner.
     */
    JSONObject liveVideo(Shop shop, Show show, User viewer) {
        JSONObject json = new JSONObject(true);
        if (show != null) {
            json.put("live_id", show.id);
            json.put("room_id", show.roomId);
            if (viewer == shop.owner) {
                json.put("push_url", links.getString("push") + show.stream);
            }
            json.put("rtmp_pull_url", links.getString("rtmp") + show.stream);
            json.put("hls_pull_url", links.getString("http") + show.stream + ".m3u8");
            json.put("http_pull_url", links.getString("http") + show.stream + ".flv");
            json.put("annoucement", show.announcement);
        } else {
            json.put("live_id", 0);
            json.put("room_id", "");
            json.put("annoucement", shop.announcement);
        }
        json.put("share", liveShare(shop, show));
        json.put("shop_info", shopData(shop, viewer));
        return json;
    }

    JSONObject addressData(User user, Address address) {
        return obj("address_id", address.id,
                "address_user", address.person,
                "address_phone", address.phone,
                "address_text", address.text(),
                "is_default", user.defaultAddress == address,
                "province_id", address.province.id,
                "city_id", address.city.id,
                "district_id", address.district.id,
                "region", address.region(),
                "address", address.address,
                "zipcode", address.zipcode);
    }

    static String statusText(int status) {
        switch (status) {
            case WAIT_PAY:
                return "Waiting for payment";
            case SHIPPED:
                return "Shipped";
            default:
                return "Received";
        }
    }
}
