/*
 * Holds the four int totals shown once a live show ends, each with a getter and setter.
 */
package com.briviza.mobile.showtao.model;

/**
 * Totals of a finished live show.
 */
public class VideoFinishData {

    /**
     * Each count starts at 0, and a count that is never set stays at 0.
     */
    private int audience_count;
    private int fans_count;
    private int flower_count;
    private int order_count;

    public VideoFinishData() {
    }

    public int getAudience_count() {
        return audience_count;
    }

    public void setAudience_count(int audience_count) {
        this.audience_count = audience_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFlower_count() {
        return flower_count;
    }

    public void setFlower_count(int flower_count) {
        this.flower_count = flower_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }
}
