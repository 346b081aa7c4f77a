/*
 * Looks up each view ShopDetailWindow needs in the inflated popup layout, casts it into the
 * matching field and hooks taps on two views to the window's click handler.
 */
package com.briviza.mobile.showtao.popup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * Wires the ShopDetailWindow fields plus the follow and close clicks, both routed to onClick.
 */
public class ShopDetailWindow$$ViewBinder<T extends ShopDetailWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes findRequiredView fail with the quoted field name
    // in its message, and castView fails the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.id_shop_tags_view, "field 'mShopTagViewLayout'");
    target.mShopTagViewLayout = finder.castView(view, R.id.id_shop_tags_view, "field 'mShopTagViewLayout'");
    view = finder.findRequiredView(source, R.id.id_avatar_imageView, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.id_avatar_imageView, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.id_shop_name, "field 'mShopNameTextView'");
    target.mShopNameTextView = finder.castView(view, R.id.id_shop_name, "field 'mShopNameTextView'");
    view = finder.findRequiredView(source, R.id.id_shop_follow, "field 'mShopFollowTextView'");
    target.mShopFollowTextView = finder.castView(view, R.id.id_shop_follow, "field 'mShopFollowTextView'");
    view = finder.findRequiredView(source, R.id.id_shop_flower, "field 'mShopFlowerTextView'");
    target.mShopFlowerTextView = finder.castView(view, R.id.id_shop_flower, "field 'mShopFlowerTextView'");
    view = finder.findRequiredView(source, R.id.id_shop_desc, "field 'mShopDescTextView'");
    target.mShopDescTextView = finder.castView(view, R.id.id_shop_desc, "field 'mShopDescTextView'");
    view = finder.findRequiredView(source, R.id.id_shop_rating_view, "field 'mShopRatingBarView'");
    target.mShopRatingBarView = finder.castView(view, R.id.id_shop_rating_view, "field 'mShopRatingBarView'");
    view = finder.findRequiredView(source, R.id.id_shop_sale_view, "field 'mShopSaleTextView'");
    target.mShopSaleTextView = finder.castView(view, R.id.id_shop_sale_view, "field 'mShopSaleTextView'");
    // One lookup serves the follow button twice, as a field and as a click source, which is why
    // the description names both.
    view = finder.findRequiredView(source, R.id.id_follow_button, "field 'mShopFollowButton' and method 'onClick'");
    target.mShopFollowButton = finder.castView(view, R.id.id_follow_button, "field 'mShopFollowButton'");
    // Debounced, so taps arriving before the previous one is handled are dropped rather than
    // reaching onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_shop_close, "method 'onClick'");
    // The close view is not kept in a field; it only gets a listener, so unbind has nothing to
    // clear for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled. Click listeners on the follow and close views remain, and onClick
   * would still reach the target.
   */
  @Override public void unbind(T target) {
    // Clears all ten view fields bound above.
    target.recyclerView = null;
    target.mShopTagViewLayout = null;
    target.mAvatarImageView = null;
    target.mShopNameTextView = null;
    target.mShopFollowTextView = null;
    target.mShopFlowerTextView = null;
    target.mShopDescTextView = null;
    target.mShopRatingBarView = null;
    target.mShopSaleTextView = null;
    target.mShopFollowButton = null;
  }
}
