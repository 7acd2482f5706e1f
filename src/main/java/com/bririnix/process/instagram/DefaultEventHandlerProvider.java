/*
 * Creates a new LiveViewerEventHandler bound to the given session on each request; it is the first
 * entry in the provider list.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.bririnix.video.live.events.LiveViewerEventHandler;
import com.dalnera.service.session.UserSession;

final class DefaultEventHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return new LiveViewerEventHandler(session);
    }
}
