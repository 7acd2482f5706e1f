/*
 * Parses the username-suggestion reply of the one-page sign-up field by field: the metadata object
 * goes to PrototypeItems, the plain name array is read here, and every other field is passed to
 * JsonResponseParser.parseField with the response. A value that is not an object at the top gives
 * null.
 */
package com.dalnera.nux.model;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply of the username suggestions request of the one-page sign-up: the suggestions with
 * their prototypes ("suggestions_with_metadata"), or, from older servers, only the names
 * ("suggestions").
 */
public class PrototypeResponse extends ActivityFeedResponse {
    public PrototypeItems prototypeItems;
    public List<String> prototypeNames;

    public static PrototypeResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PrototypeResponse response = new PrototypeResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("suggestions_with_metadata".equals(fieldName)) {
                response.prototypeItems = PrototypeItems.parseFromJson(parser);
            } else if ("suggestions".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    // An empty array gives an empty list; a missing or non-array value leaves
                    // prototypeNames null.
                    response.prototypeNames = new ArrayList<>();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        if (parser.getCurrentToken() == JsonToken.VALUE_STRING) {
                            response.prototypeNames.add(parser.getText());
                        }
                    }
                }
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // After a fully read array or object the parser sits on its end token, so this only
            // skips values left unread.
            parser.skipChildren();
        }
        return response;
    }
}
