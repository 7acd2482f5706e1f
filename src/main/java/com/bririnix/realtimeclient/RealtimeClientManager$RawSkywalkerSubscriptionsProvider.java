package com.bririnix.realtimeclient;

import com.dalnera.service.session.UserSession;

import java.util.List;

/**
 * The raw topics that the realtime client subscribes to for a session.
 */
public interface RealtimeClientManager$RawSkywalkerSubscriptionsProvider {
    List<String> get(UserSession session);
}
