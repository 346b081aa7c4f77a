/* Stand-in for the Umeng social SDK (not served): the share and sign-in service. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

/**
 * Shares content and signs users in with a platform. Obtained from {@link UMServiceFactory}.
 */
public interface UMSocialService {

    SocializeConfig getConfig();

    /**
     * Keeps the content as the latest one of its class.
     */
    void setShareMedia(UMediaObject media);

    /**
     * Opens a share sheet with the kept WeChat content.
     */
    void openShare(Activity activity, SocializeListeners.SnsPostListener listener);

    /**
     * Opens a share sheet with the content kept for the platform.
     */
    void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

    void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener);

    void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);
}
