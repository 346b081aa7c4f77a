/*
 * Connects CategoryFragment's annotated fields to views found by id in its inflated layout and
 * wires their listeners. bind finds each view with findRequiredView and casts it to the field's
 * type. It forwards list row clicks to target.onItemClick and header clicks, through a debouncing
 * listener, to target.onClick. unbind clears the five fields so the fragment no longer holds those
 * views.
 */
package com.briviza.mobile.showtao.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_content_main, "field 'mContainView'");
    // mContainView is a plain View field, so no cast is needed.
    target.mContainView = view;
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
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_toolbar_text, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.id_toolbar_text, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.id_header_textView, "field 'mCategoryNameTextView' and method 'onClick'");
    target.mCategoryNameTextView = finder.castView(view, R.id.id_header_textView, "field 'mCategoryNameTextView'");
    // view still refers to the header TextView found just above, so the click listener is attached
    // to the header.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on the views.
    target.mContainView = null;
    target.mListView = null;
    target.mRecyclerView = null;
    target.mTitleTextView = null;
    target.mCategoryNameTextView = null;
  }
}
