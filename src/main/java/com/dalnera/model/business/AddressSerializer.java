/*
 * Builds the JSON string for an Address with a Jackson generator that writes into a StringWriter,
 * writing each field only when it is set. An Address with all fields null yields {}.
 */
package com.dalnera.model.business;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Writes a business {@link Address} as the JSON the server takes:
 * {"street_address": ..., "city_name": ..., "zip_code": ...}, null fields left out.
 */
public final class AddressSerializer {

    /**
     * A null address throws NullPointerException at the first field check.
     */
    public static String serialize(Address address) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
        generator.writeStartObject();
        if (address.streetAddress != null) {
            generator.writeStringField("street_address", address.streetAddress);
        }
        if (address.cityName != null) {
            generator.writeStringField("city_name", address.cityName);
        }
        if (address.zipCode != null) {
            generator.writeStringField("zip_code", address.zipCode);
        }
        generator.writeEndObject();
        // Closing flushes the generator's buffered output into the writer; reading the writer
        // before this could give partial text.
        generator.close();
        return writer.toString();
    }
}
