package com.briviza.mobile.showtao.model;

import java.util.List;

/**
 * One page of a category's goods list, with the sort order used, the goods count and the category
 * name.
 */
public class GoodsListData {

    /**
     * Not Parcelable, so a page cannot go into a Bundle or Intent as it is; only its GoodsData
     * items can.
     */
    private String order;
    private int goods_count;
    private String category;
    /**
     * Null when the response has no list key.
     */
    private List<GoodsData> list;

    public GoodsListData() {
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<GoodsData> getList() {
        return list;
    }

    public void setList(List<GoodsData> list) {
        this.list = list;
    }
}
