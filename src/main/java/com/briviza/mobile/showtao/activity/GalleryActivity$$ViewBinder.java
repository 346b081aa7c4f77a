/*
 * Finds the photo grid and the Done text by id, stores both in the activity, and forwards Done
 * taps to onClick; unbind clears both fields.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * Binds the photo grid and the Done button of GalleryActivity, and routes Done to onClick.
 */
public class GalleryActivity$$ViewBinder<T extends GalleryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_gridview, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.id_gridview, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.id_gallery_done_view, "field 'mDoneView' and method 'onClick'");
        // Cast to TextView to match the field, since the activity writes the pick count into it.
        target.mDoneView = finder.castView(view, R.id.id_gallery_done_view, "field 'mDoneView'");
        // The debouncing listener ignores a tap on Done that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mGridView = null;
        target.mDoneView = null;
    }
}
