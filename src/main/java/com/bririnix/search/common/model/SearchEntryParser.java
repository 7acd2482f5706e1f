/*
 * Parses one search result object from a Jackson stream into a SearchEntry. The nested user,
 * hashtag or place object goes to its own model parser, and the plain fields go through
 * parseField, which reads the same names SearchEntrySerializer writes. The parser must stand on
 * the result's opening token when called.
 */
package com.bririnix.search.common.model;

import com.dalnera.model.hashtag.HashtagParser;
import com.dalnera.model.venue.PlaceParser;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a search result, {"position": n, "user" | "hashtag" | "place": {...}}; a result naming
 * none of the three is null.
 */
public final class SearchEntryParser {
    private SearchEntryParser() {
    }

    public static SearchEntry parseFromJson(JsonParser parser) throws IOException {
        // A value that is not an object is stepped over whole, so the caller's loop stays in step;
        // for a scalar, skipChildren does nothing.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SearchEntry entry = new SearchEntry();
        boolean hasEntity = false;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            // An entity field only counts when its value is an object, so "user": null falls
            // through to parseField and is ignored; if several entity fields appear, the last one
            // read sets type, entity and id.
            if ("user".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                entry.setUser(UserJsonParser.parseUser(parser));
                hasEntity = true;
            } else if ("hashtag".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                entry.setHashtag(HashtagParser.parseFromJson(parser));
                hasEntity = true;
            } else if ("place".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                entry.setPlace(PlaceParser.parseFromJson(parser));
                hasEntity = true;
            } else {
                parseField(entry, fieldName, parser);
            }
            // Steps over any object or array the branches above did not read, such as an unknown
            // nested field.
            parser.skipChildren();
        }
        // For example, {"position": 3} gives null, while {"position": 3, "hashtag": {...}} gives a
        // HASHTAG entry with rank 3.
        return hasEntity ? entry : null;
    }

    /** The fields SearchEntrySerializer writes. */
    static boolean parseField(RankedEntry entry, String fieldName, JsonParser parser) throws IOException {
        // Returns whether the field was one of the two it knows; a non-numeric value reads as 0.
        if ("position".equals(fieldName)) {
            entry.rank = parser.getValueAsInt();
            return true;
        } else if ("timestamp".equals(fieldName)) {
            entry.timestamp = parser.getValueAsLong();
            return true;
        }
        return false;
    }
}
