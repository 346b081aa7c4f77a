/*
 * Binds the rating bar, the comment text view and the user-name view of a comment row holder to
 * views in the row, and sets them back to null in unbind. Each lookup is required, so the row
 * layout must contain all three ids.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;

public class LiveCommentAdapter$ViewHolder$$ViewBinder<T extends LiveCommentAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each castView converts the found view to the field's type, RatingBar or TextView, and fails if
   * the layout holds a different widget under that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_comment_rating_view, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.id_comment_rating_view, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.id_comment_content_textview, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.id_comment_content_textview, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.id_comment_userName_textview, "field 'userNameView'");
    target.userNameView = finder.castView(view, R.id.id_comment_userName_textview, "field 'userNameView'");
  }

  /**
   * This must clear the same three fields that bind assigns.
   */
  @Override public void unbind(final T target) {
    target.ratingBar = null;
    target.contentView = null;
    target.userNameView = null;
  }
}
