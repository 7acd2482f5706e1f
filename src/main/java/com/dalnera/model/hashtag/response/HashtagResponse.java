package com.dalnera.model.hashtag.response;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.hashtag.HashtagParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A hashtag's info as its feed loads it: the hashtag's fields, and the index of the section the
 * feed's header starts on.
 */
public class HashtagResponse extends Hashtag {
    public int headerIndex;

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static HashtagResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        HashtagResponse response = new HashtagResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("header_index".equals(fieldName)) {
                response.headerIndex = parser.getValueAsInt();
            } else {
                HashtagParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }
}
