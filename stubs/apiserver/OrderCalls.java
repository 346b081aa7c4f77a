/* Stand-in for the app's shop server (the real one cannot be had): addresses and orders. */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;

/**
 * The caller's delivery addresses, and orders: placing, listing, detail, pay data and confirming
 * receipt. Orders are never paid here (the pay stand-ins answer unpaid), so only the seeded order
 * is shipped.
 */
final class OrderCalls {

    private final Store mStore;

    private OrderCalls(Store store) {
        mStore = store;
    }

    static void register(ApiServer server, Store store) {
        OrderCalls calls = new OrderCalls(store);
        server.route("GET", "address/list", calls::obtainAddressList);
        server.route("POST", "address/add", calls::addGoodsAddress);
        server.route("POST", "address/edit", calls::editGoodsAddress);
        server.route("GET", "address/delete", calls::deleteGoodsAddress);
        server.route("GET", "address/default", calls::setDefaultAddress);
        server.route("GET", "order/config", calls::obtainOrderConfig);
        server.route("POST", "order/add", calls::addOrderTask);
        server.route("GET", "order/list", calls::waitOrder);
        server.route("GET", "order/detail", calls::obtainOrderDetail);
        server.route("GET", "order/pay", calls::obtainOrderPayData);
        server.route("GET", "order/confirm", calls::confirmReceive);
    }

    // ----------------------------------------------------------------------------------------
    // Addresses

    private static Store.Address ownAddress(Store.User user, String id) {
        int addressId = Call.number(id, "address id");
        for (Store.Address address : user.addresses) {
            if (address.id == addressId) {
                return address;
            }
        }
        throw new ApiError(404, "Address not found");
    }

    private static String required(String value, String msg) {
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(400, msg);
        }
        return value.trim();
    }

    private Store.Region region(String id, Store.Region parent) {
        Store.Region region = id == null ? null : mStore.regions.get(parseOrZero(id));
        if (region == null || region.parent != parent) {
            throw new ApiError(400, "Please choose a region");
        }
        return region;
    }

    private static int parseOrZero(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Fills the address from the form; every check runs before anything is changed. */
    private void fill(Store.Address address, Call call) {
        String person = required(call.field("contact_person"), "Please enter the contact person");
        String phone = required(call.field("contact_phone"), "Please enter the contact phone");
        String text = required(call.field("address"), "Please enter the address");
        Store.Region province = region(call.field("province"), null);
        Store.Region city = region(call.field("city"), province);
        Store.Region district = region(call.field("district"), city);
        address.person = person;
        address.phone = phone;
        address.address = text;
        address.province = province;
        address.city = city;
        address.district = district;
        address.zipcode = call.field("zipcode") == null ? "" : call.field("zipcode").trim();
    }

    JSONObject obtainAddressList(Call call) {
        Store.User user = call.user();
        List<JSONObject> list = new ArrayList<>();
        for (Store.Address address : user.addresses) {
            list.add(mStore.addressData(user, address));
        }
        return ApiServer.ok(Store.array(list));
    }

    JSONObject addGoodsAddress(Call call) {
        Store.User user = call.user();
        Store.Address address = new Store.Address();
        fill(address, call);
        address.id = mStore.nextAddressId++;
        user.addresses.add(address);
        if (user.defaultAddress == null) {
            user.defaultAddress = address;
        }
        return ApiServer.ok(null);
    }

    JSONObject editGoodsAddress(Call call) {
        Store.User user = call.user();
        fill(ownAddress(user, call.field("id")), call);
        return ApiServer.ok(null);
    }

    JSONObject deleteGoodsAddress(Call call) {
        Store.User user = call.user();
        Store.Address address = ownAddress(user, call.param("id"));
        user.addresses.remove(address);
        if (user.defaultAddress == address) {
            user.defaultAddress = user.addresses.isEmpty() ? null : user.addresses.get(0);
        }
        return ApiServer.ok(null);
    }

    JSONObject setDefaultAddress(Call call) {
        Store.User user = call.user();
        user.defaultAddress = ownAddress(user, call.param("address_id"));
        return ApiServer.ok(null);
    }

    // ----------------------------------------------------------------------------------------
    // Orders

    /** The goods and the chosen product (null when the goods has none); 0 or absent = none. */
    private Store.Product product(Store.Goods g, String productId) {
        int id = productId == null || productId.isEmpty() ? 0 : Call.number(productId, "product id");
        if (id == 0) {
            if (!g.products.isEmpty()) {
                throw new ApiError(400, "Please choose a style");
            }
            return null;
        }
        Store.Product product = g.product(id);
        if (product == null) {
            throw new ApiError(404, "Style not found");
        }
        return product;
    }

    private Store.Goods goods(String id) {
        Store.Goods g = mStore.goods.get(Call.number(id, "goods id"));
        if (g == null) {
            throw new ApiError(404, "Goods not found");
        }
        return g;
    }

    private static Store.Order ownOrder(Store store, Store.User user, String id) {
        Store.Order order = store.orders.get(Call.number(id, "order id"));
        if (order == null || order.buyer != user) {
            throw new ApiError(404, "Order not found");
        }
        return order;
    }

    JSONObject obtainOrderConfig(Call call) {
        Store.User user = call.user();
        Store.Goods g = goods(call.param("goods_id"));
        product(g, call.param("product_id"));
        JSONObject config = new JSONObject();
        if (user.defaultAddress != null) {
            config.put("default_address", mStore.addressData(user, user.defaultAddress));
        }
        return ApiServer.ok(config);
    }

    JSONObject addOrderTask(Call call) {
        Store.User user = call.user();
        Store.Address address = ownAddress(user, call.field("address_id"));
        Store.Goods g = goods(call.field("goods_id"));
        if (!g.onSale) {
            throw new ApiError(400, "This goods is off sale");
        }
        Store.Product product = product(g, call.field("product_id"));
        int num = Call.number(call.field("num"), "quantity");
        int stock = product == null ? g.ownStock : product.stock;
        if (num < 1) {
            throw new ApiError(400, "Please choose a quantity");
        }
        if (num > stock) {
            throw new ApiError(400, "Not enough stock");
        }
        String payType = call.field("pay_type");
        if (!"ALIPAY".equals(payType) && !"WEIXIN".equals(payType)) {
            throw new ApiError(400, "Please choose a way to pay");
        }
        Store.Order order = mStore.newOrder(mStore.nextOrderId, user, g, product, num, address, payType,
                System.currentTimeMillis());
        order.remark = call.field("remark") == null ? "" : call.field("remark").trim();
        if (product == null) {
            g.ownStock -= num;
        } else {
            product.stock -= num;
        }
        g.monthSold += num;
        if (g.shop.isLive()) {
            g.shop.show.orders++;
        }
        JSONObject answer = ApiServer.ok(null);
        answer.put("orderId", String.valueOf(order.id));
        return answer;
    }

    JSONObject waitOrder(Call call) {
        Store.User user = call.user();
        String type = call.param("type") == null || call.param("type").isEmpty() ? "all" : call.param("type");
        int status;
        if ("all".equals(type)) {
            status = 0;
        } else if ("wait_pay".equals(type)) {
            status = Store.WAIT_PAY;
        } else if ("wait_receive".equals(type)) {
            status = Store.SHIPPED;
        } else if ("wait_comment".equals(type)) {
            status = Store.RECEIVED;
        } else {
            throw new ApiError(400, "Unknown order type");
        }
        int page = call.page();
        List<Store.Order> list = new ArrayList<>();
        for (Store.Order order : mStore.orders.values()) {
            if (order.buyer == user && (status == 0 || order.status == status)) {
                list.add(order);
            }
        }
        list.sort((a, b) -> a.addTime != b.addTime ? Long.compare(b.addTime, a.addTime) : b.id - a.id);
        List<JSONObject> items = new ArrayList<>();
        for (Store.Order order : Store.page(list, page)) {
            items.add(Store.obj("order_id", order.id,
                    "shop_name", order.shop.name,
                    "order_status", Store.statusText(order.status),
                    "goods_name", order.title,
                    "goods_price", String.valueOf(order.price),
                    "goods_thumb", order.img,
                    "goods_attr", order.attr,
                    "goods_number", order.num));
        }
        return ApiServer.ok(Store.array(items));
    }

    JSONObject obtainOrderDetail(Call call) {
        Store.Order order = ownOrder(mStore, call.user(), call.param("order_id"));
        JSONObject detail = Store.obj("goods_name", order.title,
                "goods_price", String.valueOf(order.price),
                "img", order.img,
                "goods_attr", order.attr,
                "order_sn", order.sn,
                "goods_number", order.num,
                "order_status", Store.statusText(order.status),
                "goods_amount", String.valueOf(order.total),
                "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.addTime)),
                "pay_fee", String.valueOf(order.status == Store.WAIT_PAY ? 0 : order.total),
                "pay_way", order.payType,
                "contact_person", order.person,
                "contact_phone", order.phone,
                "full_text", order.fullText,
                "remark", order.remark,
                "button_status", order.status);
        if (order.status != Store.WAIT_PAY && order.express != null) {
            detail.put("logistics_information", order.express);
        }
        return ApiServer.ok(detail);
    }

    /** What the app hands to the pay SDK of the order's pay way. */
    JSONObject obtainOrderPayData(Call call) {
        Store.Order order = ownOrder(mStore, call.user(), call.param("order_id"));
        if (order.status != Store.WAIT_PAY) {
            throw new ApiError(400, "This order cannot be paid");
        }
        JSONObject merchant = mStore.merchant;
        JSONObject data = new JSONObject(true);
        if ("ALIPAY".equals(order.payType)) {
            data.put("order_id", String.valueOf(order.id));
            data.put("it_b_pay", "30m");
            data.put("notify_url", mStore.baseUrl + "pay/notify");
            data.put("out_trade_no", order.sn);
            data.put("partner", merchant.getString("alipay_partner"));
            data.put("product_name", order.title);
            data.put("product_desc", order.attr.isEmpty() ? order.title : order.title + " (" + order.attr + ")");
            data.put("seller_id", merchant.getString("alipay_seller_id"));
            data.put("total_fee", String.valueOf(order.total));
        } else {
            String appid = merchant.getString("wx_appid");
            String partnerid = merchant.getString("wx_partnerid");
            String noncestr = mStore.randomHex(16);
            // WeChat Pay normally issues the prepay id from its unified order call, but this stub
            // builds one locally from the order number and the total padded to eight digits, so
            // WeChat has never seen it.
            String prepayid = "wx" + order.sn + String.format("%08d", order.total);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            // Signed as WeChat's app pay expects: the sorted fields and the merchant key, MD5.
            String sign = md5("appid=" + appid + "&noncestr=" + noncestr + "&package=Sign=WXPay&partnerid="
                    + partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp + "&key="
                    + merchant.getString("wx_key")).toUpperCase(Locale.ROOT);
            data.put("appid", appid);
            data.put("noncestr", noncestr);
            data.put("partnerid", partnerid);
            data.put("prepayid", prepayid);
            data.put("sign", sign);
            data.put("wxpackage", "Sign=WXPay");
            data.put("timestamp", timestamp);
        }
        return ApiServer.ok(data);
    }

    JSONObject confirmReceive(Call call) {
        Store.Order order = ownOrder(mStore, call.user(), call.param("order_id"));
        if (order.status != Store.SHIPPED) {
            throw new ApiError(400, "This order cannot be confirmed");
        }
        order.status = Store.RECEIVED;
        return ApiServer.ok(null);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
