package com.briviza.mobile.showtao.model;

/**
 * Where a tap on a home page goods item leads: the target type (for example "goods") and its
 * value (for goods, the goods id).
 */
public class ClickModel {

    private String type;
    /**
     * Only a string here; for the type "goods" the caller parses it as an integer id.
     */
    private String value;

    public ClickModel() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
