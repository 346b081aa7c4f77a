/*
 * Looks up each view of the publish form in a source by its id and stores it in the matching field
 * of a PublishActivity target, then attaches debouncing click listeners that all forward to the
 * target's single onClick(View) handler. bind must run after the layout holding these ids is in
 * place, because every lookup is required. unbind later clears the same twelve fields so the
 * target stops holding the views; the listeners stay attached to their views.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.widget.PhotoGridLayout;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an exception naming the description string when an id is absent
     * from source, so a layout missing any of these views stops binding at that view. castView
     * converts the found View to the field's declared type, and its description string is what a
     * failed cast reports.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_publish_title_edittext, "field 'mGoodsTitleView'");
        target.mGoodsTitleView = finder.castView(view, R.id.id_publish_title_edittext, "field 'mGoodsTitleView'");
        view = finder.findRequiredView(source, R.id.id_publish_desc_edittext, "field 'mGoodsDescView'");
        target.mGoodsDescView = finder.castView(view, R.id.id_publish_desc_edittext, "field 'mGoodsDescView'");
        view = finder.findRequiredView(source, R.id.id_publish_category_view, "field 'mPublishNavTextView' and method 'onClick'");
        target.mPublishNavTextView = finder.castView(view, R.id.id_publish_category_view, "field 'mPublishNavTextView'");
        // The field and the listener both come from this one lookup. The debouncing base class
        // drops repeated taps that arrive in quick succession before it passes the view to
        // onClick, which then switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_photo_imageView, "field 'mGoodsHeadImageView' and method 'onClick'");
        target.mGoodsHeadImageView = finder.castView(view, R.id.id_photo_imageView, "field 'mGoodsHeadImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_photo_deleteView, "field 'mGoodsHeadDeleteView'");
        target.mGoodsHeadDeleteView = finder.castView(view, R.id.id_photo_deleteView, "field 'mGoodsHeadDeleteView'");
        view = finder.findRequiredView(source, R.id.id_listview, "field 'idListview'");
        target.idListview = finder.castView(view, R.id.id_listview, "field 'idListview'");
        view = finder.findRequiredView(source, R.id.id_photo_grid_view, "field 'mGridLayout'");
        target.mGridLayout = finder.castView(view, R.id.id_photo_grid_view, "field 'mGridLayout'");
        // The price and stock rows are kept as plain View without a cast, since the activity only
        // toggles their visibility.
        view = finder.findRequiredView(source, R.id.id_publish_price_view, "field 'mPublishPriceView'");
        target.mPublishPriceView = view;
        view = finder.findRequiredView(source, R.id.id_publish_stock_view, "field 'mPublishStockView'");
        target.mPublishStockView = view;
        view = finder.findRequiredView(source, R.id.id_publish_stock_edittext, "field 'mStockEditText'");
        target.mStockEditText = finder.castView(view, R.id.id_publish_stock_edittext, "field 'mStockEditText'");
        view = finder.findRequiredView(source, R.id.id_publish_shop_price_editext, "field 'mShopPriceEditText'");
        target.mShopPriceEditText = finder.castView(view, R.id.id_publish_shop_price_editext, "field 'mShopPriceEditText'");
        view = finder.findRequiredView(source, R.id.id_publish_market_price_editext, "field 'mMarketPriceEditText'");
        target.mMarketPriceEditText = finder.castView(view, R.id.id_publish_market_price_editext, "field 'mMarketPriceEditText'");
        // The draft, publish and add-model buttons get a listener but no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.id_publish_draft_button_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_publish_goods_button_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_publish_add_model_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the twelve fields bind assigned. The three button-only lookups have no field and are
     * skipped.
     */
    @Override
    public void unbind(T target) {
        target.mGoodsTitleView = null;
        target.mGoodsDescView = null;
        target.mPublishNavTextView = null;
        target.mGoodsHeadImageView = null;
        target.mGoodsHeadDeleteView = null;
        target.idListview = null;
        target.mGridLayout = null;
        target.mPublishPriceView = null;
        target.mPublishStockView = null;
        target.mStockEditText = null;
        target.mShopPriceEditText = null;
        target.mMarketPriceEditText = null;
    }
}
