/*
 * Holds the list of discovery tabs and passes it between components as a Parcelable. The Parcel
 * holds only that list, written as a typed list of HeaderData, each of which writes its type, name
 * and active flag.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * App-wide data from the server: the tabs (banner) of the discovery screen.
 */
public class SystemData implements Parcelable {

    private List<HeaderData> banner;

    public SystemData() {
    }

    /**
     * A banner written as null comes back null, since writeTypedList marks null with length -1.
     */
    protected SystemData(Parcel in) {
        this.banner = in.createTypedArrayList(HeaderData.CREATOR);
    }

    public List<HeaderData> getBanner() {
        return banner;
    }

    public void setBanner(List<HeaderData> banner) {
        this.banner = banner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each HeaderData is written through its own writeToParcel, in list order.
        dest.writeTypedList(this.banner);
    }

    public static final Creator<SystemData> CREATOR = new Creator<SystemData>() {

        @Override
        public SystemData createFromParcel(Parcel source) {
            return new SystemData(source);
        }

        @Override
        public SystemData[] newArray(int size) {
            return new SystemData[size];
        }
    };

    /**
     * A tab of the discovery screen: its list type (sent as the type parameter; "online" opens the
     * home page list), its title, and whether it is the tab selected at start.
     */
    public static class HeaderData implements Parcelable {

        /**
         * The fields are public and set directly, with no accessors.
         */
        public String type;
        public String name;
        public boolean active;

        public HeaderData() {
        }

        protected HeaderData(Parcel in) {
            this.type = in.readString();
            this.name = in.readString();
            // The active flag travels as one byte: 1 for true, 0 for false.
            this.active = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.name);
            dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        }

        /**
         * SystemData's constructor passes this creator to createTypedArrayList to rebuild each
         * tab.
         */
        public static final Creator<HeaderData> CREATOR = new Creator<HeaderData>() {

            @Override
            public HeaderData createFromParcel(Parcel source) {
                return new HeaderData(source);
            }

            @Override
            public HeaderData[] newArray(int size) {
                return new HeaderData[size];
            }
        };
    }
}
