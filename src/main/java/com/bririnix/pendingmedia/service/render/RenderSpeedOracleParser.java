/*
 * Rebuilds a RenderSpeedOracle from the JSON object that RenderSpeedOracle.saveToFile writes,
 * reading the source-type map and both sample limits and passing each map entry to
 * SourceTypeStatsParser. Fields it does not recognise are skipped.
 */
package com.bririnix.pendingmedia.service.render;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

public final class RenderSpeedOracleParser {

    public static RenderSpeedOracle parseFromJson(JsonParser parser) throws IOException {
        // The package-private constructor sets nothing, so any limit missing from the JSON stays
        // 0, and the map stays null when sourceTypeDataMap is absent.
        RenderSpeedOracle instance = new RenderSpeedOracle();

        // The caller must already have moved the parser onto the first token; anything other than
        // an object is skipped and yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name onto its value, which the branches below read.
            parser.nextToken();

            if ("sourceTypeDataMap".equals(fieldName)) {
                HashMap<String, SourceTypeStats> map = null;
                // A sourceTypeDataMap that is not an object, such as null, leaves the map null.
                if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
                    map = new HashMap<String, SourceTypeStats>();
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        final String key = parser.getText();
                        parser.nextToken();

                        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            map.put(key, null);
                        } else {
                            SourceTypeStats value = SourceTypeStatsParser.parseFromJson(parser);
                            // A null from the sub-parser means the entry was not an object, so
                            // that key is left out of the map.
                            if (value != null) {
                                // Only add the entry if one was parsed back.
                                map.put(key, value);
                            }
                        }
                    }
                }
                instance.statsBySourceType = map;
            } else if ("minimumSamples".equals(fieldName)) {
                instance.minimumSamples = parser.getValueAsInt();
            } else if ("maximumSamples".equals(fieldName)) {
                instance.maximumSamples = parser.getValueAsInt();
            }

            // For an unknown field whose value is an object or array, this skips the whole value;
            // on a scalar or an already consumed END_OBJECT it does nothing.
            parser.skipChildren();
        }
        return instance;
    }
}
