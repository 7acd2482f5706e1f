/*
 * Connectivity broadcast receiver for DirectMutationManager. When the network comes back it clears
 * the backoff and processes pending work at once. When the network is lost it falls back to the
 * manager's scheduleProcessing.
 */
package com.bririnix.direct.send;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.common.util.network.ConnectivityUtil;
import com.dalnera.util.BackoffCounter;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final DirectMutationManager controller;

    NetworkChangeReceiver(DirectMutationManager mutationManager) {
        this.controller = mutationManager;
    }

    @Override 
    public final void onReceive(Context context, Intent intent) {
        int traceId = Logger.a(a.b, 38, 1622794885);
        if (ConnectivityUtil.isConnected(context)) {
            // Zeroing both counters makes backoff counting start over after the outage, rather
            // than continue from failures before it.
            BackoffCounter backoffTimer = this.controller.backoffTimer;
            backoffTimer.delayUnits = 0;
            backoffTimer.attempts = 0;
            this.controller.postProcessDelayed(0L);
        } else {
            this.controller.scheduleProcessing();
        }
        com.facebook.tools.dextr.runtime.a_2.a(intent, -1273527659, traceId);
    }
}
