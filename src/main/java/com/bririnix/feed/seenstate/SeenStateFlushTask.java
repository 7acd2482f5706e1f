/*
 * Runs on the store's executor when a session ends. With clearOnly set, it deletes the whole
 * preferences file named by the store's key and ignores pendingIds. Otherwise it writes
 * pendingIds, with the background-success flag set to true, through a PrefsWriteTask run inline.
 */
package com.bririnix.feed.seenstate;

import com.dalnera.common.prefs.LazyPreferences;

import java.util.Set;

public final class SeenStateFlushTask implements Runnable {
    final boolean clearOnly;
    final Set pendingIds;
    final MainFeedSeenStateStore store;

    public SeenStateFlushTask(MainFeedSeenStateStore mainFeedSeenStateStore, boolean clearOnly, Set set) {
        this.store = mainFeedSeenStateStore;
        this.clearOnly = clearOnly;
        this.pendingIds = set;
    }

    @Override
    public final void run() {
        this.store.ensureInitialized();
        if (this.clearOnly) {
            LazyPreferences.deletePreferences(MainFeedSeenStateStore.getPrefsKey(this.store));
            return;
        }
        PrefsWriteTask prefsWriteTask = new PrefsWriteTask(this.store);
        prefsWriteTask.backgroundSucceed = Boolean.valueOf(true);
        prefsWriteTask.viewIds = this.pendingIds;
        // Runs on the current thread, since this task was itself submitted to the executor.
        prefsWriteTask.run();
    }
}
