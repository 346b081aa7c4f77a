package com.briviza.mobile.showtao.model;

/**
 * How an order is paid; the constant's name is what the server sends and receives.
 */
public enum PayType {
    /**
     * Renaming a constant changes what is sent to and read from the server.
     */
    ALIPAY,
    WEIXIN
}
