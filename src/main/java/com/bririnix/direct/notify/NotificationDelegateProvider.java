/*
 * Gives the realtime client a Direct event delegate for a user session. Each call builds a new
 * DirectRealtimeEventHandler bound to that session, so nothing is cached or shared between calls.
 */
package com.bririnix.direct.notify;

import com.bririnix.direct.notifications.DirectRealtimeEventHandler;
import com.bririnix.realtimeclient.MainRealtimeEventHandler$Delegate;
import com.bririnix.realtimeclient.RealtimeClientManager$RealtimeDelegateProvider;
import com.dalnera.service.session.UserSession;

final class NotificationDelegateProvider implements RealtimeClientManager$RealtimeDelegateProvider {
    final DirectSessionManager manager;

    NotificationDelegateProvider(DirectSessionManager directSessionManager) {
        this.manager = directSessionManager;
    }

    @Override
    public final MainRealtimeEventHandler$Delegate get(UserSession userSession) {
        return new DirectRealtimeEventHandler(userSession);
    }
}
