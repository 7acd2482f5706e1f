package com.bririnix.feed.items;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A point on a map (a map item's center or one of its markers), in degrees.
 */
public final class GeoLocation {
    public double latitude;
    public double longitude;

    /** Parses {"lat": .., "lng": ..}; the parser stands on its START_OBJECT. */
    public static GeoLocation parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        GeoLocation location = new GeoLocation();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("lat".equals(field)) {
                location.latitude = parser.getValueAsDouble();
            } else if ("lng".equals(field)) {
                location.longitude = parser.getValueAsDouble();
            }
            parser.skipChildren();
        }
        return location;
    }
}
