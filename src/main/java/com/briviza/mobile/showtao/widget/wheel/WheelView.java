package com.briviza.mobile.showtao.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.briviza.mobile.showtao.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件
 *
 * Shows the adapter's items in rows, the current item in the highlighted middle row. Dragging up
 * or down moves the rows; on release the wheel settles on the item nearest the middle and, if
 * that is another item than before the drag, tells the changing listeners. The wheel is as tall
 * as its visible items unless the layout fixes its height.
 */
public class WheelView extends View {

    private static final float ITEM_HEIGHT_DP = 40;
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int CENTER_ROW_COLOR = 0xFFEEEEEE;

    private final int mItemHeight;
    private final Paint mCenterPaint = new Paint();
    private final Rect mRowRect = new Rect();
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

    private AbstractWheelTextAdapter mAdapter;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private int mCurrentItem;
    // How far (px) the rows are moved up from where the current item sits in the middle row.
    private int mScrollOffset;
    private float mLastY;
    private int mDragStartItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40dp per row, for example 120px at density 3.
        mItemHeight = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mCenterPaint.setColor(CENTER_ROW_COLOR);
    }

    public void setVisibleItems(int count) {
        // At least one row is always shown.
        mVisibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    /**
     * Shows a new list of items, starting again at the first one; when the wheel was on another
     * item the changing listeners hear of the move to item 0.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        // The offset is reset with the item, so the new list starts centred on item 0.
        mScrollOffset = 0;
        int oldItem = mCurrentItem;
        mCurrentItem = 0;
        invalidate();
        // Only a change of index is reported. Staying on index 0 with a new list is not.
        if (oldItem != 0) {
            notifyChangingListeners(oldItem, 0);
        }
    }

    private int getItemsCount() {
        return mAdapter != null ? mAdapter.getItemsCount() : 0;
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // A copy is iterated, so a listener may add listeners during the call.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mVisibleItems * mItemHeight + getPaddingTop() + getPaddingBottom();
        // Without a fixed width, the wheel is two rows' heights wide.
        setMeasuredDimension(resolveSize(2 * mItemHeight, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top of the middle row. For 5 rows of 120px, 600 tall gives 240.
        int centerTop = (getHeight() - mItemHeight) / 2;
        canvas.drawRect(0, centerTop, getWidth(), centerTop + mItemHeight, mCenterPaint);
        int count = getItemsCount();
        // One row more on each side than fits, so rows slide in while dragging.
        int half = mVisibleItems / 2 + 1;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            // The current item sits in the middle row, moved up by the scroll offset.
            int top = centerTop + (i - mCurrentItem) * mItemHeight - mScrollOffset;
            mRowRect.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + mItemHeight);
            mAdapter.drawItem(canvas, i, mRowRect);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel does not drag; touches get the default handling.
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragStartItem = mCurrentItem;
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which moves the rows up towards later
                // items.
                scrollRows((int) (mLastY - event.getY()));
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The item nearest the middle is already the current one; settle it there.
                mScrollOffset = 0;
                invalidate();
                // Listeners hear once per drag, from the start item to the end item, not the steps
                // between.
                if (mCurrentItem != mDragStartItem) {
                    notifyChangingListeners(mDragStartItem, mCurrentItem);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the rows up by dy pixels (down when negative); the current item follows the row
     * nearest the middle, and the rows stop at the first and the last item.
     */
    private void scrollRows(int dy) {
        int count = getItemsCount();
        mScrollOffset += dy;
        // The item changes once the rows pass half a row. With 120px rows, an offset of 70 moves
        // to the next item with an offset of -50.
        while (mScrollOffset > mItemHeight / 2 && mCurrentItem < count - 1) {
            mCurrentItem++;
            mScrollOffset -= mItemHeight;
        }
        while (mScrollOffset < -mItemHeight / 2 && mCurrentItem > 0) {
            mCurrentItem--;
            mScrollOffset += mItemHeight;
        }
        // At the first or last item the rows cannot move past the end.
        if ((mCurrentItem == count - 1 && mScrollOffset > 0) || (mCurrentItem == 0 && mScrollOffset < 0)) {
            mScrollOffset = 0;
        }
        invalidate();
    }
}
