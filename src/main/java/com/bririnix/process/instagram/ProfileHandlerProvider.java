/*
 * Creates a new ProfileBadgeEventHandler per request without using the session; it is listed only
 * when the realtime badging flag is on.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.dalnera.service.session.UserSession;

final class ProfileHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return new com.bririnix.profile.realtime.ProfileBadgeEventHandler();
    }
}
