package com.bririnix.ad.model;

import com.a.a.a.l;
import com.a.a.a.o;

/**
 * Parser for {@link PresenceEvent}.
 */
public final class PresenceEventParser {

    public static PresenceEvent parseFromJson(l jsonParser) {
        PresenceEvent parsedObject = new PresenceEvent();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }

        while (jsonParser.a() != o.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();

            // Only the presence_event field is read; other fields are ignored.
            if ("presence_event".equals(fieldName)) {
                parsedObject.presence = UserPresenceParser.parseFromJson(jsonParser);
            }

            jsonParser.c();
        }
        // Derived after the loop, so userId is null when the presence is missing or had no
        // user_id.
        parsedObject.userId = parsedObject.presence != null ? parsedObject.presence.userId : null;
        return parsedObject;
    }
}
