package com.briviza.mobile.showtao.model;

/**
 * How the video player decodes: in software or with the hardware decoder.
 */
public enum MediaDecode {
    /**
     * No default mode is defined here; callers must pick one.
     */
    SOFTWARE,
    HARDWARE
}
