package com.briviza.mobile.showtao.pay.alipay;

/**
 * 支付宝支付结果
 * <p>
 * Parses the result string returned by {@code PayTask.pay}, made of {@code key={value}} pairs
 * joined by ';'. A key that is absent gives null.
 */
public class PayResult {

    private String resultStatus;
    private String memo;
    private String result;

    /**
     * For "resultStatus={9000};memo={};result={ok}" the fields become "9000", "" and "ok". The
     * last value has no "};" after it, so it ends at the final '}'.
     */
    public PayResult(String rawResult) {
        int start = 0;
        while (start < rawResult.length()) {
            int open = rawResult.indexOf("={", start);
            if (open < 0) {
                break;
            }
            // A value ends at the "};" before the next pair, or at the last '}' of the string.
            int close = rawResult.indexOf("};", open + 2);
            if (close < 0) {
                close = rawResult.lastIndexOf('}');
                if (close < open + 2) {
                    break;
                }
            }
            setValue(rawResult.substring(start, open), rawResult.substring(open + 2, close));
            start = close + 2;
        }
    }

    /**
     * Keys must match exactly, case included. Any other key is ignored, and a repeated key keeps
     * its last value.
     */
    private void setValue(String key, String value) {
        if (key.equals("resultStatus")) {
            resultStatus = value;
        } else if (key.equals("memo")) {
            memo = value;
        } else if (key.equals("result")) {
            result = value;
        }
    }

    /**
     * 支付状态码, e.g. "9000" paid, "8000" being confirmed, "4000" failed
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 提示信息
     */
    public String getMemo() {
        return memo;
    }

    /**
     * 支付结果, the signed order with the payment's outcome
     */
    public String getResult() {
        return result;
    }
}
