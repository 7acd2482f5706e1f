/*
 * Orders JSONObject rows by their "1. Universe" string in natural String order, and holds the
 * QuickExperimentsValueLogger it was constructed with.
 */
package com.dalnera.experiments;

import com.facebook.debug.log.DebugLog;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

final class QuickExperimentsUniverseComparator implements Comparator
{
    final QuickExperimentsValueLogger valueLogger;

    QuickExperimentsUniverseComparator(QuickExperimentsValueLogger valueLogger) {
        this.valueLogger = valueLogger;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        try {
            return ((JSONObject) lhs).getString("1. Universe").compareTo(((JSONObject) rhs).getString("1. Universe"));
        } catch (JSONException e) {
            String tag = "QuickExperimentsValueLogger";
            DebugLog.logError
                (tag, "Unable to create log", e);
            return 0;
        }

    }
}
