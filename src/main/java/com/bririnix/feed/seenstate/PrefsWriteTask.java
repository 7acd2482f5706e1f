/*
 * Carries one deferred preferences write: the creator fills backgroundSucceed and viewIds, and run
 * waits for the store's preferences and passes both to writeState, where a null value skips its
 * key.
 */
package com.bririnix.feed.seenstate;

import java.util.Set;

public final class PrefsWriteTask implements Runnable {
    Boolean backgroundSucceed;
    public Set<String> viewIds;
    final MainFeedSeenStateStore store;

    public PrefsWriteTask(MainFeedSeenStateStore mainFeedSeenStateStore) {
        this.store = mainFeedSeenStateStore;
    }

    @Override
    public final void run() {
        this.store.ensureInitialized();
        MainFeedSeenStateStore.writeState(this.store.prefs, this.backgroundSucceed, this.viewIds);
    }
}
