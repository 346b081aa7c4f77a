package com.briviza.mobile.showtao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Android helpers of the tests, used only inside test bodies.
 */
public final class Ui {

    private Ui() {
    }

    public static Context context() {
        // Under the tests this is the app's ShowTaoContext.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The activity the app started last from the given one, or null.
     */
    public static Intent nextStarted(Activity activity) {
        // Each call takes the started intent off Robolectric's queue. A second call gives the next
        // start, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Every text shown in the view tree, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        collectTexts(view, result);
        return result;
    }

    private static void collectTexts(View view, List<String> result) {
        // Hidden and gone subtrees are skipped, so a text that is hidden no longer counts as
        // shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), result);
            }
        }
    }
}
