/*
 * Walks a Jackson token stream that must already sit on an object's opening brace. It fills a new
 * FaceEffectStats one field at a time and stops on the matching closing brace. For each field it
 * reads the name, steps to the value, and stores the value as an int when the name is one it
 * knows.
 */
package com.dalnera.creation.capture.quickcapture.state;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Parses a {@link FaceEffectStats} from its json form (touch_count, reel_share_count,
 * direct_share_count).
 */
public final class FaceEffectStatsJsonParser {

    private FaceEffectStatsJsonParser() {
    }

    /**
     * Null when the value is not an object; unknown fields are skipped.
     */
    public static FaceEffectStats parseFromJson(JsonParser jsonParser) throws IOException {
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A value that is not an object is skipped whole, so the caller's parser has moved
            // past it. For a scalar, skipChildren does nothing.
            jsonParser.skipChildren();
            return null;
        }
        FaceEffectStats stats = new FaceEffectStats();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value before any value is read.
            jsonParser.nextToken();
            if ("touch_count".equals(fieldName)) {
                // getValueAsInt gives 0 when the value cannot be read as an int, such as a null or
                // a string that is not a number.
                stats.touchCount = jsonParser.getValueAsInt();
            } else if ("reel_share_count".equals(fieldName)) {
                stats.reelShareCount = jsonParser.getValueAsInt();
            } else if ("direct_share_count".equals(fieldName)) {
                stats.directShareCount = jsonParser.getValueAsInt();
            }
            // For an object or array value this jumps to its end, so the next nextToken lands on
            // the following field name and not inside nested content.
            jsonParser.skipChildren();
        }
        return stats;
    }
}
