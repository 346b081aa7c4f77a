package com.briviza.mobile.showtao.popup;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

/**
 * Binds the container of the sort choices and fails if R.id.id_order_list_view is absent from the
 * layout.
 */
public class GoodsOrderWindow$$ViewBinder<T extends GoodsOrderWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.id_order_list_view, "field 'mOrderListView'");
    target.mOrderListView = finder.castView(view, R.id.id_order_list_view, "field 'mOrderListView'");
  }

  @Override public void unbind(T target) {
    // Only clears the reference; the view stays in its layout.
    target.mOrderListView = null;
  }
}
