/*
 * Custom chat attachment describing one product: ID, image, title, price and sales. Unlike the
 * flower attachment, its fields sit in a nested "data" object next to "type". They are filled by
 * the setters before sending, or by fromJson when a message is parsed.
 */
package com.briviza.mobile.showtao.nim;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义商品消息
 */
public class GoodsAttachment extends MessageAttachment {

    // 商品ID
    private int id;
    // 商品图片链接
    private String image_url;
    // 商品标题
    private String title;
    // 商品价格
    private String price;
    // 商品销量
    private int sales;

    public GoodsAttachment() {
        super(MessageTypeEnum.GOODS);
    }

    @Override
    public void fromJson(JSONObject json) {
        // Expects the nested "data" object that toJson writes; getIntValue turns a missing id or
        // sales into 0.
        JSONObject data = json.getJSONObject("data");
        this.id = data.getIntValue("id");
        this.image_url = data.getString("image_url");
        this.title = data.getString("title");
        this.price = data.getString("price");
        this.sales = data.getIntValue("sales");
    }

    @Override
    public String toJson(JSONObject json) {
        JSONObject goods = new JSONObject();

        goods.put("id", id);
        goods.put("image_url", image_url);
        goods.put("title", title);
        goods.put("price", price);
        goods.put("sales", sales);

        // Example: id 7 and title "Cup" give a "type" entry plus "data":{"id":7,"title":"Cup",...}
        // with the other three fields alongside.
        json.put("data", goods);
        return json.toString();
    }

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getId() {
        return id;
    }
}
