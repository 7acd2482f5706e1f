package com.dalnera.creation.capture.assets.model;

import com.dalnera.model.venue.Venue;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of stickers offered in the camera's sticker tray (for example those of a place), as
 * the nearby assets reply gives it: {"id", "items": [{"id", "image_url", "location"}]} (a place's
 * stickers carry the place).
 */
public class StickerGroup {
    /** One sticker of a group. */
    public static final class Item {
        public String id;
        public String imageUrl;
        public Venue location;
    }

    public String id;
    public final List<Item> items = new ArrayList<>();

    /** Null when the value is not an object; unknown fields are skipped. */
    public static StickerGroup parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        StickerGroup group = new StickerGroup();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(field)) {
                group.id = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("items".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Item item = parseItem(parser);
                    if (item != null) {
                        group.items.add(item);
                    }
                }
            }
            parser.skipChildren();
        }
        return group;
    }

    static Item parseItem(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Item item = new Item();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ("id".equals(field)) {
                item.id = isNull ? null : parser.getText();
            } else if ("image_url".equals(field)) {
                item.imageUrl = isNull ? null : parser.getText();
            } else if ("location".equals(field)) {
                item.location = Venue.fromJson(parser, true);
            }
            parser.skipChildren();
        }
        return item;
    }
}
