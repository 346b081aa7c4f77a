package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮窗布局
 *
 * The root of a window added through WindowManager (gravity left and top): dragging it moves the
 * window by updating the x and y of the listener's layout params. Taps still reach the children;
 * a drag starts once the finger has moved past the touch slop. The window is kept on the screen
 * and below the listener's title height.
 */
public class MoveFrameLayout extends FrameLayout {

    private final int mTouchSlop;
    private FloatViewParamsListener mListener;
    private float mDownRawX;
    private float mDownRawY;
    private int mStartX;
    private int mStartY;
    private boolean mDragging;

    public MoveFrameLayout(Context context) {
        this(context, null);
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFloatViewParamsListener(FloatViewParamsListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercept sees each event until it returns true, so the drag is tracked even while a
        // child handles the touch.
        if (mListener != null) {
            trackDrag(event);
        }
        // Once dragging, returning true takes the rest of the gesture from the child (which gets
        // ACTION_CANCEL) and sends it to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        // A down that no child takes arrives here after onInterceptTouchEvent, so it is tracked
        // twice. Both calls set the same start values.
        trackDrag(event);
        return true;
    }

    private void trackDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the window itself moves. Coordinates
                // relative to the view would shift with every move.
                WindowManager.LayoutParams params = mListener.getLayoutParams();
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mStartX = params.x;
                mStartY = params.y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Squared distances avoid a square root. With a slop of 24px, a move of (15, 20)
                // gives 625 > 576, and the drag starts.
                if (!mDragging && dx * dx + dy * dy > mTouchSlop * mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Measured from the down point, not the last move, so rounding does not build
                    // up.
                    moveWindow(mStartX + (int) dx, mStartY + (int) dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
    }

    private void moveWindow(int x, int y) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int top = mListener.getTitleHeight();
        WindowManager.LayoutParams params = mListener.getLayoutParams();
        // Kept between 0 and the screen width minus the view width, for example 0..780 for a 300px
        // view on a 1080px screen. A view wider than the screen gives 0.
        params.x = Math.max(0, Math.min(x, metrics.widthPixels - getWidth()));
        // At least the title height. If the view is too tall to fit below it, the title height
        // wins.
        params.y = Math.max(top, Math.min(y, metrics.heightPixels - getHeight()));
        // Only a window of its own (added through WindowManager) can be moved.
        if (getWindowToken() != null && getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager windowManager = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(this, params);
        }
    }

    /**
     * Gives the window's layout params, which the drag changes, and the height in pixels of the
     * bar at the top of the screen that the window is kept below.
     */
    public interface FloatViewParamsListener {

        int getTitleHeight();

        WindowManager.LayoutParams getLayoutParams();
    }
}
