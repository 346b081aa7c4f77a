/*
 * Text view whose maximum width is the screen width less 200 dp, set once at construction. The
 * one- and two-argument constructors chain to the three-argument one, so the limit is applied
 * whichever constructor is used.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import me.darkeet.android.util.DeviceUtils;

public class WrapTextView extends TextView {
    private int maxWidth = 0;

    public WrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    public WrapTextView(Context context) {
        this(context, null);
    }

    public WrapTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initializeView(Context context) {
        // 200dp，根据实际调整maxWidth值
        int dp200 = (int)(DeviceUtils.dp2px(context, 200));
        // For example, if dp2px gives 600 pixels on a screen 1080 pixels wide, maxWidth becomes
        // 480.
        maxWidth = DeviceUtils.getScreenWidth(context) - dp200;

        setMaxWidth(maxWidth);
    }
}
