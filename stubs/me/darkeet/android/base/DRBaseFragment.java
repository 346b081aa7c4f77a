/* Stand-in for the me.darkeet.android library (not served): the base fragment. */
package me.darkeet.android.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * A support Fragment that keeps its host activity in mActivity while attached.
 */
public class DRBaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
