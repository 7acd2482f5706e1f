/*
 * Parses a "direct_story" object, keeping only its "items" array: each element goes through
 * DirectItemParser, null results are dropped, and every other field is skipped.
 */
package com.bririnix.direct.thread.json;

import com.bririnix.direct.model.DirectItemParser;
import com.bririnix.direct.model.DirectMessage;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The direct story of a thread (its "direct_story" object): the visual items shared to it.
 */
public final class ShowLikesEvent {
    public List<DirectMessage> items = new ArrayList<>();

    public static ShowLikesEvent parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ShowLikesEvent story = new ShowLikesEvent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // An "items" value that is not an array is skipped by skipChildren below, leaving the
            // list empty.
            if ("items".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    DirectMessage item = DirectItemParser.parseFromJson(parser);
                    if (item != null) {
                        story.items.add(item);
                    }
                }
            }
            parser.skipChildren();
        }
        // A story is returned even with no items field; only a non-object input yields null.
        return story;
    }
}
