/*
 * Creates a new VideoCallRealtimeEventHandler bound to the requesting session each time the
 * realtime client asks; it is second in the provider list.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.bririnix.video.videocall.events.VideoCallRealtimeEventHandler;
import com.dalnera.service.session.UserSession;

final class VideoCallHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return new VideoCallRealtimeEventHandler(session);
    }
}
