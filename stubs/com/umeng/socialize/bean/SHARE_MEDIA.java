/* Stand-in for the Umeng social SDK (not served): the platforms the app shares to and signs in with. */
package com.umeng.socialize.bean;

/**
 * The share and sign-in platforms. Each has its own request code, under which its SSO handler is
 * kept in {@link SocializeConfig}.
 */
public enum SHARE_MEDIA {
    WEIXIN(6101),
    WEIXIN_CIRCLE(6102),
    QQ(6103),
    QZONE(6104),
    SINA(6105),
    SMS(6106),
    EMAIL(6107),
    TENCENT(6108);

    private final int mReqCode;

    SHARE_MEDIA(int reqCode) {
        mReqCode = reqCode;
    }

    public int getReqCode() {
        return mReqCode;
    }
}
