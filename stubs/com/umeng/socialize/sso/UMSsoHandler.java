/* Stand-in for the Umeng social SDK (not served): the base of the platform sign-in handlers. */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * A platform's handler, kept in the shared {@link SocializeConfig} under its request code (the
 * platform's {@code SHARE_MEDIA.getReqCode()}). A platform can be shared to and signed in with
 * once its handler is added.
 */
public abstract class UMSsoHandler {

    /**
     * The request code of the handler's platform.
     */
    public abstract int getRequestCode();

    /**
     * Adds this handler to the shared configuration.
     */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /**
     * The stand-in signs in with a dialog, so no platform app sends a result back here; a
     * forwarded result is ignored.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
