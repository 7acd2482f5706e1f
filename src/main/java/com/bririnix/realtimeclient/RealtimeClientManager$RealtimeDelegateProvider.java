package com.bririnix.realtimeclient;

import com.dalnera.service.session.UserSession;

/**
 * Makes, for a session, a delegate of the main realtime event handler (direct, live, ...); the
 * realtime client asks each provider it was given when it starts for that session.
 */
public interface RealtimeClientManager$RealtimeDelegateProvider {
    MainRealtimeEventHandler$Delegate get(UserSession session);
}
