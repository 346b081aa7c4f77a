/*
 * Builds a share session for one Activity on top of the shared UMSocialHelper controller.
 * Construction registers the SMS, email, QQ/QZONE, SINA and WEIXIN/WEIXIN_CIRCLE handlers, so
 * accounts for QQ and WEIXIN must already be stored with UMSocialHelper.addMediaAccount. Callers
 * then pass title, text, link and image to setShareContent, which puts one content object per
 * platform on the controller. After that, openShare shows the platform panel and directShare sends
 * to one platform. The Activity is held weakly, and every step that needs it does nothing once it
 * is gone.
 */
package com.umeng.sharesdk;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.lang.ref.WeakReference;

/**
 * 三方分享helper
 */
public class UMShareHelper {

    /**
     * Every instance shares the singleton helper and its one controller, so content and handlers
     * set here are global rather than per Activity.
     */
    private final UMSocialHelper mHelper = UMSocialHelper.getInstance();
    private final UMSocialService mController = mHelper.getController();
    /**
     * Weak so a helper that outlives its screen does not keep the Activity alive; each method
     * re-reads it and skips its work when it is null.
     */
    private final WeakReference<Activity> mReference;

    public static UMShareHelper newFactory(Activity activity) {
        return new UMShareHelper(activity);
    }

    private UMShareHelper(Activity activity) {
        mReference = new WeakReference<>(activity);
        // Platforms are registered as soon as the object exists; if the Activity is already null
        // here, the QQ and WEIXIN setup is skipped.
        setupPlatforms();
    }

    /**
     * 配置分享平台参数</br>
     */
    private void setupPlatforms() {
        addSMS();
        addEmail();
        addQQPlatform();
        addSinaPlatform();
        addWeiXinPlatform();
    }

    public void removePlatforms() {
        // Delegates to the singleton, which detaches the WEIXIN APIs and empties the shared
        // handler and custom platform maps, so this affects every instance.
        mHelper.removePlatforms();
    }

    /**
     * 设置分享内容
     *
     * @param title     标题
     * @param content   内容
     * @param targetUrl 跳转地址
     * @param url       图片地址
     * @param resId     图片
     */
    public void setShareContent(String title, String content, String targetUrl, String url, int resId) {
        Activity activity = mReference.get();
        if (activity != null) {
            //判断是否存在图片地址，如果不存在则使用资源id作为备用方案
            UMImage image;
            // An empty string counts the same as null: url "" falls back to resId.
            if (url != null && url.length() > 0) {
                image = new UMImage(activity, url);
            } else {
                image = new UMImage(activity, resId);
            }

            WeiXinShareContent mShareContent = new WeiXinShareContent();
            mShareContent.setTitle(title);
            mShareContent.setShareContent(content);
            mShareContent.setTargetUrl(targetUrl);
            mShareContent.setShareMedia(image);
            // Each platform gets its own content class, and all are handed to the same controller;
            // the same title, text, link and image go to each, except as noted below.
            mController.setShareMedia(mShareContent);

            CircleShareContent mCircleShareContent = new CircleShareContent();
            mCircleShareContent.setTitle(title);
            mCircleShareContent.setShareContent(content);
            mCircleShareContent.setShareImage(image);
            mCircleShareContent.setTargetUrl(targetUrl);
            mController.setShareMedia(mCircleShareContent);

            QZoneShareContent mQzoneShareContent = new QZoneShareContent();
            mQzoneShareContent.setTitle(title);
            mQzoneShareContent.setShareContent(content);
            mQzoneShareContent.setTargetUrl(targetUrl);
            mQzoneShareContent.setShareImage(image);
            mController.setShareMedia(mQzoneShareContent);

            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setTitle(title);
            qqShareContent.setShareContent(content);
            qqShareContent.setShareImage(image);
            qqShareContent.setTargetUrl(targetUrl);
            mController.setShareMedia(qqShareContent);

            SmsShareContent smsShareContent = new SmsShareContent();
            // SMS gets no title, link field or image here, so the link is appended to the text:
            // content "Hi" and targetUrl "u" give "Hi u". content must be non-null, since concat
            // is called on it.
            smsShareContent.setShareContent(content.concat(" " + targetUrl));
            mController.setShareMedia(smsShareContent);

            // Mail gets the title and the same text-plus-link body as SMS, but no image.
            MailShareContent mailShareContent = new MailShareContent();
            mailShareContent.setTitle(title);
            mailShareContent.setShareContent(content.concat(" " + targetUrl));
            mController.setShareMedia(mailShareContent);

            SinaShareContent sinaShareContent = new SinaShareContent();
            sinaShareContent.setTitle(title);
            sinaShareContent.setTargetUrl(targetUrl);
            sinaShareContent.setShareContent(content);
            sinaShareContent.setShareImage(image);
            mController.setShareMedia(sinaShareContent);
        }
    }

    /**
     * 唤起分享
     */
    public void openShare(SocializeListeners.SnsPostListener listener) {
        Activity activity = mReference.get();
        if (activity != null) {
            // TENCENT is removed from the shared config on every call, before the panel order is
            // set.
            mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
            //排序
            mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SINA,
                    SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);

            // The panel uses whatever content was last set on the shared controller, by this
            // instance or another, and reports results to listener.
            mController.openShare(activity, listener);
        }
    }

    public void directShare(SHARE_MEDIA shareMedia, SocializeListeners.SnsPostListener listener) {
        Activity activity = mReference.get();
        if (activity != null) {
            // Skips the panel and sends the controller's current content straight to shareMedia.
            mController.directShare(activity, shareMedia, listener);
        }
    }

    /**
     * 添加短信平台
     */
    private void addSMS() {
        SmsHandler sms = new SmsHandler();
        // SMS and email are registered with addToSocialSDK and need neither account data nor the
        // Activity.
        sms.addToSocialSDK();
    }

    /**
     * 添加Email平台
     */
    private void addEmail() {
        EmailHandler email = new EmailHandler();
        email.addToSocialSDK();
    }

    /**
     * 配置Sina参数
     */
    private void addSinaPlatform() {
        // SINA is set as an SSO handler on the config instead of through addToSocialSDK, and needs
        // no stored account.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    /**
     * 配置QQ&QZone参数
     */
    private void addQQPlatform() {
        Activity activity = mReference.get();
        if (activity != null) {
            // Requires a UMSocialModel stored under QQ beforehand; without one, getMediaAccount
            // returns null and the next line throws. QQ and QZONE use the same app id and secret.
            UMSocialModel account = mHelper.getMediaAccount(SHARE_MEDIA.QQ);
            UMQQSsoHandler handler = new UMQQSsoHandler(activity, account.getAppId(), account.getAppSecret());
            handler.addToSocialSDK();
            QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, account.getAppId(), account.getAppSecret());
            qZoneSsoHandler.addToSocialSDK();
        }
    }

    /**
     * 配置微信Wechat&WeChatCircle参数
     */
    private void addWeiXinPlatform() {
        Activity activity = mReference.get();
        if (activity != null) {
            // The WEIXIN account serves both handlers; WEIXIN_CIRCLE needs no account of its own.
            UMSocialModel account = mHelper.getMediaAccount(SHARE_MEDIA.WEIXIN);
            UMWXHandler wxHandler = new UMWXHandler(activity, account.getAppId(), account.getAppSecret());
            wxHandler.addToSocialSDK();
            UMWXHandler wxCircleHandler = new UMWXHandler(activity, account.getAppId(), account.getAppSecret());
            // Marks the second handler as the circle target, so the two registrations stay
            // distinct.
            wxCircleHandler.setToCircle(true);
            wxCircleHandler.addToSocialSDK();
        }
    }
}
