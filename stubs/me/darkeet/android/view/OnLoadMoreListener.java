/* Stand-in for the me.darkeet.android library (not served): the load-more callback. */
package me.darkeet.android.view;

/**
 * Callback for lists that load further pages.
 */
public interface OnLoadMoreListener {

    void loadMoreData();

    boolean hasNext(int count);
}
