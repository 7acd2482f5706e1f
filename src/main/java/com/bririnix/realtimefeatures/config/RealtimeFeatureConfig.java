package com.bririnix.realtimefeatures.config;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

/**
 * Which realtime features a session uses: async ads come by realtime when their experiment is on,
 * unless the session paused them.
 */
public final class RealtimeFeatureConfig {
    public boolean asyncAdsEnabled;
    public boolean asyncAdsPaused;

    public static RealtimeFeatureConfig forSession(UserSession session) {
        synchronized (session.components) {
            RealtimeFeatureConfig config = (RealtimeFeatureConfig) session.components.get(RealtimeFeatureConfig.class);
            if (config == null) {
                config = new RealtimeFeatureConfig();
                config.asyncAdsEnabled = AccessExperiments.asyncAdRtiEnabled.getValue().booleanValue();
                session.components.put(RealtimeFeatureConfig.class, config);
            }
            return config;
        }
    }
}
