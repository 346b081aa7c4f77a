/*
 * Maps a shop's snake_case JSON keys onto fields through its getters and setters, which fastjson
 * reads, and passes the shop between components as a Parcelable. The Parcel layout is fixed: ints
 * and strings for the profile and counts, a float for stars, two booleans as bytes, then the tags
 * and the comments as typed lists. writeToParcel writes this layout and the Parcel constructor
 * reads it in the same sequence. ShopTag, nested inside, follows the same pattern for one tag.
 */
package com.briviza.mobile.showtao.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A shop: its profile, counts, rating, tags, recent comments, whether it is live and whether the
 * user follows it.
 */
public class ShopData implements Parcelable {

    private int shop_id;
    private String name;
    private String logo;
    private int follow_count;
    private int goods_count;
    private int flower_count;
    private String desc;
    private float stars;
    private String rank;
    private String category;
    private boolean is_live;
    private boolean is_follow;
    private List<ShopTag> tags;
    private List<CommentData> comment_list;

    public ShopData() {
    }

    /**
     * Reads each field at the position writeToParcel writes it. A field added to one method must
     * go at the same spot in the other, or every value after it is read from the wrong slot.
     */
    protected ShopData(Parcel in) {
        this.shop_id = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.follow_count = in.readInt();
        this.goods_count = in.readInt();
        this.flower_count = in.readInt();
        this.desc = in.readString();
        this.stars = in.readFloat();
        this.rank = in.readString();
        this.category = in.readString();
        // Booleans travel as one byte each, so any non-zero byte reads back as true.
        this.is_live = in.readByte() != 0;
        this.is_follow = in.readByte() != 0;
        // Pairs with writeTypedList. A null list is written as length -1 and comes back null,
        // while an empty list comes back empty. Each element is rebuilt by its type's CREATOR, so
        // CommentData must read back exactly what it writes.
        this.tags = in.createTypedArrayList(ShopTag.CREATOR);
        this.comment_list = in.createTypedArrayList(CommentData.CREATOR);
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getFlower_count() {
        return flower_count;
    }

    public void setFlower_count(int flower_count) {
        this.flower_count = flower_count;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getStars() {
        return stars;
    }

    public void setStars(float stars) {
        this.stars = stars;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The getter's name does not follow the get/is bean pattern, so the annotation pins its JSON
     * key to is_live.
     */
    @JSONField(name = "is_live")
    public boolean is_live() {
        return is_live;
    }

    public void setIs_live(boolean is_live) {
        this.is_live = is_live;
    }

    /**
     * The annotation fixes this property's JSON key as is_follow, the same key the setter
     * setIs_follow matches, rather than a name derived from isFollow.
     */
    @JSONField(name = "is_follow")
    public boolean isFollow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public List<ShopTag> getTags() {
        return tags;
    }

    public void setTags(List<ShopTag> tags) {
        this.tags = tags;
    }

    public List<CommentData> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentData> comment_list) {
        this.comment_list = comment_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shop_id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeInt(this.follow_count);
        dest.writeInt(this.goods_count);
        dest.writeInt(this.flower_count);
        dest.writeString(this.desc);
        dest.writeFloat(this.stars);
        dest.writeString(this.rank);
        dest.writeString(this.category);
        // Written as 1 or 0 and read back as readByte() != 0.
        dest.writeByte(this.is_live ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
        // Tags first, then comments, the order the Parcel constructor expects.
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.comment_list);
    }

    /**
     * Android looks up this static field by name to rebuild a ShopData from a Parcel.
     */
    public static final Creator<ShopData> CREATOR = new Creator<ShopData>() {

        @Override
        public ShopData createFromParcel(Parcel source) {
            return new ShopData(source);
        }

        @Override
        public ShopData[] newArray(int size) {
            return new ShopData[size];
        }
    };

    /**
     * A tag of a shop, shown as text on a colored background.
     */
    public static class ShopTag implements Parcelable {

        /**
         * The color is kept as the string it arrives in; nothing here parses it.
         */
        private String bgcolor;
        private String text;

        public ShopTag() {
        }

        /**
         * Reads bgcolor, then text, in the order writeToParcel writes them.
         */
        protected ShopTag(Parcel in) {
            this.bgcolor = in.readString();
            this.text = in.readString();
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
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
            dest.writeString(this.bgcolor);
            dest.writeString(this.text);
        }

        /**
         * Used by ShopData's createTypedArrayList to rebuild each tag.
         */
        public static final Creator<ShopTag> CREATOR = new Creator<ShopTag>() {

            @Override
            public ShopTag createFromParcel(Parcel source) {
                return new ShopTag(source);
            }

            @Override
            public ShopTag[] newArray(int size) {
                return new ShopTag[size];
            }
        };
    }
}
