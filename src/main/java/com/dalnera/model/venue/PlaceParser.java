/*
 * Converts a Place to and from its JSON object with a Jackson generator or parser, handing the
 * nested location to Venue's own reading and writing. Null fields are left out on writing, and a
 * missing field stays null on reading, so a place with neither field is written as {} and reads
 * back with both fields null.
 */
package com.dalnera.model.venue;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes a {@link Place} as the search results carry it:
 * {"location": {...}, "subtitle": ...}.
 */
public final class PlaceParser {

    public static void serializeToJson(JsonGenerator generator, Place place) throws IOException {
        generator.writeStartObject();
        if (place.location != null) {
            generator.writeFieldName("location");
            Venue.serializeToJson(generator, place.location);
        }
        if (place.subtitle != null) {
            generator.writeStringField("subtitle", place.subtitle);
        }
        generator.writeEndObject();
    }

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static Place parseFromJson(JsonParser parser) throws IOException {
        // The caller must have the parser on the value; anything else, a JSON null included, is
        // skipped and gives null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Place place = new Place();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("location".equals(fieldName)) {
                place.location = Venue.fromJson(parser, true);
            } else if ("subtitle".equals(fieldName)) {
                // A JSON null subtitle stays null rather than becoming text.
                place.subtitle = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            }
            parser.skipChildren();
        }
        return place;
    }
}
