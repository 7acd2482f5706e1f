/*
 * Reads one UserAction from a Jackson parser positioned on an object's start, setting action type,
 * timestamp and user id by field name.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.Locale;
import java.io.IOException;

public final class UserActionParser {
    public static UserAction parseFromJson(JsonParser jsonParser) throws IOException {
        UserAction instance = null;
        UserAction userAction = new UserAction();
        // A non-object value is skipped and yields null rather than an empty UserAction.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("action_type".equals(fieldname)) {
                    // Upper-casing with Locale.US keeps the RavenEvent lookup independent of the
                    // device locale.
                    userAction.actionType = RavenEvent.valueOf(jsonParser.getText().toUpperCase(Locale.US));
                } else if ("timestamp".equals(fieldname)) {
                    // A JSON null timestamp becomes 0 through getValueAsLong, not a null Long.
                    // timestamp stays null only when the field is absent.
                    userAction.timestamp = Long.valueOf(jsonParser.getValueAsLong());
                } else if ("user_id".equals(fieldname)) {
                    userAction.userId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                }
                jsonParser.skipChildren();
            }
            instance = userAction;
        }
        return instance;
    }
}
