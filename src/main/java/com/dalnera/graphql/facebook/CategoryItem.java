/*
 * Reads one category object from a Jackson parser, taking its id and name from either the
 * "category_" prefixed key or the bare one. CategoryResponse calls it for each array element, and
 * a value that is not an object gives null.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A business category a profile can pick: its id and its shown name.
 */
public final class CategoryItem {
    public String id;
    public String name;

    public static CategoryItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CategoryItem item = new CategoryItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // If both id keys are present, the later one in the object wins; the same holds for
            // the two name keys.
            if ("category_id".equals(field) || "id".equals(field)) {
                item.id = parser.getValueAsString();
            } else if ("category_name".equals(field) || "name".equals(field)) {
                item.name = parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return item;
    }
}
