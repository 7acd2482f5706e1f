/*
 * Collects a category list from a response object with a Jackson streaming parser, parsing each
 * array element with CategoryItem and ignoring every other field. A value that is not an object
 * gives null; a missing or non-array categories field gives an empty list.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The categories under one business category (the top-level ones for the root), in the order
 * the server gives them.
 */
public final class CategoryResponse {
    public final List<CategoryItem> categories = new ArrayList<>();

    public static CategoryResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CategoryResponse response = new CategoryResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // After nextToken the current token is the field's value; a categories value that is
            // not an array is skipped by skipChildren below.
            if ("categories".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    CategoryItem item = CategoryItem.parseFromJson(parser);
                    // Elements that are not objects come back null and are left out, so the list
                    // never holds null.
                    if (item != null) {
                        response.categories.add(item);
                    }
                }
            }
            parser.skipChildren();
        }
        return response;
    }
}
