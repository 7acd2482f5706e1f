/*
 * Sends intents to receivers registered with LocalBroadcastManager, which is looked up on each
 * call from AppContextHolder's context, so broadcasts never leave the app's process.
 */
package com.dalnera.common.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dalnera.common.app.AppContextHolder;

/**
 * Broadcasts inside the app only (LocalBroadcastManager).
 */
public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    static LocalBroadcastManager manager() {
        // getInstance keeps one manager per process, so a receiver registered here hears intents
        // passed to send.
        return LocalBroadcastManager.getInstance(AppContextHolder.context);
    }

    /**
     * True only when some registered receiver's filter matched the intent.
     */
    public static boolean send(Intent intent) {
        return manager().sendBroadcast(intent);
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager().registerReceiver(receiver, filter);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        manager().unregisterReceiver(receiver);
    }
}
