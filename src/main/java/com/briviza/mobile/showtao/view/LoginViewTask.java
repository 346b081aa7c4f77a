/*
 * Login view contract: boolean validators for phone and code, actions to request a code and log
 * in, and callbacks for their results.
 */
package com.briviza.mobile.showtao.view;

import com.briviza.mobile.showtao.model.UserData;

public interface LoginViewTask extends BaseView {

    boolean validateMobilePhone();

    boolean validatePhoneCode();

    void obtainPhoneCodeTask();

    void startLoginTask();

    void callBackLoginTask(UserData userData);

    void callBackPhoneCodeTask();

}
