package com.bririnix.zerorating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.app.AppContextHolder;

/**
 * Registers the free-data receivers with the application context, and holds the main-thread
 * handler that runs their scheduled refreshes.
 */
public final class ReceiverRegistry {
    /** Broadcast when the user picks this app in the carrier's free-data app selector. */
    public static final String ACTION_APP_SELECTED = "com.bririnix.zerorating.APP_SELECTED";

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public void register(BroadcastReceiver receiver) {
        Context context = AppContextHolder.context;
        IntentFilter filter = new IntentFilter(ACTION_APP_SELECTED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
