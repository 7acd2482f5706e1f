/*
 * Supplies the realtime client with the feature-event handler for a session by returning whatever
 * RealtimeFeatureHandlers.getInstance yields for it.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.bririnix.realtimefeatures.RealtimeFeatureHandlers;
import com.dalnera.service.session.UserSession;

final class ActivityHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return RealtimeFeatureHandlers.getInstance(session);
    }
}
