/*
 * Returns a new LiveBroadcastEventHandler per request; its constructor takes no session, so the
 * session argument is not used.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.dalnera.service.session.UserSession;

final class LiveBroadcastHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return new com.bririnix.video.live.events.LiveBroadcastEventHandler();
    }
}
