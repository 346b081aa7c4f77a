/*
 * Connects a GoodsListAdapter.LiveHolder to a live row. bind looks up the cover, logo, name,
 * description and count views by id and assigns them to the holder. It then routes clicks on the
 * row container to the holder's onClick through a debouncing listener. unbind nulls the five view
 * fields only.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

public class GoodsListAdapter$LiveHolder$$ViewBinder<T extends com.briviza.mobile.showtao.adapter.GoodsListAdapter.LiveHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_imageView, "field 'mLiveImageView'");
        // castView casts to the field's declared type, so id_imageView must be a WrapImageView in
        // this layout.
        target.mLiveImageView = finder.castView(view, R.id.id_imageView, "field 'mLiveImageView'");
        view = finder.findRequiredView(source, R.id.id_live_logo_imageView, "field 'mLiveLogoImageView'");
        target.mLiveLogoImageView = finder.castView(view, R.id.id_live_logo_imageView, "field 'mLiveLogoImageView'");
        view = finder.findRequiredView(source, R.id.id_live_name_textView, "field 'mLiveNameTextView'");
        target.mLiveNameTextView = finder.castView(view, R.id.id_live_name_textView, "field 'mLiveNameTextView'");
        view = finder.findRequiredView(source, R.id.id_desc_textview, "field 'mDescTextView'");
        target.mDescTextView = finder.castView(view, R.id.id_desc_textview, "field 'mDescTextView'");
        view = finder.findRequiredView(source, R.id.id_live_count_textView, "field 'mLiveCountTextView'");
        target.mLiveCountTextView = finder.castView(view, R.id.id_live_count_textView, "field 'mLiveCountTextView'");
        // The click target uses the same container id as the goods layout; onClick reads the data
        // from the row's tag, which the adapter sets during binding.
        view = finder.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mLiveImageView = null;
        target.mLiveLogoImageView = null;
        target.mLiveNameTextView = null;
        target.mDescTextView = null;
        target.mLiveCountTextView = null;
    }
}
