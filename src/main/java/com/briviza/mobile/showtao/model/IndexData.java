package com.briviza.mobile.showtao.model;

/**
 * An entry of the home page list. The server sends its type ("shop" or "goods") and the entry
 * object as data, kept here as JSON text; the client then parses it into shopData or goodsData.
 */
public class IndexData {

    private String type;
    /**
     * Raw JSON of the entry, parsed into shopData or goodsData according to type.
     */
    private String data;
    /**
     * Both stay null until data is parsed; type says which one to read.
     */
    private IndexShopData shopData;
    private IndexGoodsData goodsData;

    public IndexData() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public IndexShopData getShopData() {
        return shopData;
    }

    public void setShopData(IndexShopData shopData) {
        this.shopData = shopData;
    }

    public IndexGoodsData getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(IndexGoodsData goodsData) {
        this.goodsData = goodsData;
    }
}
