package com.briviza.mobile.showtao.adapter;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discovery pages: DiscoveryFragment fills the adapter after the pager has it and never
 * notifies, and a refresh clears and adds the pages again, so the adapter must notify by itself
 * and the pager must end up with only the new pages.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryPagerAdapterTest {

    @Test
    public void refreshReplacesThePages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager viewPager = new ViewPager(activity);
        // The pager gets an id because fragments are placed into their container by its id.
        viewPager.setId(0x7e000001);
        activity.setContentView(viewPager);
        DiscoveryPagerAdapter adapter = new DiscoveryPagerAdapter(activity,
                activity.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A new adapter holds no pages.
        assertTrue(adapter.isEmpty());

        adapter.addFragment("Live", Fragment.class, page("old live"));
        adapter.addFragment("Dresses", Fragment.class, page("old dresses"));
        // The adds only notify the pager; idling lets it build the pages.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapter.getCount());
        assertEquals("Dresses", adapter.getPageTitle(1));
        // Both old fragments are held by the fragment manager.
        assertEquals(2, pages(activity).size());

        // Clear and add come back to back, with no idle between them, as a refresh does.
        adapter.clearFragment();
        adapter.addFragment("Tea", Fragment.class, page("new tea"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getCount());
        List<String> pages = pages(activity);
        // The old fragments must be gone from the manager, not just from the adapter.
        assertEquals(1, pages.size());
        assertEquals("new tea", pages.get(0));
    }

    private static Bundle page(String name) {
        Bundle args = new Bundle();
        args.putString("page", name);
        return args;
    }

    /**
     * The "page" argument of every fragment the pager holds now.
     */
    private static List<String> pages(FragmentActivity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The support fragment manager's list can hold null slots.
            if (fragment != null) {
                names.add(fragment.getArguments().getString("page"));
            }
        }
        return names;
    }
}
