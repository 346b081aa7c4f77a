/*
 * Connects OrderActivity to its layout: bind finds each required view by id and casts it into the
 * matching field. For the add-address, Alipay, WeChat pay and confirm views it also installs a
 * click listener that forwards to the activity's single onClick, which tells them apart by view
 * id. unbind then nulls the same twelve fields. Each lookup carries a description string naming
 * the field or method the view serves, so a missing id can be traced to its use.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.widget.ComputeEditText;

public class OrderActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The stub is bound before it is inflated; the activity makes it visible later to inflate the
    // address block.
    view = finder.findRequiredView(source, R.id.id_viewstub, "field 'mViewStub'");
    target.mViewStub = finder.castView(view, R.id.id_viewstub, "field 'mViewStub'");
    view = finder.findRequiredView(source, R.id.id_goods_cover_imageView, "field 'mCoverImageView'");
    target.mCoverImageView = finder.castView(view, R.id.id_goods_cover_imageView, "field 'mCoverImageView'");
    view = finder.findRequiredView(source, R.id.id_goods_name_textView, "field 'mGoodsNameTextView'");
    target.mGoodsNameTextView = finder.castView(view, R.id.id_goods_name_textView, "field 'mGoodsNameTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_style_textView, "field 'mGoodsStyleTextView'");
    target.mGoodsStyleTextView = finder.castView(view, R.id.id_goods_style_textView, "field 'mGoodsStyleTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_price_textView, "field 'mGoodsPriceTextView'");
    target.mGoodsPriceTextView = finder.castView(view, R.id.id_goods_price_textView, "field 'mGoodsPriceTextView'");
    // The count field is cast to the project's ComputeEditText, so the layout must use that widget
    // at this id.
    view = finder.findRequiredView(source, R.id.id_order_compute_editView, "field 'mNumberEditText'");
    target.mNumberEditText = finder.castView(view, R.id.id_order_compute_editView, "field 'mNumberEditText'");
    view = finder.findRequiredView(source, R.id.id_order_remark_editText, "field 'mOrderRemarkEditText'");
    target.mOrderRemarkEditText = finder.castView(view, R.id.id_order_remark_editText, "field 'mOrderRemarkEditText'");
    // The description names both the field and the handler because this view serves as both.
    view = finder.findRequiredView(source, R.id.id_order_alipay_textView, "field 'mOrderAlipayTextView' and method 'onClick'");
    target.mOrderAlipayTextView = finder.castView(view, R.id.id_order_alipay_textView, "field 'mOrderAlipayTextView'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // on a pay option reaches onClick once; doClick passes the tapped view along so onClick can
    // switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_order_wxpay_textView, "field 'mOrderWxPayTextView' and method 'onClick'");
    target.mOrderWxPayTextView = finder.castView(view, R.id.id_order_wxpay_textView, "field 'mOrderWxPayTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // These two text views only display values and get no listener.
    view = finder.findRequiredView(source, R.id.id_order_pay_textView, "field 'mOrderPayWayTextView'");
    target.mOrderPayWayTextView = finder.castView(view, R.id.id_order_pay_textView, "field 'mOrderPayWayTextView'");
    view = finder.findRequiredView(source, R.id.id_order_pay_price_textView, "field 'mOrderPayPriceTextView'");
    target.mOrderPayPriceTextView = finder.castView(view, R.id.id_order_pay_price_textView, "field 'mOrderPayPriceTextView'");
    // This view is both a field, hidden once an address is shown, and a click target that opens
    // address selection.
    view = finder.findRequiredView(source, R.id.id_order_add_address_textView, "field 'mOrderSelectAddressView' and method 'onClick'");
    target.mOrderSelectAddressView = finder.castView(view, R.id.id_order_add_address_textView, "field 'mOrderSelectAddressView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The confirm button has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.id_order_confirm_pay_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views and keep their
    // captured target until the views themselves are dropped.
    target.mViewStub = null;
    target.mCoverImageView = null;
    target.mGoodsNameTextView = null;
    target.mGoodsStyleTextView = null;
    target.mGoodsPriceTextView = null;
    target.mNumberEditText = null;
    target.mOrderRemarkEditText = null;
    target.mOrderAlipayTextView = null;
    target.mOrderWxPayTextView = null;
    target.mOrderPayWayTextView = null;
    target.mOrderPayPriceTextView = null;
    target.mOrderSelectAddressView = null;
  }
}
