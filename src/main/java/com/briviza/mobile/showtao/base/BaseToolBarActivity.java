package com.briviza.mobile.showtao.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.briviza.mobile.showtao.R;

/**
 * Base for pages with a toolbar: the toolbar is the action bar above the subclass layout, shows
 * the title, and its up button goes back through onBackPressed.
 */
public class BaseToolBarActivity extends BaseActivity {

    private ViewGroup mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version because this class's own override writes into mContentView,
        // which is still null at this point.
        super.setContentView(R.layout.activity_base_toolbar);
        mContentView = (ViewGroup) findViewById(R.id.id_base_content);
        setSupportActionBar((Toolbar) findViewById(R.id.id_toolbar));
        // The action bar is not null here because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The subclass layout goes inside the content area under the toolbar; clearing it first makes
     * a second call replace the old layout rather than stack on top of it.
     */
    @Override
    public void setContentView(int layoutResID) {
        mContentView.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mContentView);
    }

    @Override
    public void setContentView(View view) {
        mContentView.removeAllViews();
        mContentView.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back key, and returning true consumes the tap.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
