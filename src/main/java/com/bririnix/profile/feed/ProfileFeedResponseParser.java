/*
 * Parses a profile feed object. It reads requires_review itself, passes every other key to
 * FeedResponseParser.parseBaseField, and calls finish once all fields are read. It returns null
 * without calling finish when the parser is not on START_OBJECT.
 */
package com.bririnix.profile.feed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.api.FeedResponseParser;

import java.io.IOException;

public final class ProfileFeedResponseParser {
    public static ProfileFeedResponse parseFromJson(JsonParser jsonParser) throws IOException {
        ProfileFeedResponse instagramJsonMappedObject = new ProfileFeedResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instagramJsonMappedObject = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("requires_review".equals(fieldName)) {
                    // Jackson's getValueAsBoolean gives false for values it cannot read as a
                    // boolean, so the flag is never null once the key is present.
                    instagramJsonMappedObject.requiresReview = Boolean.valueOf(jsonParser.getValueAsBoolean());
                } else {
                    FeedResponseParser.parseBaseField(instagramJsonMappedObject, fieldName, jsonParser);
                }
                jsonParser.skipChildren();
            }
            // finish must run after the loop, because only then are all base fields filled.
            instagramJsonMappedObject = instagramJsonMappedObject.finish();
        }
        return instagramJsonMappedObject;
    }
}
