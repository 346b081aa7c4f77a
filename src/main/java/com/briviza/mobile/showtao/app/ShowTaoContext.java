package com.briviza.mobile.showtao.app;

import android.app.Application;

import com.briviza.mobile.showtao.nim.ShowTaoAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.sharesdk.UMSocialHelper;
import com.umeng.sharesdk.UMSocialModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The Application: sets up the app module, the chat SDK with the app's custom message parser, and
 * the social platform accounts that sharing and social login read.
 */
public class ShowTaoContext extends Application {

    /**
     * Null until onCreate runs; getInstance returns this same object for the life of the process.
     */
    private static ShowTaoContext sInstance;

    public static ShowTaoContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code reached from the rest of onCreate can already use
        // getInstance.
        sInstance = this;
        ApplicationModule.initialize(this);

        NIMClient.init(this);
        // The chat SDK must be initialised before getService; the parser is registered here so
        // custom attachments decode from the first message on.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new ShowTaoAttachParser());

        // The platform app ids and secrets are not part of this source; the accounts must still
        // exist before any share or social login helper is made.
        UMSocialHelper socialHelper = UMSocialHelper.getInstance();
        socialHelper.addMediaAccount(SHARE_MEDIA.QQ, new UMSocialModel("", ""));
        socialHelper.addMediaAccount(SHARE_MEDIA.WEIXIN, new UMSocialModel("", ""));
        socialHelper.addMediaAccount(SHARE_MEDIA.SINA, new UMSocialModel("", ""));
    }
}
