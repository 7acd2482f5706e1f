package com.bririnix.discovery.section.model;

import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.item.model.DiscoveryItemParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One item of a discovery section's content: a grid cell (a media, channel, video carousel or
 * story) read from the section's "medias", "two_by_two_item" or "fill_items".
 */
public class SectionItem extends GridItem {

    /** Reads an item, the parser standing on its START_OBJECT; null for any other value. */
    public static SectionItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SectionItem item = new SectionItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            DiscoveryItemParser.processSingleField(item, fieldName, parser);
            parser.skipChildren();
        }
        item.build();
        return item;
    }
}
