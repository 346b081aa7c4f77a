/* Stand-in for the WeChat open SDK (not served): the link to the WeChat client. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The link to the WeChat client. Obtained from {@link WXAPIFactory}.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Returns whether the request was handed to WeChat.
     */
    boolean sendReq(BaseReq req);

    void detach();
}
