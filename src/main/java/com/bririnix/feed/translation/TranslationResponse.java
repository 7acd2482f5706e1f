/*
 * Parses the reply to a single-text translation from a Jackson token stream. The "translation"
 * value goes into the public field, and every other top-level field goes to
 * JsonResponseParser.parseField.
 */
package com.bririnix.feed.translation;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply of language/translate/ for one text (a profile's biography): its "translation".
 */
public class TranslationResponse extends ActivityFeedResponse {
    public String translation;

    /** Returns null for a value that is not an object. */
    public static TranslationResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        TranslationResponse response = new TranslationResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("translation".equals(fieldName)) {
                // A JSON null leaves translation null instead of the text "null". A missing field
                // leaves it null too.
                response.translation = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Steps over any nested value left unread, so the loop's next token is the following
            // field name or the closing brace.
            parser.skipChildren();
        }
        return response;
    }
}
