/*
 * Connects the views of a GoodsDetailActivity to its fields and to its click handling. bind looks
 * up each view by resource id in source, casts it to the field's declared type and stores it on
 * the target. Six views also get a click listener, and each of those listeners forwards to the
 * target's one onClick method, which tells the views apart by id. unbind clears the same fields so
 * the target no longer holds the views. bind must run after the layout with these ids exists, and
 * unbind only after bind.
 */
package com.briviza.mobile.showtao.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * Typed on T so one binding serves GoodsDetailActivity or any subclass. The fields are assigned
 * directly, so they must stay non-private and this class must stay in the activity's package.
 */
public class GoodsDetailActivity$$ViewBinder<T extends com.briviza.mobile.showtao.activity.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder decides how it is searched. Every lookup
   * is required: ButterKnife throws IllegalStateException naming the quoted field or method when
   * an id is missing, and castView does the same when the view's type does not match the field. A
   * failure partway leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.id_toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.id_appbar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.id_appbar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    // mBottomView and mContentView are declared as plain View, so the found view is stored without
    // a cast.
    view = finder.findRequiredView(source, R.id.id_bottom_view, "field 'mBottomView'");
    target.mBottomView = view;
    view = finder.findRequiredView(source, R.id.id_content_main, "field 'mContentView'");
    target.mContentView = view;
    view = finder.findRequiredView(source, R.id.id_placeholder_view, "field 'mDefaultImageView'");
    target.mDefaultImageView = finder.castView(view, R.id.id_placeholder_view, "field 'mDefaultImageView'");
    view = finder.findRequiredView(source, R.id.id_imageView, "field 'mVideoImageView'");
    target.mVideoImageView = finder.castView(view, R.id.id_imageView, "field 'mVideoImageView'");
    view = finder.findRequiredView(source, R.id.id_viewstub, "field 'mViewStub'");
    target.mViewStub = finder.castView(view, R.id.id_viewstub, "field 'mViewStub'");
    view = finder.findRequiredView(source, R.id.id_detail_title_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.id_detail_title_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.id_detail_sale_price_view, "field 'mSalePriceTextView'");
    target.mSalePriceTextView = finder.castView(view, R.id.id_detail_sale_price_view, "field 'mSalePriceTextView'");
    view = finder.findRequiredView(source, R.id.id_detail_market_price_view, "field 'mMarketPriceTextView'");
    target.mMarketPriceTextView = finder.castView(view, R.id.id_detail_market_price_view, "field 'mMarketPriceTextView'");
    view = finder.findRequiredView(source, R.id.id_detail_desc_view, "field 'mDescTextView'");
    target.mDescTextView = finder.castView(view, R.id.id_detail_desc_view, "field 'mDescTextView'");
    view = finder.findRequiredView(source, R.id.id_detail_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_detail_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_video_recyclerView, "field 'mVideoRecyclerView'");
    target.mVideoRecyclerView = finder.castView(view, R.id.id_video_recyclerView, "field 'mVideoRecyclerView'");
    view = finder.findRequiredView(source, R.id.id_shop_avatar_imageView, "field 'mShopAvatarImageView'");
    target.mShopAvatarImageView = finder.castView(view, R.id.id_shop_avatar_imageView, "field 'mShopAvatarImageView'");
    view = finder.findRequiredView(source, R.id.id_shop_title_view, "field 'mShopTitleTextView'");
    target.mShopTitleTextView = finder.castView(view, R.id.id_shop_title_view, "field 'mShopTitleTextView'");
    view = finder.findRequiredView(source, R.id.id_shop_goods_count_view, "field 'mShopGoodsCountTextView'");
    target.mShopGoodsCountTextView = finder.castView(view, R.id.id_shop_goods_count_view, "field 'mShopGoodsCountTextView'");
    view = finder.findRequiredView(source, R.id.id_shop_follow_count_view, "field 'mShopFollowCountTextView'");
    target.mShopFollowCountTextView = finder.castView(view, R.id.id_shop_follow_count_view, "field 'mShopFollowCountTextView'");
    // The description names both the field and the method because this one view serves two
    // bindings. The listener is attached to the same view object that was just stored.
    view = finder.findRequiredView(source, R.id.id_follow_button, "field 'mShopFollowButton' and method 'onClick'");
    target.mShopFollowButton = finder.castView(view, R.id.id_follow_button, "field 'mShopFollowButton'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap reaches onClick once. doClick passes the tapped view
    // on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_shop_arrow_view, "field 'mShopArrowImageView'");
    target.mShopArrowImageView = finder.castView(view, R.id.id_shop_arrow_view, "field 'mShopArrowImageView'");
    view = finder.findRequiredView(source, R.id.id_detail_recommend_view, "field 'mRecommendTextView'");
    target.mRecommendTextView = finder.castView(view, R.id.id_detail_recommend_view, "field 'mRecommendTextView'");
    view = finder.findRequiredView(source, R.id.id_recommend_recyclerView, "field 'mRecommendRecyclerView'");
    target.mRecommendRecyclerView = finder.castView(view, R.id.id_recommend_recyclerView, "field 'mRecommendRecyclerView'");
    // The collect, attribute and buy views follow the same pattern as the follow button: the field
    // is stored, then the listener is attached to that same view.
    view = finder.findRequiredView(source, R.id.id_bottom_collect_view, "field 'mCollectButtonView' and method 'onClick'");
    target.mCollectButtonView = finder.castView(view, R.id.id_bottom_collect_view, "field 'mCollectButtonView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_detail_attr_view, "field 'mGoodsAttrTextView' and method 'onClick'");
    target.mGoodsAttrTextView = finder.castView(view, R.id.id_detail_attr_view, "field 'mGoodsAttrTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_now_buy_view, "field 'mNowBuyButton' and method 'onClick'");
    target.mNowBuyButton = finder.castView(view, R.id.id_now_buy_view, "field 'mNowBuyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share view and the shop item view have no field. They are looked up only to attach the
    // listener, so a missing id still fails bind.
    view = finder.findRequiredView(source, R.id.id_bottom_share_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_shop_item_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners stay on the views, and the
   * two listener-only views have nothing to clear.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mBottomView = null;
    target.mContentView = null;
    target.mDefaultImageView = null;
    target.mVideoImageView = null;
    target.mViewStub = null;
    target.mTitleTextView = null;
    target.mSalePriceTextView = null;
    target.mMarketPriceTextView = null;
    target.mDescTextView = null;
    target.mRecyclerView = null;
    target.mVideoRecyclerView = null;
    target.mShopAvatarImageView = null;
    target.mShopTitleTextView = null;
    target.mShopGoodsCountTextView = null;
    target.mShopFollowCountTextView = null;
    target.mShopFollowButton = null;
    target.mShopArrowImageView = null;
    target.mRecommendTextView = null;
    target.mRecommendRecyclerView = null;
    target.mCollectButtonView = null;
    target.mGoodsAttrTextView = null;
    target.mNowBuyButton = null;
  }
}
