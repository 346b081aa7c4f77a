/* Stand-in for the Umeng social SDK (not served): the Sina Weibo sign-in and share handler. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Handler of the SINA platform.
 */
public class SinaSsoHandler extends UMSsoHandler {

    @Override
    public int getRequestCode() {
        return SHARE_MEDIA.SINA.getReqCode();
    }
}
