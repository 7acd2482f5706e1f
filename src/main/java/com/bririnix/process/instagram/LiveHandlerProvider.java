/*
 * Hands the realtime client a new LiveStatusEventHandler on every call; the session parameter is
 * not passed to it.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.bririnix.video.live.events.LiveStatusEventHandler;
import com.dalnera.service.session.UserSession;

final class LiveHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return new LiveStatusEventHandler();
    }
}
