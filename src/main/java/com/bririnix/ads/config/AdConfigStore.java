package com.bririnix.ads.config;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

/**
 * How a session fetches its async ads, read once per session from the async ads experiment:
 * whether the feed asks for ads when it loads, whether it asks only while realtime is not
 * delivering them, and whether the realtime state is logged with each load.
 */
public final class AdConfigStore {
    public final boolean fetchAdsOnLoad;
    public final boolean fetchAdsWithoutRealtime;
    public final boolean logRealtimeStatus;

    private AdConfigStore() {
        this.fetchAdsOnLoad = AccessExperiments.asyncAdEnabled.getValue().booleanValue();
        this.fetchAdsWithoutRealtime = AccessExperiments.asyncAdPullWhenMqttNotConnectEnabled.getValue().booleanValue();
        this.logRealtimeStatus = AccessExperiments.asyncAdRtiEnabled.getValue().booleanValue();
    }

    public static AdConfigStore forSession(UserSession session) {
        synchronized (session.components) {
            AdConfigStore store = (AdConfigStore) session.components.get(AdConfigStore.class);
            if (store == null) {
                store = new AdConfigStore();
                session.components.put(AdConfigStore.class, store);
            }
            return store;
        }
    }
}
