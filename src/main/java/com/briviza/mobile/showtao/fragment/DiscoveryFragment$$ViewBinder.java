/*
 * Fills DiscoveryFragment's avatar, tab layout and view pager fields from its layout and wires two
 * debounced click handlers. The avatar calls startMineView and the search view calls
 * startSearchTask. The search view gets only a listener and no field, so unbind clears just the
 * three stored references.
 */
package com.briviza.mobile.showtao.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_main_avatar_view, "field 'mAvatarImageView' and method 'startMineView'");
    target.mAvatarImageView = finder.castView(view, R.id.id_main_avatar_view, "field 'mAvatarImageView'");
    // view is still the avatar found above, so tapping the avatar opens the mine screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.startMineView();
        }
      });
    view = finder.findRequiredView(source, R.id.id_main_navigation_view, "field 'mMainTabLayout'");
    target.mMainTabLayout = finder.castView(view, R.id.id_main_navigation_view, "field 'mMainTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewPager, "field 'mViewPager'");
    // This lookup only attaches the search click; the view is not kept on the target.
    view = finder.findRequiredView(source, R.id.id_main_search_view, "method 'startSearchTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.startSearchTask();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mMainTabLayout = null;
    target.mViewPager = null;
  }
}
