package com.bririnix.feed.seenstate;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.prefs.LazyPreferences;

import java.util.concurrent.CountDownLatch;

/**
 * Opens a seen-state store's preferences file under the given key, once, and loads its seen state
 * (again after each reset of the store). Readers that need the preferences before the load is done
 * wait on {@link #owner}, which opens when the file is open.
 */
public final class SeenStatePrefsLoader implements Runnable {
    public final CountDownLatch owner = new CountDownLatch(1);
    public final MainFeedSeenStateStore store;
    private final String prefsKey;

    public SeenStatePrefsLoader(MainFeedSeenStateStore store, String prefsKey) {
        this.store = store;
        this.prefsKey = prefsKey;
    }

    /** Opens the file (a second run keeps the first one) and marks the store's seen state loaded. */
    @Override
    public void run() {
        synchronized (this) {
            if (this.store.prefs == null) {
                this.store.prefs = new LazyPreferences(AppContextHolder.context, this.prefsKey);
            }
        }
        this.store.loaded.set(true);
        this.owner.countDown();
    }
}
