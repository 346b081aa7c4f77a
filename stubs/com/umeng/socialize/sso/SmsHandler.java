/* Stand-in for the Umeng social SDK (not served): the SMS share handler. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Handler of the SMS platform.
 */
public class SmsHandler extends UMSsoHandler {

    @Override
    public int getRequestCode() {
        return SHARE_MEDIA.SMS.getReqCode();
    }
}
