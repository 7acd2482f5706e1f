/*
 * Rebuilds a QuickExperimentData from the experiment cache JSON with a hand-written Jackson token
 * walk. parseFromJson reads the top-level fields and hands each universe's value to parseEntry,
 * which calls parseParameter for each element of the parameters array. Each method expects the
 * parser to be on the first token of its value and returns with it on that value's closing token.
 * Unknown fields are skipped with skipChildren, and values of the wrong JSON shape become null
 * rather than throwing.
 */
package com.dalnera.experiments;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reads the experiment cache that QuickExperimentStore.save() writes: last_sync_time_ms,
 * app_version and experiments {universe: {group, expired, parameters [{name, value, type}],
 * additional_parameters [..]}}.
 */
public final class QuickExperimentDataParser {
    private QuickExperimentDataParser() {
    }

    /**
     * Returns null when the input is not an object. Fields left out of the JSON keep their
     * defaults: lastSyncTime and experiments stay null, and appVersion stays 0.
     */
    public static QuickExperimentData parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        QuickExperimentData data = new QuickExperimentData();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("last_sync_time_ms".equals(fieldName)) {
                // getValueAsLong returns 0 for a value it cannot convert, so a malformed timestamp
                // reads as a sync at time 0.
                data.lastSyncTime = new AtomicLong(parser.getValueAsLong());
            } else if ("app_version".equals(fieldName)) {
                data.appVersion = parser.getValueAsInt();
            } else if ("experiments".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                // Created only when the field is present as an object. Otherwise experiments stays
                // null, which getEntry and snapshot both handle.
                data.experiments = new HashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String universe = parser.getCurrentName();
                    parser.nextToken();
                    // A non-object universe value is stored as a null entry, and getEntry returns
                    // that null just as it would for an absent universe.
                    data.experiments.put(universe, parseEntry(parser));
                }
            } else {
                parser.skipChildren();
            }
        }
        return data;
    }

    static QuickExperimentEntry parseEntry(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        QuickExperimentEntry entry = new QuickExperimentEntry();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("group".equals(fieldName)) {
                // An explicit JSON null keeps group null. A number is kept as its text, so 2
                // becomes "2".
                entry.group = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("expired".equals(fieldName)) {
                // getValueAsBoolean yields false for null and for any value it cannot read as
                // true.
                entry.expired = parser.getValueAsBoolean();
            } else if ("parameters".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                entry.parameters = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Non-object elements come back null and are left out, so the list holds only
                    // parsed objects. Duplicate names are all kept, and
                    // QuickExperimentEntry.getParameter returns the first match.
                    QuickExperimentParameter parameter = parseParameter(parser);
                    if (parameter != null) {
                        entry.parameters.add(parameter);
                    }
                }
            } else if ("additional_parameters".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                entry.additionalParameters = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Null elements are dropped and every other scalar is kept as its text.
                    if (parser.getCurrentToken() != JsonToken.VALUE_NULL) {
                        entry.additionalParameters.add(parser.getText());
                    }
                }
            } else {
                parser.skipChildren();
            }
        }
        return entry;
    }

    private static QuickExperimentParameter parseParameter(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        QuickExperimentParameter parameter = new QuickExperimentParameter();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // Checked once before the field dispatch so that each branch can map a JSON null to a
            // null field.
            boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ("name".equals(fieldName)) {
                parameter.name = isNull ? null : parser.getText();
            } else if ("value".equals(fieldName)) {
                parameter.value = isNull ? null : parser.getText();
            } else if ("type".equals(fieldName)) {
                // A JSON null leaves valueType null without calling fromId. A non-numeric type is
                // turned into 0 by getValueAsInt before the lookup.
                parameter.valueType = isNull ? null : QuickExperimentParameter.ValueType.fromId(parser.getValueAsInt());
            } else {
                parser.skipChildren();
            }
        }
        return parameter;
    }
}
