package com.dalnera.config.experiments;

import com.dalnera.experiments.ConfigParamBuilder;
import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.QuickExperiment;

/**
 * The watch-and-more entry point's variant, such as "launch_button_long_nux".
 */
public final class WatchMoreExperiment {
    static final QuickExperiment<String> variant = new ConfigParamBuilder<>("variant", Experiment.AD_WATCHMORE_ENTRY_POINT_UNIVERSE, "").build();

    private WatchMoreExperiment() {
    }

    /** The variant, logging the exposure; "" when unassigned. */
    public static String getVariant() {
        return variant.get();
    }
}
