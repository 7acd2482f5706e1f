/*
 * Lazily creates one store per UserSession and keeps it in the session's components map under its
 * own class. The store holds a pending reel edit, which is cleared when the session ends.
 */
package com.bririnix.archive.highlight;

import com.bririnix.pendingmedia.model.PendingReelEdit;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

/**
 * Attach session scoped data to the {@link UserSession}.
 */
public class HighlightSessionStore implements UserSessionListener {
    public final UserSession session;
    public PendingReelEdit pendingMedia;

    private HighlightSessionStore(UserSession userSession) {
        this.session = userSession;
    }

    /**
     * Static synchronized, so concurrent first calls for a session create only one store.
     */
    public static synchronized HighlightSessionStore forSession(UserSession userSession) {
        HighlightSessionStore store =
                (HighlightSessionStore) userSession.components.get(
                        HighlightSessionStore.class);
        if (store == null) {
            store = new HighlightSessionStore(userSession);
            userSession.components.put(
                    HighlightSessionStore.class, store);
        }
        return store;
    }

    @Override
    public void onUserSessionWillEnd(boolean isLogout) {
        pendingMedia = null;
    }
}
