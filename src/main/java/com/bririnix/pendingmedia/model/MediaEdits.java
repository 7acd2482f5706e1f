package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The edits made to a pending photo or video, kept under "edits" of the stored PendingMedia as
 * the JSON object they were written as, so a record written by another version reads back whole.
 */
public class MediaEdits {
    public String json;

    public static void serialize(JsonGenerator g, MediaEdits edits) throws IOException {
        RawJson.write(g, edits.json != null ? edits.json : "{}");
    }

    public static MediaEdits parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MediaEdits edits = new MediaEdits();
        edits.json = RawJson.read(parser);
        return edits;
    }
}
