/*
 * Maps one heartbeat JSON object onto a new LiveStatusResponse, streaming through it like the
 * create response. Parsing starts on START_OBJECT and reads each field name, then its value. Known
 * fields are set, and unknown ones are handed to JsonResponseParser.parseField.
 */
package com.bririnix.video.live.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.model.live.MediaStatus;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashSet;

/**
 * Reads the answer of a broadcast heartbeat into a {@link LiveStatusResponse}: the broadcast's
 * status, how many watch it now and at most, its title and flags.
 */
public final class HeartbeatResponse {
    private HeartbeatResponse() {
    }

    public static LiveStatusResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LiveStatusResponse response = new LiveStatusResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            boolean isNull = token == JsonToken.VALUE_NULL;
            switch (field) {
                // Counts and flags are read without a null check, so a JSON null gives 0 or false.
                case "viewer_count": response.viewers = parser.getValueAsInt(); break;
                case "max_viewers": response.maxViewers = parser.getValueAsInt(); break;
                // A null status is still passed to MediaStatus.fromValue instead of being skipped.
                case "broadcast_status": response.status = MediaStatus.fromValue(isNull ? null : parser.getValueAsString()); break;
                case "title": response.title = isNull ? null : parser.getValueAsString(); break;
                case "is_ended": response.isEnded = parser.getValueAsBoolean(); break;
                case "is_private": response.isPrivate = parser.getValueAsBoolean(); break;
                case "is_muted": response.isMuted = parser.getValueAsBoolean(); break;
                case "priority": response.priority = parser.getValueAsInt(); break;
                case "resource": response.resource = ResourceRefParser.parseFromJson(parser); break;
                case "tags":
                    // Only an array replaces tags, with each element read as a string and
                    // duplicates collapsing in the set; a null or any other value leaves tags
                    // untouched.
                    if (token == JsonToken.START_ARRAY) {
                        response.tags = new HashSet<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            response.tags.add(parser.getValueAsString());
                        }
                    }
                    break;
                default: JsonResponseParser.parseField(response, field, parser); break;
            }
            // After the tags loop the parser already sits on END_ARRAY, so this only skips a
            // nested value that another case left unread.
            parser.skipChildren();
        }
        return response;
    }
}
