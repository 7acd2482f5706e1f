/*
 * Produces the server's JSON for a PublicPhoneContact with a Jackson generator that writes into a
 * StringWriter. A contact with both fields null becomes {}.
 */
package com.dalnera.model.business;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Writes a {@link PublicPhoneContact} as the JSON the server takes:
 * {"public_phone_number": ..., "public_phone_country_code": ...}, null fields left out.
 */
public final class PublicPhoneContactSerializer {

    public static String serialize(PublicPhoneContact contact) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(writer);
        generator.writeStartObject();
        if (contact.phoneNumber != null) {
            generator.writeStringField("public_phone_number", contact.phoneNumber);
        }
        if (contact.countryCode != null) {
            // For example, number "123" and code "1" give
            // {"public_phone_number":"123","public_phone_country_code":"1"}.
            generator.writeStringField("public_phone_country_code", contact.countryCode);
        }
        generator.writeEndObject();
        // Closing flushes buffered output into the writer, so toString has to come after it.
        generator.close();
        return writer.toString();
    }
}
