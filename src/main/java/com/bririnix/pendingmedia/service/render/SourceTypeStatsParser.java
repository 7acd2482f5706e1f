/*
 * Reads one SourceTypeStats back from the JSON object that RenderSpeedOracle.saveToFile writes for
 * each source type, using the same field names. Any field that is absent keeps its Java default:
 * the lists stay null and the counters stay 0.
 */
package com.bririnix.pendingmedia.service.render;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class SourceTypeStatsParser {
    public static SourceTypeStats parseFromJson(JsonParser parser) throws IOException {
        SourceTypeStats instance = new SourceTypeStats();

        // Non-object input is skipped and returns null, and the map parser then leaves the key
        // out.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();

            if ("sourceType".equals(fieldName)) {
                // A JSON null gives a null sourceType; any other scalar is taken as its text.
                instance.sourceType = parser.getCurrentToken() == JsonToken.VALUE_NULL
                        ? null
                        : parser.getText();
            } else if ("mediaDurations".equals(fieldName)) {
                ArrayList<Long> list = null;
                // Only an array gives a list; a null or scalar value leaves mediaDurations null.
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList<Long>();

                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Null elements are dropped, so the list can come out shorter than the
                        // JSON array.
                        Long value = parser.getCurrentToken() == JsonToken.VALUE_NULL
                                ? null
                                : parser.getValueAsLong();
                        if (value != null) {
                            list.add(value);
                        }
                    }
                }
                instance.mediaDurations = list;
            } else if ("renderDurations".equals(fieldName)) {
                ArrayList<Long> list = null;
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    list = new ArrayList<Long>();

                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // Unlike mediaDurations, Jackson's getValueAsLong returns 0 for a JSON
                        // null, so a null element is kept here as 0 rather than dropped.
                        Long value = parser.getValueAsLong();
                        if (value != null) {
                            list.add(value);
                        }
                    }
                }
                instance.renderDurations = list;
            } else if ("sampleCount".equals(fieldName)) {
                instance.sampleCount = parser.getValueAsInt();
            } else if ("currentSample".equals(fieldName)) {
                // RenderSpeedOracle.loadFromFile discards the whole parsed oracle when this value
                // is not below maximumSamples.
                instance.currentSample = parser.getValueAsInt();
            } else if ("renderAttempts".equals(fieldName)) {
                instance.renderAttempts = parser.getValueAsLong();
            } else if ("renderSuccesses".equals(fieldName)) {
                instance.renderSuccesses = parser.getValueAsLong();
            }

            // Skips the whole value of an unknown object or array field; after a consumed array or
            // a scalar it does nothing.
            parser.skipChildren();
        }
        return instance;
    }
}
