/*
 * Binds an express item row's timeline marker and its two text views into the holder by resource
 * id, casting each to its field's declared type. A missing or mistyped view fails with the quoted
 * field description, and unbind clears the three references.
 */
package com.briviza.mobile.showtao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alorma.timeline.RoundTimelineView;
import com.briviza.mobile.showtao.R;

public class ExpressListAdapter$ViewHolder$$ViewBinder<T extends ExpressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The view at this id must be a RoundTimelineView, or the cast fails.
        view = finder.findRequiredView(source, R.id.id_timeline_view, "field 'idTimelineView'");
        target.idTimelineView = finder.castView(view, R.id.id_timeline_view, "field 'idTimelineView'");
        view = finder.findRequiredView(source, R.id.id_name_textView, "field 'idNameTextView'");
        target.idNameTextView = finder.castView(view, R.id.id_name_textView, "field 'idNameTextView'");
        view = finder.findRequiredView(source, R.id.id_time_textView, "field 'idTimeTextView'");
        target.idTimeTextView = finder.castView(view, R.id.id_time_textView, "field 'idTimeTextView'");
    }

    @Override
    public void unbind(T target) {
        target.idTimelineView = null;
        target.idNameTextView = null;
        target.idTimeTextView = null;
    }
}
