package com.dalnera.c;

import com.dalnera.experiments.Experiment;
import com.dalnera.experiments.QuickExperiment;

/**
 * An experiment parameter read under short names: c is its default value, c() its value with the
 * exposure logged, a() its value without logging.
 */
public final class e<T> extends QuickExperiment<T> {
    public final T c;

    public e(String name, Experiment universe, T defaultValue) {
        super(name, universe, defaultValue, new String[0], null);
        this.c = defaultValue;
    }

    public final T c() {
        return getValueAndLog();
    }

    public final T a() {
        return getValue();
    }
}
