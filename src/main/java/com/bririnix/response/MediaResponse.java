package com.bririnix.response;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A server reply that carries one post in its "media" object (a configure or an edit of a post),
 * besides the shared reply fields.
 */
public class MediaResponse extends ActivityFeedResponse {
    public FeedItem media;

    /** Null when the input is not an object. */
    public static MediaResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MediaResponse response = new MediaResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(fieldName)) {
                response.media = FeedItem.parseFromJson(parser);
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }
}
