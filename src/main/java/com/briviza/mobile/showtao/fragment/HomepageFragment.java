package com.briviza.mobile.showtao.fragment;

/**
 * Shell so that DiscoveryFragment builds; the page comes with its slice.
 */
public class HomepageFragment extends BaseFragment {
}
