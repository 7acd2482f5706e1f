package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.shortcuts.DirectShortcutManager;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the main thread after the store published its recent unread threads: publishes them as
 * the launcher's conversation shortcuts, in inbox order.
 */
final class RecentThreadsRunnable implements Runnable {
    final DirectThreadStore store;

    RecentThreadsRunnable(DirectThreadStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        List<DirectThreadKey> keys = this.store.recentThreadKeys;
        DirectShortcutManager shortcuts = DirectShortcutManager.getInstance(this.store.session);
        if (keys == null || shortcuts == null || shortcuts.shortcutManager == null) {
            return;
        }
        List<DirectThread> threads = new ArrayList<>();
        for (DirectThreadKey key : keys) {
            DirectMessageStore entry = this.store.findEntry(key);
            if (entry != null) {
                threads.add(entry.thread);
            }
        }
        shortcuts.handler.obtainMessage(0, threads).sendToTarget();
    }
}
