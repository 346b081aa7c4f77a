/*
 * Spaces and paints dividers around RecyclerView items using one drawable. getItemOffsets reads
 * span count, span index, span size and orientation from a grid, staggered grid or linear layout
 * manager into a GridItemData. It then splits the drawable's width or height between neighbouring
 * items so each inner gap adds up to one divider. onDraw paints the drawable under and to the
 * right of each attached child, into that room. The mIncludeEdge flag, off by default, decides
 * whether the outer edges of the list also get spacing.
 */
package com.briviza.mobile.showtao.widget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * When true, outer edges also receive a divider's worth of spacing; false until
     * setmIncludeEdge is called.
     */
    private boolean mIncludeEdge;
    private final Drawable mDivider;
    private final int mDividerWidth;
    private final int mDividerHeight;


    public DividerItemDecoration(@NonNull Context ctx, @DrawableRes int divider) {
        mDivider = ContextCompat.getDrawable(ctx, divider);
        // The drawable's intrinsic size fixes all spacing; a drawable with no intrinsic size
        // reports -1 here.
        mDividerWidth = mDivider.getIntrinsicWidth();
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public void setmIncludeEdge(boolean mIncludeEdge) {
        this.mIncludeEdge = mIncludeEdge;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes run over every attached child; onDraw paints below the item views, so the
        // dividers show through the space reserved by getItemOffsets.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public void drawHorizontal(Canvas c, RecyclerView rv) {

        int childCount = rv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rv.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Strip under the child, spanning its horizontal margins plus one divider width to the
            // right, so it also covers the corner where the right-hand strip ends.
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + mDividerWidth;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView rv) {
        int childCount = rv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rv.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Strip right of the child, as tall as the child with its vertical margins; the corner
            // below it is filled by the strip from drawHorizontal.
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + mDividerWidth;

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        GridItemData gridItemData = extractGridData(parent, view);

        int itemCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = gridItemData.getSpanCount();
        int spanIndex = gridItemData.getSpanIndex();
        int spanSize = gridItemData.getSpanSize();

        // Vertical lists share the divider width across columns; horizontal lists share the
        // divider height across rows.
        if (gridItemData.getOrientation() == LinearLayoutManager.VERTICAL) {
            setVerticalOffsets(outRect, position, spanCount, spanIndex, spanSize, itemCount);
        } else {
            setHorizontalOffsets(outRect, position, spanCount, spanIndex, spanSize, itemCount);
        }
    }

    private void setVerticalOffsets(@NonNull Rect outRect,
                                    int position,
                                    int spanCount,
                                    int spanIndex,
                                    int spanSize,
                                    int itemCount) {
        // Each item takes a share of the divider width so neighbouring shares sum to one divider.
        // With edges, spanCount 3 and width 12, index 0 gets left 12 and right 4, index 1 gets 8
        // and 8, and index 2 gets 4 and 12. Gaps are then 4+8 and 8+4, and both outer edges get
        // 12. Integer division truncates when the width is not a multiple of spanCount.
        if (mIncludeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = mDividerWidth * (spanCount - spanIndex) / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = mDividerWidth * (spanIndex + spanSize) / spanCount;

            // Positions below spanCount are taken as the first row, so only they get a top offset;
            // every item gets a bottom offset.
            if (position < spanCount) {
                outRect.top = mDividerHeight;
            }
            outRect.bottom = mDividerHeight;
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = mDividerWidth * spanIndex / spanCount;
            // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            outRect.right = mDividerWidth * (spanCount - spanSize - spanIndex) / spanCount;
            // Without edges the outer sides get 0. For spanCount 3 and width 12, left/right are
            // 0/8, 4/4 and 8/0, so each inner gap is still 12; no top offset is set in this mode.
            outRect.bottom = mDividerHeight;
        }

    }

    private void setHorizontalOffsets(@NonNull Rect outRect,
                                      int position,
                                      int spanCount,
                                      int spanIndex,
                                      int spanSize,
                                      int itemCount) {
        if (mIncludeEdge) {
            // Same split as the vertical case but along the divider height, so rows share it
            // instead of columns.
            outRect.top = mDividerHeight * (spanCount - spanIndex) / spanCount;
            outRect.bottom = mDividerHeight * (spanIndex + spanSize) / spanCount;
            if (position < spanCount) { // left edge
                outRect.left = mDividerWidth;
            }
            outRect.right = mDividerWidth;
        } else {
            outRect.top = mDividerHeight * spanIndex / spanCount;
            outRect.bottom = mDividerHeight * (spanCount - spanSize - spanIndex) / spanCount;
            // Without edges, items past the first spanCount positions get a left gap; this spaces
            // columns apart while leaving the first column flush.
            if (position >= spanCount) {
                outRect.left = mDividerWidth;
            }
        }
    }

    private GridItemData extractGridData(RecyclerView parent, View view) {
        GridItemData itemData;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested before LinearLayoutManager because it extends it; reversing
        // the order would treat grids as single-span lists.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            itemData = extractGridLayoutData(manager, view);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            itemData = extractStaggeredGridLayoutData(manager, view);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            itemData = extractLinearLayoutData(manager, view);
        } else {
            // Any other layout manager fails here, on the first offset pass.
            throw new UnsupportedOperationException("decoration only supports " +
                    LinearLayoutManager.class.getName() + ", " +
                    GridLayoutManager.class.getName() + " and " +
                    StaggeredGridLayoutManager.class.getName());
        }
        return itemData;
    }

    private GridItemData extractLinearLayoutData(@NonNull LinearLayoutManager manager, View view) {
        // A linear list acts as a one-span grid. The vertical split then gives the full divider
        // width on both sides with edges, and none without.
        return new GridItemData(1, 0, 1, manager.getOrientation());
    }

    private GridItemData extractGridLayoutData(@NonNull GridLayoutManager manager, View view) {
        // Span index and size come from the child's layout params, as assigned by the grid during
        // layout.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        return new GridItemData(manager.getSpanCount(),
                layoutParams.getSpanIndex(),
                layoutParams.getSpanSize(),
                manager.getOrientation());
    }

    private GridItemData extractStaggeredGridLayoutData(@NonNull StaggeredGridLayoutManager manager, View view) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

        // Full-span items count as spanCount wide; every other item counts as one span.
        return new GridItemData(manager.getSpanCount(),
                layoutParams.getSpanIndex(),
                layoutParams.isFullSpan() ? manager.getSpanCount() : 1,
                manager.getOrientation());
    }

    /**
     * Immutable snapshot of one item's span layout and orientation, built fresh for each
     * getItemOffsets call.
     */
    private static class GridItemData {
        private final int spanCount;
        private final int spanIndex;
        private final int spanSize;
        private final int orientation;

        private GridItemData(int spanCount, int spanIndex, int spanSize, int orientation) {
            this.spanCount = spanCount;
            this.spanIndex = spanIndex;
            this.spanSize = spanSize;
            this.orientation = orientation;
        }

        public int getSpanCount() {
            return spanCount;
        }

        public int getSpanIndex() {
            return spanIndex;
        }

        public int getSpanSize() {
            return spanSize;
        }

        public int getOrientation() {
            return orientation;
        }
    }
}
