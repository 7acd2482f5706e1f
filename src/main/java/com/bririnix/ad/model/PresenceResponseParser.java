/*
 * Reads a get_presence HTTP response into a PresenceResponse, turning the user_presence object
 * into a map from user id to UserPresence and passing every other field to the shared
 * response-field parser. parseFromJson runs the field loop, and processSingleField handles one
 * field while the parser sits on its value.
 */
package com.bririnix.ad.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;

import java.util.HashMap;
import java.io.IOException;

/**
 * Parser for {@link PresenceResponse}.
 */
public final class PresenceResponseParser {

    public static PresenceResponse parseFromJson(JsonParser jsonParser) throws IOException {
        PresenceResponse parsedObject = new PresenceResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            processSingleField(parsedObject, fieldName, jsonParser);
            // Moves past any object or array left open so that the next token read is a field
            // name.
            jsonParser.skipChildren();
        }
        return parsedObject;
    }

    private static void processSingleField(PresenceResponse outPresenceResponse, String fieldName, JsonParser jsonParser) throws IOException {
        if ("user_presence".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, UserPresence> userPresenceMap = new HashMap<>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // Each key inside user_presence is a user id, so {"42": {...}} stores the
                    // parsed value under "42".
                    String userId = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        // keep userId:null as a null entry
                        userPresenceMap.put(userId, null);
                        continue;
                    }
                    UserPresence up = UserPresenceParser.parseFromJson(jsonParser);
                    // A value that is neither null nor an object parses to null and is dropped,
                    // unlike an explicit JSON null, which is kept.
                    if (up != null) {
                        userPresenceMap.put(userId, up);
                    }
                }
                outPresenceResponse.users = userPresenceMap;
            } else {
                // A user_presence value that is not an object, such as null, leaves users null.
                outPresenceResponse.users = null;
            }
        } else {
            JsonResponseParser.parseField(outPresenceResponse, fieldName, jsonParser);
        }
    }
}
