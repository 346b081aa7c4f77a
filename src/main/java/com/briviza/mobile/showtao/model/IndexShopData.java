/*
 * Holds one home page shop, filled by fastjson; its goods_data list reuses IndexGoodsData for the
 * goods shown with the shop.
 */
package com.briviza.mobile.showtao.model;

import java.util.List;

/**
 * A shop shown on the home page, with its counts and some of its goods.
 */
public class IndexShopData {

    private String name;
    /**
     * Both counts are kept as strings, exactly as sent, so convert them before doing arithmetic.
     */
    private String goods_count;
    /**
     * This list is null when the JSON has no goods_data key, so check it before iterating.
     */
    private List<IndexGoodsData> goods_data;
    private String user_count;
    private String logo;
    private String cover;

    public IndexShopData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(String goods_count) {
        this.goods_count = goods_count;
    }

    public List<IndexGoodsData> getGoods_data() {
        return goods_data;
    }

    public void setGoods_data(List<IndexGoodsData> goods_data) {
        this.goods_data = goods_data;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
