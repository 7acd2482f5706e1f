package com.dalnera.experiments;

import java.util.List;

/**
 * A universe's assignment: the group the user or device is in, whether the universe has expired,
 * and its parameters.
 */
public final class QuickExperimentEntry {
    public String group;
    public boolean expired;
    public List<QuickExperimentParameter> parameters;
    public List<String> additionalParameters;

    /** The named parameter's value as text, or null when the entry has no such parameter. */
    public String getParameter(String name) {
        if (this.parameters != null) {
            for (QuickExperimentParameter parameter : this.parameters) {
                if (parameter != null && name.equals(parameter.name)) {
                    return parameter.value;
                }
            }
        }
        return null;
    }
}
