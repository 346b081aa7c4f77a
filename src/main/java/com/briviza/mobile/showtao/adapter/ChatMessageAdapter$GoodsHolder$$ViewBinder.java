/*
 * Binds a goods chat row's image, title and price views into its holder by resource id and casts
 * each one to its field's type. A missing view or a wrong type fails with the quoted field
 * description.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class ChatMessageAdapter$GoodsHolder$$ViewBinder<T extends ChatMessageAdapter.GoodsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.id_imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.id_titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.id_titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.id_priceView, "field 'priceView'");
        target.priceView = finder.castView(view, R.id.id_priceView, "field 'priceView'");
    }

    /**
     * Clears the three view references so the holder no longer points at the row's views.
     */
    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.titleView = null;
        target.priceView = null;
    }
}
