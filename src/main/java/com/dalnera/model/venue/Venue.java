package com.dalnera.model.venue;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A place that media can be tagged with: its id and name, street address, coordinates, and the
 * id and name of the outside source it came from (for example "facebook_events").
 */
public class Venue {
    public String id;
    public String name;
    public String address;
    public Double latitude;
    public Double longitude;
    public String externalId;
    public String externalSource;

    /**
     * Parses a location object. With serverFormat the server's keys are read (pk, name, address,
     * lat, lng, external_id, external_source); otherwise the keys pending media stores (id, name,
     * address, latitude, longitude, externalId, externalSource). Returns null, after skipping the
     * value, when the current token is not an object.
     */
    public static Venue fromJson(JsonParser parser, boolean serverFormat) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Venue venue = new Venue();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ((serverFormat ? "pk" : "id").equals(fieldName)) {
                venue.id = isNull ? null : parser.getText();
            } else if ("name".equals(fieldName)) {
                venue.name = isNull ? null : parser.getText();
            } else if ("address".equals(fieldName)) {
                venue.address = isNull ? null : parser.getText();
            } else if ((serverFormat ? "lat" : "latitude").equals(fieldName)) {
                venue.latitude = isNull ? null : Double.valueOf(parser.getValueAsDouble());
            } else if ((serverFormat ? "lng" : "longitude").equals(fieldName)) {
                venue.longitude = isNull ? null : Double.valueOf(parser.getValueAsDouble());
            } else if ((serverFormat ? "external_id" : "externalId").equals(fieldName)) {
                venue.externalId = isNull ? null : parser.getText();
            } else if ((serverFormat ? "external_source" : "externalSource").equals(fieldName)) {
                venue.externalSource = isNull ? null : parser.getText();
            }
            parser.skipChildren();
        }
        return venue;
    }

    /** Writes the venue with the server's keys, which {@link #fromJson} reads back. */
    public static void serializeToJson(JsonGenerator generator, Venue venue) throws IOException {
        generator.writeStartObject();
        if (venue.id != null) {
            generator.writeStringField("pk", venue.id);
        }
        if (venue.name != null) {
            generator.writeStringField("name", venue.name);
        }
        if (venue.address != null) {
            generator.writeStringField("address", venue.address);
        }
        if (venue.latitude != null) {
            generator.writeNumberField("lat", venue.latitude.doubleValue());
        }
        if (venue.longitude != null) {
            generator.writeNumberField("lng", venue.longitude.doubleValue());
        }
        if (venue.externalId != null) {
            generator.writeStringField("external_id", venue.externalId);
        }
        if (venue.externalSource != null) {
            generator.writeStringField("external_source", venue.externalSource);
        }
        generator.writeEndObject();
    }
}
