/*
 * Builds a MentionClickEvent from a streaming Jackson parser. parseFromJson walks the top-level
 * object, and for each element of the experiments array parseItem fills one Item with its name and
 * a map from parameter name to value. Both methods expect the parser to be on the value's first
 * token already, and they leave it on that value's closing token. Fields other than the expected
 * ones are skipped at every level.
 */
package com.dalnera.experiments;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The answer of qe/sync/: the experiments the server assigned, each with its parameters by name,
 * as {"experiments": [{"name": ..., "params": [{"name": ..., "value": ...}]}]}.
 */
public class MentionClickEvent {
    /** One experiment and its parameters. */
    public static final class Item {
        public String name;
        /**
         * Final and created empty, so an item with no params array still has a usable map.
         */
        public final HashMap<String, String> params = new HashMap<>();
    }

    public final List<Item> items = new ArrayList<>();

    public static MentionClickEvent parseFromJson(JsonParser parser) throws IOException {
        MentionClickEvent response = new MentionClickEvent();
        // Input that is not an object gives an empty response instead of null, so callers can loop
        // over items without a null check.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return response;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("experiments".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each call starts on the element's first token. A non-object element is
                    // skipped and still adds an Item whose name is null.
                    response.items.add(parseItem(parser));
                }
            } else {
                parser.skipChildren();
            }
        }
        return response;
    }

    private static Item parseItem(JsonParser parser) throws IOException {
        Item item = new Item();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return item;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("name".equals(field)) {
                // getValueAsString returns the text of a string or scalar, and null for a JSON
                // null.
                item.name = parser.getValueAsString();
            } else if ("params".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    String name = null;
                    String value = null;
                    // The first nextToken moves from the element's START_OBJECT to its first
                    // field, so each params element is read as an object of name and value fields.
                    while (parser.nextToken() != JsonToken.END_OBJECT) {
                        String key = parser.getCurrentName();
                        parser.nextToken();
                        if ("name".equals(key)) {
                            name = parser.getValueAsString();
                        } else if ("value".equals(key)) {
                            value = parser.getValueAsString();
                        } else {
                            parser.skipChildren();
                        }
                    }
                    // A pair with no name is dropped, but a missing value is stored as null. A
                    // name that appears twice keeps the later value.
                    if (name != null) {
                        item.params.put(name, value);
                    }
                }
            } else {
                parser.skipChildren();
            }
        }
        return item;
    }
}
