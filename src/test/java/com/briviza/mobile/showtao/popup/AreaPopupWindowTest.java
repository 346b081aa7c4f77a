package com.briviza.mobile.showtao.popup;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.Position;
import com.briviza.mobile.showtao.util.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.darkeet.android.cache.CachedList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The area wheels: turning a wheel to another province (or city) starts the wheels below it again
 * at their first item, so OK never picks a city or district index left from a longer list.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaPopupWindowTest {

    @Test
    public void changingProvinceStartsCityAndDistrictAtFirst() {
        CachedList<Position> cities = new CachedList<Position>(Position.class);
        // P1 has three cities and C3 two districts; P2 has one city, C4. Picking C3/D3b sets the
        // city to index 2 and the district to index 1. Neither index exists under P2, so both must
        // return to 0.
        cities.addAll(Arrays.asList(
                area("P1", area("C1", area("D1")), area("C2", area("D2")), area("C3", area("D3a"), area("D3b"))),
                area("P2", area("C4", area("D4a"), area("D4b")))));
        // The list is cached before the window is built, since the wheels read it from there.
        UIUtils.serialize("city.data", cities);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AreaPopupWindow window = new AreaPopupWindow(activity);
        final List<String> chosen = new ArrayList<String>();
        window.setOnItemChangedListener(new AreaPopupWindow.OnItemChangedListener() {
            @Override
            public void onItemChanged(Position province, Position city, Position area) {
                chosen.add(province.getRegion_name() + "/" + city.getRegion_name() + "/" + area.getRegion_name());
            }
        });
        View decor = activity.getWindow().getDecorView();
        window.showPopupWindow(decor);
        View ok = window.mAreaView.getRootView().findViewById(R.id.id_wheel_ok);
        // A wheel row is 40dp, in pixels; at density 2.0 that is 80 px.
        int row = (int) (40 * activity.getResources().getDisplayMetrics().density);

        // Two rows up moves the city wheel from C1 to C3.
        drag(window.mCityView, 2 * row);      // C3
        drag(window.mAreaView, row);          // D3b
        ok.performClick();
        // Opened again; ButterKnife's click listener takes the next click once the looper has run.
        window.showPopupWindow(decor);
        shadowOf(Looper.getMainLooper()).idle();
        // One row up moves the province wheel from P1 to P2.
        drag(window.mProvinceView, row);      // P2: its only city and first district
        ok.performClick();

        // One pick per OK, in order.
        assertEquals(Arrays.asList("P1/C3/D3b", "P2/C4/D4a"), chosen);
    }

    private static Position area(String name, Position... children) {
        Position position = new Position();
        position.setRegion_name(name);
        position.setList(new ArrayList<Position>(Arrays.asList(children)));
        return position;
    }

    /** Drags the rows up by the distance, as a finger would. */
    private static void drag(View wheel, int distance) {
        long time = SystemClock.uptimeMillis();
        // The drag starts at y=300 and moves up by the distance, so each row's height of drag
        // moves the wheel one item on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, 300 - distance, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, 300 - distance, 0));
    }
}
