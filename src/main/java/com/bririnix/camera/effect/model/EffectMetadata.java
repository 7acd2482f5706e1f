package com.bririnix.camera.effect.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/** A downloadable model or effect file: where to fetch it, its file name and its checksum. */
public class EffectMetadata {
    public String fileName;
    public String downloadUrl;
    public String checksum;

    /** Reads {"file_name", "download_url", "checksum"}; null when the value is not an object. */
    public static EffectMetadata parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        EffectMetadata metadata = new EffectMetadata();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("file_name".equals(field)) {
                metadata.fileName = parser.getValueAsString();
            } else if ("download_url".equals(field)) {
                metadata.downloadUrl = parser.getValueAsString();
            } else if ("checksum".equals(field)) {
                metadata.checksum = parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return metadata;
    }
}
