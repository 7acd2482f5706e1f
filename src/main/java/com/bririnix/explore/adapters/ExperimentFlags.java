/*
 * Records at construction whether the explore surface holdout group equals "control".
 */
package com.bririnix.explore.adapters;

import com.dalnera.experiments.QuickExperimentHoldouts;

public final class ExperimentFlags {
    final boolean controlGroup = "control".equals(QuickExperimentHoldouts.exploreSurfaceHoldout.getGroup());

    ExperimentFlags() {
    }
}
