package com.dalnera.experiments;


/**
 * Group-valued parameters that the main activity reads when it resumes.
 */
public final class StringExperiments {
    public static final QuickExperiment<String> feedItemTestGroup = new ConfigParamBuilder<>("feed_item_test_group", Experiment.AD_WATCHBROWSE_UNIVERSE, "").build();
    public static final QuickExperiment<String> feedItemHoldoutGroup = new ConfigParamBuilder<>("feed_item_holdout_group", Experiment.AD_HOLDOUT_WATCHANDMORE_UNIVERSE, "").build();

    private StringExperiments() {
    }
}
