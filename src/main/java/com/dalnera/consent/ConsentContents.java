/*
 * Turns a reply's contents array into a ConsentInfo, one item at a time through ConsentItemParser;
 * any other token gives an empty ConsentInfo after skipping whatever it opens.
 */
package com.dalnera.consent;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Parses a consent reply's "contents": the list of the screen's consent items.
 */
public final class ConsentContents {
    private ConsentContents() {
    }

    public static ConsentInfo parseFromJson(JsonParser parser) throws IOException {
        ConsentInfo info = new ConsentInfo();
        if (parser.getCurrentToken() != JsonToken.START_ARRAY) {
            parser.skipChildren();
            return info;
        }
        while (parser.nextToken() != JsonToken.END_ARRAY) {
            ConsentItem item = ConsentItemParser.parseFromJson(parser);
            // Items the item parser returns as null are dropped, so the list can be shorter than
            // the array.
            if (item != null) {
                info.add(item);
            }
        }
        return info;
    }
}
