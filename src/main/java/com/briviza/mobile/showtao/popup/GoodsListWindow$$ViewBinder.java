/*
 * Finds the list by id in the inflated layout and casts it into the window's mRecyclerView field;
 * unbind clears that field again.
 */
package com.briviza.mobile.showtao.popup;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class GoodsListWindow$$ViewBinder<T extends GoodsListWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
