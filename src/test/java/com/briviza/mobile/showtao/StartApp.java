package com.briviza.mobile.showtao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The app's start command (see README): runs the app under Robolectric against the replacement
 * API server as Android's launcher does, then prints the texts on the screen and writes a PNG of
 * it to target/screen.png. Not one of the tests (its name keeps it out of the test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Resolved the way a launcher does, from the manifest's MAIN/LAUNCHER entry.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(Ui.context().getPackageName());
        ResolveInfo info = Ui.context().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + Ui.texts(screen));
        File png = new File("target/screen.png");
        writePng(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Lets the start's requests finish: waits until the server has been quiet for a second.
     */
    private static void settle() {
        // last[0] is when the log last grew and last[1] is the size seen then. An array lets the
        // callback update both.
        final long[] last = {System.currentTimeMillis(), 0};
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any new request restarts the quiet second.
                if (sLog.size() != last[1]) {
                    last[1] = sLog.size();
                    last[0] = System.currentTimeMillis();
                }
                return System.currentTimeMillis() - last[0] > 1000;
            }
        });
    }

    static void writePng(View view, File file) throws Exception {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out at exactly the display's size, so the drawing
        // fills the whole bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // "target" may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
