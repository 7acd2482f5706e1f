/*
 * Parses the answer to marking a visual item seen: an "items" array is read element by element
 * through DirectItemParser with null results dropped, and other fields go to
 * JsonResponseParser.parseField.
 */
package com.bririnix.direct.thread.json;

import com.bririnix.direct.model.DirectItemParser;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The answer to marking a visual item seen: the thread's items as they now stand, when the server
 * sends them.
 */
public final class VisualItemSeenResponse extends ActivityFeedResponse {
    /**
     * Stays null unless the answer has an "items" array, so callers can tell no items sent from an
     * empty list.
     */
    public List<DirectMessage> items;

    public static VisualItemSeenResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        VisualItemSeenResponse response = new VisualItemSeenResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("items".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // The list is created only here; if "items" appears twice, the second array
                // replaces the first.
                response.items = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    DirectMessage item = DirectItemParser.parseFromJson(parser);
                    if (item != null) {
                        response.items.add(item);
                    }
                }
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            // Moves past any object or array that the branches above did not read.
            parser.skipChildren();
        }
        return response;
    }
}
