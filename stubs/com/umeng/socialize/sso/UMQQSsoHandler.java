/* Stand-in for the Umeng social SDK (not served): the QQ sign-in and share handler. */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Handler of the QQ platform.
 */
public class UMQQSsoHandler extends UMSsoHandler {

    /**
     * The stand-in needs neither the Activity nor the app's id and key, so none is kept.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    @Override
    public int getRequestCode() {
        return SHARE_MEDIA.QQ.getReqCode();
    }
}
