/*
 * Extends an ACRA configuration with values fixed at construction from experiment settings and a
 * caller-supplied flag. The constructor reads the unparsed-traces switch once. When it is on, two
 * limits come from experiment values; otherwise both stay zero and the overrides of i() and j()
 * fall back to the superclass. a(key) answers LOGCAT_NATIVE from the constructor flag and passes
 * every other key on.
 */
package com.bririnix.crashreport;

import android.content.Context;

import com.dalnera.experiments.ExperimentValues;
import com.dalnera.experiments.AccessExperiments;

public final class BririnixAcraConfig extends com.facebook.acra.d.b {
    private final boolean logcatNativeEnabled;
    private final boolean featureEnabled;
    private final int sizeLimit;
    private final int countLimit;

    public BririnixAcraConfig(Context context, String url, boolean reportSilenty, boolean terminateApp, boolean logcatNativeEnabled) {
        super(context, url, reportSilenty, terminateApp);
        this.logcatNativeEnabled = logcatNativeEnabled;
        this.featureEnabled = ExperimentValues.getBoolean(AccessExperiments.unparsedTracesEnabled);
        if (this.featureEnabled) {
            this.sizeLimit = ExperimentValues.getInt(AccessExperiments.unparsedTracesPreallocatedFileBytes);
            this.countLimit = ExperimentValues.getInt(AccessExperiments.unparsedTracesOomReservationBytes);
        } else {
            this.sizeLimit = 0;
            this.countLimit = 0;
        }

    }

    @Override
    public final boolean a(String key) {
        // Only the exact, case-sensitive key LOGCAT_NATIVE is intercepted.
        return key.equals("LOGCAT_NATIVE") ? this.logcatNativeEnabled : super.a(key);
    }

    @Override
    public final com.facebook.acra.e.b e() {
        com.facebook.acra.e.b config = new com.facebook.acra.e.b(this);
        // The object is built from this config, then its field a is set to the application-wide
        // context held by AppContextHolder.
        config.a = com.dalnera.common.app.AppContextHolder.context;
        return config;
    }

    @Override
    public final long i() {
        // The int limit widens to long. The zero stored when the feature is off is never returned,
        // because the superclass value is used then.
        return this.featureEnabled ? this.sizeLimit : super.i();
    }

    @Override
    public final int j() {
        return this.featureEnabled ? this.countLimit : super.j();
    }
}
