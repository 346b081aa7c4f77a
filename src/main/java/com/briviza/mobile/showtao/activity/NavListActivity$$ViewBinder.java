/*
 * Wires the list view into NavListActivity: bind looks up the required view by id and casts it
 * into mExpandListView, and unbind clears that field so the activity stops holding the view.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

/**
 * Casting is typed by the field, so the layout view at this id must be an ExpandableListView.
 */
public class NavListActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.NavListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_expand_listview, "field 'mExpandListView'");
    target.mExpandListView = finder.castView(view, R.id.id_expand_listview, "field 'mExpandListView'");
  }

  @Override
  public void unbind(T target) {
    target.mExpandListView = null;
  }
}
