/*
 * Holds one goods entry as fastjson fills it from a list response, and carries it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel move all eleven fields in
 * one fixed order. LiveAllData appends its own fields after these, so a change to this order also
 * shifts what LiveAllData reads. The underscore-named setters match the JSON keys, and live_type
 * alone is exposed through an annotated is-getter.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A goods entry of the goods lists; live_type marks an entry that shows a live shop instead of
 * goods (see LiveAllData).
 */
public class GoodsData implements Parcelable {

    private int id;
    private String title;
    private String img;
    /**
     * Price kept as the text the server sends; nothing here parses it.
     */
    private String shop_price;
    private int month_sold_count;
    private String name;
    private String logo;
    /**
     * Cover width and height stay 0 when the JSON gives no value; nothing here checks them.
     */
    private int cover_w;
    private int cover_h;
    private String discount;
    private boolean live_type;

    public GoodsData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel has no field
     * names, so any reordered or added field must change both methods together.
     */
    protected GoodsData(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.img = in.readString();
        this.shop_price = in.readString();
        this.month_sold_count = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.cover_w = in.readInt();
        this.cover_h = in.readInt();
        this.discount = in.readString();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        this.live_type = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public int getMonth_sold_count() {
        return month_sold_count;
    }

    public void setMonth_sold_count(int month_sold_count) {
        this.month_sold_count = month_sold_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getCover_w() {
        return cover_w;
    }

    public void setCover_w(int cover_w) {
        this.cover_w = cover_w;
    }

    public int getCover_h() {
        return cover_h;
    }

    public void setCover_h(int cover_h) {
        this.cover_h = cover_h;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Names this getter's JSON key live_type rather than the key fastjson would derive from the
     * method name isLiveType.
     */
    @JSONField(name = "live_type")
    public boolean isLiveType() {
        return live_type;
    }

    public void setLive_type(boolean live_type) {
        this.live_type = live_type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.shop_price);
        dest.writeInt(this.month_sold_count);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeInt(this.cover_w);
        dest.writeInt(this.cover_h);
        dest.writeString(this.discount);
        // Written as 1 or 0 so the reading constructor can test for nonzero.
        dest.writeByte(this.live_type ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses this to rebuild instances from a Parcel; it calls the protected constructor, so
     * the reading logic stays in one place.
     */
    public static final Creator<GoodsData> CREATOR = new Creator<GoodsData>() {

        @Override
        public GoodsData createFromParcel(Parcel source) {
            return new GoodsData(source);
        }

        @Override
        public GoodsData[] newArray(int size) {
            return new GoodsData[size];
        }
    };
}
