/*
 * Holds one row of the order list as fastjson fills it; it is a plain bean with no parcel support.
 * Each row describes one goods line with its shop, status, price, thumbnail, attributes and count.
 */
package com.briviza.mobile.showtao.model;

/**
 * An order of the order list.
 */
public class OrderData {

    /**
     * This numeric order id is distinct from the text order_sn that OrderDetail carries.
     */
    private int order_id;
    private String shop_name;
    /**
     * The status arrives as text from the server; there is no enum for it here.
     */
    private String order_status;
    private String goods_name;
    /**
     * The price is kept as the server's text, and nothing here multiplies it by goods_number.
     */
    private String goods_price;
    private String goods_thumb;
    private String goods_attr;
    /**
     * Stays 0 when the JSON omits it.
     */
    private int goods_number;

    public OrderData() {
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }
}
