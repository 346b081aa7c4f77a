/*
 * Describes a tree of regions that fastjson builds and that is parceled recursively. writeToParcel
 * writes each node's id and name and then its child list, and each child writes itself the same
 * way through Position.CREATOR. The depth follows the data, and a node with no children ends its
 * branch.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A region of the area picker: a province holds its cities and a city its districts in list.
 */
public class Position implements Parcelable {

    private int region_id;
    private String region_name;
    /**
     * For a leaf this list is null when the JSON has no list; it is parceled as size -1 and read
     * back as null, not as an empty list.
     */
    private List<Position> list;

    public Position() {
    }

    protected Position(Parcel in) {
        this.region_id = in.readInt();
        this.region_name = in.readString();
        // Reading the children recurses through this same constructor for every nested region.
        this.list = in.createTypedArrayList(Position.CREATOR);
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public List<Position> getList() {
        return list;
    }

    public void setList(List<Position> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.region_id);
        dest.writeString(this.region_name);
        dest.writeTypedList(this.list);
    }

    public static final Creator<Position> CREATOR = new Creator<Position>() {

        @Override
        public Position createFromParcel(Parcel source) {
            return new Position(source);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}
