/*
 * Holds the detail response of one order as fastjson fills it. It covers goods, amounts, time,
 * payment, contact and delivery text, plus logistics and the action flag. It is a plain bean with
 * no Parcelable support and no logic, so callers read button_status to decide which action to
 * offer. The payment way deserializes into the PayType enum, and the logistics into a nested
 * ExpressData object.
 */
package com.briviza.mobile.showtao.model;

/**
 * The full detail of one order. button_status tells which action the order allows: 1 pay, 2
 * confirm receipt, 3 comment.
 */
public class OrderDetail {

    private String goods_name;
    private String goods_price;
    private String img;
    private String goods_attr;
    /**
     * This text order number differs from the numeric order_id of the list rows.
     */
    private String order_sn;
    private int goods_number;
    private String order_status;
    /**
     * Amounts and fees are kept as text, and nothing here checks that they add up.
     */
    private String goods_amount;
    /**
     * The creation time stays as the server formats it; it is not parsed into a date here.
     */
    private String add_time;
    private String pay_fee;
    /**
     * The JSON value is matched to a PayType constant by its name.
     */
    private PayType pay_way;
    private String contact_person;
    private String contact_phone;
    private String full_text;
    private String remark;
    /**
     * The nested logistics object is null when the JSON has none.
     */
    private ExpressData logistics_information;
    /**
     * This stays 0 when the JSON omits it, which matches none of the action codes.
     */
    private int button_status;

    public OrderDetail() {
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public PayType getPay_way() {
        return pay_way;
    }

    public void setPay_way(PayType pay_way) {
        this.pay_way = pay_way;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getFull_text() {
        return full_text;
    }

    public void setFull_text(String full_text) {
        this.full_text = full_text;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ExpressData getLogistics_information() {
        return logistics_information;
    }

    public void setLogistics_information(ExpressData logistics_information) {
        this.logistics_information = logistics_information;
    }

    public int getButton_status() {
        return button_status;
    }

    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }
}
