package com.dalnera.experiments;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All universe assignments of one scope (device or user), keyed by universe name, with when they
 * were last synced and for which app version.
 */
public final class QuickExperimentData {
    public AtomicLong lastSyncTime;
    public int appVersion;
    public Map<String, QuickExperimentEntry> experiments;

    public QuickExperimentData() {
    }

    /** A copy whose map can be written out while the live one keeps changing. */
    public synchronized QuickExperimentData snapshot() {
        QuickExperimentData copy = new QuickExperimentData();
        copy.lastSyncTime = this.lastSyncTime == null ? null : new AtomicLong(this.lastSyncTime.get());
        copy.appVersion = this.appVersion;
        copy.experiments = this.experiments == null ? null : new HashMap<>(this.experiments);
        return copy;
    }

    public synchronized QuickExperimentEntry getEntry(String universeName) {
        return this.experiments == null ? null : this.experiments.get(universeName);
    }
}
