package com.bririnix.direct.sync;

import com.dalnera.service.session.UserSession;

/**
 * Makes the inbox requests of a session while Direct syncs over the realtime connection.
 */
public final class InboxRequestFactory {
    final MessageParser state;

    private InboxRequestFactory(UserSession session) {
        this.state = MessageParser.getInstance(session);
    }

    public static synchronized InboxRequestFactory getInstance(UserSession session) {
        InboxRequestFactory factory = (InboxRequestFactory) session.components.get(InboxRequestFactory.class);
        if (factory == null) {
            factory = new InboxRequestFactory(session);
            session.components.put(InboxRequestFactory.class, factory);
        }
        return factory;
    }

    /**
     * Fetches the inbox. While the sync runs, the store is current, so a fetch that is not forced
     * ends at once; a forced one, or one before the sync started, fetches a new snapshot.
     */
    public final InboxFetchRequest fetch(boolean isRefresh, boolean force, InboxRequestListener listener) {
        InboxFetchRequest request = new InboxFetchRequest(this.state, isRefresh, listener);
        if (!force && this.state.enabled) {
            request.finishFromCache();
        } else {
            request.start();
        }
        return request;
    }
}
