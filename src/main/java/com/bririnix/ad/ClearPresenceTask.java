/*
 * Runs on the background executor when a session is ending: it stops the store's fetcher from
 * getting app foreground and background callbacks, cancels any pending request, empties the
 * presence map and marks the session as ended.
 */
package com.bririnix.ad;

import com.bririnix.ad.source.PresenceFetcher;
import com.bririnix.ad.store.PresenceStore;
import com.dalnera.common.app.state.AppStateMonitor;
import com.dalnera.common.executor.BackgroundExecutor;

final class ClearPresenceTask implements Runnable {

    final PresenceManager manager;

    ClearPresenceTask(PresenceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        PresenceStore store = this.manager.store;
        BackgroundExecutor.checkThread();
        PresenceFetcher fetcher = store.fetcher;
        // Removing the listener before cancelling means a later foreground event cannot schedule a
        // new fetch after the cancel.
        AppStateMonitor.instance.removeListener(fetcher);
        fetcher.cancel();
        store.presences.clear();
        store.sessionEnded = true;
    }
}
