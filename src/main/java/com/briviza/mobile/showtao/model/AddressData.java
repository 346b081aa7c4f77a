/*
 * Holds one delivery address as the server sends it, and carries it between screens as a
 * Parcelable. The fields are named like the JSON keys so fastjson can fill them through the
 * setters. The is_default getter has an explicit JSON name because its method name does not follow
 * the getter pattern. writeToParcel and the Parcel constructor handle the same eleven fields in
 * the same order, and CREATOR relies on that.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A delivery address of the user, as listed by the address list and sent with the order config;
 * address_text is the full address ready for display, region the province, city and district
 * names joined with spaces, and address the street part.
 */
public class AddressData implements Parcelable {

    /**
     * The server's id for this address.
     */
    private int address_id;
    private String address_user;
    private String address_phone;
    private String address_text;
    /**
     * Marks the user's default address; it goes into the parcel as a single byte, 1 for true and 0
     * for false.
     */
    private boolean is_default;
    /**
     * Numeric ids for province, city and district; as int fields they stay 0 until set.
     */
    private int province_id;
    private int city_id;
    private int district_id;
    private String region;
    private String address;
    private String zipcode;

    public AddressData() {
    }

    /**
     * The reads must follow writeToParcel's order exactly. Changing one side alone shifts every
     * later value, for example reading a string where an int was written.
     */
    protected AddressData(Parcel in) {
        this.address_id = in.readInt();
        this.address_user = in.readString();
        this.address_phone = in.readString();
        this.address_text = in.readString();
        // Any nonzero byte reads back as true, the inverse of the 1 or 0 written in writeToParcel.
        this.is_default = in.readByte() != 0;
        this.province_id = in.readInt();
        this.city_id = in.readInt();
        this.district_id = in.readInt();
        this.region = in.readString();
        this.address = in.readString();
        this.zipcode = in.readString();
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getAddress_user() {
        return address_user;
    }

    public void setAddress_user(String address_user) {
        this.address_user = address_user;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getAddress_text() {
        return address_text;
    }

    public void setAddress_text(String address_text) {
        this.address_text = address_text;
    }

    /**
     * The annotation fixes this getter's JSON key as is_default, whatever name its method would
     * otherwise give.
     */
    @JSONField(name = "is_default")
    public boolean is_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.address_id);
        dest.writeString(this.address_user);
        dest.writeString(this.address_phone);
        dest.writeString(this.address_text);
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        dest.writeInt(this.province_id);
        dest.writeInt(this.city_id);
        dest.writeInt(this.district_id);
        dest.writeString(this.region);
        dest.writeString(this.address);
        dest.writeString(this.zipcode);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild an AddressData from a parcel,
     * for example from an Intent extra.
     */
    public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {

        @Override
        public AddressData createFromParcel(Parcel source) {
            return new AddressData(source);
        }

        @Override
        public AddressData[] newArray(int size) {
            return new AddressData[size];
        }
    };
}
