package com.bririnix.analytics;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.experiments.QuickExperiment;
import com.dalnera.experiments.RecentQuickExperimentsStore;

import java.util.List;

/**
 * Logs a conversion (a login, an account made, a profile loaded) against the quick experiments
 * the app read most recently, so their groups can be compared by it: one "experiment_conversion"
 * event naming the conversion and those experiments' universes and parameters.
 */
public final class ExperimentTracker {
    private ExperimentTracker() {
    }

    public static void track(String conversionName) {
        AnalyticsEvent event = AnalyticsEvent.obtain("experiment_conversion", null).addString("conversion", conversionName);
        List<QuickExperiment> recent = RecentQuickExperimentsStore.getRecent();
        StringBuilder experiments = new StringBuilder();
        for (QuickExperiment experiment : recent) {
            if (experiments.length() > 0) {
                experiments.append(',');
            }
            experiments.append(experiment.universe.universeName).append(':').append(experiment.name);
        }
        event.addString("experiments", experiments.toString());
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
