package com.dalnera.nux.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A username the server suggests for a new account, with the name of the prototype (the rule)
 * that made it, which the sign-up steps log when the suggestion is kept or changed.
 */
public class UsernameSuggestion {
    public String username;
    public String prototype;

    /** Reads {"username": ..., "prototype": ...}. */
    public static UsernameSuggestion parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        UsernameSuggestion suggestion = new UsernameSuggestion();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            String value = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("username".equals(fieldName)) {
                suggestion.username = value;
            } else if ("prototype".equals(fieldName)) {
                suggestion.prototype = value;
            }
            parser.skipChildren();
        }
        return suggestion;
    }
}
