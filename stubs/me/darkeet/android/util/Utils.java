/* Stand-in for the me.darkeet.android library (not served): soft keyboard helper. */
package me.darkeet.android.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small view helpers.
 */
public class Utils {

    /**
     * Hides the soft keyboard shown for the view's window. A null view (no focused view, as
     * Activity.getCurrentFocus() may return) does nothing.
     */
    public static void hideSoftInputFromWindow(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
