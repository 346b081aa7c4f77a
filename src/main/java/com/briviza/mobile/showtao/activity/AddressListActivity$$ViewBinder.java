/*
 * Binds the address list's RecyclerView into the activity and sends taps on the add-address view
 * to its onClick; findRequiredView fails with the quoted description if the layout lacks the id.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * Binds AddressListActivity's list and its add button.
 */
public class AddressListActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_add_address_view, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a tap that comes right after another, so a double
    // tap opens one editor, not two.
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
    // Only the field is cleared; the click listener set in bind stays on the view.
    target.mRecyclerView = null;
  }
}
