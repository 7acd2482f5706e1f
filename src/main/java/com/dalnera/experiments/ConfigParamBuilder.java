package com.dalnera.experiments;

/**
 * Builds a QuickExperiment: its parameter name within the universe, the universe, and the default
 * value, whose class is the parameter's type.
 */
public final class ConfigParamBuilder<T> {
    private final String name;
    private final Experiment universe;
    private final T defaultValue;
    private String[] additionalNames = new String[0];
    private LegacyConfigParam holdout;

    public ConfigParamBuilder(String name, Experiment universe, T defaultValue) {
        this.name = name;
        this.universe = universe;
        this.defaultValue = defaultValue;
    }

    /** Older names under which the same parameter may still be stored. */
    public ConfigParamBuilder<T> withAdditionalNames(String... names) {
        this.additionalNames = names;
        return this;
    }

    /** A holdout whose "control" group keeps the default value. */
    public ConfigParamBuilder<T> withHoldout(LegacyConfigParam holdout) {
        this.holdout = holdout;
        return this;
    }

    public QuickExperiment<T> build() {
        return new QuickExperiment<>(this.name, this.universe, this.defaultValue, this.additionalNames, this.holdout);
    }
}
