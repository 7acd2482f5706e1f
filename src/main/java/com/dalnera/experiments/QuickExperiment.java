package com.dalnera.experiments;

public class QuickExperiment<T> {
    private static final Class<?> logClass = QuickExperiment.class;
    public final String[] additionalNames;
    public final T defaultValue;
    private final LegacyConfigParam holdout;
    public final String name;
    public final Experiment universe;
    public final Class<T> valueClass;

    /**
     * defaultValue must be non-null, because its runtime class becomes valueClass.
     */
    protected QuickExperiment(String name, Experiment experiment, T defaultValue, String[] additionalNames, LegacyConfigParam legacyConfigParam) {
        this.name = name;
        this.universe = experiment;
        this.defaultValue = defaultValue;
        this.valueClass = (Class<T>) defaultValue.getClass();
        this.additionalNames = additionalNames;
        this.holdout = legacyConfigParam;
    }

    public final T getValue() {
        QuickExperimentSession session = getSession();
        if (session != null) {
            // The holdout is consulted only when the session store has no value for this universe
            // and name. "control" and any other group return the default, while "test" and "pass"
            // fall through. A null group throws NullPointerException in the switch.
            if (this.holdout != null && session.store.get(this.universe.universeName, this.name) == null) {
                switch (this.holdout.getGroup()) {
                    case "control":
                        return this.defaultValue;
                    case "test":
                    case "pass":
                        break;
                    default:
                        return this.defaultValue;
                }
            }
            return session.getValue(this);
        }
        return this.defaultValue;
    }

    public final void logExposure() {
        QuickExperimentSession session = getSession();
        if (session != null) {
            if (this.holdout != null) {
                // control logs only the holdout, test logs both, pass logs only the experiment,
                // and any other group logs nothing. Unlike getValue, a stored value does not
                // bypass this.
                switch (this.holdout.getGroup()) {
                    case "control":
                        this.holdout.logExposure();
                        return;
                    case "test":
                        this.holdout.logExposure();
                        break;
                    case "pass":
                        break;
                    default:
                        return;
                }
            }
            session.logExposure(this.universe.universeName, this.name);
        }
    }

    public final T getValueAndLog() {
        try {
            return getValue();
        } finally {
            logExposure();
        }
    }

    /** The value, logging the exposure (what most callers want when they act on it). */
    public final T get() {
        return getValueAndLog();
    }

    /** The value without logging an exposure. */
    public final T peek() {
        return getValue();
    }

    /** The value without logging an exposure, as value() callers read it. */
    public final T value() {
        return getValue();
    }

    /** The value, logging the exposure. */
    public final T getAndExpose() {
        return getValueAndLog();
    }

    /** For boolean parameters: whether the value is true, logging the exposure. */
    public final Boolean isEnabled() {
        return Boolean.valueOf(Boolean.TRUE.equals(get()));
    }

    /**
     * Reads the value again for the scope's current session (after a login the user scope holds
     * another user) and logs the exposure anew for that session.
     */
    public final T refresh() {
        QuickExperimentSession session = getSession();
        if (session != null) {
            session.forgetExposure(this.universe.universeName, this.name);
        }
        return getValueAndLog();
    }

    private QuickExperimentSession getSession() {
        CookieSyncer cookieSyncer = CookieSyncer.instance;
        // Null when no CookieSyncer exists. getValue then returns the default, and logExposure
        // does nothing.
        return cookieSyncer == null ? null : cookieSyncer.getSession(this.universe.scope);
    }
}
