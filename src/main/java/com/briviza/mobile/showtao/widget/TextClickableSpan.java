package com.briviza.mobile.showtao.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span in the given color, without underline, that runs the callback when tapped.
 */
public class TextClickableSpan extends ClickableSpan {

    private final int mColor;
    private final Runnable mCallback;

    public TextClickableSpan(int color, Runnable callback) {
        mColor = color;
        mCallback = callback;
    }

    @Override
    public void onClick(View widget) {
        // With a null callback the span is only coloured text, and a tap does nothing.
        if (mCallback != null) {
            mCallback.run();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        // The given color replaces the link color, and the underline is turned off.
        ds.setUnderlineText(false);
    }
}
