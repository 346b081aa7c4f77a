/*
 * Wires the goods list fragment's layout views into its fields by resource id. It also routes
 * clicks on the order view to the fragment's onClick. bind looks up each view through the finder,
 * which fails there if a required id is absent, then casts it to the field's type. unbind nulls
 * the same four fields so the fragment keeps no views after teardown.
 */
package com.briviza.mobile.showtao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class GoodsListFragment$$ViewBinder<T extends com.briviza.mobile.showtao.fragment.GoodsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_goods_orderby_view, "field 'mGoodsOrderTextView' and method 'onClick'");
    target.mGoodsOrderTextView = finder.castView(view, R.id.id_goods_orderby_view, "field 'mGoodsOrderTextView'");
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // double tap opens the order popup only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_goods_count_view, "field 'mGoodsCountTextView'");
    target.mGoodsCountTextView = finder.castView(view, R.id.id_goods_count_view, "field 'mGoodsCountTextView'");
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_swipeLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.id_swipeLayout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mGoodsOrderTextView = null;
    target.mGoodsCountTextView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
