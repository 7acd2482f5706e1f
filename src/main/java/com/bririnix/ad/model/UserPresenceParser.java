/*
 * Reads one JSON object into a UserPresence with its user id, last-activity time, active flag and
 * in_threads list, and ignores unknown fields. The HTTP response map entries and the presence
 * inside a realtime event are both parsed here.
 */
package com.bririnix.ad.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.io.IOException;

/**
 * Parser for {@link UserPresence}.
 */
public final class UserPresenceParser {

    /**
     * Parses a single UserPresence JSON payload.
     */
    public static UserPresence parseFromJson(JsonParser jsonParser) throws IOException {
        UserPresence parsedObject = new UserPresence();
        // Non-object input returns null, which callers treat as no presence.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            if ("user_id".equals(fieldName)) {
                parsedObject.userId = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL)
                        ? null
                        : jsonParser.getText();
            } else if ("last_activity_at_ms".equals(fieldName)) {
                // getValueAsLong gives 0 for a value it cannot convert, so a bad timestamp reads
                // the same as a missing one.
                parsedObject.lastActivityAtMs = jsonParser.getValueAsLong();
            } else if ("is_active".equals(fieldName)) {
                parsedObject.isActive = jsonParser.getValueAsBoolean();
            } else if ("in_threads".equals(fieldName)) {
                List<String> userIds = null;
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    userIds = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        String value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL)
                                ? null
                                : jsonParser.getText();
                        // Null array elements are dropped, so ["a", null, "b"] becomes [a, b].
                        if (value != null) {
                            userIds.add(value);
                        }
                    }
                }
                // An in_threads value that is not an array sets the list to null, and the fallback
                // below turns that into an empty list.
                parsedObject.inThreads = userIds;
            }
            jsonParser.skipChildren();
        }

        // After a successful parse inThreads is never null, so callers need no null check.
        if (parsedObject.inThreads == null) {
            parsedObject.inThreads = Collections.emptyList();
        }
        return parsedObject;
    }

}
