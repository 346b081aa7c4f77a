package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.fragment.GoodsListFragment;

/**
 * 商品列表: hosts GoodsListFragment with the intent's "navId"; the fragment sets the title to the
 * category's name.
 */
public class GoodsListActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            // The intent's extras, "navId" among them, become the fragment's arguments.
            Fragment fragment = Fragment.instantiate(this, GoodsListFragment.class.getName(),
                    getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.id_base_content, fragment).commit();
        }
    }
}
