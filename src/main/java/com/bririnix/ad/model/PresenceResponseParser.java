package com.bririnix.ad.model;

import com.a.a.a.l;
import com.a.a.a.o;
import com.dalnera.api.base.JsonResponseParser;

import java.util.HashMap;

/**
 * Parser for {@link PresenceResponse}.
 */
public final class PresenceResponseParser {

    public static PresenceResponse parseFromJson(l jsonParser) {
        PresenceResponse parsedObject = new PresenceResponse();
        // A payload that is not a JSON object yields null instead of an empty response.
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }

        while (jsonParser.a() != o.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            processSingleField(parsedObject, fieldName, jsonParser);
            jsonParser.c();
        }
        return parsedObject;
    }

    private static void processSingleField(PresenceResponse outPresenceResponse, String fieldName, l jsonParser) {
        // user_presence maps user ids to presence objects; any non-object value leaves users null.
        if ("user_presence".equals(fieldName)) {
            if (jsonParser.d() == o.START_OBJECT) {
                HashMap<String, UserPresence> userPresenceMap = new HashMap<>();
                while (jsonParser.a() != o.END_OBJECT) {
                    String userId = jsonParser.g();
                    jsonParser.a();
                    // An explicit null keeps the user id with a null value, so lookups for it
                    // return null.
                    if (jsonParser.d() == o.VALUE_NULL) {
                        // keep userId:null as a null entry
                        userPresenceMap.put(userId, null);
                        continue;
                    }
                    // Values that are neither null nor an object are dropped, since the nested
                    // parser returns null for them.
                    UserPresence up = UserPresenceParser.parseFromJson(jsonParser);
                    if (up != null) {
                        userPresenceMap.put(userId, up);
                    }
                }
                outPresenceResponse.users = userPresenceMap;
            } else {
                outPresenceResponse.users = null;
            }
        } else {
            // All other fields go to the shared base response parser.
            JsonResponseParser.parseField(outPresenceResponse, fieldName, jsonParser);
        }
    }
}
