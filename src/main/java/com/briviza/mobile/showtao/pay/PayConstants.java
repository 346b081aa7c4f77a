/*
 * Payment type names passed to PayTaskListener callbacks to say which channel reported.
 */
package com.briviza.mobile.showtao.pay;

/**
 * 支付常量
 */
public class PayConstants {

    public static final String PAY_TYPE_ALIPAY = "alipay";

    public static final String PAY_TYPE_WXPAY = "wxpay";

}
