/*
 * Binds the text view and the image view of a goods row holder to the views with the matching ids
 * in the row, and clears both in unbind. Both ids are required in the layout, and each view must
 * match the field's type for the cast to succeed.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class LiveGoodsListAdapter$ViewHolder$$ViewBinder<T extends LiveGoodsListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.id_textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.id_imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.id_imageView, "field 'imageView'");
  }

  @Override public void unbind(final T target) {
    target.textView = null;
    target.imageView = null;
  }
}
