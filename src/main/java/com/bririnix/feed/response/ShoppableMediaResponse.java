package com.bririnix.feed.response;

import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.api.FeedResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A page of a user's shoppable media (GET feed/user/{id}/shoppable_media/): the media with
 * product tags ("items") and the cursor of the next page.
 */
public class ShoppableMediaResponse extends FeedResponse {

    /** Returns null for a value that is not an object. */
    public static ShoppableMediaResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ShoppableMediaResponse response = new ShoppableMediaResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            FeedResponseParser.parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        response.finish();
        return response;
    }
}
