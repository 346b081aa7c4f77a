package com.briviza.mobile.showtao.model;

/**
 * What the video player plays; toString gives the player's media type string.
 */
public enum MediaType {
    LIVE_STREAM("livestream"),
    LOCAL_AUDIO("localaudio");

    private final String mValue;

    MediaType(String value) {
        mValue = value;
    }

    /**
     * Returns the player string, not the constant name; use name() for the constant itself.
     */
    @Override
    public String toString() {
        return mValue;
    }
}
