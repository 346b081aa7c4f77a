/*
 * Social login callbacks: show or dismiss a loading dialog and receive the logged-in UserData.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.UserData;

public interface SocialLoginTask extends BaseView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void callBackLoginTask(UserData userData);

}
