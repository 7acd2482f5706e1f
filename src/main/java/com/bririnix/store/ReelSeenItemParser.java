/*
 * Reads one JSON object from a Jackson streaming parser into a ReelSeenItem. The reel, media and
 * user ids are taken as text and the two second-valued timestamps as longs; other fields are
 * skipped, and a non-object input yields null.
 */
package com.bririnix.store;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ReelSeenItemParser {
    public static ReelSeenItem parseFromJson(JsonParser jsonParser) throws IOException {
        ReelSeenItem reelSeenItem = new ReelSeenItem();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("reel_id".equals(fieldName)) {
                // A JSON null leaves the field null, while any other scalar is kept as its text,
                // so an id given as the number 123 becomes "123".
                reelSeenItem.reelId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("media_id".equals(fieldName)) {
                reelSeenItem.mediaId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("user_id".equals(fieldName)) {
                reelSeenItem.userId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("taken_at_seconds".equals(fieldName)) {
                reelSeenItem.takenAtSeconds = jsonParser.getValueAsLong();
            } else if ("timestamp_seconds".equals(fieldName)) {
                reelSeenItem.timestampSeconds = jsonParser.getValueAsLong();
            }
            // For an unhandled object or array value this skips its whole contents, so the loop
            // resumes at the next field name; on a scalar it does nothing.
            jsonParser.skipChildren();
        }
        return reelSeenItem;
    }
}
