/*
 * Reads a JSON object from a Jackson streaming parser into a PendingReelSeenStates. The nested
 * pending_reel_seen_states object becomes a map from each field name to a ReelSeenState parsed by
 * SeenStateParser. Unknown top-level fields are skipped, and a non-object input yields null.
 */
package com.bririnix.store;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.HashMap;
import java.io.IOException;

public final class PendingReelSeenStatesParser {
    public static PendingReelSeenStates parseFromJson(JsonParser jsonParser) throws IOException {
        PendingReelSeenStates pendingReelSeenStates = new PendingReelSeenStates();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("pending_reel_seen_states".equals(fieldName)) {
                HashMap<String, ReelSeenState> hashMap;
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    hashMap = new HashMap<>();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        // Inside the nested object the current token is a field name, so getText
                        // returns the map key.
                        String key = jsonParser.getText();
                        jsonParser.nextToken();
                        // An explicit JSON null is stored as a null value, whereas a null result
                        // from SeenStateParser omits the key entirely, so containsKey tells the
                        // two cases apart.
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            hashMap.put(key, null);
                        } else {
                            ReelSeenState seenState = SeenStateParser.parseFromJson(jsonParser);
                            if (seenState != null) {
                                hashMap.put(key, seenState);
                            }
                        }
                    }
                } else {
                    // A non-object value, JSON null included, leaves the map itself null.
                    hashMap = null;
                }
                pendingReelSeenStates.seenStatesByReelId = hashMap;
            }
            jsonParser.skipChildren();
        }
        return pendingReelSeenStates;
    }
}
