/*
 * Reads the stored recent hashtag searches in two levels: parseFromJson walks the outer object and
 * hands each element of a hashtags array to parseEntry, which builds one HashtagSearchEntry. The
 * hashtag object goes to HashtagParser and every other entry field, such as timestamp or position,
 * to SearchEntryParser.parseField. An entry is kept only when it ends up with a hashtag.
 */
package com.bririnix.search.common.model;

import com.dalnera.model.hashtag.HashtagParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the stored recent hashtag searches, {"hashtags": [{"hashtag": {...}, "timestamp",
 * "position"}]}, as RecentHashtagSearchCache writes them; entries without a hashtag are dropped.
 */
public final class HashtagSearchEntriesParser {
    private HashtagSearchEntriesParser() {
    }

    public static HashtagSearchEntries parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        HashtagSearchEntries container = new HashtagSearchEntries();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // entries is created only for a hashtags array: a missing field leaves it null, an
            // empty array gives an empty list, and a repeated hashtags field replaces the earlier
            // list.
            if ("hashtags".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                container.entries = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    HashtagSearchEntry entry = parseEntry(parser);
                    if (entry != null) {
                        container.entries.add(entry);
                    }
                }
            }
            parser.skipChildren();
        }
        return container;
    }

    private static HashtagSearchEntry parseEntry(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        HashtagSearchEntry entry = new HashtagSearchEntry();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // A hashtag value that is not an object goes to SearchEntryParser.parseField instead
            // of HashtagParser.
            if ("hashtag".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                entry.item = HashtagParser.parseFromJson(parser);
            } else {
                SearchEntryParser.parseField(entry, fieldName, parser);
            }
            parser.skipChildren();
        }
        // An entry whose hashtag is missing, not an object, or parsed to null is dropped.
        return entry.item != null ? entry : null;
    }
}
