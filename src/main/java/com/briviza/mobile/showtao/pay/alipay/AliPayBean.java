/*
 * Parcelable holder for the Alipay order parameters, all of them Strings, that AliPay reads
 * through its getters. The Parcel constructor and writeToParcel handle the nine fields in one
 * fixed order, which both must keep. A new field must therefore be added at the same position in
 * both.
 */
package com.briviza.mobile.showtao.pay.alipay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付宝参数类
 */
public class AliPayBean implements Parcelable {

    /**
     * order_id travels through the parcel but is not used in the order string that AliPay builds.
     */
    private String order_id;
    private String p_partner;
    private String p_seller_id;
    private String p_out_trade_no;
    private String p_notify_url;
    /**
     * Kept as text and copied into total_fee as it is, so any formatting must happen before it is
     * set.
     */
    private String p_total_fee;
    private String p_it_b_pay;
    private String p_product_name;
    private String p_product_desc;

    public AliPayBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes; any mismatch would shift values into the
     * wrong fields.
     */
    protected AliPayBean(Parcel in) {
        this.order_id = in.readString();
        this.p_partner = in.readString();
        this.p_seller_id = in.readString();
        this.p_out_trade_no = in.readString();
        this.p_notify_url = in.readString();
        this.p_total_fee = in.readString();
        this.p_it_b_pay = in.readString();
        this.p_product_name = in.readString();
        this.p_product_desc = in.readString();
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getP_partner() {
        return p_partner;
    }

    public void setP_partner(String p_partner) {
        this.p_partner = p_partner;
    }

    public String getP_seller_id() {
        return p_seller_id;
    }

    public void setP_seller_id(String p_seller_id) {
        this.p_seller_id = p_seller_id;
    }

    public String getP_out_trade_no() {
        return p_out_trade_no;
    }

    public void setP_out_trade_no(String p_out_trade_no) {
        this.p_out_trade_no = p_out_trade_no;
    }

    public String getP_notify_url() {
        return p_notify_url;
    }

    public void setP_notify_url(String p_notify_url) {
        this.p_notify_url = p_notify_url;
    }

    public String getP_total_fee() {
        return p_total_fee;
    }

    public void setP_total_fee(String p_total_fee) {
        this.p_total_fee = p_total_fee;
    }

    public String getP_it_b_pay() {
        return p_it_b_pay;
    }

    public void setP_it_b_pay(String p_it_b_pay) {
        this.p_it_b_pay = p_it_b_pay;
    }

    public String getP_product_name() {
        return p_product_name;
    }

    public void setP_product_name(String p_product_name) {
        this.p_product_name = p_product_name;
    }

    public String getP_product_desc() {
        return p_product_desc;
    }

    public void setP_product_desc(String p_product_desc) {
        this.p_product_desc = p_product_desc;
    }

    @Override
    public int describeContents() {
        // 0, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null: writeString stores null and readString returns it, so unset fields
        // survive the round trip.
        dest.writeString(this.order_id);
        dest.writeString(this.p_partner);
        dest.writeString(this.p_seller_id);
        dest.writeString(this.p_out_trade_no);
        dest.writeString(this.p_notify_url);
        dest.writeString(this.p_total_fee);
        dest.writeString(this.p_it_b_pay);
        dest.writeString(this.p_product_name);
        dest.writeString(this.p_product_desc);
    }

    /**
     * Android uses CREATOR to rebuild beans from a Parcel, such as one passed in an Intent extra,
     * and to allocate typed arrays.
     */
    public static final Creator<AliPayBean> CREATOR = new Creator<AliPayBean>() {

        @Override
        public AliPayBean createFromParcel(Parcel source) {
            return new AliPayBean(source);
        }

        @Override
        public AliPayBean[] newArray(int size) {
            return new AliPayBean[size];
        }
    };
}
