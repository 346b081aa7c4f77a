/*
 * Describes one image of a goods description by its url and its size in pixels, and lets it pass
 * between screens as a Parcelable. width and height are written as ints before the url, and the
 * Parcel constructor reads them back in that order.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the goods description, with its size in pixels.
 */
public class GoodsContentData implements Parcelable {

    /**
     * Width and height give the image's aspect ratio: 750 by 1500 scaled to a width of 375 becomes
     * 750 high.
     */
    private int width;
    private int height;
    private String url;

    public GoodsContentData() {
    }

    /**
     * width must be read before height. Both are ints, so a swapped order would still parse but
     * turn 750 by 1500 into 1500 by 750 without any error.
     */
    protected GoodsContentData(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.url = in.readString();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.url);
    }

    public static final Creator<GoodsContentData> CREATOR = new Creator<GoodsContentData>() {

        @Override
        public GoodsContentData createFromParcel(Parcel source) {
            return new GoodsContentData(source);
        }

        @Override
        public GoodsContentData[] newArray(int size) {
            return new GoodsContentData[size];
        }
    };
}
