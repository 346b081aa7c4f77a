package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the discovery screen: each page is a title, a fragment class and its arguments,
 * and the fragment is created when the pager needs it. Adding and clearing pages notify the
 * pager, and every page counts as changed, so a refresh replaces all pages.
 */
public class DiscoveryPagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private final List<PageItem> mPageList = new ArrayList<>();

    public DiscoveryPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    /**
     * Each call notifies the pager, so adding n pages notifies it n times.
     */
    public void addFragment(String title, Class<? extends Fragment> clss, Bundle args) {
        mPageList.add(new PageItem(title, clss, args));
        notifyDataSetChanged();
    }

    /**
     * With getItemPosition returning POSITION_NONE, clearing removes every current fragment.
     */
    public void clearFragment() {
        mPageList.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mPageList.isEmpty();
    }

    @Override
    public Fragment getItem(int position) {
        PageItem pageItem = mPageList.get(position);
        // The class needs a public no-argument constructor, or instantiate throws; args go to
        // setArguments and may be null.
        return Fragment.instantiate(mContext, pageItem.clss.getName(), pageItem.args);
    }

    @Override
    public int getCount() {
        return mPageList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is returned as stored and may be null.
        return mPageList.get(position).title;
    }

    /**
     * No page is kept across a change, so the pager destroys and recreates them all.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private static class PageItem {
        final String title;
        final Class<? extends Fragment> clss;
        final Bundle args;

        PageItem(String title, Class<? extends Fragment> clss, Bundle args) {
            this.title = title;
            this.clss = clss;
            this.args = args;
        }
    }
}
