/*
 * Reads a metadata reply with Jackson's streaming parser, keeping "version" and the entries of
 * "models" keyed by name and skipping every other field.
 */
package com.bririnix.camera.effect.encoding.metadata;

import com.bririnix.camera.effect.model.EffectMetadata;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;

/**
 * The server's list of camera asset files of one kind: {"version": n, "models": {name:
 * {"file_name", "download_url", "checksum"}}}. effects stays null when the reply has none.
 */
public class MetadataResult {
    public int version;
    public HashMap<String, EffectMetadata> effects;

    public static MetadataResult parseFromJson(JsonParser parser) throws IOException {
        // This accepts a parser that has not started yet as well as one already on the object.
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // A non-object top level gives null; skipChildren moves past an array's contents.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MetadataResult result = new MetadataResult();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("version".equals(field)) {
                // A non-numeric version reads as 0, which MetadataResponseHandler then replaces
                // with the requested version.
                result.version = parser.getValueAsInt();
            } else if ("models".equals(field) && parser.getCurrentToken() == JsonToken.START_OBJECT) {
                result.effects = new HashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String name = parser.getCurrentName();
                    parser.nextToken();
                    EffectMetadata metadata = EffectMetadata.parseFromJson(parser);
                    // Entries that parse to null are dropped; a repeated name keeps the last one.
                    if (metadata != null) {
                        result.effects.put(name, metadata);
                    }
                }
            } else {
                // Skips a nested object or array whole; a scalar needs nothing more.
                parser.skipChildren();
            }
        }
        return result;
    }
}
