/*
 * Returns the realtime handler owned by the session's presence store when presence is enabled, and
 * null otherwise, so a disabled session gets no presence handler; getInstance creates the
 * session's manager on first use.
 */
package com.bririnix.ad;

import com.bririnix.ad.settings.PresenceSettings;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.dalnera.service.session.UserSession;

final class PresenceHandlerProvider implements RealtimeEventHandlerProvider {
    PresenceHandlerProvider() {
    }

    @Override
    public final RealtimeEventHandler get(UserSession userSession) {
        if (PresenceSettings.isPresenceEnabled(userSession)) {
            return PresenceManager.getInstance(userSession).store.realtimeHandler;
        }
        return null;
    }
}
