/*
 * Connects a GoodsImageAdapter.ViewHolder to its row view. bind looks up the photo and delete
 * image views by id and stores them on the holder's two fields. unbind sets both fields back to
 * null, so the holder no longer points at those views.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class GoodsImageAdapter$ViewHolder$$ViewBinder<T extends com.briviza.mobile.showtao.adapter.GoodsImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is missing from
        // source, so the row layout must contain both ids.
        view = finder.findRequiredView(source, R.id.id_photo_imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.id_photo_imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.id_photo_deleteView, "field 'deleteView'");
        target.deleteView = finder.castView(view, R.id.id_photo_deleteView, "field 'deleteView'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.deleteView = null;
    }
}
