package com.bririnix.discovery.tile.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * What the 2x2 tile of a discovery section shows over its cell ("tile_info"): a title and the
 * subtitle under it.
 */
public class TileInfo {
    public String title;
    public String subtitle;

    /** Reads the info, the parser standing on its START_OBJECT; null for any other value. */
    public static TileInfo parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        TileInfo info = new TileInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("title".equals(fieldName)) {
                info.title = text;
            } else if ("subtitle".equals(fieldName)) {
                info.subtitle = text;
            }
            parser.skipChildren();
        }
        return info;
    }
}
