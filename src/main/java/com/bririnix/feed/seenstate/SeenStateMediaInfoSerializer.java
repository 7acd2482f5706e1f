/*
 * Converts SeenStateMediaInfo to and from JSON with Jackson. toJson writes one object per info and
 * nests time_info as four threshold durations. parseFromJson reads that shape back and hands
 * time_info to SeenStateTimeInfoParser. The store saves these strings as its view infos set, and
 * the manager rebuilds them as JSONObjects.
 */
package com.bririnix.feed.seenstate;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.common.json.JsonFactories;

import java.io.IOException;
import java.io.StringWriter;

public final class SeenStateMediaInfoSerializer {
    /**
     * A null media id omits its key, while height, ts and pct are always written; a null timeInfo
     * omits time_info.
     */
    public static String toJson(SeenStateMediaInfo seenStateMediaInfo) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactories.jsonFactory.createGenerator(stringWriter);
        generator.writeStartObject();
        if (seenStateMediaInfo.mediaId != null) {
            generator.writeStringField("media_id", seenStateMediaInfo.mediaId);
        }
        generator.writeFieldName("media_height");
        generator.writeNumber(seenStateMediaInfo.mediaHeight);
        generator.writeFieldName("ts");
        generator.writeNumber(seenStateMediaInfo.timestamp);
        generator.writeFieldName("media_pct");
        generator.writeNumber(seenStateMediaInfo.photoViewedPercentage);
        if (seenStateMediaInfo.timeInfo != null) {
            generator.writeFieldName("time_info");
            SeenStateTimeInfo seenStateTimeInfo = seenStateMediaInfo.timeInfo;
            generator.writeStartObject();
            generator.writeFieldName("10");
            // Each threshold writes the larger of the live timer total, which includes running
            // time, and the flushed duration. A timer total of 300 ms with 800 flushed writes 800.
            generator.writeNumber(Math.max(seenStateTimeInfo.timer10.getTotalMs(), seenStateTimeInfo.photo10Duration));
            generator.writeFieldName("25");
            generator.writeNumber(Math.max(seenStateTimeInfo.timer25.getTotalMs(), seenStateTimeInfo.photo25Duration));
            generator.writeFieldName("50");
            generator.writeNumber(Math.max(seenStateTimeInfo.timer50.getTotalMs(), seenStateTimeInfo.photo50Duration));
            generator.writeFieldName("75");
            generator.writeNumber(Math.max(seenStateTimeInfo.timer75.getTotalMs(), seenStateTimeInfo.photo75Duration));
            generator.writeEndObject();
        }
        generator.writeEndObject();
        generator.close();
        return stringWriter.toString();
    }

    /**
     * Expects the parser to be positioned on the object's START_OBJECT already. Any other token is
     * skipped together with its children, and null is returned.
     */
    public static SeenStateMediaInfo parseFromJson(JsonParser parser) throws IOException {
        SeenStateMediaInfo seenStateMediaInfo = new SeenStateMediaInfo();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value before the checks below read it.
            parser.nextToken();
            if ("media_id".equals(fieldName)) {
                seenStateMediaInfo.mediaId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("media_height".equals(fieldName)) {
                seenStateMediaInfo.mediaHeight = parser.getValueAsInt();
            } else if ("ts".equals(fieldName)) {
                seenStateMediaInfo.timestamp = parser.getValueAsLong();
            } else if ("media_pct".equals(fieldName)) {
                seenStateMediaInfo.photoViewedPercentage = parser.getValueAsDouble();
            } else if ("time_info".equals(fieldName)) {
                // Parsed durations go into the flushed fields and the timers stay idle, so writing
                // this info again gives the same numbers unless a timer runs.
                seenStateMediaInfo.timeInfo = SeenStateTimeInfoParser.parseFromJson(parser);
            }
            // Skips a nested value under an unknown key. After a scalar, or after time_info has
            // been parsed up to its END_OBJECT, this moves nothing.
            parser.skipChildren();
        }
        return seenStateMediaInfo;
    }
}
