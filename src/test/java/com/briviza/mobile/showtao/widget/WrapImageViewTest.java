/*
 * Checks that WrapImageView, measured at exactly 100 by 100 pixels, decodes an 800-pixel-wide PNG
 * given as bytes into a bitmap only 100 pixels wide, so the bitmap is scaled to the view's size
 * and not kept at full size.
 */
package com.briviza.mobile.showtao.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WrapImageViewTest {

    @Test
    public void largeImageIsDecodedDownToTheViewSize() throws Exception {
        WrapImageView view = new WrapImageView(RuntimeEnvironment.getApplication());
        int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        // The expected width of 100 comes from this measure, which runs before the image data is
        // set.
        view.measure(exactly100, exactly100);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB), "png", png);
        view.setImageByteData(png.toByteArray());
        assertEquals(100, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
