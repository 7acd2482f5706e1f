package com.dalnera.config;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.QuickExperiment;

/**
 * The feed's switches read by the main feed adapter: the lockdown feed's autoplay and image cover
 * switches, and preparing media rows ahead; each is its experiment's parameter.
 */
public final class FeatureFlags {
    public static final QuickExperiment<Boolean> lockdownFeedAutoplayDisabled = AccessExperiments.lockdownFeedAutoplayDisabled;
    public static final QuickExperiment<Boolean> lockdownFeedImageCoverFetchDisabled = AccessExperiments.lockdownFeedImageCoverFetchDisabled;
    public static final QuickExperiment<Boolean> mediaRowsPrepareEnabled = AccessExperiments.mediaRowsPrepareEnabled;

    private FeatureFlags() {
    }
}
