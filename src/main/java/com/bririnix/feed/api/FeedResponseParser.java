package com.bririnix.feed.api;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a FeedResponse: "items" (media), "next_max_id" and the fields that every
 * API reply carries. The parsers of the responses that extend it hand it their other fields.
 */
public final class FeedResponseParser {
    private FeedResponseParser() {
    }

    /** Returns null for a value that is not an object. */
    public static FeedResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedResponse response = new FeedResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response.finish();
    }

    /** Reads one field, the parser standing on its value; false for a key it does not know. */
    public static boolean parseField(FeedResponse response, String fieldName, JsonParser parser) throws IOException {
        if ("items".equals(fieldName)) {
            if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                response.items = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    FeedItem item = FeedItem.parseFromJson(parser);
                    if (item != null) {
                        response.items.add(item);
                    }
                }
            } else {
                response.items = null;
            }
            return true;
        }
        if ("next_max_id".equals(fieldName)) {
            response.nextCursor = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            return true;
        }
        return JsonResponseParser.parseField(response, fieldName, parser);
    }

    public static boolean parseBaseField(FeedResponse response, String fieldName, JsonParser parser) throws IOException {
        return parseField(response, fieldName, parser);
    }
}
