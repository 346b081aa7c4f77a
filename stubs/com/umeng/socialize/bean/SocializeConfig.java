/* Stand-in for the Umeng social SDK (not served): the platform configuration. */
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Platform configuration shared by every service: the SSO handlers by request code, the custom
 * platforms, the removed platforms and the platform order. The stand-in shares through Android's
 * own share sheet, which lists the apps itself, so the removed platforms and the order are only
 * kept.
 */
public class SocializeConfig {

    private static final SocializeConfig sConfig = new SocializeConfig();

    private final SparseArray<UMSsoHandler> mSsoHandlers = new SparseArray<>();
    private final List<SHARE_MEDIA> mCustomPlatforms = new ArrayList<>();
    private final Set<SHARE_MEDIA> mRemovedPlatforms = new HashSet<>();
    private final List<SHARE_MEDIA> mPlatformOrder = new ArrayList<>();

    /**
     * The one configuration that all services and {@link UMSsoHandler#addToSocialSDK()} use.
     */
    public static SocializeConfig getSocializeConfig() {
        return sConfig;
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
        mRemovedPlatforms.addAll(Arrays.asList(platforms));
    }

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
        mPlatformOrder.clear();
        mPlatformOrder.addAll(Arrays.asList(platforms));
    }

    /**
     * Keeps the handler under its request code, replacing any handler kept there before.
     */
    public void setSsoHandler(UMSsoHandler handler) {
        mSsoHandlers.put(handler.getRequestCode(), handler);
    }

    /**
     * Returns null when no handler is kept under the request code.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return mSsoHandlers.get(requestCode);
    }

    public SparseArray<UMSsoHandler> getSsoHandlersMap() {
        return mSsoHandlers;
    }

    /**
     * Platforms added beside the built-in ones; nothing in the app adds any.
     */
    public List<SHARE_MEDIA> getCustomPlatforms() {
        return mCustomPlatforms;
    }
}
