/*
 * Reads one explore grid page from a Jackson parser that sits on the page's first token, filling
 * an ExploreItemsPage field by field. A non-object value is skipped and null comes back; items go
 * element by element through ExploreItemParser, and unknown fields go to
 * JsonResponseParser.parseField.
 */
package com.bririnix.explore.model2;

import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.model.ExploreItemParser;
import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Parses a page of the explore grid: {"items": [...], "more_available": ..., "next_max_id": ...};
 * other fields go to the shared response parser.
 */
public final class ExploreItemsPageParser {
    private ExploreItemsPageParser() {
    }

    public static ExploreItemsPage parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ExploreItemsPage page = new ExploreItemsPage();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Reading the value token first puts every branch on its value. The skipChildren at
            // the end of the loop then steps past any object or array that a branch left unread.
            JsonToken token = parser.nextToken();
            if ("items".equals(fieldName)) {
                if (token == JsonToken.START_ARRAY) {
                    // The list is made only when "items" is an array, so a null or scalar value
                    // leaves items null rather than empty.
                    page.items = new ArrayList<>();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        ExploreItem item = ExploreItemParser.parseFromJson(parser);
                        // Elements that the item parser returns as null are dropped, so the list
                        // can be shorter than the array.
                        if (item != null) {
                            page.items.add(item);
                        }
                    }
                }
            } else if ("more_available".equals(fieldName) || "has_more".equals(fieldName)) {
                page.hasMore = parser.getValueAsBoolean();
            } else if ("next_max_id".equals(fieldName)) {
                page.nextMaxId = token == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(page, fieldName, parser);
            }
            parser.skipChildren();
        }
        return page;
    }
}
