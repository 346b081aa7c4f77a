/*
 * A plain bean whose getters and setters carry the signed-in user's fields.
 */
package com.briviza.mobile.showtao.model;

/**
 * The signed-in user: auth token for the API, profile, chat account (accid and token) and shop
 * description.
 */
public class UserData {

    private String auth;
    private String name;
    private String phone;
    private String user_face;
    private String accid;
    /**
     * Kept separate from auth: this token goes with accid for the chat account, while auth is what
     * the API takes. Unlike the Parcelable models here, UserData cannot be put into an Intent or
     * Bundle as it is.
     */
    private String token;
    private String desc;

    public UserData() {
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_face() {
        return user_face;
    }

    public void setUser_face(String user_face) {
        this.user_face = user_face;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
