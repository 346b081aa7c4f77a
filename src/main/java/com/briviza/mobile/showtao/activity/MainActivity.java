package com.briviza.mobile.showtao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.adapter.DiscoveryPagerAdapter;
import com.briviza.mobile.showtao.base.BaseActivity;
import com.briviza.mobile.showtao.common.MessageDispatch;
import com.briviza.mobile.showtao.fragment.CategoryFragment;
import com.briviza.mobile.showtao.fragment.DiscoveryFragment;
import com.briviza.mobile.showtao.model.EventData;
import com.briviza.mobile.showtao.nim.ChatRoomManager;
import com.briviza.mobile.showtao.presenter.MainPresenter;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.PreferenceUtils;
import com.briviza.mobile.showtao.view.BaseView;

import de.greenrobot.event.EventBus;

/**
 * 主页: the discovery and category tabs. On start it refreshes the logged-in user, caches the
 * city list, opens the guide on the first launch and hands its intent's link to MessageDispatch.
 */
public class MainActivity extends BaseActivity implements BaseView {

    @Bind(R.id.id_main_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.id_main_tab_view)
    TabLayout mTabLayout;

    private MainPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // A pager page is created before it becomes visible, as CategoryFragment needs.
        DiscoveryPagerAdapter adapter = new DiscoveryPagerAdapter(this, getSupportFragmentManager());
        adapter.addFragment(getString(R.string.string_maintab_discovery), DiscoveryFragment.class, null);
        adapter.addFragment(getString(R.string.string_maintab_category), CategoryFragment.class, null);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mPresenter = new MainPresenter(this, this);
        mPresenter.start();

        if (!PreferenceUtils.isGuideFinished(this)) {
            JumpUtils.startUserGuideAction(this);
        }
        new MessageDispatch(this).dispatchMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        new MessageDispatch(this).dispatchMessage(intent);
    }

    public void onEvent(EventData eventData) {
        if ("updateUserInfo".equals(eventData.getAction())) {
            mPresenter.obtainUserData();
        } else if ("leaveRoom".equals(eventData.getAction())) {
            ChatRoomManager.leaveChatRoom(eventData.getValue());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mPresenter.release();
        super.onDestroy();
    }
}
