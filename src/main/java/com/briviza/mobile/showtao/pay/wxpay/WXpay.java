package com.briviza.mobile.showtao.pay.wxpay;

import android.content.Context;
import android.widget.Toast;

import com.briviza.mobile.showtao.R;

import com.briviza.mobile.showtao.pay.PayTaskListener;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXpay
{
	/**
	 * Created lazily with no locking, so calls from more than one thread can build two instances;
	 * the context and appId of the first call are kept and later arguments are ignored.
	 */
	private static WXpay instance;

	private IWXAPI msgApi;
	
	private PayReq req;
	
	private PayTaskListener callBack;

	private Context mContext;
	
	public static WXpay getInstance(Context context, String appId) {
		if (instance == null) {
			instance = new WXpay(context, appId);
		}
		return instance;
	}
	
	private WXpay(Context context, String appId)
	{
		mContext = context.getApplicationContext();
		msgApi = WXAPIFactory.createWXAPI(context, null);
		msgApi.registerApp(appId);
		req = new PayReq();
	}

	/**
	 * 设置微信支付状态监听器
	 */
	public void setCallBack(PayTaskListener callBack) {
		this.callBack = callBack;
	}

	/**
	 * 启动支付任务
	 */
	public void startPayTask(WXPayBean payData)
	{

		req.appId = payData.getAppid();
		req.partnerId = payData.getPartnerid();
		req.prepayId = payData.getPrepayid();
		req.packageValue = payData.getWxpackage();
		req.nonceStr = payData.getNoncestr();
		req.timeStamp = payData.getTimestamp();
		req.sign = payData.getSign();
		// Registers again with the appId from the payment data, since it can differ from the one
		// given at construction.
		msgApi.registerApp(payData.getAppid());
		// The one PayReq object is reused, so each call overwrites every field set by the previous
		// payment.
		// A request no WeChat client takes leaves the order unpaid; the user is told.
		if (!msgApi.sendReq(req)) {
			Toast.makeText(mContext, R.string.string_pay_wechat_failure_text, Toast.LENGTH_SHORT).show();
		}
	}

}
