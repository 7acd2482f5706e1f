/*
 * Supplies the main realtime handler's delegate as a new LiveRealtimeDelegate for the session; it
 * is the only delegate provider passed to AppInitializer.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.MainRealtimeEventHandler$Delegate;
import com.bririnix.realtimeclient.RealtimeClientManager$RealtimeDelegateProvider;
import com.dalnera.service.session.UserSession;

final class RealtimeDelegateProvider implements RealtimeClientManager$RealtimeDelegateProvider {
    @Override
    public final MainRealtimeEventHandler$Delegate get(UserSession session) {
        return new com.bririnix.video.live.realtime.LiveRealtimeDelegate(session);
    }
}
