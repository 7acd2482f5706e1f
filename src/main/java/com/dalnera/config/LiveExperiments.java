/*
 * Declares two integer parameters in the same universe, each built once when the class loads; the
 * private constructor keeps the class from being instantiated.
 */
package com.dalnera.config;

import com.dalnera.experiments.ConfigParamBuilder;
import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.QuickExperiment;

/**
 * Experiment parameters of live co-broadcast invites.
 */
public final class LiveExperiments {
    /**
     * The third argument is the value read when nothing is assigned: 50 here, and 2000 for the
     * refresh delay below.
     */
    public static final QuickExperiment<Integer> inviteListSizeThreshold = new ConfigParamBuilder<>("invite_list_size_threshold", Experiment.LIVE_WITH_INVITE_SHEET_UNIVERSE, 50).build();
    public static final QuickExperiment<Integer> inviteListRefreshDelay = new ConfigParamBuilder<>("invite_list_refresh_delay_ms", Experiment.LIVE_WITH_INVITE_SHEET_UNIVERSE, 2000).build();

    private LiveExperiments() {
    }
}
