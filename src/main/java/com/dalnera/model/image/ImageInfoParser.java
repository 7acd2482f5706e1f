/*
 * Turns one JSON object, with the parser on its opening brace, into a MediaDimensions, keeping
 * url, width and height and passing over other fields; an absent field leaves a null url or a 0
 * size.
 */
package com.dalnera.model.image;

import com.dalnera.model.media.MediaDimensions;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads one version of an image, {"url": ..., "width": ..., "height": ...}.
 */
public final class ImageInfoParser {

    /** Returns null, after skipping the value, when the current token is not an object. */
    public static MediaDimensions parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MediaDimensions image = new MediaDimensions();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("url".equals(fieldName)) {
                image.url = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("width".equals(fieldName)) {
                image.width = parser.getValueAsInt();
            } else if ("height".equals(fieldName)) {
                image.height = parser.getValueAsInt();
            }
            // Passes over a nested object or array of an unknown field so the next nextToken lands
            // on a field name; a plain value is left as is.
            parser.skipChildren();
        }
        return image;
    }
}
