/*
 * Decides whether both grid and list layouts are offered, from audience control, ExperimentGate
 * and the tabs redesign variation.
 */
package com.bririnix.profile.header;

import com.bririnix.profile.analytics2.ExperimentGate;
import com.dalnera.experiments.AccessExperiments;

public final class ProfileLayoutExperiment {

    static boolean isGridAndListEnabled() {
        if (AccessExperiments.audienceControlEnabled.get().booleanValue() || !ExperimentGate.shouldUseFeedMode()) {
            return true;
        }
        String variation = AccessExperiments.profileTabsRedesignVariation.get();
        // Example: with both audience flags off and variation grid_and_list, feed mode is on, so
        // this check decides and returns true.
        if (variation.equals("control") || variation.equals("grid_and_list")) {
            return true;
        }
        return false;
    }
}
