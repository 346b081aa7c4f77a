package com.briviza.mobile.showtao.model;

import java.util.List;

/**
 * A shop's page: the shop and one page of its goods.
 */
public class ShopListData {

    private ShopData shop_info;
    /**
     * One page of the shop's goods. It stays null when the response has no list; nothing here sets
     * a default.
     */
    private List<GoodsData> list;

    public ShopListData() {
    }

    public ShopData getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopData shop_info) {
        this.shop_info = shop_info;
    }

    public List<GoodsData> getList() {
        return list;
    }

    public void setList(List<GoodsData> list) {
        this.list = list;
    }
}
