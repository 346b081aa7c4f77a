/*
 * Holds one video of a goods detail and travels inside GoodsDetailData's parcel through its
 * CREATOR. The Parcel constructor and writeToParcel move the url, width, height and caption in the
 * same order.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the goods, with its size in pixels and a caption.
 */
public class GoodsVideoData implements Parcelable {

    private String url;
    /**
     * Width and height stay 0 when the JSON omits them; nothing here checks them.
     */
    private int video_w;
    private int video_h;
    private String text;

    public GoodsVideoData() {
    }

    /**
     * Reads in the order writeToParcel writes: url, width, height, then text. GoodsDetailData's
     * createTypedArrayList reaches this constructor through CREATOR once for each element.
     */
    protected GoodsVideoData(Parcel in) {
        this.url = in.readString();
        this.video_w = in.readInt();
        this.video_h = in.readInt();
        this.text = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideo_w() {
        return video_w;
    }

    public void setVideo_w(int video_w) {
        this.video_w = video_w;
    }

    public int getVideo_h() {
        return video_h;
    }

    public void setVideo_h(int video_h) {
        this.video_h = video_h;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.video_w);
        dest.writeInt(this.video_h);
        dest.writeString(this.text);
    }

    /**
     * Rebuilds video entries for the typed list reads in GoodsDetailData; the array form is used
     * when a Parcel needs a sized array.
     */
    public static final Creator<GoodsVideoData> CREATOR = new Creator<GoodsVideoData>() {

        @Override
        public GoodsVideoData createFromParcel(Parcel source) {
            return new GoodsVideoData(source);
        }

        @Override
        public GoodsVideoData[] newArray(int size) {
            return new GoodsVideoData[size];
        }
    };
}
