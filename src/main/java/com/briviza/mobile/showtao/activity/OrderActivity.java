/*
 * Runs the order screen for one goods item: it shows the item, its chosen product variant if any
 * and a live total, lets the user pick an address and Alipay or WeChat pay, and submits the order
 * through AddOrderPresenter. The presenter answers through updateOrderConfig, which fills in the
 * default address, and updateOrderPayTask, whose JSON reply is parsed for the pay type chosen at
 * submit time and handed to the matching payment client. Addresses picked later come back through
 * onActivityResult, and mAddressId must be nonzero before an order is sent.
 */
package com.briviza.mobile.showtao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.model.AddressData;
import com.briviza.mobile.showtao.model.AliPayData;
import com.briviza.mobile.showtao.model.GoodsDetailData;
import com.briviza.mobile.showtao.model.OrderConfig;
import com.briviza.mobile.showtao.model.PayType;
import com.briviza.mobile.showtao.model.ProductData;
import com.briviza.mobile.showtao.model.WXPayData;
import com.briviza.mobile.showtao.pay.PayTaskListener;
import com.briviza.mobile.showtao.pay.alipay.AliPay;
import com.briviza.mobile.showtao.pay.alipay.AliPayBean;
import com.briviza.mobile.showtao.pay.wxpay.WXPayBean;
import com.briviza.mobile.showtao.pay.wxpay.WXpay;
import com.briviza.mobile.showtao.presenter.AddOrderPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.AddOrderTask;
import com.briviza.mobile.showtao.widget.ComputeEditText;

import me.darkeet.android.util.Toaster;

public class OrderActivity extends BaseToolBarActivity implements AddOrderTask, ComputeEditText.OnTextChangedListener,
        PayTaskListener {
    /**
     * Shared by the add-address button and the address block, so onActivityResult accepts the
     * reply from either.
     */
    private static final int REQUEST_CODE = 2000;

    @Bind(R.id.id_viewstub)
    ViewStub mViewStub;

    @Bind(R.id.id_goods_cover_imageView)
    ImageView mCoverImageView;
    @Bind(R.id.id_goods_name_textView)
    TextView mGoodsNameTextView;
    @Bind(R.id.id_goods_style_textView)
    TextView mGoodsStyleTextView;
    @Bind(R.id.id_goods_price_textView)
    TextView mGoodsPriceTextView;
    @Bind(R.id.id_order_compute_editView)
    ComputeEditText mNumberEditText;
    @Bind(R.id.id_order_remark_editText)
    EditText mOrderRemarkEditText;
    @Bind(R.id.id_order_alipay_textView)
    CheckedTextView mOrderAlipayTextView;
    @Bind(R.id.id_order_wxpay_textView)
    CheckedTextView mOrderWxPayTextView;
    @Bind(R.id.id_order_pay_textView)
    TextView mOrderPayWayTextView;
    @Bind(R.id.id_order_pay_price_textView)
    TextView mOrderPayPriceTextView;
    @Bind(R.id.id_order_add_address_textView)
    TextView mOrderSelectAddressView;

    private GoodsDetailData mGoodsData;
    private ProductData mProductData;
    /**
     * The pay option currently selected on screen; onCreate starts it as ALIPAY.
     */
    private PayType mPayType;
    // The pay type of the order last submitted; its reply is read with it.
    private PayType mOrderPayType;
    private int mGoodsCount;
    /**
     * Whole units from an integer price times the count, recomputed on every count change.
     */
    private int mTotalPayPrice;
    /**
     * Stays 0 until an address arrives; submitPayOrder treats 0 as no address chosen.
     */
    private int mAddressId;

    private OrderAddressView mAddressView;
    private AddOrderPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // goods is required, since its id and fields are read without a check; product may be
        // null, in which case the goods' own shop price is used and the style line is hidden.
        mGoodsData = intent.getParcelableExtra("goods");
        mProductData = intent.getParcelableExtra("product");
        // Defaults to one item when the caller passes no count.
        mGoodsCount = intent.getIntExtra("goodsCount", 1);
        mNumberEditText.setNumberValue(mGoodsCount);
        // updateTotalPayPrice is called directly at the end of onCreate, so the starting count is
        // priced however this listener reacts to the value set above.
        mNumberEditText.setOnTextChangedListener(this);
        mPayType = PayType.ALIPAY;

        mPresenter = new AddOrderPresenter(this, this);
        mPresenter.setmGoodsId(mGoodsData.getId());
        mPresenter.setmProductData(mProductData);
        mPresenter.start();

        updateGoodsData();
        updateTotalPayPrice();
    }

    private String getShopPrice() {
        // A selected variant's price takes precedence over the goods' shop price.
        return mProductData != null ? mProductData.getPrice() : mGoodsData.getShop_price();
    }

    private void updateGoodsData() {
        mGoodsNameTextView.setText(mGoodsData.getTitle());
        mGoodsPriceTextView.setText("￥" + getShopPrice());
        UIUtils.loadImage(this, mGoodsData.getImg(), R.drawable.color_placeholder_drawable, mCoverImageView);
        if (mProductData == null) {
            mGoodsStyleTextView.setVisibility(View.INVISIBLE);
        } else {
            mGoodsStyleTextView.setText(mGoodsData.getStyle_name() + "：" +
                    mProductData.getAttr_name());
        }
    }

    private void updateTotalPayPrice() {
        int buyCount = mNumberEditText.getBuyCount();
        // The price string must hold a plain integer; a value such as "12.50" makes
        // Integer.valueOf throw NumberFormatException.
        int price = Integer.valueOf(getShopPrice());
        mTotalPayPrice = buyCount * price;
        // For price 25 and count 3 this shows ￥25 * 3 = ￥75.
        mOrderPayPriceTextView.setText(String.format("￥%d * %d = ￥%d", price, buyCount, mTotalPayPrice));
    }

    @OnClick({R.id.id_order_add_address_textView, R.id.id_order_confirm_pay_button,
            R.id.id_order_alipay_textView, R.id.id_order_wxpay_textView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_order_add_address_textView:
                // The chosen address comes back through onActivityResult under REQUEST_CODE.
                JumpUtils.startAddressListAction(this, true, REQUEST_CODE);
                break;
            case R.id.id_order_alipay_textView:
                mPayType = PayType.ALIPAY;
                switchOrderPayWay(true);
                break;
            case R.id.id_order_wxpay_textView:
                mPayType = PayType.WEIXIN;
                switchOrderPayWay(false);
                break;
            case R.id.id_order_confirm_pay_button:
                submitPayOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence text) {
        updateTotalPayPrice();
    }

    private void switchOrderPayWay(boolean isChecked) {
        mOrderAlipayTextView.setChecked(isChecked);
        // Keeps the two options exclusive: true checks Alipay and clears WeChat, false does the
        // reverse.
        mOrderWxPayTextView.setChecked(!isChecked);
        if (isChecked) {
            mOrderPayWayTextView.setText(R.string.string_order_pay_alipay_text);
        } else {
            mOrderPayWayTextView.setText(R.string.string_order_pay_weixin_text);
        }
    }

    private void updateDefaultAddress(AddressData addressData) {
        if (addressData != null) {
            // The first call inflates the stub; after that, ViewStub applies visibility to the
            // view it already inflated, so findViewById on getInflatedId finds the same block each
            // time a new address is shown.
            mViewStub.setVisibility(View.VISIBLE);
            View itemView = findViewById(mViewStub.getInflatedId());
            mAddressView = new OrderAddressView(itemView);
            mAddressView.mOrderContact.setText(String.format("%s    %s", addressData.getAddress_user(),
                    addressData.getAddress_phone()));
            mAddressView.mOrderAddress.setText(addressData.getAddress_text());
            mOrderSelectAddressView.setVisibility(View.GONE);
            mAddressId = addressData.getAddress_id();
        } else {
            // With no address the select button stays visible and mAddressId keeps its earlier
            // value.
            mOrderSelectAddressView.setVisibility(View.VISIBLE);
        }
    }

    private void submitPayOrder() {
        if (mAddressId == 0) {
            Toaster.show(this, R.string.string_order_select_address_text);
        } else {
            String orderRemark = "";
            // An empty remark is sent as an empty string.
            if (!TextUtils.isEmpty(mOrderRemarkEditText.getText())) {
                orderRemark = mOrderRemarkEditText.getText().toString();
            }
            // Snapshot of the pay type at submission, so switching options while the request is in
            // flight does not change how the reply is parsed.
            mOrderPayType = mPayType;
            // The address id is sent as text and the pay type as its toString text.
            mPresenter.addOrderTask(mAddressId + "", mNumberEditText.getBuyCount(), orderRemark, mPayType.toString());
        }
    }

    @Override
    public void updateOrderConfig(OrderConfig config) {
        updateDefaultAddress(config.getDefault_address());
    }

    @Override
    public void updateOrderPayTask(String payString) {
        // Any other value, including null before any submission, leaves the reply unused.
        if (mOrderPayType == PayType.ALIPAY) {
            AliPayData payData = JSON.parseObject(payString, AliPayData.class);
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
            // Only the Alipay client is given this activity as its listener here.
            aliPay.setmTaskListener(this);
            aliPay.startPayTask(payBean);
        } else if (mOrderPayType == PayType.WEIXIN) {
            WXPayData payData = JSON.parseObject(payString, WXPayData.class);
            WXPayBean payBean = new WXPayBean();
            payBean.setAppid(payData.getAppid());
            payBean.setNoncestr(payData.getNoncestr());
            payBean.setPartnerid(payData.getPartnerid());
            payBean.setPrepayid(payData.getPrepayid());
            payBean.setSign(payData.getSign());
            payBean.setWxpackage(payData.getWxpackage());
            payBean.setTimestamp(payData.getTimestamp());
            // The WeChat client is obtained through getInstance with the app id taken from the
            // reply, not built directly.
            WXpay wXpay = WXpay.getInstance(this, payBean.getAppid());
            wXpay.startPayTask(payBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only for a RESULT_OK reply to this request code, so a cancelled pick leaves
        // the current address in place.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            AddressData addressData = data.getParcelableExtra("address");
            updateDefaultAddress(addressData);
        }
    }

    @Override
    public void onPaySuccess(String type, String code) {
        // Only an "alipay" success closes the screen; other types are ignored here.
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

    /**
     * Holder for the views inside the inflated address block; a new one is built for each address
     * shown and binds its fields when constructed.
     */
    protected class OrderAddressView {
        @Bind(R.id.id_order_contact)
        TextView mOrderContact;
        @Bind(R.id.id_order_address)
        TextView mOrderAddress;

        public OrderAddressView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_viewstub_view)
        public void onClick(View view) {
            // Tapping the shown address opens the same address list as the add-address button,
            // with the same request code.
            JumpUtils.startAddressListAction(OrderActivity.this, true, REQUEST_CODE);
        }
    }
}
