/*
 * Parses the bulk translation reply from a Jackson token stream into a map from id to translated
 * text. Other top-level fields go to the shared JsonResponseParser.parseField. parseFromJson walks
 * the outer object and hands each element of the "comment_translations" array to parseTranslation,
 * which adds an entry only when both its id and its text are present.
 */
package com.bririnix.feed.translation;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The reply of language/bulk_translate/: the translated text of each comment (and caption) id,
 * read from "comment_translations": [{"id": ..., "translation": ...}].
 */
public class BulkTranslateResponse extends ActivityFeedResponse {
    public final Map<String, String> translations = new HashMap<>();

    /** Returns null for a value that is not an object. */
    public static BulkTranslateResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        BulkTranslateResponse response = new BulkTranslateResponse();
        // Each turn reads a field name, then advances to that field's value.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("comment_translations".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        // A later element with the same id overwrites the earlier text.
                        parseTranslation(parser, response.translations);
                    }
                }
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Skips a nested value left unread, such as a "comment_translations" that is not an
            // array, so the next token is a field name or the closing brace.
            parser.skipChildren();
        }
        return response;
    }

    private static void parseTranslation(JsonParser parser, Map<String, String> into) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return;
        }
        String id = null;
        String text = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(fieldName)) {
                // For a scalar value, getValueAsString gives its text, so a numeric id is still
                // kept.
                id = parser.getValueAsString();
            } else if ("translation".equals(fieldName)) {
                text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            }
            parser.skipChildren();
        }
        // An element with a missing or JSON null id or translation adds nothing.
        if (id != null && text != null) {
            into.put(id, text);
        }
    }
}
