package com.dalnera.model.hashtag.response;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelParser;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply to a hashtag's story request: the hashtag's story reel, null when it has none.
 */
public class HashtagStoryResponse extends ActivityFeedResponse {
    public Reel story;

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static HashtagStoryResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        HashtagStoryResponse response = new HashtagStoryResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("story".equals(fieldName)) {
                response.story = ReelParser.parseFromJson(parser);
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }
}
