/*
 * Registration view contract: phone validation, actions to send and check a code and to register,
 * result callbacks including an uploaded image URL, and two view-switch methods.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.UserData;

public interface RegisterViewTask extends BaseView {

    boolean validateMobilePhone();

    void callBackPhoneCodeTask();

    void checkPhoneCodeTask();

    void callBackCheckCodeTask();

    void callBackRegisterTask(UserData userData);

    void callBackUploadImageTask(String imageUrl);

    void startPhoneCodeTask();

    void startRegisterTask();

    void showUserAccountView();

    void showSendPhoneCodeView();
}
