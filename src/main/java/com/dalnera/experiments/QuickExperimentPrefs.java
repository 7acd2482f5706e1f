package com.dalnera.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;

import java.util.Arrays;
import java.util.List;

/**
 * Experiment values needed while the app starts, before the experiment stores are loaded: the
 * values of the last logged-in session are copied here and read back on the next start. A value
 * never copied reads as the experiment's default.
 */
public final class QuickExperimentPrefs {
    public static final SharedPreferences prefs = AppContextHolder.context.getSharedPreferences("quick_experiment_prefs", Context.MODE_PRIVATE);

    /** The experiments read through this class at start-up. */
    static final List<QuickExperiment<Boolean>> BOOLEANS = Arrays.asList(
            AccessExperiments.moveQplToIgPerfEnabled,
            AccessExperiments.analyticsUseA2,
            AccessExperiments.analyticsBeaconEnabled,
            AccessExperiments.analyticsRedirectLowToZero,
            AccessExperiments.analyticsUseFileBasedSession,
            AccessExperiments.analyticsFunnelLoggingEnabled);
    static final List<QuickExperiment<Integer>> NUMBERS = Arrays.asList(
            AccessExperiments.loomCpuSamplingRateMs,
            AccessExperiments.analyticsA2MaxBatchSize,
            AccessExperiments.analyticsHipriMinDelayForEvent,
            AccessExperiments.analyticsHipriMaxDelayForEvent,
            AccessExperiments.analyticsHipriMinDelayForBatch,
            AccessExperiments.analyticsHipriMaxDelayForBatch);

    private QuickExperimentPrefs() {
    }

    static String key(QuickExperiment<?> experiment) {
        return experiment.universe.universeName + ":" + experiment.name;
    }

    public static boolean isEnabled(QuickExperiment<Boolean> experiment) {
        return prefs.getBoolean(key(experiment), experiment.defaultValue.booleanValue());
    }

    public static int getNumericValue(QuickExperiment<Integer> experiment) {
        return prefs.getInt(key(experiment), experiment.defaultValue.intValue());
    }

    /** Copies the session's current values, for the next start. */
    public static void loadForSession(UserSession session) {
        SharedPreferences.Editor editor = prefs.edit();
        for (QuickExperiment<Boolean> experiment : BOOLEANS) {
            editor.putBoolean(key(experiment), experiment.getValue().booleanValue());
        }
        for (QuickExperiment<Integer> experiment : NUMBERS) {
            editor.putInt(key(experiment), experiment.getValue().intValue());
        }
        editor.apply();
        // The copied values go when the session ends.
        synchronized (session.components) {
            session.components.put(QuickExperimentSessionListener.class, new QuickExperimentSessionListener());
        }
    }
}
