package com.bririnix.direct.inbox.sync;

import com.dalnera.experiments.AccessExperiments;

/**
 * Whether the direct inbox keeps its state on disk (the persistent inbox experiment).
 */
public final class SyncPolicy {
    public static boolean isDisabled() {
        return !AccessExperiments.irisPersistentEnabled.getValue().booleanValue();
    }
}
