/*
 * Assembles the GraphQL subscriptions that the realtime client opens for a session, keyed on the
 * session's user id. The typing, presence and async-ad topics are each gated by their own flag.
 * The zero-provision topic, keyed on the device id, is added unconditionally and comes last.
 */
package com.bririnix.process.instagram;

import com.bririnix.ad.settings.PresenceSettings;
import com.bririnix.realtimeclient.RealtimeClientManager$GraphQLSubscriptionsProvider;
import com.bririnix.realtimeclient.RealtimeSubscription;
import com.bririnix.realtimefeatures.config.RealtimeFeatureConfig;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.common.identity.device.DeviceIdProvider;

import java.util.ArrayList;
import java.util.List;

final class GraphQLSubscriptionsProvider implements RealtimeClientManager$GraphQLSubscriptionsProvider {
    @Override
    public final List<RealtimeSubscription> get(UserSession session) {
        List<RealtimeSubscription> arrayList = new ArrayList<>();
        String userId = session.userId;
        if (AccessExperiments.typingIndicatorEnabled.getValue().booleanValue()) {
            arrayList.add(RealtimeSubscription.getDirectTypingSubscription(userId));
        }
        if (PresenceSettings.isPresenceEnabled(session)) {
            arrayList.add(RealtimeSubscription.getAppPresenceSubscription(userId));
        }
        // Async ads need the feature both enabled and not paused; the session config is looked up
        // once for each of the two flags.
        if (RealtimeFeatureConfig.forSession(session).asyncAdsEnabled && !RealtimeFeatureConfig.forSession(session).asyncAdsPaused) {
            arrayList.add(RealtimeSubscription.getAsyncAdSubscription(userId));
        }
        arrayList.add(RealtimeSubscription.getZeroProvisionSubscription(DeviceIdProvider.getDeviceId()));
        return arrayList;
    }
}
