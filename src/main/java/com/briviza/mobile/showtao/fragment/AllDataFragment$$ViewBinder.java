/*
 * Wires AllDataFragment's grid field from an inflated view: bind looks up the recycler view and
 * stores it in the fragment, and unbind sets the field back to null.
 */
package com.briviza.mobile.showtao.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

/**
 * ButterKnife binder for AllDataFragment: binds the grid.
 */
public class AllDataFragment$$ViewBinder<T extends AllDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is the description findRequiredView uses when fragment_all_data has no
   * id_recyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
