package com.briviza.mobile.showtao.model;

/**
 * One tracking step of a shipment: what happened and when.
 */
public class ExpressItemData {

    private String context;
    /**
     * Kept as the text received; it is never parsed into a date.
     */
    private String time;

    public ExpressItemData() {
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
