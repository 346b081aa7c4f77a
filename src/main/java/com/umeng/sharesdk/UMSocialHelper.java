/*
 * Keeps one process-wide UMSocialService, created for a fixed descriptor, together with a map of
 * per-platform app accounts. Apps store accounts with addMediaAccount, and UMShareHelper later
 * reads them to build its QQ and WEIXIN handlers. Login goes through authorize, deleteOauth and
 * getPlatformInfo. The hosting Activity must forward onActivityResult so the handler matching the
 * request code can finish authorization. removePlatforms undoes the handler registrations for
 * every user of the controller.
 */
package com.umeng.sharesdk;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 三方分享登录helper
 */
public class UMSocialHelper {
    private static final String DESCRIPTOR = "com.briviza.mobile.share";
    /**
     * Keyed by SHARE_MEDIA.toString(), so put and get must use the same conversion; a second put
     * for the same platform replaces the first.
     */
    private final Map<String, UMSocialModel> mAppList = new HashMap<>();
    /**
     * Created once with the singleton; every caller of getController receives this same service.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call; class
     * initialization makes this happen only once, even with concurrent callers.
     */
    private static class SingletonHolder {
        private static UMSocialHelper instance = new UMSocialHelper();
    }

    public static UMSocialHelper getInstance() {
        return SingletonHolder.instance;
    }

    private UMSocialHelper() {
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Handlers are found by the request code that started the login; a code with no handler,
        // such as another screen's result, is ignored.
        final UMSsoHandler uMSsoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (uMSsoHandler != null) {
            uMSsoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }

    /**
     * 登录授权
     *
     * @param context   上下文
     * @param platform  平台
     * @param listener  回调监听器
     */
    public void authorize(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        mController.doOauthVerify(context, platform, listener);
    }

    /**
     * 删除登录授权,将退出对应平台
     *
     * @param context   上下文
     * @param platform  平台
     * @param listener  回调监听器
     */
    public void deleteOauth(Context context, final SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
        mController.deleteOauth(context, platform, listener);
    }

    /**
     * 删除登录授权,将退出对应平台
     *
     * @param context  上下文
     * @param platform 平台
     */
    public void deleteOauth(Context context, final SHARE_MEDIA platform) {
        // Passes a listener that does nothing, so callers who do not need the outcome can still
        // log out.
        deleteOauth(context, platform, new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int status, SocializeEntity entity) {

            }
        });
    }

    /**
     * 获取平台信息
     *
     * @param context   上下文
     * @param platform  平台
     * @param listener  数据监听器
     */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        mController.getPlatformInfo(context, platform, listener);
    }

    /**
     * 获取ssohandler
     *
     * @param platform 平台
     */
    public UMSsoHandler getSsoHandler(final SHARE_MEDIA platform) {
        // Uses the platform's request code as the key, the same lookup onActivityResult uses;
        // gives null when no handler is registered.
        return mController.getConfig().getSsoHandler(platform.getReqCode());
    }

    public void removePlatforms() {
        // Must run before the maps are cleared, because detachSsoHandler finds the WEIXIN handlers
        // through the handler map.
        detachSsoHandler();
        mController.getConfig().getSsoHandlersMap().clear();
        mController.getConfig().getCustomPlatforms().clear();
    }

    private void detachSsoHandler() {
        UMWXHandler ssoHandler = (UMWXHandler) getSsoHandler(SHARE_MEDIA.WEIXIN);
        UMWXHandler ssoCircleHandler = (UMWXHandler) getSsoHandler(SHARE_MEDIA.WEIXIN_CIRCLE);
        if (ssoHandler != null) {
            ssoHandler.getWXApi().detach();
        }
        if (ssoCircleHandler != null) {
            ssoCircleHandler.getWXApi().detach();
        }
    }

    public UMSocialModel getMediaAccount(final SHARE_MEDIA platform) {
        // Returns null for a platform that was never added.
        return mAppList.get(platform.toString());
    }

    public void addMediaAccount(final SHARE_MEDIA platform, final UMSocialModel model) {
        mAppList.put(platform.toString(), model);
    }

    public UMSocialService getController() {
        return mController;
    }
}
