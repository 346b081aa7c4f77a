/* Stand-in for the NetEase IM SDK, which needs NetEase's cloud: an in-process chat service. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/**
 * Stand-in for the NetEase IM SDK (not served): login and logout of this client's account.
 */
public interface AuthService {

    /** Makes the account the current account of this client; answers with the same LoginInfo. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    /** Leaves every room the current account is in and clears the current account. */
    void logout();
}
