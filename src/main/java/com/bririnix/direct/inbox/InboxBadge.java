/*
 * Keeps one badge object per thread id, created on demand and shared through a synchronized
 * lookup. An update stores the count in preferences obtained for that id and tells local
 * listeners. It then pushes the count to the remote clients registered for the same id on each
 * service in broadcastTargets.
 */
package com.bririnix.direct.inbox;

import android.os.RemoteCallbackList;
import android.support.v4.util.SimpleArrayMap;

import com.bririnix.direct.core.DirectMessageCallback;
import com.bririnix.direct.ipc.ThreadStoreClient;
import com.dalnera.model.direct.InboxBadgeCount;
import com.dalnera.prefs.user.UserPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InboxBadge {
    private static final SimpleArrayMap<String, InboxBadge> instances = new SimpleArrayMap<>();
    /**
     * Shared by all instances; each service in this list receives badge updates for every thread
     * id that has remote callbacks registered on it.
     */
    public static final List<DirectThreadStoreService> broadcastTargets = new ArrayList();
    public final Set<DirectMessageCallback> badgeListeners = new HashSet();
    public final String threadId;

    public static synchronized InboxBadge getInstance(String threadId) {
        InboxBadge instance;
        synchronized (InboxBadge.class) {
            instance = instances.get(threadId);
            if (instance == null) {
                instance = new InboxBadge(threadId);
                instances.put(threadId, instance);
            }
        }
        return instance;
    }

    private InboxBadge(String threadId) {
        this.threadId = threadId;
    }

    public final void updateBadge(InboxBadgeCount badge) {
        // Saving and notifying local listeners come first, so in-process listeners see the count
        // before remote clients do.
        saveBadgeCount(badge);
        int numTargets = broadcastTargets.size();
        for (int i = 0; i < numTargets; i++) {
            DirectThreadStoreService service = broadcastTargets.get(i);
            String threadId = this.threadId;
            int count = badge.count;
            RemoteCallbackList<ThreadStoreClient> callbacks = service.remoteCallbacks.get(threadId);
            if (callbacks != null) {
                // Walk the registered remote clients from the last one down
                int remaining = callbacks.beginBroadcast();
                while (remaining > 0) {
                    remaining--;
                    DirectThreadStoreService.dispatchThreadEvent(callbacks.getBroadcastItem(remaining), threadId, count);
                }
                // beginBroadcast and finishBroadcast must pair. RemoteCallbackList allows only one
                // broadcast at a time, so without this call the next update could not begin.
                callbacks.finishBroadcast();
            }
        }
    }

    public final void saveBadgeCount(InboxBadgeCount badge) {
        UserPreferences.get(this.threadId, "USER_PREFERENCES").edit().putInt("direct_inbox_badge_count", badge.count).apply();
        for (DirectMessageCallback listener : this.badgeListeners) {
            listener.onDirectUnreadChanged(badge);
        }
    }
}
