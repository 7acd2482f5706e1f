/*
 * Turns one JSON object into a BitrateInfo by reading its two bitrate fields and passing over any
 * other keys.
 */
package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads the BitrateInfo object that PendingMediaJsonCodec writes inline. */
public final class BitrateInfoJsonCodec {

    private BitrateInfoJsonCodec() {
    }

    public static BitrateInfo parseFromJson(JsonParser parser) throws IOException {
        // A token that is not the start of an object, such as a null, yields null after its value
        // is skipped, so the caller's parser stays on the next field.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        BitrateInfo info = new BitrateInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("beforeRenderBitrate".equals(fieldName)) {
                // getValueAsInt turns a numeric string like "1500" into 1500 and gives 0 for a
                // value it cannot read as a number.
                info.beforeRenderBitrate = parser.getValueAsInt();
            } else if ("afterRenderBitrate".equals(fieldName)) {
                info.afterRenderBitrate = parser.getValueAsInt();
            }
            // Steps past a nested object or array under an unknown key, so the next token the loop
            // reads is a field name; a plain value is left as it is.
            parser.skipChildren();
        }
        return info;
    }
}
