package com.dalnera.deeplink;

import com.dalnera.deeplink.model.MegaphoneContent;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A quick promotion that the server asks a surface to show: its id, the surface, when it was
 * made, the template that lays it out and its content (texts, image and buttons).
 */
public final class QuickPromotion {
    /** The layout a promotion is shown in, by name ("standard_megaphone", "condensed_megaphone"). */
    public static final class Template {
        public String name = "standard_megaphone";
    }

    public String promotionId;
    public String surface;
    public long timestamp;
    public Template template = new Template();
    public MegaphoneContent content;

    /**
     * Reads {"promotion_id", "surface", "timestamp", "template": {"name"}, "content": {...}}; the
     * content is read by MegaphoneContent.
     */
    public static QuickPromotion parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        QuickPromotion promotion = new QuickPromotion();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("promotion_id".equals(field) && token != JsonToken.VALUE_NULL) {
                promotion.promotionId = parser.getText();
            } else if ("surface".equals(field) && token != JsonToken.VALUE_NULL) {
                promotion.surface = parser.getText();
            } else if ("timestamp".equals(field)) {
                promotion.timestamp = parser.getValueAsLong();
            } else if ("content".equals(field)) {
                promotion.content = MegaphoneContent.parseFromJson(parser);
            } else if ("template".equals(field) && token == JsonToken.START_OBJECT) {
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String templateField = parser.getCurrentName();
                    JsonToken templateToken = parser.nextToken();
                    if ("name".equals(templateField) && templateToken == JsonToken.VALUE_STRING) {
                        promotion.template.name = parser.getText();
                    } else {
                        parser.skipChildren();
                    }
                }
            } else {
                parser.skipChildren();
            }
        }
        return promotion.promotionId == null || promotion.surface == null ? null : promotion;
    }
}
