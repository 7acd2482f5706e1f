/*
 * Sends the app's local broadcasts to one callback per action through a single inner receiver. The
 * constructor copies the builder's map, so later addAction calls on the builder leave this
 * registration unchanged. register builds an IntentFilter from the map's actions, and both
 * register and unregister check the registered flag under the object's lock.
 */
package com.dalnera.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Callbacks for the app's local broadcasts, by action, registered with the LocalBroadcastManager
 * by register and removed by unregister (or unsubscribe). Registering twice has no effect.
 */
public final class BroadcastRegistration extends BroadcastReceiverManager implements BroadcastSubscription {
    private final LocalBroadcastManager manager;
    private final Map<String, BroadcastCallback> callbacks;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the map's actions; the null check covers an action that was
            // added with a null callback.
            BroadcastCallback callback = BroadcastRegistration.this.callbacks.get(intent.getAction());
            if (callback != null) {
                callback.onReceive(intent);
            }
        }
    };

    BroadcastRegistration(Context context, Map<String, BroadcastCallback> callbacks) {
        this.manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        this.callbacks = new LinkedHashMap<>(callbacks);
    }

    @Override
    public synchronized void register() {
        // Without the flag, a second register would add the same receiver to the manager again.
        if (!this.registered) {
            IntentFilter filter = new IntentFilter();
            for (String action : this.callbacks.keySet()) {
                filter.addAction(action);
            }
            this.manager.registerReceiver(this.receiver, filter);
            this.registered = true;
        }
    }

    @Override
    public synchronized void unregister() {
        // Unregistering something that was never registered, or was already unregistered, does
        // nothing.
        if (this.registered) {
            this.manager.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    @Override
    public void unsubscribe() {
        unregister();
    }
}
