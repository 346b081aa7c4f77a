/* Stand-in for the alorma timelineview library (not served): a timeline marker view. */
package com.alorma.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One step of a vertical timeline: a round dot in the middle and a line through it. The first
 * step draws the line below the dot only, the last step above it only. Give it the full row
 * height so the lines of the rows meet.
 */
public class RoundTimelineView extends View {

    private static final int TYPE_FIRST = 0;
    private static final int TYPE_MIDDLE = 1;
    private static final int TYPE_LAST = 3;

    private static final int LINE_COLOR = Color.LTGRAY;
    private static final int DOT_COLOR = Color.GRAY;
    private static final float LINE_WIDTH_DP = 2;
    private static final float DOT_RADIUS_DP = 6;
    /** Width and height when the layout gives no size. */
    private static final float DEFAULT_SIZE_DP = 24;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mTimelineType = TYPE_MIDDLE;

    public RoundTimelineView(Context context) {
        this(context, null);
    }

    public RoundTimelineView(Context context, AttributeSet attrs) {
        // XML attributes are ignored here, unlike the library's view, which reads its styling from
        // them.
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(LINE_WIDTH_DP * mDensity);
        mDotPaint.setColor(DOT_COLOR);
    }

    /**
     * Sets the step: 0 first, 1 middle, 3 last.
     */
    public void setTimelineType(int type) {
        if (mTimelineType != type) {
            mTimelineType = type;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * mDensity);
        setMeasuredDimension(
                resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (mTimelineType != TYPE_FIRST) {
            canvas.drawLine(x, 0, x, y, mLinePaint);
        }
        if (mTimelineType != TYPE_LAST) {
            canvas.drawLine(x, y, x, getHeight(), mLinePaint);
        }
        canvas.drawCircle(x, y, DOT_RADIUS_DP * mDensity, mDotPaint);
    }
}
