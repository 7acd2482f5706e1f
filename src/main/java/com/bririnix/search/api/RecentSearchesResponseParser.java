/*
 * Streams a JSON object into a RecentSearchesResponse, reading the "recent" array itself and
 * handing every other field to JsonResponseParser.parseField.
 */
package com.bririnix.search.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.search.core.model.SearchEntryMapper;
import com.bririnix.search.common.model.SearchEntityParser;
import com.dalnera.api.request.JsonResponseParser;

import java.io.IOException;
import java.util.ArrayList;

public final class RecentSearchesResponseParser {
    public static RecentSearchesResponse parseFromJson(JsonParser parser) throws IOException {
        RecentSearchesResponse response = new RecentSearchesResponse();
        // Input not positioned on an object is skipped whole and yields null, not an empty
        // response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                // Moves from the field name to its value, which every branch below reads.
                parser.nextToken();
                if ("recent".equals(fieldName)) {
                    ArrayList entities;
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        entities = new ArrayList();

                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            SearchEntryMapper recentEntity = SearchEntityParser.parseFromJson(parser);
                            // Entries the entity parser returns as null are dropped, so the list
                            // can be shorter than the array.
                            if (recentEntity != null) {
                                entities.add(recentEntity);
                            }
                        }
                    } else {
                        entities = null;
                    }

                    response.recentEntities = entities;
                } else {
                    JsonResponseParser.parseField(response, fieldName, parser);
                }

                // Skips any object or array value a branch left unread; after a fully read array
                // the parser sits on END_ARRAY and this does nothing.
                parser.skipChildren();
            }

            return response;
        }
    }
}
