/*
 * Holds the detail response for a single goods, filled by fastjson and passed between screens as a
 * Parcelable. Besides its scalar fields it nests other Parcelable models. The single objects share
 * and shop_info go through writeParcelable and readParcelable, and the lists video, content,
 * recommend_list and product go through writeTypedList and createTypedArrayList with each element
 * type's CREATOR. The Parcel constructor and writeToParcel must keep the same field order, or
 * every later field is read from the wrong bytes. hasStock is the only derived value, and it reads
 * the goods-level stock only.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The full detail of one goods: prices, stock, share content, videos, shop, description images,
 * recommended goods and the products (specifications) that can be bought.
 */
public class GoodsDetailData implements Parcelable {

    private int id;
    private String title;
    private String img;
    private String style_name;
    /**
     * Both prices are kept as the server's text; no arithmetic is done on them here.
     */
    private String shop_price;
    private String market_price;
    private String brief;
    private boolean is_collect;
    /**
     * This is the goods-level stock count; the product entries carry their own stock separately,
     * as text.
     */
    private int stock;
    private ShareData share;
    private List<GoodsVideoData> video;
    private ShopData shop_info;
    private List<GoodsContentData> content;
    /**
     * Recommended goods reuse GoodsData, so they are parceled with its CREATOR.
     */
    private List<GoodsData> recommend_list;
    private List<ProductData> product;

    public GoodsDetailData() {
    }

    /**
     * Field order here mirrors writeToParcel line for line; each nested read relies on the same
     * type's CREATOR or class loader that matches what was written.
     */
    protected GoodsDetailData(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.img = in.readString();
        this.style_name = in.readString();
        this.shop_price = in.readString();
        this.market_price = in.readString();
        this.brief = in.readString();
        // The collect flag travels as a byte, and nonzero means true.
        this.is_collect = in.readByte() != 0;
        this.stock = in.readInt();
        // readParcelable uses ShareData's class loader to resolve the class name that
        // writeParcelable stored, and a share written as null reads back as null.
        this.share = in.readParcelable(ShareData.class.getClassLoader());
        // A list written as null comes back null rather than empty, so callers should check before
        // iterating.
        this.video = in.createTypedArrayList(GoodsVideoData.CREATOR);
        this.shop_info = in.readParcelable(ShopData.class.getClassLoader());
        this.content = in.createTypedArrayList(GoodsContentData.CREATOR);
        this.recommend_list = in.createTypedArrayList(GoodsData.CREATOR);
        this.product = in.createTypedArrayList(ProductData.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * Ties this accessor, which does not follow the usual getter naming, to the is_collect JSON
     * key.
     */
    @JSONField(name = "is_collect")
    public boolean is_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }

    public List<GoodsVideoData> getVideo() {
        return video;
    }

    public void setVideo(List<GoodsVideoData> video) {
        this.video = video;
    }

    public ShopData getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopData shop_info) {
        this.shop_info = shop_info;
    }

    public List<GoodsContentData> getContent() {
        return content;
    }

    public void setContent(List<GoodsContentData> content) {
        this.content = content;
    }

    public List<GoodsData> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<GoodsData> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public List<ProductData> getProduct() {
        return product;
    }

    public void setProduct(List<ProductData> product) {
        this.product = product;
    }

    /**
     * Whether the goods can still be bought.
     */
    public boolean hasStock() {
        // Zero and negative counts both mean out of stock: stock 3 gives true, while stock 0 or -1
        // gives false.
        return stock > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.style_name);
        dest.writeString(this.shop_price);
        dest.writeString(this.market_price);
        dest.writeString(this.brief);
        dest.writeByte(this.is_collect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.stock);
        // The incoming flags are forwarded so the nested Parcelables write under the same context.
        dest.writeParcelable(this.share, flags);
        // writeTypedList writes the size and then each element; a null list is written as size -1,
        // which createTypedArrayList reads back as null.
        dest.writeTypedList(this.video);
        dest.writeParcelable(this.shop_info, flags);
        dest.writeTypedList(this.content);
        dest.writeTypedList(this.recommend_list);
        dest.writeTypedList(this.product);
    }

    public static final Creator<GoodsDetailData> CREATOR = new Creator<GoodsDetailData>() {

        @Override
        public GoodsDetailData createFromParcel(Parcel source) {
            return new GoodsDetailData(source);
        }

        @Override
        public GoodsDetailData[] newArray(int size) {
            return new GoodsDetailData[size];
        }
    };
}
