/*
 * Holds one home page goods as fastjson fills it through the setters. It comes either from an
 * IndexData entry's parsed text or from inside an IndexShopData goods list. It is a plain bean,
 * with no parcel support and no logic.
 */
package com.briviza.mobile.showtao.model;

/**
 * A goods shown on the home page, either alone or as one of a shop's goods.
 */
public class IndexGoodsData {

    private String title;
    /**
     * Both prices are kept as the server's text; nothing here formats or compares them.
     */
    private String price;
    private String market_price;
    /**
     * The cover size stays 0 when the JSON omits it, so check it before using it in any ratio.
     */
    private int cover_w;
    private int cover_h;
    private String cover;
    private String sub_title;
    /**
     * The click target is kept exactly as the server sends it; it is null when the JSON has no
     * jump.
     */
    private ClickModel jump;

    public IndexGoodsData() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getCover_w() {
        return cover_w;
    }

    public void setCover_w(int cover_w) {
        this.cover_w = cover_w;
    }

    public int getCover_h() {
        return cover_h;
    }

    public void setCover_h(int cover_h) {
        this.cover_h = cover_h;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public ClickModel getJump() {
        return jump;
    }

    public void setJump(ClickModel jump) {
        this.jump = jump;
    }
}
