/*
 * Parses a tagged media response, building media with FeedItem.parse and passing other keys to
 * JsonResponseParser.parseField. Input that is not an object is skipped and gives null, so callers
 * must check the result.
 */
package com.bririnix.profile.feed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;

import java.io.IOException;

public final class TaggedMediaResponseParser {
    public static TaggedMediaResponse parseFromJson(JsonParser jsonParser) throws IOException {
        TaggedMediaResponse instagramJsonMappedObject = new TaggedMediaResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            instagramJsonMappedObject = null;



        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Steps onto the value, since every branch expects the value token, not the field
                // name, to be current.
                jsonParser.nextToken();
                if ("media".equals(fieldName)) {
                    instagramJsonMappedObject.media = FeedItem.parse(jsonParser);
                } else {
                    JsonResponseParser.parseField(instagramJsonMappedObject, fieldName, jsonParser);
                }
                jsonParser.skipChildren();
            }
        }
        return instagramJsonMappedObject;
    }
}
