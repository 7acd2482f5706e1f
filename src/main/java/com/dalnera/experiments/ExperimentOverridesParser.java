/*
 * Turns the JSON override cache into an ExperimentOverrides by walking Jackson tokens by hand.
 * parseFromJson reads the top-level object and passes each universe's value to parseParameters,
 * which fills one OverrideParameters. Unknown fields at either level are skipped with
 * skipChildren, so extra keys are ignored. The caller must first move the parser onto the value's
 * first token, and each method returns with the parser on the closing token of the value it read.
 */
package com.dalnera.experiments;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reads the override cache that QuickExperimentOverrideStore.save() writes:
 * {"experiments": {universe: {"parameters": {name: value}}}}.
 */
public final class ExperimentOverridesParser {
    private ExperimentOverridesParser() {
    }

    public static ExperimentOverrides parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ExperimentOverrides overrides = new ExperimentOverrides();
        // Starts as null, so a cache without an "experiments" object yields a null map rather than
        // an empty one; getParameter checks for that null.
        overrides.experiments = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("experiments".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                overrides.experiments = new HashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String universe = parser.getCurrentName();
                    parser.nextToken();
                    // A universe whose value is not an object is stored with a null
                    // OverrideParameters, which getParameter reads the same as an absent universe.
                    overrides.experiments.put(universe, parseParameters(parser));
                }
            } else {
                parser.skipChildren();
            }
        }
        return overrides;
    }

    private static OverrideParameters parseParameters(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        OverrideParameters parameters = new OverrideParameters();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("parameters".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                parameters.parameters = new HashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    // A JSON null is kept as a null entry, and scalars are stored as their text,
                    // so 5 is stored as "5". A repeated name overwrites the earlier value.
                    parameters.parameters.put(name, parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText());
                }
            } else {
                parser.skipChildren();
            }
        }
        return parameters;
    }
}
