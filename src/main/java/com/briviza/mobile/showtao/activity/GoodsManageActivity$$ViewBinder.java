/*
 * Finds the goods RecyclerView and stores it in the activity, and sends taps on the on-sale and
 * off-sale tab buttons to onClick through debouncing listeners; onClick tells the tabs apart by
 * id.
 */
package com.briviza.mobile.showtao.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briviza.mobile.showtao.R;

/**
 * Binds the goods list of GoodsManageActivity and routes the two tabs to onClick.
 */
public class GoodsManageActivity$$ViewBinder<T extends GoodsManageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.id_recyclerView, "field 'mRecyclerView'");
        // The tab buttons have no fields; they are found only to receive their listeners.
        view = finder.findRequiredView(source, R.id.id_onsale_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.id_offsale_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbind clears just the list field; the tab listeners stay on their views.
        target.mRecyclerView = null;
    }
}
