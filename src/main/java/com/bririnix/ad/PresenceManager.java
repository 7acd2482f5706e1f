package com.bririnix.ad;

import com.bririnix.ad.model.UserPresence;
import com.bririnix.ad.store.PresenceStore;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

/**
 * A source of truth for presence information in direct. Populated via the direct_v2/get_presence
 * API (called the HTTP fetcher) and updated via realtime events.
 */
public class PresenceManager implements UserSessionListener {

    public final PresenceStore store;

    private PresenceManager(UserSession userSession) {
        store = new PresenceStore(userSession);
    }

    /**
     * Returns the runtime presence info for a user.
     * Returns null if the user has no presence info yet.
     */
    public final UserPresence getPresence(String userId) {
        // Also null for users whose presence came back as an explicit null in the HTTP response.
        BackgroundExecutor.checkThread();
        return store.presences.get(userId);
    }

    /**
     * One instance per session, kept in the session's components map; synchronized so concurrent
     * first calls cannot create two managers.
     */
    public static synchronized PresenceManager getInstance(UserSession session) {
        PresenceManager presenceManager = (PresenceManager) session.components.get(PresenceManager.class);
        if (presenceManager == null) {
            presenceManager = new PresenceManager(session);
            session.components.put(PresenceManager.class, presenceManager);
        }
        return presenceManager;
    }

    /**
     * Provides the realtime handler of a session's presence store while presence is enabled.
     */
    public static final RealtimeEventHandlerProvider REALTIME_HANDLER_PROVIDER = new PresenceHandlerProvider();

    @Override
    public void onUserSessionWillEnd(boolean destroyed) {
        // Clearing is posted to the background executor because the store is only read there, as
        // getPresence checks.
        BackgroundExecutor.execute(new ClearPresenceTask(this));
    }
}
