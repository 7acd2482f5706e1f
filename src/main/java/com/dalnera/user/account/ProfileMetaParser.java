/*
 * Reads a gating object field by field from a streaming JSON parser, keeping only its status.
 */
package com.dalnera.user.account;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a {@link ProfileMeta} object.
 */
public final class ProfileMetaParser {
    /**
     * Returns null for a value that is not an object.
     */
    public static ProfileMeta parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ProfileMeta meta = new ProfileMeta();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("status".equals(fieldName)) {
                // A JSON null leaves status null; any other scalar is kept as its text.
                meta.status = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            }
            // Skips a nested value of any field, including a status given as an object or array.
            parser.skipChildren();
        }
        return meta;
    }
}
