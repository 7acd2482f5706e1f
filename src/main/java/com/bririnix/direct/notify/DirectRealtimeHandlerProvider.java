package com.bririnix.direct.notify;

import com.bririnix.direct.sync.MessageParser;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

/**
 * Provides the realtime message handler for Direct when the experiment allows it.
 */
final class DirectRealtimeHandlerProvider implements RealtimeEventHandlerProvider {
    final DirectSessionManager manager;

    DirectRealtimeHandlerProvider(DirectSessionManager directSessionManager) {
        this.manager = directSessionManager;
    }

    /**
     * Get an (optional) Message handler for the Realtime client for a user session.
     *
     * @param userSession the current user's {@link UserSession}
     *
     * @return an optional Message handler for the Realtime client
     */
    @Override
    public final RealtimeEventHandler get(UserSession userSession) {
        // When the flag is off, no handler is returned, so callers must accept null.
        if (!AccessExperiments.irisDirectOverIrisEnabled.getValue().booleanValue()) {
            return null;
        }
        // One parser is looked up per user session, not created per call.
        return MessageParser.getInstance(userSession);
    }
}
