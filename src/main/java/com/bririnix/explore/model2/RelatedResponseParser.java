/*
 * Streams a related-items response with Jackson. The "related" array goes through
 * RelatedItemParser, and every other field goes to JsonResponseParser.parseField. Input that is
 * not an object yields null.
 */
package com.bririnix.explore.model2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.discovery.related.model.RelatedItemParser;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.io.IOException;

public final class RelatedResponseParser {
    public static ExploreRelatedResponse parseFromJson(JsonParser parser) throws IOException {
        ExploreRelatedResponse exploreRelatedResponse = new ExploreRelatedResponse();
        // The caller must already have moved the parser onto the response's first token.
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                // Moves from the field name onto its value, which the branches below read.
                parser.nextToken();
                if ("related".equals(fieldName)) {
                    ArrayList<RelatedItem> relatedItems = null;
                    // A "related" value that is not an array, such as JSON null, sets relatedItems
                    // to null rather than to an empty list.
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        ArrayList<RelatedItem> list = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            RelatedItem item = RelatedItemParser.parseFromJson(parser);
                            // Items the parser returns as null are dropped, so the list can be
                            // shorter than the JSON array.
                            if (item != null) {
                                list.add(item);
                            }
                        }
                        relatedItems = list;
                    }
                    exploreRelatedResponse.relatedItems = relatedItems;
                } else {
                    JsonResponseParser.parseField(exploreRelatedResponse, fieldName, parser);
                }
                // Skips any nested value the handler left unread. It does nothing for scalars, so
                // the loop's next token is the following field name.
                parser.skipChildren();
            }
            return exploreRelatedResponse;
        }
        // A non-object value is skipped whole, and null is returned.
        parser.skipChildren();
        return null;
    }
}
