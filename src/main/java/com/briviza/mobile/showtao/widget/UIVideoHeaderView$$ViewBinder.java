/*
 * Binds the member count text view and the member list RecyclerView of a UIVideoHeaderView by id,
 * failing at bind time if either id is missing under source; unbind nulls both fields so the
 * target drops its view references.
 */
package com.briviza.mobile.showtao.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class UIVideoHeaderView$$ViewBinder<T extends UIVideoHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_live_member_count_view, "field 'mMemberCountTextView'");
    target.mMemberCountTextView = finder.castView(view, R.id.id_live_member_count_view, "field 'mMemberCountTextView'");
    view = finder.findRequiredView(source, R.id.id_live_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_live_recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mMemberCountTextView = null;
    target.recyclerView = null;
  }
}
