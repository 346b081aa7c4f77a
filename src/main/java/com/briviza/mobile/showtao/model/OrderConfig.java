package com.briviza.mobile.showtao.model;

/**
 * What the order screen needs before an order is placed: the user's default address (null when
 * there is none).
 */
public class OrderConfig {

    /**
     * Null when the response has no default_address; callers must check before reading the
     * address.
     */
    private AddressData default_address;

    public OrderConfig() {
    }

    public AddressData getDefault_address() {
        return default_address;
    }

    public void setDefault_address(AddressData default_address) {
        this.default_address = default_address;
    }
}
