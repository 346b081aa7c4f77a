/*
 * Shows one order's goods, prices, contact details and shipment tracking, and lets the user pay
 * for it or confirm receipt. onCreate binds the views, sets up the tracking list, puts an
 * EmptyView over the scroll view and asks an OrderDetailPresenter to load the order whose id came
 * in the intent. The presenter is given this activity, which implements the OrderDetailTask
 * callbacks: updateOrderDetail fills the screen and records the pay type, and updateOrderPayTask
 * reads that type to choose between the Alipay and WeChat payment paths. Button taps go through
 * onClick to the presenter, while failures and empty results switch the EmptyView, whose tap
 * either retries the load or leaves for the main screen.
 */
package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.ExpressListAdapter;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.AliPayData;
import com.briviza.mobile.showtao.model.ExpressData;
import com.briviza.mobile.showtao.model.ExpressItemData;
import com.briviza.mobile.showtao.model.OrderDetail;
import com.briviza.mobile.showtao.model.PayType;
import com.briviza.mobile.showtao.model.WXPayData;
import com.briviza.mobile.showtao.pay.PayTaskListener;
import com.briviza.mobile.showtao.pay.alipay.AliPay;
import com.briviza.mobile.showtao.pay.alipay.AliPayBean;
import com.briviza.mobile.showtao.pay.wxpay.WXPayBean;
import com.briviza.mobile.showtao.pay.wxpay.WXpay;
import com.briviza.mobile.showtao.presenter.OrderDetailPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.OrderDetailTask;
import com.briviza.mobile.showtao.widget.EmptyView;

import java.util.List;

/**
 * Plays three listener roles: OrderDetailTask for presenter results, EmptyView.OnLoadDataListener
 * for taps on the empty or error state, and PayTaskListener for the outcome of the Alipay task it
 * starts.
 */
public class OrderDetailActivity extends BaseToolBarActivity implements OrderDetailTask,
        EmptyView.OnLoadDataListener, PayTaskListener {

    /**
     * Bound fields are package-private so the binder in this package can assign them;
     * ButterKnife.bind in onCreate fills them all.
     */
    @Bind(R.id.id_scrollview)
    ScrollView mScrollView;

    @Bind(R.id.id_goods_cover_imageView)
    ImageView idGoodsCoverImageView;
    @Bind(R.id.id_goods_name_textView)
    TextView idGoodsNameTextView;
    @Bind(R.id.id_goods_style_textView)
    TextView idGoodsStyleTextView;
    @Bind(R.id.id_goods_price_textView)
    TextView idGoodsPriceTextView;

    @Bind(R.id.id_order_id_textview)
    TextView idOrderIdTextview;
    @Bind(R.id.id_order_count_textview)
    TextView idOrderCountTextview;
    @Bind(R.id.id_order_status_textview)
    TextView idOrderStatusTextview;
    @Bind(R.id.id_order_total_price_textview)
    TextView idOrderTotalPriceTextview;
    @Bind(R.id.id_order_pay_price_textview)
    TextView idOrderPayPriceTextview;
    @Bind(R.id.id_order_time_textview)
    TextView idOrderTimeTextview;

    @Bind(R.id.id_order_user_name_textview)
    TextView idOrderUserNameTextview;
    @Bind(R.id.id_order_user_address_textview)
    TextView idOrderUserAddressTextview;
    @Bind(R.id.id_order_user_phone_textview)
    TextView idOrderUserPhoneTextview;
    @Bind(R.id.id_order_remark_textview)
    TextView idOrderRemarkTextview;

    /**
     * Container for the shipment block; updateExpressData makes it visible when the order carries
     * tracking data.
     */
    @Bind(R.id.id_express_item_view)
    View mExpressItemView;
    @Bind(R.id.id_express_cover_imageView)
    ImageView idExpressCoverImageView;
    @Bind(R.id.id_express_name_textView)
    TextView idExpressNameTextView;
    @Bind(R.id.id_express_number_textView)
    TextView idExpressNumberTextView;
    @Bind(R.id.id_express_status_textView)
    TextView idExpressStatusTextView;
    /**
     * Opens and closes the tracking list; its selected state records whether the list is open.
     */
    @Bind(R.id.id_order_express_button)
    TextView mOrderExpressButton;
    @Bind(R.id.id_recyclerView)
    RecyclerView idRecyclerView;

    @Bind(R.id.id_pay_button)
    TextView mOrderPayButton;
    @Bind(R.id.id_confirm_button)
    TextView mOrderConfirmButton;
    @Bind(R.id.id_comment_button)
    TextView mOrderCommentButton;

    private OrderDetailPresenter mPresenter;
    private ExpressListAdapter mListAdapter;

    private EmptyView mEmptyView;
    /**
     * Pay method of the last loaded order; while it is null, updateOrderPayTask matches neither
     * branch and starts no payment.
     */
    private PayType mPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView, because binding looks up views in the layout that call
        // installs.
        ButterKnife.bind(this);
        // Becomes 0 when the intent carries no orderId extra.
        int orderId = getIntent().getIntExtra("orderId", 0);
        mListAdapter = new ExpressListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the list take the height of all its rows inside the ScrollView, so the
        // outer scroll view does the scrolling.
        manager.setAutoMeasureEnabled(true);
        idRecyclerView.setLayoutManager(manager);
        idRecyclerView.setHasFixedSize(true);
        idRecyclerView.setAdapter(mListAdapter);
        mPresenter = new OrderDetailPresenter(this, this);
        // The id is set before start() so the first load is made for this order.
        mPresenter.setmOrderId(orderId);
        mPresenter.start();
        mEmptyView = new EmptyView();
        // Binding to mScrollView lets the loading, empty and error states take the place of the
        // order content.
        mEmptyView.bind(mScrollView);
        mEmptyView.setOnLoadDataListener(this);
        mEmptyView.showLoading();
    }

    @Override
    public void updateOrderDetail(OrderDetail orderDetail) {
        // A null result keeps whatever the fields already show and switches to the empty state.
        if (orderDetail == null) {
            mEmptyView.showEmpty();
        } else {
            idGoodsNameTextView.setText(orderDetail.getGoods_name());
            // Adds a fixed one-character prefix in front of the goods price.
            idGoodsPriceTextView.setText("\uffe5" + orderDetail.getGoods_price());
            UIUtils.loadImage(this, orderDetail.getImg(), idGoodsCoverImageView);
            // INVISIBLE rather than GONE keeps the space of the style line, so the rows around it
            // do not move when the order has no attributes.
            if (TextUtils.isEmpty(orderDetail.getGoods_attr())) {
                idGoodsStyleTextView.setVisibility(View.INVISIBLE);
            } else {
                idGoodsStyleTextView.setVisibility(View.VISIBLE);
                idGoodsStyleTextView.setText(orderDetail.getGoods_attr());
            }
            // Joining with "" passes text to setText whatever type these getters return; a bare
            // int would be taken as a string resource id.
            idOrderIdTextview.setText("" + orderDetail.getOrder_sn());
            idOrderCountTextview.setText("" + orderDetail.getGoods_number());
            idOrderStatusTextview.setText(orderDetail.getOrder_status());
            idOrderTotalPriceTextview.setText(orderDetail.getGoods_amount());
            idOrderTimeTextview.setText(orderDetail.getAdd_time());
            idOrderPayPriceTextview.setText(orderDetail.getPay_fee());
            // Kept for updateOrderPayTask, which picks the payment path from it when the pay data
            // arrives later.
            mPayType = orderDetail.getPay_way();
            idOrderUserNameTextview.setText(orderDetail.getContact_person());
            idOrderUserPhoneTextview.setText(orderDetail.getContact_phone());
            idOrderUserAddressTextview.setText(orderDetail.getFull_text());
            idOrderRemarkTextview.setText(orderDetail.getRemark());
            // A null logistics value leaves the shipment block as it was.
            updateExpressData(orderDetail.getLogistics_information());
            // 1 shows pay, 2 shows confirm receipt, and 3 shows comment; the others are hidden.
            int buttonStatus = orderDetail.getButton_status();
            // Each button tests its own value, so at most one is visible: status 2 shows only
            // confirm, and status 0 hides all three.
            mOrderPayButton.setVisibility(buttonStatus == 1 ? View.VISIBLE : View.GONE);
            mOrderConfirmButton.setVisibility(buttonStatus == 2 ? View.VISIBLE : View.GONE);
            mOrderCommentButton.setVisibility(buttonStatus == 3 ? View.VISIBLE : View.GONE);
            mEmptyView.showContent();
        }
    }

    @Override
    public void updateOrderPayTask(String payString) {
        // payString is parsed as JSON into a class chosen by mPayType, so the pay type of the
        // loaded order must match the data the server sent.
        if (mPayType == PayType.ALIPAY) {
            AliPayData payData = JSON.parseObject(payString, AliPayData.class);
            // Field names differ between the parsed data and the bean that AliPay takes, so each
            // value is copied over by hand.
            AliPayBean payBean = new AliPayBean();
            payBean.setOrder_id(payData.getOrder_id());
            payBean.setP_it_b_pay(payData.getIt_b_pay());
            payBean.setP_notify_url(payData.getNotify_url());
            payBean.setP_out_trade_no(payData.getOut_trade_no());
            payBean.setP_partner(payData.getPartner());
            payBean.setP_product_name(payData.getProduct_name());
            payBean.setP_product_desc(payData.getProduct_desc());
            payBean.setP_seller_id(payData.getSeller_id());
            payBean.setP_total_fee(payData.getTotal_fee());
            AliPay aliPay = new AliPay(this);
            // Registers this activity so that onPaySuccess and the other pay callbacks receive the
            // Alipay outcome.
            aliPay.setmTaskListener(this);
            aliPay.startPayTask(payBean);
        } else if (mPayType == PayType.WEIXIN) {
            WXPayData payData = JSON.parseObject(payString, WXPayData.class);

            WXPayBean payBean = new WXPayBean();
            payBean.setAppid(payData.getAppid());
            payBean.setNoncestr(payData.getNoncestr());
            payBean.setPartnerid(payData.getPartnerid());
            payBean.setPrepayid(payData.getPrepayid());
            payBean.setSign(payData.getSign());
            payBean.setWxpackage(payData.getWxpackage());
            payBean.setTimestamp(payData.getTimestamp());

            // The WeChat helper is looked up by the app id taken from the server data, so the bean
            // has to be filled before this call.
            WXpay wXpay = WXpay.getInstance(this, payBean.getAppid());
            wXpay.startPayTask(payBean);
        }
    }

    /**
     * Reloads the order to show its new status.
     */
    @Override
    public void handleReceiveTask() {
        mPresenter.start();
    }

    /**
     * Fills the shipment block from the tracking data; with null it changes nothing.
     */
    private void updateExpressData(ExpressData expressData) {
        if (expressData != null) {
            mExpressItemView.setVisibility(View.VISIBLE);
            idExpressNameTextView.setText(expressData.getName());
            // The tracking number is put into a string resource template, and formatText gets both
            // the full sentence and the number along with a dark gray color, so the number can be
            // styled apart from the rest.
            String expressNo = getString(R.string.string_order_detail_sn_text, expressData.getNu());
            idExpressNumberTextView.setText(UIUtils.formatText(expressNo, expressData.getNu(), R.color.color_dark_gray));
            String expressStatus = getString(R.string.string_order_detail_status_text, expressData.getStatus());
            idExpressStatusTextView.setText(UIUtils.formatText(expressStatus, expressData.getStatus(), R.color.color_dark_gray));
            UIUtils.loadImage(this, expressData.getImg(), idExpressCoverImageView);
            List<ExpressItemData> dataList = expressData.getList();
            // The toggle button appears only when there is at least one tracking entry; INVISIBLE
            // keeps its space when there is none.
            if (dataList != null && dataList.size() > 0) {
                mOrderExpressButton.setVisibility(View.VISIBLE);
                mListAdapter.setDataList(expressData.getList());
                // The adapter is told about the new list so the rows are redrawn, whether or not
                // the list is open right now.
                mListAdapter.notifyDataSetChanged();
            } else {
                mOrderExpressButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.id_confirm_button, R.id.id_order_express_button, R.id.id_comment_button, R.id.id_pay_button})
    public void onClick(View v) {
        // Switches on the view id because one method serves every button bound with a click
        // handler.
        switch (v.getId()) {
            case R.id.id_confirm_button:
                mPresenter.confirmReceive();
                break;
            case R.id.id_order_express_button:
                toggleExpressList(v);
                break;
            case R.id.id_pay_button:
                // Asks the presenter for payment data; updateOrderPayTask is the callback that
                // turns such data into a payment request.
                mPresenter.obtainOrderPayData();
                break;
            default:
                break;
        }
    }

    private void toggleExpressList(View view) {
        // The selected state of the button is the open/closed flag, so no separate field has to be
        // kept in step.
        if (view.isSelected()) {
            view.setSelected(false);
            idRecyclerView.setVisibility(View.GONE);
        } else {
            view.setSelected(true);
            idRecyclerView.setVisibility(View.VISIBLE);
            // Scrolling is posted so that it runs after the newly visible list has been laid out;
            // scrolling at once would use the old, shorter content height.
            view.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * TYPE_EMPTY sends the user to the main screen. Any other type retries the load with
     * the loading state shown again.
     */
    @Override
    public void onLoadData(View view, int emptyType) {
        // Only TYPE_EMPTY leaves the screen; an error or any other type shows loading again and
        // repeats the same load.
        if (emptyType == EmptyView.TYPE_EMPTY) {
            JumpUtils.startMainAction(this);
        } else {
            mEmptyView.showLoading();
            mPresenter.start();
        }

    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        // Any failing task, whatever its name, replaces the content with the error state, from
        // which a tap retries through onLoadData.
        mEmptyView.showError();
    }

    @Override
    public void onPaySuccess(String type, String code) {
        // Only an Alipay success closes this screen; any other type, and every failure or check
        // result, leaves it open unchanged.
        if (TextUtils.equals(type, "alipay")) {
            onBackPressed();
        }
    }

    @Override
    public void onPayFailure(String type, String code, String msg) {

    }

    @Override
    public void onPayCheck(String type, String code, String msg) {

    }
}
