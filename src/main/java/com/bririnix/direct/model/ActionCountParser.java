/*
 * Reads one ActionCount from a Jackson parser that is positioned on the object's first token. It
 * sets type, timestamp and count by field name and ignores every other field.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.Locale;
import java.io.IOException;

public final class ActionCountParser {
    public static ActionCount parseFromJson(JsonParser jsonParser) throws IOException {
        ActionCount instance = null;
        ActionCount actionCount = new ActionCount();
        // Anything but an object is passed over whole and null is returned: skipChildren jumps
        // past an array and does nothing on a scalar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("type".equals(fieldname)) {
                    // The text is upper-cased with Locale.US so the RavenEvent lookup does not
                    // vary with the device locale.
                    actionCount.type = RavenEvent.valueOf(jsonParser.getText().toUpperCase(Locale.US));
                } else if ("timestamp".equals(fieldname)) {
                    actionCount.timestamp = jsonParser.getValueAsLong();
                } else if ("count".equals(fieldname)) {
                    actionCount.count = jsonParser.getValueAsInt();
                }
                jsonParser.skipChildren();
            }
            instance = actionCount;
        }
        return instance;
    }
}
