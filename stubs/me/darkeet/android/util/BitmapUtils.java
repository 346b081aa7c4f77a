/* Stand-in for the me.darkeet.android library (not served): bitmap sampling helper. */
package me.darkeet.android.util;

import android.graphics.BitmapFactory;

/**
 * Bitmap decoding helpers.
 */
public class BitmapUtils {

    /**
     * Returns the largest power of two that keeps both decoded sides at least the requested size,
     * read from options.outWidth and options.outHeight. For example 4000x3000 into 1000x700 gives
     * 4. A requested size of 0 or less asks for no reduction and gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (width / (inSampleSize * 2) >= reqWidth
                    && height / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
