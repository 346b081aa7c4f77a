/*
 * Holds one buyable specification inside GoodsDetailData's product list and travels in that parcel
 * through its CREATOR. The Parcel constructor and writeToParcel move the id, attribute name, price
 * and stock in the same order.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product (specification) of a goods: its attribute name, price and stock.
 */
public class ProductData implements Parcelable {

    private int product_id;
    private String attr_name;
    /**
     * Price and stock are text as the server sends them, so stock must be parsed before any
     * comparison, unlike GoodsDetailData's numeric stock.
     */
    private String price;
    private String stock;

    public ProductData() {
    }

    /**
     * Field order mirrors writeToParcel; a change to one must be made in the other, or the id and
     * strings are read from the wrong bytes.
     */
    protected ProductData(Parcel in) {
        this.product_id = in.readInt();
        this.attr_name = in.readString();
        this.price = in.readString();
        this.stock = in.readString();
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.product_id);
        dest.writeString(this.attr_name);
        dest.writeString(this.price);
        dest.writeString(this.stock);
    }

    /**
     * GoodsDetailData passes this to createTypedArrayList to rebuild each product entry.
     */
    public static final Creator<ProductData> CREATOR = new Creator<ProductData>() {

        @Override
        public ProductData createFromParcel(Parcel source) {
            return new ProductData(source);
        }

        @Override
        public ProductData[] newArray(int size) {
            return new ProductData[size];
        }
    };
}
