/*
 * Bridges connectivity broadcasts to DirectInboxManager, which registers this receiver while the
 * app is in the foreground; each broadcast makes the manager re-check its state.
 */
package com.bririnix.direct.inbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class ConnectivityReceiver extends BroadcastReceiver {
    final DirectInboxManager manager;

    ConnectivityReceiver(DirectInboxManager directInboxManager) {
        this.manager = directInboxManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int logEntry = Logger.a(a.b, 38, -664473155);
        // Passes the manager's current foreground flag unchanged, so no foreground transition is
        // reported and only changed readings such as connectivity can trigger work.
        DirectInboxManager.updateState(this.manager, this.manager.foreground);
        com.facebook.tools.dextr.runtime.a_2.a(intent, -431656246, logEntry);
    }
}
