/*
 * Connects an OrderDetailActivity to the views of its layout and later lets them go. bind looks up
 * each view by resource id through the Finder, casts it to the type of the matching target field
 * and stores it there. The four action buttons also get a debouncing click listener that forwards
 * to the target's single onClick. unbind clears the same fields, so a caller binds once after the
 * layout is set and unbinds when the target no longer needs its views. The text passed with each
 * lookup names the field, and the method where there is one, so a missing or wrongly typed view
 * can be reported by name.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * T lets one binder serve OrderDetailActivity or any subclass of it; fields are assigned directly
 * on the target, so they must be visible from this package and not private.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each value is cast, stored or given a listener
    // before the next lookup overwrites it.
    View view;
    // Every id goes through findRequiredView, so a view missing from source makes bind fail at
    // once instead of leaving a field null for later code to trip over.
    view = finder.findRequiredView(source, R.id.id_scrollview, "field 'mScrollView'");
    // castView turns the found View into the field's declared type; the same id and field text are
    // passed so a type mismatch is reported against this field.
    target.mScrollView = finder.castView(view, R.id.id_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.id_goods_cover_imageView, "field 'idGoodsCoverImageView'");
    target.idGoodsCoverImageView = finder.castView(view, R.id.id_goods_cover_imageView, "field 'idGoodsCoverImageView'");
    view = finder.findRequiredView(source, R.id.id_goods_name_textView, "field 'idGoodsNameTextView'");
    target.idGoodsNameTextView = finder.castView(view, R.id.id_goods_name_textView, "field 'idGoodsNameTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_style_textView, "field 'idGoodsStyleTextView'");
    target.idGoodsStyleTextView = finder.castView(view, R.id.id_goods_style_textView, "field 'idGoodsStyleTextView'");
    view = finder.findRequiredView(source, R.id.id_goods_price_textView, "field 'idGoodsPriceTextView'");
    target.idGoodsPriceTextView = finder.castView(view, R.id.id_goods_price_textView, "field 'idGoodsPriceTextView'");
    view = finder.findRequiredView(source, R.id.id_order_id_textview, "field 'idOrderIdTextview'");
    target.idOrderIdTextview = finder.castView(view, R.id.id_order_id_textview, "field 'idOrderIdTextview'");
    view = finder.findRequiredView(source, R.id.id_order_count_textview, "field 'idOrderCountTextview'");
    target.idOrderCountTextview = finder.castView(view, R.id.id_order_count_textview, "field 'idOrderCountTextview'");
    view = finder.findRequiredView(source, R.id.id_order_status_textview, "field 'idOrderStatusTextview'");
    target.idOrderStatusTextview = finder.castView(view, R.id.id_order_status_textview, "field 'idOrderStatusTextview'");
    view = finder.findRequiredView(source, R.id.id_order_total_price_textview, "field 'idOrderTotalPriceTextview'");
    target.idOrderTotalPriceTextview = finder.castView(view, R.id.id_order_total_price_textview, "field 'idOrderTotalPriceTextview'");
    view = finder.findRequiredView(source, R.id.id_order_pay_price_textview, "field 'idOrderPayPriceTextview'");
    target.idOrderPayPriceTextview = finder.castView(view, R.id.id_order_pay_price_textview, "field 'idOrderPayPriceTextview'");
    view = finder.findRequiredView(source, R.id.id_order_time_textview, "field 'idOrderTimeTextview'");
    target.idOrderTimeTextview = finder.castView(view, R.id.id_order_time_textview, "field 'idOrderTimeTextview'");
    view = finder.findRequiredView(source, R.id.id_order_user_name_textview, "field 'idOrderUserNameTextview'");
    target.idOrderUserNameTextview = finder.castView(view, R.id.id_order_user_name_textview, "field 'idOrderUserNameTextview'");
    view = finder.findRequiredView(source, R.id.id_order_user_address_textview, "field 'idOrderUserAddressTextview'");
    target.idOrderUserAddressTextview = finder.castView(view, R.id.id_order_user_address_textview, "field 'idOrderUserAddressTextview'");
    view = finder.findRequiredView(source, R.id.id_order_user_phone_textview, "field 'idOrderUserPhoneTextview'");
    target.idOrderUserPhoneTextview = finder.castView(view, R.id.id_order_user_phone_textview, "field 'idOrderUserPhoneTextview'");
    view = finder.findRequiredView(source, R.id.id_order_remark_textview, "field 'idOrderRemarkTextview'");
    target.idOrderRemarkTextview = finder.castView(view, R.id.id_order_remark_textview, "field 'idOrderRemarkTextview'");
    view = finder.findRequiredView(source, R.id.id_express_item_view, "field 'mExpressItemView'");
    // mExpressItemView is declared as a plain View, so the found view is stored without a cast.
    target.mExpressItemView = view;
    view = finder.findRequiredView(source, R.id.id_express_cover_imageView, "field 'idExpressCoverImageView'");
    target.idExpressCoverImageView = finder.castView(view, R.id.id_express_cover_imageView, "field 'idExpressCoverImageView'");
    view = finder.findRequiredView(source, R.id.id_express_name_textView, "field 'idExpressNameTextView'");
    target.idExpressNameTextView = finder.castView(view, R.id.id_express_name_textView, "field 'idExpressNameTextView'");
    view = finder.findRequiredView(source, R.id.id_express_number_textView, "field 'idExpressNumberTextView'");
    target.idExpressNumberTextView = finder.castView(view, R.id.id_express_number_textView, "field 'idExpressNumberTextView'");
    view = finder.findRequiredView(source, R.id.id_express_status_textView, "field 'idExpressStatusTextView'");
    target.idExpressStatusTextView = finder.castView(view, R.id.id_express_status_textView, "field 'idExpressStatusTextView'");
    // The text names both the field and onClick because this one view is needed for both a field
    // and a click handler.
    view = finder.findRequiredView(source, R.id.id_order_express_button, "field 'mOrderExpressButton' and method 'onClick'");
    target.mOrderExpressButton = finder.castView(view, R.id.id_order_express_button, "field 'mOrderExpressButton'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after an accepted click, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view; the target's onClick switches on its id, which lets all four
          // listeners share one handler.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'idRecyclerView'");
    target.idRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'idRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_pay_button, "field 'mOrderPayButton' and method 'onClick'");
    target.mOrderPayButton = finder.castView(view, R.id.id_pay_button, "field 'mOrderPayButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_confirm_button, "field 'mOrderConfirmButton' and method 'onClick'");
    target.mOrderConfirmButton = finder.castView(view, R.id.id_confirm_button, "field 'mOrderConfirmButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_comment_button, "field 'mOrderCommentButton' and method 'onClick'");
    target.mOrderCommentButton = finder.castView(view, R.id.id_comment_button, "field 'mOrderCommentButton'");
    // The comment button is wired the same way, so its taps also reach the target's onClick with
    // the button as the argument.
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
    target.mScrollView = null;
    target.idGoodsCoverImageView = null;
    target.idGoodsNameTextView = null;
    target.idGoodsStyleTextView = null;
    target.idGoodsPriceTextView = null;
    target.idOrderIdTextview = null;
    target.idOrderCountTextview = null;
    target.idOrderStatusTextview = null;
    target.idOrderTotalPriceTextview = null;
    target.idOrderPayPriceTextview = null;
    target.idOrderTimeTextview = null;
    target.idOrderUserNameTextview = null;
    target.idOrderUserAddressTextview = null;
    target.idOrderUserPhoneTextview = null;
    target.idOrderRemarkTextview = null;
    target.mExpressItemView = null;
    target.idExpressCoverImageView = null;
    target.idExpressNameTextView = null;
    target.idExpressNumberTextView = null;
    target.idExpressStatusTextView = null;
    target.mOrderExpressButton = null;
    target.idRecyclerView = null;
    target.mOrderPayButton = null;
    target.mOrderConfirmButton = null;
    target.mOrderCommentButton = null;
  }
}
