/*
 * Carries the content a share needs (title, breif text, link, image) and passes it between Android
 * components as a Parcelable. The Parcel holds four strings in a fixed order, which writeToParcel
 * writes and the Parcel constructor reads back.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Content shared to social apps: title, brief text, link and image.
 */
public class ShareData implements Parcelable {

    private String title;
    private String breif;
    private String url;
    private String img;

    public ShareData() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. If one side's order changes
     * without the other, every later value lands in the wrong field.
     */
    protected ShareData(Parcel in) {
        this.title = in.readString();
        this.breif = in.readString();
        this.url = in.readString();
        this.img = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBreif() {
        return breif;
    }

    public void setBreif(String breif) {
        this.breif = breif;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.breif);
        dest.writeString(this.url);
        dest.writeString(this.img);
    }

    /**
     * Android looks up this static field by name to rebuild a ShareData, or an array of them, from
     * a Parcel.
     */
    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {

        @Override
        public ShareData createFromParcel(Parcel source) {
            return new ShareData(source);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
