/*
 * Shows the guide strings one at a time. onCreate binds the views and loads the string array, and
 * showPage renders the page at mPage. onClick either advances or, on the last page, records
 * completion, opens the main screen and closes the guide.
 */
package com.briviza.mobile.showtao.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseActivity;
import com.briviza.mobile.showtao.util.JumpUtils;
import com.briviza.mobile.showtao.util.PreferenceUtils;

/**
 * 启动导航: the first-launch guide, a few pages one after another; the last one stores the
 * first-launch flag and goes to the main page.
 */
public class UserGuideActivity extends BaseActivity {

    @Bind(R.id.id_guide_textView)
    TextView mPageTextView;
    @Bind(R.id.id_guide_button)
    TextView mNextButton;

    /**
     * Must hold at least one entry, since showPage reads index 0 straight away.
     */
    private String[] mPages;
    /**
     * Starts at 0 and is raised only by onClick while below the last index, so it always stays
     * within mPages.
     */
    private int mPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // Binding must come before showPage, which writes to the bound views.
        ButterKnife.bind(this);
        mPages = getResources().getStringArray(R.array.string_guide_pages);
        showPage();
    }

    private void showPage() {
        mPageTextView.setText(mPages[mPage]);
        // With three pages, pages 0 and 1 get the next label and page 2 the start label.
        mNextButton.setText(mPage < mPages.length - 1 ? R.string.string_guide_next_text
                : R.string.string_guide_start_text);
    }

    @OnClick(R.id.id_guide_button)
    public void onClick() {
        if (mPage < mPages.length - 1) {
            mPage++;
            showPage();
        } else {
            PreferenceUtils.storeGuideFinished(this);
            JumpUtils.startMainAction(this);
            // Finishing removes the guide, so Back from the main screen does not return to it.
            finish();
        }
    }
}
