/*
 * Drives checkout for one goods item. The caller sets the goods id, and optionally the product
 * data, then start fetches the order configuration and addOrderTask submits the order. A
 * successful submission goes straight on to a payment-data request using the order id from the
 * response, so the view gets payment parameters without a separate call. Each request is tagged
 * with one of three task-name constants that onSuccess branches on, and any non-ok response is
 * shown as a toast instead.
 */
package com.briviza.mobile.showtao.presenter;

import android.content.Context;

import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.OrderConfig;
import com.briviza.mobile.showtao.model.ProductData;
import com.briviza.mobile.showtao.model.RequestParams;
import com.briviza.mobile.showtao.view.AddOrderTask;

import me.darkeet.android.util.Toaster;

public class AddOrderPresenter extends ManagePresenter<AddOrderTask> {

    private static final String GET_CONFIG_TASK = "GET_CONFIG_TASK";
    private static final String ADD_ORDER_TASK = "ADD_ORDER_TASK";
    private static final String GET_ORDER_PAY_TASK = "GET_ORDER_PAY_TASK";

    /**
     * Ids shared by the config and order requests. Both stay 0 until set, and a goods id of 0 is
     * what start rejects.
     */
    private int mGoodsId;
    private int mProductId;

    public AddOrderPresenter(Context context, AddOrderTask baseView) {
        super(context, baseView);
    }

    public void setmGoodsId(int mGoodsId) {
        this.mGoodsId = mGoodsId;
    }

    /**
     * Null product data is ignored, which leaves mProductId at its previous value (0 if never
     * set); that value is then sent as product_id "0".
     */
    public void setmProductData(ProductData productData) {
        if (productData != null) {
            this.mProductId = productData.getProduct_id();
        }
    }

    @Override
    public void start() {
        // The setters must run before start, because a goods id still at its default 0 throws
        // before any request is built.
        if (mGoodsId == 0) {
            throw new IllegalArgumentException("GoodsId、ProductId不能为空");
        }
        obtainOrderConfig();
    }

    /**
     * 获取订单配置信息
     */
    private void obtainOrderConfig() {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("goods_id", mGoodsId + "");
        params.addParam("product_id", mProductId + "");

        executeTask(mService.obtainOrderConfig(params.query()), GET_CONFIG_TASK);
    }

    /**
     * 创建订单
     *
     * @param addressId
     * @param num
     * @param remark
     */
    public void addOrderTask(String addressId, int num, String remark, String pay_type) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        // Auth goes in the query string while the order details go as form fields. Ids and num
        // become decimal strings, so num 3 is sent as "3".
        params.addField("address_id", addressId);
        params.addField("goods_id", mGoodsId + "");
        params.addField("product_id", mProductId + "");
        params.addField("num", num + "");
        params.addField("remark", remark);
        params.addField("pay_type", pay_type);

        executeTask(mService.addOrderTask(params.fields(), params.query()), ADD_ORDER_TASK);
    }

    /**
     * 获取订单支付请求参数
     *
     * @param order_id 订单唯一id
     */
    public void obtainOrderPayData(String order_id) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mAppModule.getUserData().getAuth());
        params.addParam("order_id", order_id);

        executeTask(mService.obtainOrderPayData(params.query()), GET_ORDER_PAY_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult response) {
        if (response.isOk()) {
            if (taskName.equals(GET_CONFIG_TASK)) {             // 获取订单配置信息
                mBaseView.updateOrderConfig((OrderConfig) response.getData());
            } else if (taskName.equals(ADD_ORDER_TASK)) {       // 创建订单
                // Order creation does not update the view itself. It passes the returned order id
                // to obtainOrderPayData, and only that request's GET_ORDER_PAY_TASK result reaches
                // the view.
                obtainOrderPayData(response.getOrderId());
            } else if (taskName.equals(GET_ORDER_PAY_TASK)) {   // 获取订单支付请求参数
                // The payment data reaches the view only as its string form.
                mBaseView.updateOrderPayTask(response.getData().toString());
            }
        } else {
            Toaster.show(mContext, response.getMsg());
        }
    }
}
