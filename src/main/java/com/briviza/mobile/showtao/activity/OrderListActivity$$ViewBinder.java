package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

/**
 * Binds OrderListActivity's list.
 */
public class OrderListActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
