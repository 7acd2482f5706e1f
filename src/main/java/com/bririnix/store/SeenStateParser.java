/*
 * Reads a JSON object into a SeenState: a request id plus six string-keyed maps, which are the
 * seen and skipped variants of media info, nuxes and replay info. Media and replay values go to
 * MediaInfoParser and ReplayInfoParser, while nux values are kept as text. Every map follows the
 * same rules: a JSON null value keeps its key with null, a value the nested parser returns null
 * for is left out, and a non-object in place of the map sets that field to null. Unlisted fields
 * are skipped whole, and a field absent from the input keeps whatever SeenState's constructor
 * gives it.
 */
package com.bririnix.store;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.HashMap;
import java.io.IOException;

public final class SeenStateParser {
    public static SeenState parseFromJson(JsonParser jsonParser) throws IOException {
        SeenState parsedObject = new SeenState();
        // Input that is not an object yields null after being skipped, so callers must place the
        // parser on START_OBJECT first.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        HashMap map;
        // Each pass starts on a field name; the loop ends on this object's END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Advances to the value so that each branch sees its first token.
            jsonParser.nextToken();
            if ("request_id".equals(fieldName)) {
                // A JSON null leaves requestId null; numbers and booleans come through as text.
                parsedObject.requestId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("seen_media_info".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    // Each field gets a fresh map, so a repeated field name replaces the earlier
                    // map rather than merging into it.
                    map = new HashMap();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        // The current token is the entry's field name, so getText returns the key.
                        String key = jsonParser.getText();
                        jsonParser.nextToken();
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            map.put(key, null);
                        } else {
                            MediaInfo value = MediaInfoParser.parseFromJson(jsonParser);
                            // Example: {"m1":null,"m2":{...}} maps m1 to null and m2 to the parsed
                            // MediaInfo, if that result is non-null.
                            if (value != null) {
                                map.put(key, value);
                            }
                        }
                    }
                } else {
                    // So {} and null differ: {} gives an empty map, while null gives a null field.
                    map = null;
                }
                parsedObject.seenMediaInfo = map;
            } else if ("skipped_media_info".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    map = new HashMap();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getText();
                        jsonParser.nextToken();
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            map.put(key, null);
                        } else {
                            MediaInfo value = MediaInfoParser.parseFromJson(jsonParser);
                            if (value != null) {
                                map.put(key, value);
                            }
                        }
                    }
                } else {
                    map = null;
                }
                parsedObject.skippedMediaInfo = map;
            } else if ("seen_nuxes".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    map = new HashMap();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getText();
                        jsonParser.nextToken();
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            map.put(key, null);
                        } else {
                            String value;
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                value = null;
                            } else {
                                // Any scalar is taken as text; for example, a value 3 is stored as
                                // "3".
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
                parsedObject.seenNuxes = map;
            } else if ("skipped_nuxes".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    map = new HashMap();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getText();
                        jsonParser.nextToken();
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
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
                parsedObject.skippedNuxes = map;
            } else if ("seen_replay_info".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    map = new HashMap();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getText();
                        jsonParser.nextToken();
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            map.put(key, null);
                        } else {
                            ReplayInfo value = ReplayInfoParser.parseFromJson(jsonParser);
                            if (value != null) {
                                map.put(key, value);
                            }
                        }
                    }
                } else {
                    map = null;
                }
                parsedObject.seenReplayInfo = map;
            } else if ("skipped_replay_info".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    map = new HashMap();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getText();
                        jsonParser.nextToken();
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            map.put(key, null);
                        } else {
                            ReplayInfo value = ReplayInfoParser.parseFromJson(jsonParser);
                            if (value != null) {
                                map.put(key, value);
                            }
                        }
                    }
                } else {
                    map = null;
                }
                parsedObject.skippedReplayInfo = map;
            }
            // Skips an unhandled object or array; it does nothing after a scalar or after a map
            // loop, which ends on END_OBJECT.
            jsonParser.skipChildren();
        }
        // The result is returned even when no known field was present.
        return parsedObject;
    }

}
