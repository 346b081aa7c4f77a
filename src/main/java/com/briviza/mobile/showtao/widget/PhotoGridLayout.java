/*
 * A five-column GridLayout of square cells, with each cell's view built by a BaseAdapter. Whenever
 * the adapter reports a change, every cell is removed and rebuilt. Each measure pass works out the
 * cell size from the width and applies it to the current children. A cell tap passes its position
 * and the adapter item, cast to String, to the click listener.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * 网格展示自定义布局
 */
public class PhotoGridLayout extends GridLayout {
    private int mChildWidth = 0;

    private int mColumnCount = 5;

    private int mColumnSpace = 8;

    private float mDensity;

    private BaseAdapter mListAdapter;

    private OnItemClickListener mOnItemClickListener;

    public PhotoGridLayout(Context context) {
        this(context, null);
    }

    public PhotoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setColumnCount(mColumnCount);
        // 8dp in pixels, e.g. 12px at density 1.5 (the fraction is cut).
        mDensity = getResources().getDisplayMetrics().density;
        mColumnSpace *= mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Six gaps are taken from the width: one left margin per column plus one spare gap. For
        // example, 1080px at density 3 gives 24px gaps, so (1080 - 144) / 5 = 187px per cell.
        mChildWidth = (width - (mColumnCount + 1) * mColumnSpace) / mColumnCount;
        if (mChildWidth > 0) {
            updateChildLayoutParams();
        }
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (adapter != null) {
            mListAdapter = adapter;
            // A null adapter is ignored and the previous one is kept. The notifyDataSetChanged
            // call fires this observer, which builds the first set of cells.
            mListAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateListItem();
                }
            });
            mListAdapter.notifyDataSetChanged();
        }
    }

    private void updateListItem() {
        // Every cell is discarded and getView is called with a null convertView, so no old cell
        // view is reused.
        removeAllViews();
        int childCount = mListAdapter.getCount();
        for (int i = 0; i < childCount; i++) {
            final int finalPosition = i;
            final View childView = mListAdapter.getView(i, null, this);
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnItemClickListener) {
                        // The adapter's getItem must return a String, or this cast throws.
                        String url = (String) mListAdapter.getItem(finalPosition);
                        mOnItemClickListener.onItemClick(childView, finalPosition , url);
                    }
                }
            });
            GridLayout.LayoutParams layoutParams = new LayoutParams();
            // Before the first measure mChildWidth is 0. The next onMeasure resizes these cells
            // through updateChildLayoutParams.
            layoutParams.width = mChildWidth;
            layoutParams.height = mChildWidth;
            layoutParams.bottomMargin = mColumnSpace;
            layoutParams.leftMargin = mColumnSpace;
            addView(childView, layoutParams);
        }
    }

    private void updateChildLayoutParams() {
        int childSize = getChildCount();
        for (int i = 0; i < childSize; i++) {
            View childView = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams();
            }
            layoutParams.width = mChildWidth;
            layoutParams.height = mChildWidth;
            layoutParams.bottomMargin = mColumnSpace;
            layoutParams.leftMargin = mColumnSpace;
            childView.setLayoutParams(layoutParams);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String data);
    }
}
