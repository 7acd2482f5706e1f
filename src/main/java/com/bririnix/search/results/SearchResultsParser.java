/*
 * Reads one search results object from a streaming JSON parser into a response. The parser must
 * already sit on the object's start token; otherwise the value is skipped and null is returned.
 * Each field is read by taking its name and advancing to its value. The code then handles list,
 * next_max_id, has_more and rank_token itself and passes any other field to the shared base
 * parser.
 */
package com.bririnix.search.results;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.common.model.SearchEntryParser;
import com.bririnix.login.api.BaseResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchResultsParser {
    public static SearchResultsResponse parseFromJson(JsonParser jsonParser) throws IOException {
        SearchResultsResponse searchResultsResponse = null;
        SearchResultsResponse searchResultsResponse2 = new SearchResultsResponse();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                List<SearchEntry> arrayList;
                if ("list".equals(fieldName)) {
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        arrayList = new ArrayList();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            // Entries that the entry parser returns as null are dropped; a list
                            // value that is not an array leaves entities null.
                            SearchEntry entry = SearchEntryParser.parseFromJson(jsonParser);
                            if (entry != null) {
                                arrayList.add(entry);
                            }
                        }
                    } else {
                        arrayList = null;
                    }
                    searchResultsResponse2.entities = arrayList;
                } else if ("next_max_id".equals(fieldName)) {
                    // A JSON null gives a null cursor rather than text; rank_token follows the
                    // same rule.
                    searchResultsResponse2.nextMaxId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("has_more".equals(fieldName)) {
                    searchResultsResponse2.hasMore = jsonParser.getValueAsBoolean();
                } else if ("rank_token".equals(fieldName)) {
                    searchResultsResponse2.rankToken = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else {
                    BaseResponseParser.parseField(searchResultsResponse2, fieldName, jsonParser);
                }
                // Skips any nested value the branch above left unread, so the loop lands on the
                // next field name; after a fully read array or a scalar it moves nothing.
                jsonParser.skipChildren();
            }
            searchResultsResponse = searchResultsResponse2;
        }
        return searchResultsResponse;
    }
}
