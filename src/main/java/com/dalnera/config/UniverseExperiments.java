package com.dalnera.config;

import com.dalnera.experiments.ConfigParamBuilder;
import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.QuickExperiment;

/**
 * Experiment parameters read by the main feed: storiesTrayGroup is the user's group of the
 * stories holdout ("control" goes without the stories tray).
 */
public final class UniverseExperiments {
    public static final QuickExperiment<String> storiesTrayGroup = new ConfigParamBuilder<>("group", Experiment.IG_STORIES_HOLDOUT_H1_2018, "").build();

    private UniverseExperiments() {
    }
}
