/*
 * Reads a ResourceRef from a Jackson parser that sits on an object start, taking resource_type as
 * text and resource_data as a flat map of strings. Any other field is skipped without being read.
 * Input that is not an object is skipped and yields null.
 */
package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.HashMap;
import java.io.IOException;

public final class ResourceRefParser {
    public static ResourceRef parseFromJson(JsonParser jsonParser) throws IOException {
        ResourceRef resourceRef = new ResourceRef();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            resourceRef = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("resource_type".equals(fieldName)) {
                    resourceRef.resourceType = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("resource_data".equals(fieldName)) {
                    HashMap<String, String> map;
                    // Only an object value builds a map; null or an array sets resourceData to
                    // null.
                    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                        map = new HashMap<>();
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            // Each key is the field-name token's text and each value the next
                            // token's text, so {"a":"x","c":5} gives a=x and c="5".
                            String key = jsonParser.getText();
                            jsonParser.nextToken();
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                // A JSON null is kept as a key mapped to null, so containsKey
                                // still reports it.
                                map.put(key, null);
                            } else {
                                String value;
                                if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                    value = null;
                                } else {
                                    value = jsonParser.getText();
                                }
                                if (value != null) {
                                    map.put(key, value);
                                }
                            }
                        }
                    } else {
                        map = null;
                    }
                    resourceRef.resourceData = map;
                }
                jsonParser.skipChildren();
            }
        }
        return resourceRef;
    }
}
