package com.briviza.mobile.showtao.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;

/**
 * The thumbnails that photos are uploaded as: each one stands for its own source image. Decoded
 * as on a device, where a file that is no image does not decode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void thumbnailsFollowTheirOwnSourceImage() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Photos of the same name in two folders get a thumbnail each.
        File camera = image(new File(dir, "camera/photo.png"), 40);
        File download = image(new File(dir, "download/photo.png"), 50);
        // Both files are called photo.png, so only their widths, 40 and 50, tell whose thumbnail
        // came back.
        assertEquals(40, width(BitmapUtils.storeImage(camera.getPath())));
        assertEquals(50, width(BitmapUtils.storeImage(download.getPath())));

        // A photo that does not decode yet goes as it is, and leaves no thumbnail to stand for it
        // once it does.
        File late = new File(dir, "late.png");
        try (FileOutputStream out = new FileOutputStream(late)) {
            out.write(new byte[]{1, 2, 3});
        }
        // A file that does not decode is returned under its own path.
        assertEquals(late.getPath(), BitmapUtils.storeImage(late.getPath()));
        // The same path now holds a real 60-pixel-wide image. The next call must decode it afresh.
        image(late, 60);
        assertEquals(60, width(BitmapUtils.storeImage(late.getPath())));
    }

    private static File image(File file, int width) throws IOException {
        file.getParentFile().mkdirs();
        // The height is fixed at 30; only the width marks which source a thumbnail came from.
        ImageIO.write(new BufferedImage(width, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static int width(String path) throws IOException {
        return ImageIO.read(new File(path)).getWidth();
    }
}
