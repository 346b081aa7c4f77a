/*
 * Fills and clears the four view fields of ModelListAdapter.ViewHolder. bind looks up each widget
 * by resource id inside the row and casts it to the field's type, and unbind nulls the same
 * fields. ButterKnife.bind(this, view) in the holder's constructor is what reaches this class.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class ModelListAdapter$ViewHolder$$ViewBinder<T extends ModelListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the row lacks this id, so every
    // id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.id_product_name_view, "field 'idProductNameView'");
    target.idProductNameView = finder.castView(view, R.id.id_product_name_view, "field 'idProductNameView'");
    view = finder.findRequiredView(source, R.id.id_product_price_view, "field 'idProductPriceView'");
    target.idProductPriceView = finder.castView(view, R.id.id_product_price_view, "field 'idProductPriceView'");
    view = finder.findRequiredView(source, R.id.id_product_stock_view, "field 'idProductStockView'");
    target.idProductStockView = finder.castView(view, R.id.id_product_stock_view, "field 'idProductStockView'");
    view = finder.findRequiredView(source, R.id.id_product_delete_view, "field 'idProductDeleteView'");
    target.idProductDeleteView = finder.castView(view, R.id.id_product_delete_view, "field 'idProductDeleteView'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references that bind set, field for field.
    target.idProductNameView = null;
    target.idProductPriceView = null;
    target.idProductStockView = null;
    target.idProductDeleteView = null;
  }
}
