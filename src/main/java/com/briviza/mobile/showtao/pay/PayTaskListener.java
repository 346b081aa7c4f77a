/*
 * Callback for payment outcomes; each method receives a payment type such as PAY_TYPE_ALIPAY.
 */
package com.briviza.mobile.showtao.pay;

/**
 * 支付回调
 */
public interface PayTaskListener {

    void onPayFailure(String payType, String errorCode, String errorMsg);

    void onPaySuccess(String payType, String successMsg);

    void onPayCheck(String payType, String checkType, String checkResult);

}
