/* Stand-in for the Umeng social SDK (not served): an image attached to shared content. */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image given by URL or by drawable resource. The stand-in's share sheet sends text only, so
 * the image is kept with the content but not sent.
 */
public class UMImage {

    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }
}
