/*
 * Stores HighlightsInfo as a raw JSON object, written and read through RawJson without looking at
 * its contents.
 */
package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Writes and reads HighlightsInfo under "highlights_info" of a stored PendingMedia. */
public final class HighlightsInfoJsonCodec {

    private HighlightsInfoJsonCodec() {
    }

    public static void serialize(JsonGenerator g, HighlightsInfo info) throws IOException {
        // A null json is written as an empty object, so parseFromJson meets an object start and
        // does not return null.
        RawJson.write(g, info.json != null ? info.json : "{}");
    }

    public static HighlightsInfo parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        HighlightsInfo info = new HighlightsInfo();
        info.json = RawJson.read(parser);
        return info;
    }
}
