/*
 * Finds the collected-goods grid by id and stores it in the activity's mRecyclerView; unbind
 * clears that reference.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

/**
 * Binds CollectGoodsActivity's goods grid.
 */
public class CollectGoodsActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.CollectGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    // castView checks the found view against the field's type and names the field in any error.
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
