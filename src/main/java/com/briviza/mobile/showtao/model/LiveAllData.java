/*
 * Extends GoodsData with live shop fields while keeping the parent's Parcelable layout. The Parcel
 * constructor reads the GoodsData fields through super first and then its own four, and
 * writeToParcel writes in the same sequence. Its own CREATOR builds LiveAllData objects, so a
 * parcel of this type restores the extra fields as well.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;

/**
 * A live shop entry of the "all" lists: a GoodsData with the shop's description, viewer count,
 * live cover and shop id.
 */
public class LiveAllData extends GoodsData {

    private String desc;
    /**
     * The viewer count is kept as text, unlike the numeric shop_id.
     */
    private String user_count;
    private String cover;
    private int shop_id;

    public LiveAllData() {
    }

    /**
     * super(in) must run first because the parent's fields come first in the parcel; reading these
     * four earlier would consume the bytes that belong to id, title and the rest.
     */
    protected LiveAllData(Parcel in) {
        super(in);
        this.desc = in.readString();
        this.user_count = in.readString();
        this.cover = in.readString();
        this.shop_id = in.readInt();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields are written first to match the order of the reading constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.desc);
        dest.writeString(this.user_count);
        dest.writeString(this.cover);
        dest.writeInt(this.shop_id);
    }

    public static final Creator<LiveAllData> CREATOR = new Creator<LiveAllData>() {

        @Override
        public LiveAllData createFromParcel(Parcel source) {
            return new LiveAllData(source);
        }

        @Override
        public LiveAllData[] newArray(int size) {
            return new LiveAllData[size];
        }
    };
}
