package com.dalnera.common.util.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.appstate.background.AppStateListener;
import com.dalnera.common.util.network.NetworkCache;
import com.dalnera.common.util.network.NetworkUtil;

/**
 * While the app is in the foreground, watches the device's connection: each change clears the
 * network cache and, when the connection type is another than before, is reported as a
 * "connection_change" analytics event with the new and the previous type. The app makes one.
 */
public final class ConnectionChangeReporter extends BroadcastReceiver implements AppStateListener {
    public static ConnectionChangeReporter instance;

    private final Context context;
    private boolean registered;
    private String lastType;

    public ConnectionChangeReporter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void onAppForegrounded() {
        if (!registered) {
            registered = true;
            NetworkCache.setWatching(true);
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onAppBackgrounded() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(this);
            NetworkCache.setWatching(false);
        }
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        NetworkCache.invalidate();
        String type = NetworkUtil.getConnectionType(context);
        // The first broadcast only tells the connection at registration.
        if (lastType != null && !lastType.equals(type)) {
            AnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("connection_change", (String) null)
                    .addString("connection_type", type)
                    .addString("previous_connection_type", lastType));
        }
        lastType = type;
    }
}
