/*
 * Carries the Alipay order fields that the pay call returns. They are named after their JSON keys
 * so a JSON mapper can fill them through the setters. Every value, total_fee included, is kept as
 * the string received, and nothing here parses or checks it.
 */
package com.briviza.mobile.showtao.model;

/**
 * Alipay order parameters returned by the pay call; copied into an AliPayBean to start the
 * payment.
 */
public class AliPayData {

    private String order_id;
    private String it_b_pay;
    private String notify_url;
    private String out_trade_no;
    private String partner;
    private String product_name;
    private String product_desc;
    private String seller_id;
    /**
     * The amount stays a string, so no rounding or number formatting happens in this class.
     */
    private String total_fee;

    /**
     * The no-argument constructor lets a JSON mapper create the object before it calls the
     * setters.
     */
    public AliPayData() {
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public void setIt_b_pay(String it_b_pay) {
        this.it_b_pay = it_b_pay;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
