/*
 * Reads the discover badge reply from a Jackson stream field by field. The two id lists go through
 * parseIds, and every other field goes to JsonResponseParser.parseField, which fills the fields
 * inherited from ActivityFeedResponse.
 */
package com.dalnera.user.recommended;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The ids of the people the profile's discover badge counts: {"recommended_ids": [...],
 * "suggested_ids": [...]}; a missing list stays null.
 */
public final class RecommendedResponse extends ActivityFeedResponse {
    public ArrayList<String> recommendedIds;
    public ArrayList<String> suggestedIds;

    /**
     * Expects the parser to stand on the object's opening token; any other value is skipped whole
     * and gives null.
     */
    public static RecommendedResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        RecommendedResponse response = new RecommendedResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("recommended_ids".equals(fieldName)) {
                response.recommendedIds = parseIds(parser);
            } else if ("suggested_ids".equals(fieldName)) {
                response.suggestedIds = parseIds(parser);
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Steps past whatever part of a nested value the branch left unread, such as an object
            // given where a list was expected; after a fully read list it does nothing.
            parser.skipChildren();
        }
        return response;
    }

    private static ArrayList<String> parseIds(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            return null;
        }
        ArrayList<String> ids = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            // JSON nulls in a list are dropped, so ["a", null, "b"] gives [a, b].
            if (parser.getCurrentToken() != JsonToken.VALUE_NULL) {
                ids.add(parser.getText());
            }
        }
        return ids;
    }
}
