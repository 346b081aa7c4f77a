/*
 * Runs third-party sign-in through the social SDK. A public start method authorizes QQ, Weibo or
 * WeChat. A non-empty uid then leads to a profile fetch, whose result is packed into a JSON string
 * shaped for that platform and posted to the server's third-party login call under
 * GET_SOCIAL_LOGIN_TASK. On an ok reply, onSuccess stores the returned user, hands it to the view
 * and logs into the chat service with the user's account id and token. The loading dialog opens
 * when authorization starts (except for QQ) and is closed on the failure, cancel and server-reply
 * paths.
 */
package com.briviza.mobile.showtao.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.nim.ChatPresenter;
import com.briviza.mobile.showtao.view.SocialLoginTask;
import com.umeng.sharesdk.UMShareHelper;
import com.umeng.sharesdk.UMSocialHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

import me.darkeet.android.util.Toaster;

/**
 * Social login presenter
 */
public class SocialLoginPresenter extends ManagePresenter<SocialLoginTask> {
    /* get social login task */
    private static final String GET_SOCIAL_LOGIN_TASK = "GET_SOCIAL_LOGIN_TASK";

    private UMSocialHelper mSocialHelper;

    /**
     * The cast requires the context to be an Activity; passing an application Context throws
     * ClassCastException before the helper is fetched.
     */
    public SocialLoginPresenter(Context context, SocialLoginTask baseView) {
        super(context, baseView);
        UMShareHelper.newFactory((Activity) context);
        mSocialHelper = UMSocialHelper.getInstance();
    }

    @Override
    public void start() {

    }

    /**
     * start login task with qq open id
     */
    public void startQQLoginTask() {
        // The three public start methods differ only in the SHARE_MEDIA value they pass; the rest
        // of the flow is shared.
        authorizeUserInfoTask(SHARE_MEDIA.QQ);
    }

    /**
     * start login task with weibo open id
     */
    public void startWeiBoLoginTask() {
        authorizeUserInfoTask(SHARE_MEDIA.SINA);
    }

    /**
     * start login task with weixin open id
     */
    public void startWeiXinLoginTask() {
        authorizeUserInfoTask(SHARE_MEDIA.WEIXIN);
    }

    /**
     * start login task with social media account and open id
     *
     * @param oauth_data
     */
    public void startLoginTask(String oauth_data) {
        // The whole platform JSON travels as one form field, auth_data, and the reply comes back
        // through onSuccess or onFailure tagged with GET_SOCIAL_LOGIN_TASK.
        RequestParams params = new RequestParams();
        params.addField("auth_data", oauth_data);
        executeTask(mService.thirdLogin(params.fields(), params.query()), GET_SOCIAL_LOGIN_TASK);
    }

    @Override
    public void onSuccess(String taskName, final HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_SOCIAL_LOGIN_TASK)) {
                // On an ok reply to this task, the reply data is cast to UserData.
                final UserData user = (UserData) response.getData();
                // The user is stored in the app module before the view is notified, so later
                // requests that read the auth token from mAppModule see the new session.
                mAppModule.setUserData(user);
                mBaseView.callBackLoginTask(user);
                mBaseView.dismissLoadingDialog();
                // 登录云信
                ChatPresenter.userLogin(new LoginInfo(user.getAccid(), user.getToken()));
            }
        }
        else {
            // When the server answers but reports not ok, the dialog closes and the server's own
            // message is shown.
            mBaseView.dismissLoadingDialog();
            Toaster.show(mContext, response.getMsg());
        }
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        // A transport or parsing failure only closes the dialog, with no message to the user.
        mBaseView.dismissLoadingDialog();
    }

    /**
     * authorize social facility
     *
     * @param platform
     */
    private void authorizeUserInfoTask(final SHARE_MEDIA platform) {
        // Authorization is only the first step; a successful callback chains into
        // obtainUserInfoTask, which in turn chains into startLoginTask.
        mSocialHelper.authorize(mContext, platform, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
                // QQ skips the loading dialog at start, while Weibo and WeChat show it here; the
                // later dismiss calls run for all three platforms either way.
                if (platform != SHARE_MEDIA.QQ) {
                    mBaseView.showLoadingDialog();
                }
            }

            @Override
            public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
                // A missing or empty uid is treated as a failed authorization even though the SDK
                // reported completion.
                String uid = bundle.getString("uid");
                if (!TextUtils.isEmpty(uid)) {
                    // The loading dialog stays open across the profile fetch and the server login;
                    // it is closed only by a later failure or reply.
                    obtainUserInfoTask(uid, platform);
                    Toaster.show(mContext,
                            R.string.str_social_oauth_success);
                }
                else {
                    Toaster.show(mContext,
                            R.string.str_social_oauth_failure);
                    mBaseView.dismissLoadingDialog();
                }
            }

            @Override
            public void onError(SocializeException e,
                                SHARE_MEDIA platform) {
                Toaster.show(mContext,
                        R.string.str_social_oauth_failure);
                mBaseView.dismissLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toaster.show(mContext,
                        R.string.str_social_oauth_cancel);
                mBaseView.dismissLoadingDialog();
            }
        });
    }

    /**
     * request user information
     *
     * @param uid
     * @param platform
     */
    private void obtainUserInfoTask(final String uid, final SHARE_MEDIA platform) {
        mSocialHelper.getPlatformInfo(mContext, platform, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> map) {
                // A failed fetch (any status but 200) ends the login as a failed authorization.
                if (status != 200 || map == null) {
                    Toaster.show(mContext, R.string.str_social_oauth_failure);
                    mBaseView.dismissLoadingDialog();
                    return;
                }
                // The keys sent depend on the platform. For example, QQ yields
                // {"user_from":"qq","open_id":uid,"nick_name":...,"user_face":...}. Weibo sends
                // user_id, the app id as source and the access token instead of profile fields.
                JSONObject json = new JSONObject();
                if (platform == SHARE_MEDIA.QQ) {
                    json.put("user_from", "qq");
                    json.put("open_id", uid);
                    // The profile keys differ per platform.
                    json.put("nick_name", map.get("screen_name").toString());
                    json.put("user_face", map.get("profile_image_url").toString());
                }
                else if (platform == SHARE_MEDIA.WEIXIN) {
                    json.put("user_from", "weixin");
                    json.put("open_id", uid);
                    json.put("nick_name", map.get("nickname").toString());
                    json.put("user_face", map.get("headimgurl").toString());
                }
                else if (platform == SHARE_MEDIA.SINA) {
                    json.put("user_from", "weibo");
                    json.put("user_id", uid);
                    // source is the app id the helper holds for the Sina account, not a value from
                    // the fetched profile.
                    json.put("source", mSocialHelper.getMediaAccount(SHARE_MEDIA.SINA).getAppId());
                    json.put("token", map.get("access_token").toString());
                }
                // Only the three platforms above reach this point through the public start
                // methods, so the JSON always carries one of the three shapes.
                startLoginTask(json.toString());
            }
        });
    }
}
