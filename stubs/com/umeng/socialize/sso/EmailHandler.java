/* Stand-in for the Umeng social SDK (not served): the e-mail share handler. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Handler of the EMAIL platform.
 */
public class EmailHandler extends UMSsoHandler {

    @Override
    public int getRequestCode() {
        return SHARE_MEDIA.EMAIL.getReqCode();
    }
}
