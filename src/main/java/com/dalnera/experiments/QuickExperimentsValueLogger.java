package com.dalnera.experiments;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes the current value of each experiment to the log, one JSON object per parameter, ordered
 * by universe name, for bug reports.
 */
public final class QuickExperimentsValueLogger {
    private static final String TAG = "QuickExperimentsValueLogger";

    /** The logged objects, in universe order. */
    public List<JSONObject> log(List<QuickExperiment> experiments) {
        List<JSONObject> rows = new ArrayList<>();
        for (QuickExperiment experiment : experiments) {
            try {
                JSONObject row = new JSONObject();
                row.put("1. Universe", experiment.universe.universeName);
                row.put("2. Parameter", experiment.name);
                row.put("3. Value", String.valueOf(experiment.getValue()));
                rows.add(row);
            } catch (JSONException e) {
                Log.e(TAG, "Unable to create log", e);
            }
        }
        Collections.sort(rows, new QuickExperimentsUniverseComparator(this));
        for (JSONObject row : rows) {
            Log.i(TAG, row.toString());
        }
        return rows;
    }
}
