package com.briviza.mobile.showtao.model;

/**
 * A shop's live room as a viewer gets it: the live video, the shop and the share content.
 */
public class VideoData {

    /**
     * Each part is null when the response leaves it out; nothing here fills in a default.
     */
    private LiveVideoData video;
    private ShopData shop_info;
    private ShareData share;

    public VideoData() {
    }

    public LiveVideoData getVideo() {
        return video;
    }

    public void setVideo(LiveVideoData video) {
        this.video = video;
    }

    public ShopData getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopData shop_info) {
        this.shop_info = shop_info;
    }

    public ShareData getShare() {
        return share;
    }

    public void setShare(ShareData share) {
        this.share = share;
    }
}
