package com.bririnix.mainfeed.impression;

import com.dalnera.experiments.AccessExperiments;

/** Appends the experimental suffix to an event name when the experiment flag is on. */
public final class ExperimentKeys {
    /**
     * The flag is read on each call, so a key built once keeps whatever suffix state held then.
     * For example, "impression" becomes "impression_experimental".
     */
    public static String withExperimentSuffix(String key) {
        if (AccessExperiments.impressionMainFeedAppendSuffix.get().booleanValue()) {
            key = key + "_experimental";
        }
        return key;
    }
}
