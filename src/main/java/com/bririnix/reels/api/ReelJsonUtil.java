package com.bririnix.reels.api;

import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;

/**
 * Writes the values that reel requests send as one JSON parameter.
 */
public final class ReelJsonUtil {
    private ReelJsonUtil() {
    }

    /** The ids as a JSON array of strings, such as ["1","2"]; null (logged) if it cannot be written. */
    public static String toJson(Collection<String> ids) {
        try {
            StringWriter writer = new StringWriter();
            JsonGenerator generator = JsonFactories.jsonFactory.createGenerator(writer);
            generator.writeStartArray();
            for (String id : ids) {
                generator.writeString(id);
            }
            generator.writeEndArray();
            generator.close();
            return writer.toString();
        } catch (IOException e) {
            com.facebook.c.a.a.b(ReelJsonUtil.class, e, "Failed to convert a collection to json");
            return null;
        }
    }
}
