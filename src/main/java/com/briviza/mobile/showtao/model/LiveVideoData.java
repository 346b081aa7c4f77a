/*
 * Holds one live room response and passes it between screens as a Parcelable. It carries a numeric
 * live id beside a text room id, one push url and three pull urls, one for each of RTMP, HLS and
 * HTTP. It also nests ShareData and ShopData objects. The Parcel constructor and writeToParcel
 * keep one order, with the two nested objects last. Those objects are written with writeParcelable
 * and read back with readParcelable, each using its own class's loader.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A live room: its id, chat room id, push and pull urls, announcement, share content and shop.
 */
public class LiveVideoData implements Parcelable {

    private int live_id;
    /**
     * This text id is separate from the numeric live_id, and the two are not interchangeable.
     */
    private String room_id;
    /**
     * The push url is where the broadcast stream is sent; the pull urls below are the playback
     * addresses.
     */
    private String push_url;
    /**
     * One pull url per protocol; each one is null when the JSON omits it.
     */
    private String rtmp_pull_url;
    private String hls_pull_url;
    private String http_pull_url;
    /**
     * fastjson matches this field name against the JSON key, so renaming the field or its
     * accessors changes which key is read.
     */
    private String annoucement;
    private ShareData share;
    private ShopData shop_info;

    public LiveVideoData() {
    }

    /**
     * The order must match writeToParcel exactly; the nested objects are read last through their
     * class loaders, and a null written for either one reads back as null.
     */
    protected LiveVideoData(Parcel in) {
        this.live_id = in.readInt();
        this.room_id = in.readString();
        this.push_url = in.readString();
        this.rtmp_pull_url = in.readString();
        this.hls_pull_url = in.readString();
        this.http_pull_url = in.readString();
        this.annoucement = in.readString();
        this.share = in.readParcelable(ShareData.class.getClassLoader());
        this.shop_info = in.readParcelable(ShopData.class.getClassLoader());
    }

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getRtmp_pull_url() {
        return rtmp_pull_url;
    }

    public void setRtmp_pull_url(String rtmp_pull_url) {
        this.rtmp_pull_url = rtmp_pull_url;
    }

    public String getHls_pull_url() {
        return hls_pull_url;
    }

    public void setHls_pull_url(String hls_pull_url) {
        this.hls_pull_url = hls_pull_url;
    }

    public String getHttp_pull_url() {
        return http_pull_url;
    }

    public void setHttp_pull_url(String http_pull_url) {
        this.http_pull_url = http_pull_url;
    }

    public String getAnnoucement() {
        return annoucement;
    }

    public void setAnnoucement(String annoucement) {
        this.annoucement = annoucement;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public ShopData getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopData shop_info) {
        this.shop_info = shop_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.live_id);
        dest.writeString(this.room_id);
        dest.writeString(this.push_url);
        dest.writeString(this.rtmp_pull_url);
        dest.writeString(this.hls_pull_url);
        dest.writeString(this.http_pull_url);
        dest.writeString(this.annoucement);
        // The flags are forwarded to the nested objects so they write under the same context.
        dest.writeParcelable(this.share, flags);
        dest.writeParcelable(this.shop_info, flags);
    }

    public static final Creator<LiveVideoData> CREATOR = new Creator<LiveVideoData>() {

        @Override
        public LiveVideoData createFromParcel(Parcel source) {
            return new LiveVideoData(source);
        }

        @Override
        public LiveVideoData[] newArray(int size) {
            return new LiveVideoData[size];
        }
    };
}
