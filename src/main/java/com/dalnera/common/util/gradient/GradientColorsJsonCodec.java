/*
 * Turns a pair of gradient colours into a two-field JSON object and back through Jackson's
 * streaming generator and parser: serialize always writes topColor then bottomColor, while
 * parseFromJson takes the fields in any order.
 */
package com.dalnera.common.util.gradient;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Writes and reads {@link BackgroundGradientColors} as {"topColor": int, "bottomColor": int}.
 */
public final class GradientColorsJsonCodec {
    private GradientColorsJsonCodec() {
    }

    public static void serialize(JsonGenerator g, BackgroundGradientColors colors) throws IOException {
        g.writeStartObject();
        g.writeNumberField("topColor", colors.topColor);
        g.writeNumberField("bottomColor", colors.bottomColor);
        g.writeEndObject();
    }

    /** Reads the object at the parser's current token; anything but an object reads as null. */
    public static BackgroundGradientColors parseFromJson(JsonParser parser) throws IOException {
        // The caller must have moved the parser onto the object's opening token; a scalar or array
        // there is skipped whole and read as null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // A missing field stays 0, so {"topColor": 5} reads as top 5 and bottom 0.
        int topColor = 0;
        int bottomColor = 0;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Steps from the field name onto its value; an unknown field's nested object or array
            // is skipped whole, so the loop stays at this object's level.
            parser.nextToken();
            if ("topColor".equals(fieldName)) {
                topColor = parser.getValueAsInt();
            } else if ("bottomColor".equals(fieldName)) {
                bottomColor = parser.getValueAsInt();
            } else {
                parser.skipChildren();
            }
        }
        return new BackgroundGradientColors(topColor, bottomColor);
    }
}
