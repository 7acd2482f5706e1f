/*
 * Walks one JSON object's fields into a new CroppedImageVersion, keeping url, width and height and
 * passing over any other field.
 */
package com.bririnix.reels.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Builds a CroppedImageVersion from a JSON object. Returns null when the current token is not
 * START_OBJECT.
 */
public final class CroppedImageVersionParser {
    public static CroppedImageVersion parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CroppedImageVersion version = new CroppedImageVersion();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Steps from the field name to its value, so each branch below reads the value token.
            parser.nextToken();
            if ("url".equals(fieldName)) {
                version.url = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("width".equals(fieldName)) {
                // getValueAsInt turns a value that is not a number into 0.
                version.width = parser.getValueAsInt();
            } else if ("height".equals(fieldName)) {
                version.height = parser.getValueAsInt();
            }
            // Skips an object or array value that was not read, so the next nextToken lands on the
            // next field name.
            parser.skipChildren();
        }
        return version;
    }
}
