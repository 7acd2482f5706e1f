/*
 * Parses a media/blocked/ reply with a Jackson streaming parser: media_ids goes into mediaIds, and
 * every other field is passed to the shared response parser.
 */
package com.bririnix.feed.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply of media/blocked/: the ids of the media that the user may no longer see in the feed
 * ("media_ids").
 */
public class BlockedMediaResponse extends ActivityFeedResponse {
    public final List<String> mediaIds = new ArrayList<>();

    public static BlockedMediaResponse parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object yields null, so callers must handle a null response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        BlockedMediaResponse response = new BlockedMediaResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Steps onto the field's value, so both branches start at it.
            parser.nextToken();
            if ("media_ids".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Null entries are dropped, so an array like ["1", null] gives one id.
                    if (parser.getCurrentToken() != JsonToken.VALUE_NULL) {
                        response.mediaIds.add(parser.getText());
                    }
                }
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // If the parser still sits on an opening brace or bracket, this skips that nested
            // value so the loop resumes at the next field name; on END_ARRAY it does nothing.
            parser.skipChildren();
        }
        return response;
    }
}
