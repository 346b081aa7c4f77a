package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标: 显示在目标View右上角的数字
 *
 * The badge is a small red rounded label; it is hidden while the count is 0 or less.
 */
public class BadgeView extends TextView {

    private static final int BADGE_COLOR = Color.parseColor("#F44336");

    @SuppressWarnings("deprecation")
    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // 4dp of side padding, for example 12px at density 3.
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
        // A 16dp minimum with an 8dp radius makes a one-digit badge a circle and longer numbers a
        // pill. At density 2 that is 32px with a 16px radius.
        setMinWidth((int) (16 * density));
        setMinHeight((int) (16 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(BADGE_COLOR);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        // Hidden until setBadgeCount gets a positive number.
        setVisibility(GONE);
    }

    /**
     * Puts the badge on the top right corner of the target. The target must already be in a
     * layout: it is moved into a new FrameLayout that takes its place and its layout params, and
     * the badge is laid over it there.
     */
    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent is left as it is, and the badge is not placed.
        if (parent == null) {
            return;
        }
        // Taken out of any earlier container so the same badge can move to a new target.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Index and params are read before removeView, so the container takes the target's exact
        // slot and size.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge is drawn on top of it.
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            // A count of 0 or less keeps the old text and only hides the badge.
            setText(String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }
}
