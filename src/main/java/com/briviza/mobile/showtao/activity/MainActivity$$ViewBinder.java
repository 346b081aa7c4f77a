package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

/**
 * ButterKnife binder for MainActivity: binds the tab pager and the tab bar.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_main_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_main_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.id_main_tab_view, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_main_tab_view, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
