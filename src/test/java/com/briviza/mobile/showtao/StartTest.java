/*
 * Logs a user in, finds the launcher activity the manifest declares through the package manager,
 * and starts it under Robolectric. It then waits for the user-info request on the replacement
 * server and for the city list to appear in the "city.data" cache. The checks on the cached
 * provinces show the list was saved with its nested cities and districts.
 */
package com.briviza.mobile.showtao;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.briviza.mobile.showtao.activity.MainActivity;
import com.briviza.mobile.showtao.app.ShowTaoContext;
import com.briviza.mobile.showtao.model.Position;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.util.UIUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

import me.darkeet.android.cache.CachedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the manifest's launcher opens with ShowTaoContext as the Application, and its
 * presenter refreshes the logged-in user and caches the server's city list.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherRefreshesUserAndCachesCities() throws Exception {
        assertTrue(Ui.context() instanceof ShowTaoContext);
        UserData user = login("13800000003");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(Ui.context().getPackageName());
        ResolveInfo info = Ui.context().getPackageManager().resolveActivity(launch, 0);
        // The resolved name must be MainActivity's, so a manifest change that moves the launcher
        // category fails here before any activity starts.
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        Class<? extends Activity> launcher =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();

        waitForRequest("GET /user/info?auth=" + user.getAuth());
        // Polls because the cache file appears only some time after the launch; reading it at once
        // could give null.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UIUtils.deserialize("city.data") != null;
            }
        });
        List<Position> provinces = ((CachedList<Position>) UIUtils.deserialize("city.data")).getList();
        assertEquals("Guangdong", provinces.get(0).getRegion_name());
        // The first province's first city must hold at least one district, so all three levels
        // came through.
        assertTrue(provinces.get(0).getList().get(0).getList().size() > 0);
    }
}
