/*
 * Lists the raw topic strings the realtime client subscribes to for a session: the user topic and
 * the live-notification topic, both built from the session's user id. Each call returns a new
 * two-element list in that order.
 */
package com.bririnix.process.instagram;

import com.bririnix.realtimeclient.RawSkywalkerSubscription;
import com.bririnix.realtimeclient.RealtimeClientManager$RawSkywalkerSubscriptionsProvider;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

final class RawSkywalkerProvider implements RealtimeClientManager$RawSkywalkerSubscriptionsProvider {
    @Override
    public final List<String> get(UserSession session) {
        List<String> arrayList = new ArrayList<>();
        String userId = session.userId;
        arrayList.add(RawSkywalkerSubscription.getUserTopicSubscription(userId));
        arrayList.add(RawSkywalkerSubscription.getLiveNotificationTopicSubscription(userId));
        return arrayList;
    }
}
