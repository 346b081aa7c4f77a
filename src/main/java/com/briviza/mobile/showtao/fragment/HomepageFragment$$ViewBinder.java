/*
 * Binds HomepageFragment's feed list and forwards its item clicks. bind stores the required list
 * view and sets a listener that passes every click, with all four arguments, to the fragment's
 * onItemClick. unbind clears only the field.
 */
package com.briviza.mobile.showtao.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

/**
 * ButterKnife binder for HomepageFragment: binds the feed list and routes its item clicks.
 */
public class HomepageFragment$$ViewBinder<T extends HomepageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click method, so its description names both.
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
