/*
 * Reads the stored recent place searches in two levels: parseFromJson walks the outer object and
 * hands each element of a places array to parseEntry, which builds one SearchEntry. The place
 * object goes to PlaceParser through setPlace and every other entry field, such as timestamp or
 * position, to SearchEntryParser.parseField. An entry is kept only when a place object was
 * present.
 */
package com.bririnix.search.common.model;

import com.dalnera.model.venue.PlaceParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the stored recent place searches, {"places": [{"place": {...}, "timestamp", "position"}]},
 * as RecentPlaceSearchCache writes them; entries without a place are dropped.
 */
public final class PlaceSearchEntriesParser {
    private PlaceSearchEntriesParser() {
    }

    public static PlaceSearchEntries parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PlaceSearchEntries container = new PlaceSearchEntries();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // entries is created only for a places array: a missing field leaves it null, an empty
            // array gives an empty list, and a repeated places field replaces the earlier list.
            if ("places".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                container.entries = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SearchEntry entry = parseEntry(parser);
                    if (entry != null) {
                        container.entries.add(entry);
                    }
                }
            }
            parser.skipChildren();
        }
        return container;
    }

    private static SearchEntry parseEntry(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SearchEntry entry = new SearchEntry();
        // Records that a place object was seen, not that it parsed: an entry is kept even when
        // PlaceParser returns null and setPlace gets null.
        boolean hasPlace = false;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // A place value that is not an object goes to SearchEntryParser.parseField and does
            // not set hasPlace.
            if ("place".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                entry.setPlace(PlaceParser.parseFromJson(parser));
                hasPlace = true;
            } else {
                SearchEntryParser.parseField(entry, fieldName, parser);
            }
            parser.skipChildren();
        }
        return hasPlace ? entry : null;
    }
}
