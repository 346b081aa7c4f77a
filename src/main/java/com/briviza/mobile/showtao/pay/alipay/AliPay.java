/*
 * Runs an Alipay payment from an AliPayBean. It builds a quoted key=value order string, signs it
 * with RSA, and appends the URL-encoded signature and the sign type. The Alipay SDK is then called
 * on a new thread. The result comes back as a Message to a Handler created in the constructor,
 * which reports to the optional listener and shows a toast.
 */
package com.briviza.mobile.showtao.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.briviza.mobile.showtao.pay.PayConstants;
import com.briviza.mobile.showtao.pay.PayTaskListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付服务
 */
public class AliPay {

    private Activity context;
    private PayTaskListener mTaskListener;

    // RSA私钥
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    /**
     * Created in the constructor, so it binds to that thread's Looper. Construct AliPay on the
     * main thread so the toasts and listener calls run there.
     */
    private HandlePayTask mHandler;
    /**
     * Message codes for handleMessage: 1 carries the pay result string and 2 carries an order
     * check result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    public AliPay(Activity context) {
        this.context = context;
        mHandler = new HandlePayTask();
    }

    public void setmTaskListener(PayTaskListener mTaskListener) {
        this.mTaskListener = mTaskListener;
    }

    /**
     * 开始支付
     */
    public void startPayTask(AliPayBean aliPayBean) {
        final String orderInfo = getOrderInfo(aliPayBean);
        // The raw, unencoded order string is what gets signed; changing it after this line would
        // make the signature stop matching.
        String sign = sign(orderInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        // payInfo example: partner="P"&...&return_url="m.alipay.com"&sign="..."&sign_type="RSA".
        // The runnable captures it together with the activity.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(context);

                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                // The pay call's result string is handed to the handler, so listener calls and
                // toasts run off the worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private class HandlePayTask extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    updateSdkPayFlag(msg);
                    break;
                }
                case SDK_CHECK_FLAG: {
                    checkSdkPayFlag(msg);
                    break;
                }
                default:
                    break;
            }
        }

        // 返回支付结果
        private void updateSdkPayFlag(Message message) {
            PayResult payResult = new PayResult((String) message.obj);

            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // "9000" means paid, and onPaySuccess gets the status itself as its message. Any other
            // code goes to onPayFailure with the memo first; for example, "8000" (awaiting
            // confirmation) then differs only in the toast text.
            if (TextUtils.equals(resultStatus, "9000")) {
                if (mTaskListener != null)
                    mTaskListener.onPaySuccess(PayConstants.PAY_TYPE_ALIPAY, resultStatus);
            } else {
                if (mTaskListener != null)
                    mTaskListener.onPayFailure(PayConstants.PAY_TYPE_ALIPAY, resultStatus, payResult.getMemo());
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "支付失败 : " + payResult.getMemo(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // 校验订单是否已支付
        private void checkSdkPayFlag(Message msg) {
            // The check type is always empty and the result is msg.obj turned into text, so a null
            // obj arrives as "null".
            if (mTaskListener != null) mTaskListener.onPayCheck(PayConstants.PAY_TYPE_ALIPAY, "", "" + msg.obj);
            Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 生成支付命令
     */
    private String getOrderInfo(AliPayBean aliPayBean) {

        // 合作者身份ID
        String orderInfo = "partner=" + "\"" + aliPayBean.getP_partner() + "\"";

        // 卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + aliPayBean.getP_seller_id() + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + aliPayBean.getP_out_trade_no() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + aliPayBean.getP_product_name() + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + aliPayBean.getP_product_desc() + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + aliPayBean.getP_total_fee() + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + aliPayBean.getP_notify_url() + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 超时时间
        orderInfo += "&it_b_pay=" + "\"" + aliPayBean.getP_it_b_pay() + "\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&return_url=\"m.alipay.com\"";

        // The fields follow a fixed order, each value wrapped in double quotes and joined by &;
        // this exact text is signed and sent.
        return orderInfo;
    }

    /**
     * 对订单信息进行签名
     */
    private String sign(String content) {
        // Signs with the RSA_PRIVATE constant through SignUtils; startPayTask then URL-encodes the
        // result.
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // Appended last to payInfo, outside the signed text.
        return "sign_type=\"RSA\"";
    }

}
