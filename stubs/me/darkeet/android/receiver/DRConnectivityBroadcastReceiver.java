/* Stand-in for the me.darkeet.android library (not served): a connectivity change receiver. */
package me.darkeet.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import me.darkeet.android.util.NetworkUtils;

/**
 * Listens for ConnectivityManager.CONNECTIVITY_ACTION and tells its listener whether a network
 * is available after each change.
 */
public class DRConnectivityBroadcastReceiver extends BroadcastReceiver {

    private final Context mContext;
    private OnNetworkAvailableListener mOnNetworkAvailableListener;

    public DRConnectivityBroadcastReceiver(Context context) {
        mContext = context;
    }

    public void setOnNetworkAvailableListener(OnNetworkAvailableListener listener) {
        mOnNetworkAvailableListener = listener;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mOnNetworkAvailableListener == null) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            mOnNetworkAvailableListener.onNetworkAvailable();
        } else {
            mOnNetworkAvailableListener.onNetworkUnavailable();
        }
    }

    public interface OnNetworkAvailableListener {

        void onNetworkAvailable();

        void onNetworkUnavailable();
    }
}
