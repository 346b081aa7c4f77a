/*
 * Draws a row of equal dots and paints one of them as active. Callers set the count, which moves
 * the active dot back to the first, and then move the active dot as pages change. Measuring and
 * drawing use the same row width (count times the dot diameter, plus one gap between each pair),
 * so the row fills its own wrap-content size exactly.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分页指示器: 一排圆点, 当前页的圆点高亮
 *
 * The dots are centred in the view; the active one is dark, the others light.
 */
public class PageIndicator extends View {

    private static final int DOT_COLOR = Color.parseColor("#CCCCCC");
    private static final int ACTIVE_DOT_COLOR = Color.parseColor("#757575");
    private static final float DOT_RADIUS_DP = 3;
    private static final float DOT_SPACE_DP = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private int mDotCount;
    private int mActiveDot;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Radius and gap are turned from dp into pixels once, here; at density 2 the radius is 6
        // px and the gap is 16 px.
        mRadius = DOT_RADIUS_DP * density;
        mSpace = DOT_SPACE_DP * density;
    }

    /**
     * Sets how many dots there are; the first dot becomes the active one.
     */
    public void setDotCount(int count) {
        // A negative count is clamped to 0, which draws no dots and measures only the height and
        // the padding.
        mDotCount = Math.max(0, count);
        mActiveDot = 0;
        // The width depends on the count, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Marks the dot at this index; an index outside the dots is ignored.
     */
    public void setActiveDot(int index) {
        // Setting the active dot to the one already active skips the redraw.
        if (index >= 0 && index < mDotCount && index != mActiveDot) {
            mActiveDot = index;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots at density 2 give 3 * 12 + 2 * 16 = 68 px; one dot gives just its 12 px
        // diameter, with no gap.
        int width = (int) (mDotCount * 2 * mRadius + Math.max(0, mDotCount - 1) * mSpace);
        // The height is one gap more than the diameter, which leaves room above and below the
        // dots.
        int height = (int) (2 * mRadius + mSpace);
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = mDotCount * 2 * mRadius + Math.max(0, mDotCount - 1) * mSpace;
        // The row is centred in the full view width, and x starts at the centre of the first dot.
        float x = (getWidth() - rowWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mDotCount; i++) {
            mPaint.setColor(i == mActiveDot ? ACTIVE_DOT_COLOR : DOT_COLOR);
            canvas.drawCircle(x, y, mRadius, mPaint);
            // Each next centre is one diameter plus one gap further on.
            x += 2 * mRadius + mSpace;
        }
    }
}
