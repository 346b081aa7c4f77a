/*
 * Holds the app id and secret that one platform needs; UMSocialHelper stores one per platform, and
 * UMShareHelper reads them to build the QQ and WEIXIN handlers.
 */
package com.umeng.sharesdk;

/**
 * 三方账号授权信息
 */
public class UMSocialModel {

    private String mAppId;
    private String mAppSecret;

    public UMSocialModel() {
    }

    public UMSocialModel(String appId, String appSecret) {
        mAppId = appId;
        mAppSecret = appSecret;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public void setAppSecret(String appSecret) {
        this.mAppSecret = appSecret;
    }
}
