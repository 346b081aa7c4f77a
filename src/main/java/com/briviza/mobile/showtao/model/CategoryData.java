/*
 * A goods category node that can pass between screens as a Parcelable. Each node writes its id,
 * its name and then its child list, and the Parcel constructor reads them back in that order.
 * Children go through the same CREATOR, so a whole subtree is written and rebuilt recursively.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A goods category with its sub-categories (empty or absent for a leaf).
 */
public class CategoryData implements Parcelable {

    private int id;
    private String name;
    /**
     * Child categories, written and read as a typed list of nested CategoryData.
     */
    private List<CategoryData> list;

    public CategoryData() {
    }

    protected CategoryData(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // createTypedArrayList calls CREATOR for each child, which runs this constructor again one
        // level down; a root with two leaves makes three objects. A null list is written as a
        // count of -1 and read back as null.
        this.list = in.createTypedArrayList(CategoryData.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryData> getList() {
        return list;
    }

    public void setList(List<CategoryData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.list);
    }

    public static final Creator<CategoryData> CREATOR = new Creator<CategoryData>() {

        @Override
        public CategoryData createFromParcel(Parcel source) {
            return new CategoryData(source);
        }

        @Override
        public CategoryData[] newArray(int size) {
            return new CategoryData[size];
        }
    };
}
