/* Stand-in for the Alipay SDK (not served, billing stand-in): payments fail unless a test switches them to paid. */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays an order. Alipay is not available here, so every payment fails with status 4000, unless
 * a test has called {@link #setAnswerPaid(boolean)} with true.
 */
public class PayTask {

    private static volatile boolean sAnswerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: makes later payments succeed (true) or fail (false). The app never calls it.
     */
    public static void setAnswerPaid(boolean paid) {
        sAnswerPaid = paid;
    }

    /**
     * Pays the signed order and returns Alipay's result string
     * {@code resultStatus={...};memo={...};result={...}}.
     */
    public String pay(String orderInfo) {
        // Returns at once without network or UI here, unlike Alipay's real pay, which blocks and
        // must run off the main thread.
        if (sAnswerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={4000};memo={Payment failed: Alipay is not available};result={}";
    }
}
