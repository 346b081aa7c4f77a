/* Stand-in for the Umeng social SDK (not served): the service behind UMSocialService. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Shares through Android's own share sheet and signs in with a confirmation dialog instead of the
 * platform's app. A sign-in gives the user this device's id for the platform (made once and kept)
 * and a fresh token; both are kept in SharedPreferences until the sign-out.
 */
class SocialService implements UMSocialService {

    private static final String PREFS_NAME = "umeng_social_stand_in";
    private static final String KEY_UID = "uid_";
    private static final String KEY_TOKEN = "token_";
    private static final int STATUS_OK = 200;
    private static final int STATUS_NOT_AUTHORIZED = 401;

    private final Map<Class<?>, UMediaObject> mContents = new HashMap<>();
    private final SocializeEntity mEntity = new SocializeEntity();

    @Override
    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    @Override
    public void setShareMedia(UMediaObject media) {
        mContents.put(media.getClass(), media);
    }

    @Override
    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        share(activity, mContents.get(WeiXinShareContent.class), listener);
    }

    @Override
    public void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        Class<?> contentClass = getContentClass(platform);
        if (contentClass != null) {
            share(activity, mContents.get(contentClass), listener);
        }
    }

    @Override
    public void doOauthVerify(final Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        if (getConfig().getSsoHandler(platform.getReqCode()) == null) {
            listener.onError(new SocializeException("No handler added for " + platform), platform);
            return;
        }
        if (!(context instanceof Activity)) {
            listener.onError(new SocializeException("Sign-in needs an Activity"), platform);
            return;
        }
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        new AlertDialog.Builder(context)
                .setTitle("Sign in with " + platform)
                .setMessage("Allow " + appName + " to use your " + platform + " account?")
                .setPositiveButton("Authorize", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", authorize(context, platform));
                        listener.onComplete(bundle, platform);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(platform);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel(platform);
                    }
                })
                .show();
    }

    @Override
    public void deleteOauth(Context context, SHARE_MEDIA platform,
                            SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        getPreferences(context).edit().remove(KEY_TOKEN + platform).apply();
        listener.onComplete(STATUS_OK, mEntity);
    }

    /**
     * Answers 401 with no fields when the platform is not authorised.
     */
    @Override
    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
                                SocializeListeners.UMDataListener listener) {
        listener.onStart();
        SharedPreferences preferences = getPreferences(context);
        String token = preferences.getString(KEY_TOKEN + platform, null);
        Map<String, Object> info = new HashMap<>();
        if (token == null) {
            listener.onComplete(STATUS_NOT_AUTHORIZED, info);
            return;
        }
        String uid = preferences.getString(KEY_UID + platform, null);
        // The nickname is made on the device rather than fetched from the platform, as the Umeng
        // SDK does: QQ with a stored id beginning "3f2a9c1e" gives "qq_3f2a9c1e". The avatar
        // fields stay empty.
        String nickname = platform.name().toLowerCase(Locale.US) + "_" + uid.substring(0, 8);
        info.put("uid", uid);
        switch (platform) {
            case QQ:
                info.put("screen_name", nickname);
                info.put("profile_image_url", "");
                break;
            case WEIXIN:
                info.put("nickname", nickname);
                info.put("headimgurl", "");
                break;
            case SINA:
                info.put("access_token", token);
                break;
            default:
                break;
        }
        listener.onComplete(STATUS_OK, info);
    }

    /**
     * Keeps a new token for the platform and returns this device's id for it.
     */
    private String authorize(Context context, SHARE_MEDIA platform) {
        SharedPreferences preferences = getPreferences(context);
        String uid = preferences.getString(KEY_UID + platform, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
        }
        preferences.edit()
                .putString(KEY_UID + platform, uid)
                .putString(KEY_TOKEN + platform, UUID.randomUUID().toString())
                .apply();
        return uid;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Sends the content's title as the subject and its text and link as the text. Nothing is
     * shared when no content is kept.
     */
    private void share(Activity activity, UMediaObject content, SocializeListeners.SnsPostListener listener) {
        if (content == null) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        String text = content.getShareContent();
        String url = content.getTargetUrl();
        if (TextUtils.isEmpty(text)) {
            text = url;
        } else if (!TextUtils.isEmpty(url)) {
            text = text + " " + url;
        }
        // Only the title and text go into the intent. The share image set on the content is never
        // sent, unlike the Umeng SDK, which passes it on to the platforms that take images.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The content class kept for each platform; null for a platform with none.
     */
    private static Class<?> getContentClass(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return WeiXinShareContent.class;
            case WEIXIN_CIRCLE:
                return CircleShareContent.class;
            case QQ:
                return QQShareContent.class;
            case QZONE:
                return QZoneShareContent.class;
            case SINA:
                return SinaShareContent.class;
            case SMS:
                return SmsShareContent.class;
            case EMAIL:
                return MailShareContent.class;
            default:
                return null;
        }
    }
}
