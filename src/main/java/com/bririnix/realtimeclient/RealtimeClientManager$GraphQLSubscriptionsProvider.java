package com.bririnix.realtimeclient;

import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * The GraphQL subscriptions (typing, presence, ...) that the realtime client makes for a session.
 */
public interface RealtimeClientManager$GraphQLSubscriptionsProvider {
    List<RealtimeSubscription> get(UserSession session);
}
