/*
 * Turns a top live status reply into a LiveStatusResponse. parseFromJson walks the outer object
 * one field at a time, hands each element of broadcast_status_items to parseItem, and passes every
 * other field to the shared reply parser. parseItem fills one LiveStatusItem from one object. Both
 * expect the parser to already sit on the object's opening token, and both leave it on the closing
 * one.
 */
package com.bririnix.toplive.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.model.live.MediaStatus;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads {"broadcast_status_items": [{"id", "broadcast_status", "has_reduced_visibility",
 * "cover_frame_url"}]} and the shared reply fields.
 */
public final class LiveStatusParser {
    private LiveStatusParser() {
    }

    public static LiveStatusResponse parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object gives null; an array is skipped whole, and a scalar needs no
        // skipping.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LiveStatusResponse response = new LiveStatusResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Each pass lands on a field name and then steps to its value, so the checks below see
            // the value's first token.
            parser.nextToken();
            if ("broadcast_status_items".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    LiveStatusItem item = parseItem(parser);
                    // Elements that are not objects come back null and are dropped, so
                    // [{"id":"7"}, 3] yields one item.
                    if (item != null) {
                        response.items.add(item);
                    }
                }
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Skips any object or array value left unread, such as an unknown nested field; after
            // the array loop the token is END_ARRAY, and this does nothing.
            parser.skipChildren();
        }
        return response;
    }

    static LiveStatusItem parseItem(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LiveStatusItem item = new LiveStatusItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ("id".equals(fieldName)) {
                item.broadcastId = isNull ? null : parser.getValueAsString();
            } else if ("broadcast_status".equals(fieldName)) {
                item.status = MediaStatus.fromValue(isNull ? null : parser.getValueAsString());
            } else if ("has_reduced_visibility".equals(fieldName)) {
                // A JSON null reads as false here.
                item.reducedVisibility = parser.getValueAsBoolean();
            } else if ("cover_frame_url".equals(fieldName)) {
                item.videoUrl = isNull ? null : parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return item;
    }
}
