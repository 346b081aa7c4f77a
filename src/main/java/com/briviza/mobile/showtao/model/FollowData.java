/*
 * Holds one followed shop as the server lists it: its id, name, logo and description, filled
 * through the setters from JSON keys of the same names.
 */
package com.briviza.mobile.showtao.model;

/**
 * A shop the user follows.
 */
public class FollowData {

    /**
     * The shop id as a plain int, 0 until set.
     */
    private int shop_id;
    private String name;
    private String logo;
    private String desc;

    public FollowData() {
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
