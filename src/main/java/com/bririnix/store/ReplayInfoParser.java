/*
 * Turns a ReplayInfo into a JSON object of taken_at and seen_at in seconds and back;
 * SeenStateStore writes the replays of pending seen states through serialize.
 */
package com.bririnix.store;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads and writes a ReplayInfo as {"taken_at": s, "seen_at": s}. */
public final class ReplayInfoParser {
    /**
     * Expects the parser on the object's START_OBJECT; any other value is skipped and gives null.
     * Unknown fields, nested values included, are skipped, and a missing field stays 0.
     */
    public static ReplayInfo parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReplayInfo info = new ReplayInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("taken_at".equals(fieldName)) {
                info.takenAt = parser.getValueAsLong();
            } else if ("seen_at".equals(fieldName)) {
                info.seenAt = parser.getValueAsLong();
            }
            parser.skipChildren();
        }
        return info;
    }

    public static void serialize(JsonGenerator g, ReplayInfo info) throws IOException {
        g.writeStartObject();
        g.writeNumberField("taken_at", info.takenAt);
        g.writeNumberField("seen_at", info.seenAt);
        g.writeEndObject();
    }
}
