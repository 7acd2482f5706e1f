/*
 * Two feature gates with one shared rule: each is on only when none of the three holdouts is in
 * the "control" group and its own flag is true. The && chain reads the flag only after all three
 * holdouts pass, and a null group counts as not control.
 */
package com.bririnix.explore.analytics;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.QuickExperimentHoldouts;

public final class ExploreExperiments {

    public static boolean isViewerEnabled() {
        return !"control".equals(QuickExperimentHoldouts.interestsHoldout.getGroup()) && !"control".equals(QuickExperimentHoldouts.timestampPublicTest.getGroup()) && !"control".equals(QuickExperimentHoldouts.entityPageHoldout.getGroup()) && AccessExperiments.hashtagFeedTabbedEnabled.get().booleanValue();
    }

    public static boolean isPrefetchEnabled() {
        return !"control".equals(QuickExperimentHoldouts.interestsHoldout.getGroup()) && !"control".equals(QuickExperimentHoldouts.timestampPublicTest.getGroup()) && !"control".equals(QuickExperimentHoldouts.entityPageHoldout.getGroup()) && AccessExperiments.hashtagFeedHeaderSticky.get().booleanValue();
    }
}
