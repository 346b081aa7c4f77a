/* Stand-in for the me.darkeet.android library (not served): debug logging under one tag. */
package me.darkeet.android.log;

import android.util.Log;

/**
 * Writes debug messages to logcat under a fixed tag.
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
