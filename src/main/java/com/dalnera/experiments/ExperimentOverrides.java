package com.dalnera.experiments;

import java.util.HashMap;
import java.util.Map;

/**
 * Experiment values forced on this device (developer overrides), by universe name.
 */
public final class ExperimentOverrides {
    public Map<String, OverrideParameters> experiments = new HashMap<>();

    /** The forced value, or null when the universe or parameter is not overridden. */
    public String getParameter(String experimentName, String parameterName) {
        OverrideParameters overrideParameters = this.experiments == null ? null : this.experiments.get(experimentName);
        return overrideParameters == null || overrideParameters.parameters == null ? null : overrideParameters.parameters.get(parameterName);
    }
}
