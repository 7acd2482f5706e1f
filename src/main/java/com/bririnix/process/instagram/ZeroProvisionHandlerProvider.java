/*
 * Returns the session's ZeroProvisionRealtimeService as its realtime handler, matching the
 * zero-provision subscription that GraphQLSubscriptionsProvider adds on every call.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.bririnix.realtimeclient.ZeroProvisionRealtimeService;
import com.dalnera.service.session.UserSession;

final class ZeroProvisionHandlerProvider implements RealtimeEventHandlerProvider {
    @Override
    public final RealtimeEventHandler get(UserSession session) {
        return ZeroProvisionRealtimeService.getInstance(session);
    }
}
