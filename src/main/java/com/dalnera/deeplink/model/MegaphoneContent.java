package com.dalnera.deeplink.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * What a quick promotion shows: its title, message and image, and its dismiss, primary and
 * secondary buttons (each null when absent).
 */
public final class MegaphoneContent {
    /** A piece of text. */
    public static final class Text {
        public String text;
    }

    /** An image by its url. */
    public static final class Image {
        public String url;
    }

    public Text title;
    public Text message;
    public Image image;
    public MegaphoneAction dismissAction;
    public MegaphoneAction primaryAction;
    public MegaphoneAction secondaryAction;

    /**
     * Reads {"title": {"text"}, "message": {"text"}, "image": {"url"}, "dismiss_action": {...},
     * "primary_action": {...}, "secondary_action": {...}}.
     */
    public static MegaphoneContent parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MegaphoneContent content = new MegaphoneContent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("title".equals(field)) {
                content.title = parseText(parser);
            } else if ("message".equals(field)) {
                content.message = parseText(parser);
            } else if ("image".equals(field)) {
                String url = parseField(parser, "url");
                if (url != null) {
                    content.image = new Image();
                    content.image.url = url;
                }
            } else if ("dismiss_action".equals(field)) {
                content.dismissAction = MegaphoneAction.parseFromJson(parser);
            } else if ("primary_action".equals(field)) {
                content.primaryAction = MegaphoneAction.parseFromJson(parser);
            } else if ("secondary_action".equals(field)) {
                content.secondaryAction = MegaphoneAction.parseFromJson(parser);
            } else {
                parser.skipChildren();
            }
        }
        return content;
    }

    private static Text parseText(JsonParser parser) throws IOException {
        String value = parseField(parser, "text");
        if (value == null) {
            return null;
        }
        Text text = new Text();
        text.text = value;
        return text;
    }

    /** The string value of one field of the current object; null when it has none. */
    private static String parseField(JsonParser parser, String name) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        String value = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if (name.equals(field) && token == JsonToken.VALUE_STRING) {
                value = parser.getText();
            } else {
                parser.skipChildren();
            }
        }
        return value;
    }
}
