package com.briviza.mobile.showtao.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文混排: 图片与文字垂直居中对齐的ImageSpan
 *
 * The drawable (with its bounds already set) is centred on the middle of the text rather than
 * sat on the baseline; a drawable taller than the text makes the line tall enough to hold it.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            // Middle of the text, measured from the baseline (negative is above it).
            int textCenter = (textMetrics.ascent + textMetrics.descent) / 2;
            int halfHeight = bounds.height() / 2;
            // Ascent is negative, so min takes the higher of the two tops. For text ascent -28 and
            // descent 8 the centre is -10; a 40px drawable gives -30..10, so the line grows to
            // -30..10.
            fm.ascent = Math.min(textMetrics.ascent, textCenter - halfHeight);
            fm.descent = Math.max(textMetrics.descent, textCenter + halfHeight);
            // top and bottom match ascent and descent, so no extra leading is added.
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is bounds.right, so a left bound above 0 adds space before the image.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        // y is the baseline; move the drawable's top so its middle meets the text's middle.
        int drawableTop = y + (textMetrics.ascent + textMetrics.descent) / 2
                - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, drawableTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
