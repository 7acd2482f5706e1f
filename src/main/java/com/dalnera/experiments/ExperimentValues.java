package com.dalnera.experiments;

/**
 * Reads experiment values as plain types, and parses the text form of boolean parameters.
 */
public final class ExperimentValues {
    private ExperimentValues() {
    }

    /** "true" (any case) and "1" are true; anything else is false. */
    public static boolean parseBoolean(String text) {
        if (text == null) {
            return false;
        }
        String trimmed = text.trim();
        return "1".equals(trimmed) || "true".equalsIgnoreCase(trimmed);
    }

    public static boolean getBoolean(QuickExperiment<Boolean> experiment) {
        return experiment.getValue().booleanValue();
    }

    public static int getInt(QuickExperiment<Integer> experiment) {
        return experiment.getValue().intValue();
    }
}
