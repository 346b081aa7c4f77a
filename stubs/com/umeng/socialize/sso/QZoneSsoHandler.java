/* Stand-in for the Umeng social SDK (not served): the QZone share handler. */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Handler of the QZONE platform.
 */
public class QZoneSsoHandler extends UMSsoHandler {

    /**
     * The stand-in needs neither the Activity nor the app's id and key, so none is kept.
     */
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }

    @Override
    public int getRequestCode() {
        return SHARE_MEDIA.QZONE.getReqCode();
    }
}
