package com.briviza.mobile.showtao.model;

/**
 * An app event posted on the EventBus: what happened (for example "leaveRoom" or
 * "updateUserInfo") and an optional value (for example the chat room id).
 */
public class EventData {

    /**
     * Set only through the constructor, since the class has no setters; value may be null when the
     * action needs none.
     */
    private String action;
    private String value;

    public EventData(String action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public String getValue() {
        return value;
    }
}
