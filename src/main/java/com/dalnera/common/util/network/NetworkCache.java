package com.dalnera.common.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Where the network utilities get the active connection. With cacheType 0 (the default) it is
 * asked of the system each time; with any other type the answer is kept until the connection
 * changes, while the connection change reporter watches for changes (the app is in the
 * foreground). Without a watcher nothing is kept.
 */
public final class NetworkCache {
    public static volatile int cacheType;

    private static boolean watching;
    private static boolean valid;
    private static NetworkInfo cached;

    private NetworkCache() {
    }

    static synchronized NetworkInfo get(Context context) {
        if (cacheType == 0 || !watching) {
            return query(context);
        }
        if (!valid) {
            cached = query(context);
            valid = true;
        }
        return cached;
    }

    /** Forgets the kept connection: it has changed. */
    public static synchronized void invalidate() {
        valid = false;
        cached = null;
    }

    /** Whether something tells this cache of each change of connection. */
    public static synchronized void setWatching(boolean isWatching) {
        watching = isWatching;
        invalidate();
    }

    private static NetworkInfo query(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
