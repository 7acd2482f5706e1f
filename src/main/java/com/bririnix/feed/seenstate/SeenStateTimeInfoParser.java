/*
 * Reads a time_info object back into a SeenStateTimeInfo: keys 10, 25, 50 and 75 fill the matching
 * flushed durations, and the timers stay idle. If the parser is not on START_OBJECT, the value is
 * skipped and null is returned. Unknown keys are skipped, and absent keys stay 0.
 */
package com.bririnix.feed.seenstate;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SeenStateTimeInfoParser {
    public static SeenStateTimeInfo parseFromJson(JsonParser parser) throws IOException {
        SeenStateTimeInfo seenStateTimeInfo = new SeenStateTimeInfo();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("10".equals(fieldName)) {
                seenStateTimeInfo.photo10Duration = parser.getValueAsLong();
            } else if ("25".equals(fieldName)) {
                seenStateTimeInfo.photo25Duration = parser.getValueAsLong();
            } else if ("50".equals(fieldName)) {
                seenStateTimeInfo.photo50Duration = parser.getValueAsLong();
            } else if ("75".equals(fieldName)) {
                seenStateTimeInfo.photo75Duration = parser.getValueAsLong();
            }
            parser.skipChildren();
        }
        return seenStateTimeInfo;
    }
}
