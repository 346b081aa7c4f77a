/*
 * Holds an order's logistics as returned by the server: the carrier fields at the top level and
 * the tracking steps as a list of ExpressItemData. The fields mirror the JSON keys and are filled
 * through the setters; nothing here sorts or checks the steps.
 */
package com.briviza.mobile.showtao.model;

import java.util.List;

/**
 * Logistics of an order: the carrier, tracking number, status, carrier image and the tracking
 * steps.
 */
public class ExpressData {

    private String name;
    private String nu;
    private String status;
    private String img;
    /**
     * Tracking steps, kept in the order they were received.
     */
    private List<ExpressItemData> list;

    public ExpressData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<ExpressItemData> getList() {
        return list;
    }

    public void setList(List<ExpressItemData> list) {
        this.list = list;
    }
}
