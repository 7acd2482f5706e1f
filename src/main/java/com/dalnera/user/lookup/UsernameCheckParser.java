/*
 * Reads a username-availability answer into a UsernameCheckResult: username, available and error
 * are read here, and any other key goes to JsonResponseParser.parseField. The result is handed
 * back only after the whole object is read; a non-object current token is skipped and yields null.
 */
package com.dalnera.user.lookup;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;

import java.io.IOException;

public final class UsernameCheckParser {
    public static UsernameCheckResult parseFromJson(JsonParser parser) throws IOException {
        UsernameCheckResult usernameCheckResult;
        usernameCheckResult = null;
        UsernameCheckResult usernameCheckResult2 = new UsernameCheckResult();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String field = parser.getCurrentName();
                parser.nextToken();
                if ("username".equals(field)) {
                    // A JSON null stays a Java null instead of being read as text.
                    usernameCheckResult2.username = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                } else if ("available".equals(field)) {
                    // getValueAsBoolean turns a JSON null or a non-boolean value into false, so
                    // such an answer reads as unavailable.
                    usernameCheckResult2.available = parser.getValueAsBoolean();
                } else if ("error".equals(field)) {
                    usernameCheckResult2.errorMessage = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                } else {
                    JsonResponseParser.parseField(usernameCheckResult2, field, parser);
                }
                // This keeps the loop in step whether or not the handler consumed a nested value.
                parser.skipChildren();
            }
            usernameCheckResult = usernameCheckResult2;
        }
        return usernameCheckResult;
    }
}
