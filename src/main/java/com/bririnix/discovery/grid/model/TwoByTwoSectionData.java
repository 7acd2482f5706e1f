package com.bririnix.discovery.grid.model;

import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.discovery.related.model.RelatedItemParser;
import com.bririnix.discovery.section.model.SectionItem;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The content of a discovery section ("layout_content"): the medias of a grid section, the 2x2
 * item and its two fill medias of a 2x2 section, or the related hashtags of a tray.
 * {@link #gridItems} and {@link #twoByTwoItems} list the cells of the grid and the 2x2 forms, the
 * fill medias before the 2x2 item.
 */
public class TwoByTwoSectionData {
    public List<SectionItem> medias;
    public GridItem twoByTwoItem;
    public List<GridItem> fillMedias;
    public List<RelatedItem> relatedItems;
    public List<? extends GridItem> gridItems;
    public List<GridItem> twoByTwoItems;

    /** Reads the content, the parser standing on its START_OBJECT; null for any other value. */
    public static TwoByTwoSectionData parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        TwoByTwoSectionData data = new TwoByTwoSectionData();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("medias".equals(fieldName)) {
                data.medias = parseItems(parser);
            } else if ("two_by_two_item".equals(fieldName)) {
                data.twoByTwoItem = SectionItem.parseFromJson(parser);
            } else if ("fill_items".equals(fieldName)) {
                data.fillMedias = new ArrayList<GridItem>(parseItems(parser));
            } else if ("related".equals(fieldName)) {
                data.relatedItems = new ArrayList<>();
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        RelatedItem item = RelatedItemParser.parseFromJson(parser);
                        if (item != null) {
                            data.relatedItems.add(item);
                        }
                    }
                }
            }
            parser.skipChildren();
        }
        data.gridItems = data.medias;
        if (data.fillMedias != null || data.twoByTwoItem != null) {
            data.twoByTwoItems = new ArrayList<>();
            if (data.fillMedias != null) {
                data.twoByTwoItems.addAll(data.fillMedias);
            }
            if (data.twoByTwoItem != null) {
                data.twoByTwoItems.add(data.twoByTwoItem);
            }
        }
        return data;
    }

    private static List<SectionItem> parseItems(JsonParser parser) throws IOException {
        List<SectionItem> items = new ArrayList<>();
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                SectionItem item = SectionItem.parseFromJson(parser);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
