package com.briviza.mobile.showtao.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters and form fields of one request; a null value is left out, since Retrofit
 * refuses null map values.
 */
public class RequestParams {

    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, String> mFields = new HashMap<>();

    /**
     * A repeated key replaces the earlier value, but a null value leaves the earlier one in place.
     */
    public void addParam(String key, String value) {
        if (value != null) {
            mParams.put(key, value);
        }
    }

    public void addField(String key, String value) {
        if (value != null) {
            mFields.put(key, value);
        }
    }

    /**
     * Returns the live map, not a copy, so later adds show up in it.
     */
    public Map<String, String> query() {
        return mParams;
    }

    public Map<String, String> fields() {
        return mFields;
    }
}
