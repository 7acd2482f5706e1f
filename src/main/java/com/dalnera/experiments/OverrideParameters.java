package com.dalnera.experiments;

import java.util.Map;

/**
 * Parameter values forced on this device for one universe, by parameter name.
 */
public final class OverrideParameters {
    public Map<String, String> parameters;
}
