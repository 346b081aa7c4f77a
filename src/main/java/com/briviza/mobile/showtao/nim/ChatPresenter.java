/*
 * Logs the user into and out of the NetEase IM service through its AuthService. Login is
 * asynchronous: only a successful result is saved locally, while failures and exceptions are only
 * logged.
 */
package com.briviza.mobile.showtao.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.briviza.mobile.showtao.util.UIUtils;

import me.darkeet.android.log.DebugLog;

/**
 * IM登录与退出
 */
public class ChatPresenter {

    /**
     * Key under which the LoginInfo returned by a successful login is serialized through UIUtils.
     */
    public static final String IM_LOGIN_INFO = "loginInfo";

    // 登录IM
    public static void userLogin(LoginInfo loginInfo) {
        DebugLog.d("IM 登录：" + loginInfo);
        // The call returns at once, and the outcome arrives later in one of the three callbacks
        // below.
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // 保存登录信息
                        UIUtils.serialize(IM_LOGIN_INFO, param);
                        DebugLog.d("IM 登录成功：" + param);
                    }

                    @Override
                    public void onFailed(int code) {
                        DebugLog.d("IM 登录失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DebugLog.d("IM 登录异常：" + exception.getMessage());
                        exception.printStackTrace();
                    }
                });
    }

    // 退出IM
    public static void userLogout() {
        NIMClient.getService(AuthService.class).logout();
    }

}
