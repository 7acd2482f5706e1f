package com.bririnix.appstate;

import android.content.Context;

import com.bririnix.ad.PresenceManager;
import com.dalnera.service.session.UserSession;

/**
 * Follows whether the direct inbox is in front for one session: while it is, the users' presence
 * ("active now") is fetched, as on an app foreground; when it goes, a fetch in flight is dropped.
 */
public final class ForegroundTracker {
    private final UserSession session;
    private boolean started;

    ForegroundTracker(UserSession session) {
        this.session = session;
    }

    /** One tracker per session, kept in the session's components. */
    public static synchronized ForegroundTracker getInstance(UserSession session) {
        ForegroundTracker tracker = (ForegroundTracker) session.components.get(ForegroundTracker.class);
        if (tracker == null) {
            tracker = new ForegroundTracker(session);
            session.components.put(ForegroundTracker.class, tracker);
        }
        return tracker;
    }

    public void start(Context context) {
        if (this.started) {
            return;
        }
        this.started = true;
        PresenceManager.getInstance(this.session).store.fetcher.onAppForegrounded();
    }

    public void stop() {
        if (!this.started) {
            return;
        }
        this.started = false;
        PresenceManager.getInstance(this.session).store.fetcher.cancel();
    }
}
