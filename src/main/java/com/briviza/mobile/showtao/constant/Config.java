/*
 * Holds one constant, the root URL of the HTTP API.
 */
package com.briviza.mobile.showtao.constant;

public class Config {
    public static final String BASE_URL = "http://api.videoshop.example/";
}
