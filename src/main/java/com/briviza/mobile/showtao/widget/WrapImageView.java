/*
 * Measures an image view so its height follows the image's size ratio, and decodes raw bytes into
 * a bitmap downsampled for the view. Callers pass the image's dimensions with setImageSize before
 * layout; onMeasure then keeps the width the parent offers and derives the height from it.
 * setImageByteData reads the view's measured size, so calling it after a measure pass gives it
 * real bounds.
 */
package com.briviza.mobile.showtao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briviza.mobile.showtao.util.UIUtils;

import me.darkeet.android.util.BitmapUtils;

/**
 * ImageView，根据传入的原始宽高比，图片原始宽高比调整控件大小
 */
public class WrapImageView extends ImageView {
    /**
     * 图片实际宽高
     */
    private int outWidth;
    private int outHeight;

    public WrapImageView(Context context) {
        super(context);
    }

    public WrapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSize(int width, int height) {
        outWidth = width;
        outHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Until both dimensions have been set, the view measures like a plain ImageView.
        if (outWidth == 0 || outHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // getDefaultSize with a minimum of 0 returns the spec size for AT_MOST and EXACTLY specs
        // and 0 for UNSPECIFIED, so a parent that leaves the width unconstrained yields width 0.
        int widthSize = getDefaultSize(0, widthMeasureSpec);
        int heightSize = getDefaultSize(0, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
        widthSize = getMeasuredWidth();
        // 根据外层View，调整图片宽高
        heightSize = UIUtils.calculateWidthRatio(widthSize, outWidth, outHeight);
        // Both dimensions are passed as EXACTLY so the ImageView takes the computed size rather
        // than one based on its drawable.
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize,
                        MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize,
                        MeasureSpec.EXACTLY));
    }

    public void setImageByteData(byte[] data) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills in the image's dimensions without allocating pixels,
            // letting calculateInSampleSize choose a downsampling factor against the view size
            // before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, viewWidth, viewHeight);
            options.inPurgeable = true;
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view
            // showing no image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            setImageBitmap(bitmap);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            System.gc();
        }
    }
}
