/* Stand-in for the me.darkeet.android library (not served): a plain short toast. */
package me.darkeet.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toast messages.
 */
public class Toaster {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
