/*
 * Decides whether the profile uses feed mode by checking three experiment flags in priority order.
 * Audience control is checked first, then the profile-test exclusion, then the tabs redesign
 * variation.
 */
package com.bririnix.profile.analytics2;

import com.dalnera.experiments.AccessExperiments;

public final class ExperimentGate {

    public static boolean shouldUseFeedMode() {
        if (AccessExperiments.audienceControlEnabled.get().booleanValue()) {
            return true;
        }
        if (AccessExperiments.audienceControlExcludeFromProfileTest.get().booleanValue()) {
            return false;
        }
        if (!AccessExperiments.profileTabsRedesignVariation.get().equals("control")) {
            return true;
        }
        return false;
    }
}
