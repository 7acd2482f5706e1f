package com.dalnera.experiments;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The experiment values of one scope (device or user). A value forced in the override store wins;
 * otherwise the synced store's value is used; otherwise the experiment's default. A stored value
 * that does not parse as the experiment's type also gives the default.
 */
public final class QuickExperimentSession {
    private static final String TAG = "QuickExperimentSession";
    public final QuickExperimentStore store;
    final QuickExperimentOverrideStore overrideStore;
    private final Set<String> exposures = new HashSet<>();

    public QuickExperimentSession(QuickExperimentStore store, QuickExperimentOverrideStore overrideStore) {
        this.store = store;
        this.overrideStore = overrideStore;
    }

    /**
     * Opens the session kept in the files folder under the given name (qe_NAME.json), with the
     * device's override store (qe_overrides.json). Missing or unreadable files give empty stores.
     */
    public static QuickExperimentSession open(Context context, String name) {
        File dir = context.getFilesDir();
        File file = new File(dir, "qe_" + name + ".json");
        QuickExperimentData data = QuickExperimentStore.loadFromFile(file);
        if (data == null) {
            data = new QuickExperimentData();
            data.experiments = new HashMap<>();
        }
        File overridesFile = new File(dir, "qe_overrides.json");
        ExperimentOverrides overrides = QuickExperimentOverrideStore.loadFromFile(overridesFile);
        if (overrides == null) {
            overrides = new ExperimentOverrides();
        }
        return new QuickExperimentSession(new QuickExperimentStore(data, file, name, new java.util.HashSet<String>(), null),
                new QuickExperimentOverrideStore(overridesFile, overrides));
    }

    /** The override, else the stored value, for a universe's parameter, as text. */
    public String getRawValue(String universeName, String parameterName) {
        String value = this.overrideStore != null ? this.overrideStore.getParameter(universeName, parameterName) : null;
        return value != null ? value : this.store.get(universeName, parameterName);
    }

    public <T> T getValue(QuickExperiment<T> experiment) {
        String text = getRawValue(experiment.universe.universeName, experiment.name);
        if (text == null) {
            return experiment.defaultValue;
        }
        Object value;
        try {
            if (experiment.valueClass == Boolean.class) {
                value = ExperimentValues.parseBoolean(text);
            } else if (experiment.valueClass == Integer.class) {
                value = Integer.valueOf(text.trim());
            } else if (experiment.valueClass == Long.class) {
                value = Long.valueOf(text.trim());
            } else if (experiment.valueClass == Double.class) {
                value = Double.valueOf(text.trim());
            } else if (experiment.valueClass == String.class) {
                value = text;
            } else {
                return experiment.defaultValue;
            }
        } catch (NumberFormatException e) {
            return experiment.defaultValue;
        }
        return experiment.valueClass.cast(value);
    }

    /** All parameters of a universe, stored values first and overrides on top. */
    public Map<String, String> getParams(String universeName) {
        Map<String, String> params = new HashMap<>();
        QuickExperimentEntry entry = this.store.dataProvider.getEntry(universeName);
        if (entry != null && entry.parameters != null) {
            for (QuickExperimentParameter parameter : entry.parameters) {
                if (parameter != null && parameter.name != null) {
                    params.put(parameter.name, parameter.value);
                }
            }
        }
        if (this.overrideStore != null && this.overrideStore.overrides.experiments != null) {
            OverrideParameters forced = this.overrideStore.overrides.experiments.get(universeName);
            if (forced != null && forced.parameters != null) {
                params.putAll(forced.parameters);
            }
        }
        return params;
    }

    /** The group this scope is in for the universe, or null when it is not assigned. */
    public String getGroup(String universeName) {
        QuickExperimentEntry entry = this.store.dataProvider.getEntry(universeName);
        return entry == null ? null : entry.group;
    }

    /** Records that the user saw the parameter's effect; each pair is logged once per session. */
    public void logExposure(String universeName, String parameterName) {
        boolean first;
        synchronized (this.exposures) {
            first = this.exposures.add(universeName + ":" + parameterName);
        }
        if (first) {
            Log.i(TAG, "exposure " + universeName + " " + parameterName + " group=" + getGroup(universeName));
        }
    }

    /** Drops the record of an exposure, so that the next one is logged again. */
    public void forgetExposure(String universeName, String parameterName) {
        synchronized (this.exposures) {
            this.exposures.remove(universeName + ":" + parameterName);
        }
    }

    public boolean isExposed(String universeName, String parameterName) {
        synchronized (this.exposures) {
            return this.exposures.contains(universeName + ":" + parameterName);
        }
    }
}
