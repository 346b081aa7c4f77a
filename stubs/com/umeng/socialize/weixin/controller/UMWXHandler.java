/* Stand-in for the Umeng social SDK (not served): the WeChat sign-in and share handler. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Handler of WeChat chats, or of WeChat moments after {@code setToCircle(true)}; the two are
 * kept under different request codes.
 */
public class UMWXHandler extends UMSsoHandler {

    private final IWXAPI mWXApi;
    private boolean mToCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        mWXApi = WXAPIFactory.createWXAPI(context, appId);
    }

    public void setToCircle(boolean toCircle) {
        mToCircle = toCircle;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    @Override
    public int getRequestCode() {
        return mToCircle ? SHARE_MEDIA.WEIXIN_CIRCLE.getReqCode() : SHARE_MEDIA.WEIXIN.getReqCode();
    }
}
