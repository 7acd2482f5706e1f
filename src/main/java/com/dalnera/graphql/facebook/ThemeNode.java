package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The theme of a canvas element's style: a header image (url, width) with its title, subtitle,
 * caption, text alignment and colour.
 */
public final class ThemeNode {
    public int width;
    public String url;
    public String title;
    public String subtitle;
    public String caption;
    /** The alignment as the query gives it, a number in a string. */
    public String alignment;
    public String color;

    public static ThemeNode parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ThemeNode node = new ThemeNode();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("width".equals(field)) {
                node.width = parser.getValueAsInt();
            } else if ("url".equals(field)) {
                node.url = parser.getValueAsString();
            } else if ("title".equals(field)) {
                node.title = parser.getValueAsString();
            } else if ("subtitle".equals(field)) {
                node.subtitle = parser.getValueAsString();
            } else if ("caption".equals(field)) {
                node.caption = parser.getValueAsString();
            } else if ("alignment".equals(field)) {
                node.alignment = parser.getValueAsString();
            } else if ("color".equals(field)) {
                node.color = parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return node;
    }
}
