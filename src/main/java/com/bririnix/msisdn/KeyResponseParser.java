/*
 * Builds a KeyResponse from a Jackson token stream, reading only key and success; any other field
 * is skipped.
 */
package com.bririnix.msisdn;

import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class KeyResponseParser
{
    public static KeyResponse parseFromJson(com.fasterxml.jackson.core.JsonParser parser) throws IOException
    {
        KeyResponse keyResponse = new KeyResponse();
        // When the reply is not an object, the value is skipped and null is returned.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT)
        {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("key".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
                    keyResponse.key = null;
                } else {
                    keyResponse.key = parser.getText();
                }
            } else if ("success".equals(fieldName)) {
                // A value that cannot be read as a boolean, or a missing field, leaves success
                // false.
                keyResponse.success = parser.getValueAsBoolean();
            }
            parser.skipChildren();
        }
        return keyResponse;
    }
}
