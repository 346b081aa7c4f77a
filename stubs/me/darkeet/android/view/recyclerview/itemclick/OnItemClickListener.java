/* Stand-in for the me.darkeet.android library (not served): RecyclerView item click callback. */
package me.darkeet.android.view.recyclerview.itemclick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Receives clicks on RecyclerView items through ItemClickSupport.
 */
public interface OnItemClickListener {

    void onItemClick(RecyclerView parent, View view, int position, long id);
}
