/*
 * Streams a venue response with Jackson. The "location" field is parsed into a Venue, other fields
 * go to JsonResponseParser.parseField, and a non-object value returns null.
 */
package com.bririnix.explore.model2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.model.venue.Venue;
import java.io.IOException;

public final class VenueResponseParser {
    public static VenueLocationResponse parseFromJson(JsonParser parser) throws IOException {
        VenueLocationResponse venueLocationResponse = new VenueLocationResponse();
        // The parser must already be on the response's first token.
        if (parser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("location".equals(fieldName)) {
                    venueLocationResponse.venue = Venue.fromJson(parser, true);
                } else {
                    JsonResponseParser.parseField(venueLocationResponse, fieldName, parser);
                }
                // Skips whatever nested value a field handler left unread, so the loop stays on
                // field names.
                parser.skipChildren();
            }
        } else {
            // The whole non-object value is consumed before returning null.
            parser.skipChildren();
            venueLocationResponse = null;
        }
        return venueLocationResponse;
    }
}
