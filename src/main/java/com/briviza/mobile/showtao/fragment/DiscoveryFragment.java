/*
 * Builds the discovery screen: a TabLayout paired with a ViewPager whose pages come from the
 * banner headers in SystemData. On activity creation it shows the avatar and any cached SystemData
 * from ApplicationModule, then asks DiscoverPresenter for fresh data, which arrives in
 * updateSystemData. createTabListItem rebuilds tabs and pages from the header list. It is
 * registered with EventBus between onCreate and onDestroy, so posted UserData refreshes the
 * avatar. An EmptyView over the pager shows loading until tabs or an error appear, and retries on
 * request.
 */
package com.briviza.mobile.showtao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.DiscoveryPagerAdapter;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.SystemData;
import com.briviza.mobile.showtao.model.SystemData.HeaderData;
import com.briviza.mobile.showtao.model.UserData;
import com.briviza.mobile.showtao.presenter.DiscoverPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.UIUtils;
import com.briviza.mobile.showtao.view.DiscoverViewTask;
import com.briviza.mobile.showtao.widget.EmptyView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DiscoveryFragment extends BaseFragment implements DiscoverViewTask,
        EmptyView.OnLoadDataListener {

    /**
     * Compared with each header's type to pick the page fragment class.
     */
    private static final String HEADER_TYPE_ONLINE  = "online";

    @Bind(R.id.id_main_navigation_view)
    TabLayout mMainTabLayout;
    @Bind(R.id.id_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.id_main_avatar_view)
    ImageView mAvatarImageView;

    private EmptyView mEmptyView;
    private DiscoveryPagerAdapter mListAdapter;
    private DiscoverPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; while registered, posted
        // UserData reaches onEvent.
        EventBus.getDefault().register(this);

        mEmptyView = new EmptyView();
        mEmptyView.setOnLoadDataListener(this);

        mPresenter = new DiscoverPresenter(mActivity, this);
        // The child fragment manager is used because the pages are fragments nested in this one.
        mListAdapter = new DiscoveryPagerAdapter(mActivity, getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_discovery, container, false);
        ButterKnife.bind(this, itemView);
        // The EmptyView wraps the pager, so loading, error and content replace the page area while
        // the tab bar stays.
        mEmptyView.bind(mViewPager);
        mEmptyView.showLoading();
        return itemView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager.setAdapter(mListAdapter);
        // The two listeners keep tab and pager in step both ways: choosing a tab moves the pager,
        // and swiping the pager selects the tab.
        mMainTabLayout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mMainTabLayout));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cached profile and SystemData are shown at once; the presenter's result then
        // rebuilds the tabs through updateSystemData.
        updateProfile(mModule.getUserData());
        SystemData systemData = mModule.getSystemData();
        if (systemData != null) {
            createTabListItem(systemData);
        }
        mPresenter.start();
    }

    @Override
    public void updateSystemData(SystemData systemData) {
        if (systemData != null) {
            createTabListItem(systemData);
        }
        // The error view appears only when no pages exist, so cached tabs from onActivityCreated
        // stay visible after a failed refresh.
        if (mListAdapter.isEmpty()) {
            mEmptyView.showError();
        }
    }

    private void createTabListItem(SystemData systemData) {
        List<HeaderData> mHeaderList = systemData.getBanner();
        // A null or empty banner list leaves the current tabs, pages and EmptyView state
        // unchanged.
        if (mHeaderList != null && !mHeaderList.isEmpty()) {
            // Clearing first keeps the tabs and pages from doubling when both cached and fresh
            // data arrive.
            mListAdapter.clearFragment();
            mMainTabLayout.removeAllTabs();
            int selectPosition = 0;
            HeaderData headerData;
            TabLayout.Tab newTab;
            Bundle bundle;
            int headerSize = mHeaderList.size();
            for (int position = 0; position < headerSize; position++) {
                headerData = mHeaderList.get(position);
                // The last active header wins, and with none active the first tab is chosen. For
                // headers [A, B active, C active], selectPosition ends at 2.
                if (headerData.active) {
                    selectPosition = position;
                }
                newTab = mMainTabLayout.newTab();
                newTab.setCustomView(createTabView(headerData));
                mMainTabLayout.addTab(newTab);

                bundle = new Bundle();
                // Each page gets its own header in its arguments under the key "headerData".
                bundle.putParcelable("headerData", headerData);
                // type must be non-null; "online" gives a HomepageFragment page, and any other
                // value gives an AllDataFragment page.
                if (headerData.type.equals(HEADER_TYPE_ONLINE)) {
                    mListAdapter.addFragment(headerData.name, HomepageFragment.class, bundle);
                } else {
                    mListAdapter.addFragment(headerData.name, AllDataFragment.class, bundle);
                }
            }
            // Selecting the tab goes through the listener set in onViewCreated, which moves the
            // pager to the matching page.
            TabLayout.Tab tab = mMainTabLayout.getTabAt(selectPosition);
            tab.select();
            mEmptyView.showContent();
        }
    }

    private View createTabView(HeaderData headerData) {
        // The layout's root must be a TextView for this cast; changeFontSize depends on the same
        // type.
        TextView tabView = (TextView) View.inflate(mActivity, R.layout.widget_tab_item_view, null);
        tabView.setText(headerData.name);
        return tabView;
    }

    public void onEvent(UserData userData) {
        updateProfile(userData);
    }

    public void updateProfile(UserData userData) {
        // Login state is read from the module, not from userData. When logged in, userData must be
        // non-null; when logged out, the default avatar is shown whatever userData holds.
        if (ApplicationModule.getInstance().isLogin()) {
            UIUtils.loadAvatar(mActivity, userData.getUser_face(), mAvatarImageView);
        } else {
            mAvatarImageView.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    public void switchTabSpec(int position) {
        // The pager listener added in onViewCreated moves the tab selection to match.
        mViewPager.setCurrentItem(position);
    }

    @OnClick(R.id.id_main_avatar_view)
    public void startMineView() {
        JumpUtils.startMineAction(mActivity);
    }

    @OnClick(R.id.id_main_search_view)
    public void startSearchTask() {
        JumpUtils.startSearchAction(mActivity);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super ends event delivery to this fragment before it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFailure(String taskName, Throwable ex) {
        super.onFailure(taskName, ex);
        // As in updateSystemData, cached tabs stay in place of the error view.
        if (mListAdapter.isEmpty()) {
            mEmptyView.showError();
        }
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Every empty type retries here, unlike CategoryFragment, which sends TYPE_EMPTY to the
        // main screen.
        mEmptyView.showLoading();
        mPresenter.start();
    }

    /**
     * Moves the pager on tab selection and also resizes tab text: 16 for the selected tab and 14
     * for the others, in sp as TextView.setTextSize(float) uses.
     */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager mViewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeFontSize(tab, 16f);
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeFontSize(tab, 14f);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Nothing
        }

        /**
         * A missing custom view, or one that is not a TextView, is left unchanged.
         */
        private void changeFontSize(TabLayout.Tab newTab, float size) {
            View itemView = newTab.getCustomView();
            if (itemView instanceof TextView) {
                ((TextView) itemView).setTextSize(size);
            }
        }
    }
}
