package com.briviza.mobile.showtao.widget.wheel.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

/**
 * 滚轮文字适配器: 子类提供项数与每项文字, 本类负责绘制
 *
 * Each item is drawn as one line of text, centred in its row and cut with an ellipsis when it is
 * wider than the row.
 */
public abstract class AbstractWheelTextAdapter {

    private static final float TEXT_SIZE_SP = 16;
    private static final int TEXT_COLOR = 0xFF333333;

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    protected AbstractWheelTextAdapter(Context context) {
        mTextPaint.setColor(TEXT_COLOR);
        // Centre alignment makes the x given to drawText the middle of the text.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Given in sp, so the size follows the user's font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Number of items on the wheel.
     */
    public abstract int getItemsCount();

    /**
     * Text of the item at this index (0 to getItemsCount() - 1).
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * Draws the item's text in the row; a null text draws nothing.
     */
    public void drawItem(Canvas canvas, int index, Rect row) {
        CharSequence text = getItemText(index);
        if (text == null) {
            return;
        }
        // Cut to the row width, which already excludes the wheel's side padding.
        CharSequence shown = TextUtils.ellipsize(text, mTextPaint, row.width(), TextUtils.TruncateAt.END);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Centres the text vertically. With ascent -15 and descent 4, the baseline is 5.5px below
        // the row's centre.
        float baseline = row.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(shown, 0, shown.length(), row.exactCenterX(), baseline, mTextPaint);
    }
}
