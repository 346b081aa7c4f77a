package com.briviza.mobile.showtao.model;

/**
 * Root of every API response: a status code, its message and the call's data, with the order id,
 * uploaded image url and flower count that some calls return beside the data.
 */
public class HttpResult<T> {

    /**
     * The code the server sends for a successful call.
     */
    public static final int CODE_OK = 200;

    private int code;
    private String msg;
    private T data;
    /**
     * Filled only by the calls that return it; otherwise null, or 0 for flowerCount.
     */
    private String orderId;
    private String imageUrl;
    private int flowerCount;

    /**
     * Only 200 counts as success. A response without a code leaves it at 0, so isOk is false.
     */
    public boolean isOk() {
        return code == CODE_OK;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }
}
