/*
 * Reads a place search response from a streaming JSON parser positioned on the value to read. It
 * reads "items", "next_max_id", "has_more" and "rank_token" directly, and passes any other field
 * to JsonResponseParser. After the object ends, it maps the parsed items into the places list. A
 * value that is not an object is skipped and null is returned.
 */
package com.bririnix.nearby.places;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.search.common.model.ResultMapper;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.model.venue.Place;
import com.dalnera.model.venue.PlaceParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class PlaceSearchResponseParser {
    public static PlaceSearchResponse parseFromJson(JsonParser jp) throws IOException {
        PlaceSearchResponse placeSearchResponse = null;
        PlaceSearchResponse parsedResponse = new PlaceSearchResponse();
        // A value that is not an object is skipped whole, and the method returns null in place of
        // a response.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the field name onto its value; each branch below reads the value at
                // this token.
                jp.nextToken();
                if ("items".equals(fieldName)) {
                    List<Place> parsed_items = null;
                    // A value that is not an array leaves items null rather than empty.
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        parsed_items = new ArrayList<>();
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            Place entry = PlaceParser.parseFromJson(jp);
                            // Entries that PlaceParser returns as null are dropped, so the list
                            // can be shorter than the JSON array.
                            if (entry != null) {
                                parsed_items.add(entry);
                            }
                        }
                    }
                    parsedResponse.items = parsed_items;
                } else if ("next_max_id".equals(fieldName)) {
                    // A JSON null becomes a Java null rather than the text "null".
                    parsedResponse.nextMaxId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                } else if ("has_more".equals(fieldName)) {
                    parsedResponse.hasMore = jp.getValueAsBoolean();
                } else if ("rank_token".equals(fieldName)) {
                    parsedResponse.rankToken = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                } else {
                    // Unrecognised fields are handed to JsonResponseParser.
                    JsonResponseParser.parseField(parsedResponse, fieldName, jp);
                }
                // Skips any nested value that a branch left unread, so the next loop step lands on
                // the next field name. On scalars, or on an array already read to its end, it does
                // nothing.
                jp.skipChildren();
            }
            // Done after the loop so that items is complete whatever the field order in the JSON.
            parsedResponse.places = ResultMapper.map(parsedResponse.items);
            placeSearchResponse = parsedResponse;
        }
        return placeSearchResponse;
    }
}
