/*
 * Reads a realtime JSON object into a PresenceEvent, taking only the presence_event field and
 * copying the user id from the parsed presence.
 */
package com.bririnix.ad.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * Parser for {@link PresenceEvent}.
 */
public final class PresenceEventParser {

    public static PresenceEvent parseFromJson(JsonParser jsonParser) throws IOException {
        PresenceEvent parsedObject = new PresenceEvent();
        // The parser must already be on the object's opening brace; any other token is skipped and
        // null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            if ("presence_event".equals(fieldName)) {
                parsedObject.presence = UserPresenceParser.parseFromJson(jsonParser);
            }

            // Skips whatever part of a nested value the branch above did not consume, so the loop
            // stays on field names.
            jsonParser.skipChildren();
        }
        // If presence_event is absent or not an object, both fields stay null.
        parsedObject.userId = parsedObject.presence != null ? parsedObject.presence.userId : null;
        return parsedObject;
    }
}
