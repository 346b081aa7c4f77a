/*
 * Holds a buyer's comment text and nickname and lets them pass between screens as a Parcelable.
 * writeToParcel writes comment and then nick_name, and the Parcel constructor reads them in that
 * same order.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A buyer's comment on a shop.
 */
public class CommentData implements Parcelable {

    private String comment;
    private String nick_name;

    public CommentData() {
    }

    /**
     * The order must match writeToParcel; both fields are strings, so swapping one side would
     * silently swap the comment and the nickname.
     */
    protected CommentData(Parcel in) {
        this.comment = in.readString();
        this.nick_name = in.readString();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment);
        dest.writeString(this.nick_name);
    }

    /**
     * Android rebuilds a CommentData from a parcel through this CREATOR.
     */
    public static final Creator<CommentData> CREATOR = new Creator<CommentData>() {

        @Override
        public CommentData createFromParcel(Parcel source) {
            return new CommentData(source);
        }

        @Override
        public CommentData[] newArray(int size) {
            return new CommentData[size];
        }
    };
}
