/*
 * Reads a ReactionsResponse from a Jackson parser that sits on an object start. The reactions
 * array is built item by item through FeedItem.fromJson, and other fields go to
 * JsonResponseParser.parseField. Input that is not an object is skipped and yields null.
 */
package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class ReactionsResponseParser {
    public static ReactionsResponse parseFromJson(JsonParser jsonParser) throws IOException {
        List<FeedItem> arrayList;
        ReactionsResponse reactionsResponse = new ReactionsResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            reactionsResponse = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("reactions".equals(fieldName)) {
                    // A reactions value that is not an array, JSON null included, sets the list to
                    // null instead of to an empty list. Items for which FeedItem.fromJson gives
                    // null are left out, so the list may be shorter than the array.
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        arrayList = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            FeedItem parseFromJson = FeedItem.fromJson(jsonParser);
                            if (parseFromJson != null) {
                                arrayList.add(parseFromJson);
                            }
                        }
                    } else {
                        arrayList = null;
                    }
                    reactionsResponse.reactions = arrayList;
                } else {
                    JsonResponseParser.parseField(reactionsResponse, fieldName, jsonParser);
                }
                jsonParser.skipChildren();
            }
        }
        return reactionsResponse;
    }
}
