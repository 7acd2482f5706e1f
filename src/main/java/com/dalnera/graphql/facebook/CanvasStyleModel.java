/*
 * Reads a canvas element's style object from a Jackson parser into plain fields; CanvasElementNode
 * calls it for the "style" key. Colour and paddings stay as the server's text, with no number or
 * colour parsing here, and the theme is handed to ThemeNode. Fields absent from the object stay
 * null, and a value that is not an object gives null for the whole style.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The style of a canvas element as the query gives it: background colour, text alignment, the
 * four paddings (numbers in strings) and the theme.
 */
public final class CanvasStyleModel {
    /** The text alignments a style can name. */
    public enum TextAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    public String backgroundColor;
    public TextAlignment alignment;
    public String topPadding;
    public String bottomPadding;
    public String leftPadding;
    public String rightPadding;
    public ThemeNode theme;

    public static CanvasStyleModel parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CanvasStyleModel style = new CanvasStyleModel();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("background_color".equals(field)) {
                style.backgroundColor = parser.getValueAsString();
            } else if ("alignment".equals(field)) {
                String value = parser.getValueAsString();
                // Matches enum names ignoring case, so "center" or "Center" gives CENTER; a value
                // matching no name, or a null string, leaves alignment unset.
                for (TextAlignment alignment : TextAlignment.values()) {
                    if (alignment.name().equalsIgnoreCase(value)) {
                        style.alignment = alignment;
                    }
                }
            } else if ("top_padding".equals(field)) {
                // getValueAsString turns scalars into text, so a padding sent as the number 12
                // reads back as "12".
                style.topPadding = parser.getValueAsString();
            } else if ("bottom_padding".equals(field)) {
                style.bottomPadding = parser.getValueAsString();
            } else if ("left_padding".equals(field)) {
                style.leftPadding = parser.getValueAsString();
            } else if ("right_padding".equals(field)) {
                style.rightPadding = parser.getValueAsString();
            } else if ("theme".equals(field)) {
                style.theme = ThemeNode.parseFromJson(parser);
            }
            // Skips an object or array under an unknown key so the loop resumes at the next field
            // name.
            parser.skipChildren();
        }
        return style;
    }
}
