/*
 * Streams a JSON object into a SuggestedSearchResponse, reading "suggested" and "rank_token"
 * itself and passing every other field to JsonResponseParser.parseField.
 */
package com.bririnix.search.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.search.core.model.SearchEntryMapper;
import com.bririnix.search.common.model.SearchEntityParser;
import com.dalnera.api.request.JsonResponseParser;

import java.io.IOException;
import java.util.ArrayList;

public final class SuggestedSearchResponseParser {
    public static SuggestedSearchResponse parseFromJson(JsonParser parser) throws IOException {
        SuggestedSearchResponse response = new SuggestedSearchResponse();
        // Anything other than an object is skipped and null is returned.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("suggested".equals(fieldName)) {
                    ArrayList entities;
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        entities = new ArrayList();

                        // Reads array elements until END_ARRAY; entries the entity parser returns
                        // as null are left out.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            SearchEntryMapper suggestedEntity = SearchEntityParser.parseFromJson(parser);
                            if (suggestedEntity != null) {
                                entities.add(suggestedEntity);
                            }
                        }
                    } else {
                        // A non-array suggested value, such as JSON null, leaves suggestedEntities
                        // null rather than empty.
                        entities = null;
                    }

                    response.suggestedEntities = entities;
                } else if ("rank_token".equals(fieldName)) {
                    // A JSON null becomes a Java null instead of the text "null"; any other scalar
                    // is kept as its text.
                    response.rankToken =
                            parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                } else {
                    JsonResponseParser.parseField(response, fieldName, parser);
                }

                // Skips an unread object or array value so the loop's next token is the following
                // field name.
                parser.skipChildren();
            }

            return response;
        }
    }
}
