/*
 * Reads an edit_media reply from a Jackson stream. The "media" field becomes a FeedItem, every
 * other field goes to JsonResponseParser.parseField, and a reply that is not an object gives null.
 */
package com.bririnix.api;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply of media/{id}/edit_media/: the media as it stands after the edit ("media").
 */
public class EditMediaResponse extends ActivityFeedResponse {
    public FeedItem media;

    public static EditMediaResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        EditMediaResponse response = new EditMediaResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(fieldName)) {
                response.media = FeedItem.parseFromJson(parser);
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // skipChildren steps past a nested object or array that the handler left unread, so
            // the next nextToken lands on a field name. On a scalar value it does nothing.
            parser.skipChildren();
        }
        return response;
    }
}
