package com.briviza.mobile.showtao.widget.recyclerview.compat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView辅助方法: 不同LayoutManager的共同查询
 */
public class RecyclerViewExtension {

    private RecyclerViewExtension() {
    }

    /**
     * Adapter position of the last visible item, for linear and grid managers (a GridLayoutManager
     * is a LinearLayoutManager) and for staggered grids, where the largest of the spans' last
     * positions counts. Any other manager, or an empty list, gives RecyclerView.NO_POSITION.
     */
    public static int getLastVisiblePosition(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array, one entry per span.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            // NO_POSITION is the start, so if every span is empty the result stays NO_POSITION.
            int last = RecyclerView.NO_POSITION;
            // A span with no visible item gives NO_POSITION (-1), which max passes over.
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }
}
