/*
 * Builds an UnseenNotifResponse from a Jackson stream positioned on an object, reading notif_count
 * and last_seen_timestamp as ints and passing every other field to the shared JsonResponseParser.
 */
package com.bririnix.profile.detail;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class UnseenNotifResponseParser {

    public static UnseenNotifResponse parseFromJson(JsonParser parser) throws IOException {
        UnseenNotifResponse unseenNotifResponse = new UnseenNotifResponse();

        // sanity check
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }

        // loop through all the fields in the stream
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Steps from the field name to its value before anything reads it.
            parser.nextToken();

            // if it matches "notif_count"
            if ("notif_count".equals(fieldName)) {
                unseenNotifResponse.unseenCount = parser.getValueAsInt();
            }
            // if it matches "last_seen_timestamp"
            else if ("last_seen_timestamp".equals(fieldName)) {
                unseenNotifResponse.lastSeenTimestamp = parser.getValueAsInt();
            }
            // if it isn't recognised
            else {
                JsonResponseParser.parseField(unseenNotifResponse, fieldName, parser);
            }

            // Skips a nested object or array so the loop resumes at the next field name; for a
            // scalar value it does nothing.
            parser.skipChildren();
        }
        return unseenNotifResponse;
    }
}
