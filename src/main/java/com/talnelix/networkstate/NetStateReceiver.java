/*
 * Keeps a process-wide record of the current network type. registerNetworkStateReceiver installs a
 * single receiver for connectivity broadcasts, and each broadcast recomputes the type through
 * Utils.checkNetworkInfo and logs it. unRegisterNetworkStateReceiver removes the receiver and
 * clears the static reference, so a later register can install a new one.
 */
package com.talnelix.networkstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talnelix.utils.Log;
import com.talnelix.utils.Utils;

/**
 * 网络状态监听：注册后在网络变化时记录当前网络类型
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final String TAG = "NetStateReceiver";
    private static NetStateReceiver mReceiver;
    /** 0 无网络，1 WIFI，2 其他网络 */
    private static int mNetType;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            mNetType = Utils.checkNetworkInfo(context);
            Log.i(TAG, "网络状态变化：" + mNetType);
        }
    }

    public static void registerNetworkStateReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new NetStateReceiver();
            // Registering on the application context ties the receiver to the application rather
            // than to whatever context was passed in, and unregistering uses the same context.
            context.getApplicationContext().registerReceiver(mReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (mReceiver != null) {
            context.getApplicationContext().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
