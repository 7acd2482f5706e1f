package com.bririnix.explore.model2;

import com.a.a.a.l;
import com.a.a.a.o;
import com.dalnera.api.base.JsonResponseParser;
import com.dalnera.model.venue.Venue;

/**
 * This parser follows the same pattern as RelatedResponseParser. "location" becomes the Venue, and
 * all other fields go to the shared base parser.
 */
public final class VenueResponseParser {
    public static VenueLocationResponse parseFromJson(l parser) {
        VenueLocationResponse venueLocationResponse = new VenueLocationResponse();
        if (parser.d() == o.START_OBJECT) {
            while (parser.a() != o.END_OBJECT) {
                String fieldName = parser.e();
                parser.a();
                if ("location".equals(fieldName)) {
                    venueLocationResponse.venue = Venue.fromJson(parser, true);
                } else {
                    JsonResponseParser.parseField(venueLocationResponse, fieldName, parser);
                }
                parser.c();
            }
        } else {
            // Input that is not an object returns null, so callers must handle a missing response.
            parser.c();
            venueLocationResponse = null;
        }
        return venueLocationResponse;
    }
}
