/*
 * Returns what MainFeedRealtimeService.getInstance gives for the session, making that service the
 * handler for main-feed realtime events.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.MainFeedRealtimeService;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.dalnera.service.session.UserSession;

final class MainFeedHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return MainFeedRealtimeService.getInstance(session);
    }
}
