package com.bririnix.realtimeclient;

import com.dalnera.service.session.UserSession;

/**
 * Makes the realtime event handler of one feature for a session; the realtime client asks every
 * provider it was given when it starts for that session.
 */
public interface RealtimeEventHandlerProvider {
    RealtimeEventHandler get(UserSession session);
}
