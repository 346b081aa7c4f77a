/*
 * Binds the inflated address block of the order screen to an OrderAddressView: its contact and
 * address text views go into two fields, and a tap on the block's id_viewstub_view is forwarded to
 * the holder's onClick, which reopens address selection.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class OrderActivity$OrderAddressView$$ViewBinder<T extends com.briviza.mobile.showtao.activity.OrderActivity.OrderAddressView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_order_contact, "field 'mOrderContact'");
    target.mOrderContact = finder.castView(view, R.id.id_order_contact, "field 'mOrderContact'");
    view = finder.findRequiredView(source, R.id.id_order_address, "field 'mOrderAddress'");
    target.mOrderAddress = finder.castView(view, R.id.id_order_address, "field 'mOrderAddress'");
    // This view only receives a listener, so unbind clears just the two text fields.
    view = finder.findRequiredView(source, R.id.id_viewstub_view, "method 'onClick'");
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
    target.mOrderContact = null;
    target.mOrderAddress = null;
  }
}
